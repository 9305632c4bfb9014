/*
 * First step of a password reset. The user enters a phone number, and it is checked through
 * RegisterActivity.checkMobileVN. ConfirmPhoneActivity is then started with the number that check
 * returns, plus the flag that makes it send an OTP immediately. A button tap and the keyboard's Go
 * action run the same check, and this screen finishes once the next one is launched.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

public class ForgotPasswordActivity extends AbstractActivity{

    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.im_background)
    ImageView imBackground;
    @Bind(R.id.btnConfirmPhoneAction)
    Button btnConfirmPhoneAction;

    /**
     * The field that failed validation and should get focus; null after a valid submission.
     */
    private View focusView = null;


    @OnClick(R.id.btnConfirmPhoneAction)
    void gotoConfirmPhoneActivity(View v) {
        String input = edtPhone.getText().toString().trim();
        // Empty input is rejected before checkMobileVN is called at all.
        if (TextUtils.isEmpty(input)) {
            edtPhone.setError("Không được để trống");
            focusView = edtPhone;
        } else if (RegisterActivity.checkMobileVN(ForgotPasswordActivity.this, input).equals("")) {
            edtPhone.setError("Số điện thoại không hợp lệ");
            focusView = edtPhone;
        } else {
            focusView = null;

            Intent activitySentPhone = new Intent(this, ConfirmPhoneActivity.class);
            // checkMobileVN runs a second time here, and its result rather than the typed text is
            // passed on as PASSED_PHONE.
            activitySentPhone.putExtra("PASSED_PHONE", RegisterActivity.checkMobileVN(ForgotPasswordActivity.this, input));
            // Makes ConfirmPhoneActivity request the OTP from its onCreate.
            activitySentPhone.putExtra(ConfirmPhoneActivity.KEY_SEND_CODE_ON_INIT, true);
            startActivity(activitySentPhone);
            finish();
        }

        if (focusView != null) {
            focusView.requestFocus();
        }

    }


    /**
     * Applies the Roboto Regular typeface through FontUtils to the view with id mainView.
     */
    private void setFont() {
        Typeface tf = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), tf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFont();
        edtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the Go action submits, but returning true consumes every editor action.
                if (id == EditorInfo.IME_ACTION_GO) {
                    gotoConfirmPhoneActivity(textView);
                }
                return true;
            }
        });

        WindowManager wm = getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // The background is decoded at half the screen size in each direction, e.g. 1080x1920
        // becomes 540x960, then center-cropped.
        int width = size.x / 2;
        int height = size.y / 2;
        Picasso.with(this)
                .load("file:///android_asset/bg_1.png")
                .resize(width, height)
                .centerCrop()
                .into(imBackground);
    }

    private boolean checkPhone(String phone) {
        String temp = phone.replace("+84", "0");
        int length = temp.length();
        return (length == 10 || length == 11);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgot_password;
    }
}
