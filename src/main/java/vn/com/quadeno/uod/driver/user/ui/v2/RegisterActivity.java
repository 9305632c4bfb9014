/*
 * Collects sign-up details for a phone-based account, checks them on the device, sends them to the
 * server and then routes the new user to account activation. onCreate prepares the screen and lets
 * the confirm-password keyboard action trigger the same handler as the register button.
 * onClickRegister validates the fields in a fixed order and calls MAPI.register only when every
 * check passes. The server's answer comes back through onRegisterListener, which stores the user
 * and starts the next screen. checkMobileVN is static and is also called by RegisterWithSocial.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.activation.ActivationUtils;
import vn.com.quadeno.uod.driver.user.activation.ui.ActivationHubActivity;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.RegisterBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.RegisterCallBack;

public class RegisterActivity extends AbstractActivity implements RegisterCallBack.IRegisterListener {

    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtPass)
    EditText edtPass;
    @Bind(R.id.edtPassAgain)
    EditText edtPassAgain;
    @Bind(R.id.edtEmail)
    EditText edtEmail;
    @Bind(R.id.edtMaMoi)
    EditText edtMaMoi;
    @Bind(R.id.im_background)
    ImageView imBackground;
    /**
     * Holds the view to focus after a click; every path through onClickRegister assigns it before
     * the final focus request.
     */
    View focusView = null;

    /**
     * Applies the Roboto face to the view tree under mainView, so the layout holding mainView must
     * already be in place when this runs.
     */
    private void setFont() {
        Typeface typeface = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        View v = findViewById(R.id.mainView);
        FontUtils.markAsIconContainer(v, typeface);
    }

    @OnClick(R.id.tvRegisterAction)
    void onClickRegister(View v) {
        String phone = edtPhone.getText().toString().trim();
        // Replacing "+84" here means a number typed as +84912345678 is checked and sent as
        // 0912345678.
        phone = phone.replace("+84", "0");
        String pass = edtPass.getText().toString();
        String passAgain = edtPassAgain.getText().toString();
        String email = edtEmail.getText().toString().trim();
        String maMoi = edtMaMoi.getText().toString();

        // Only the first empty field gets an error, in the order phone, email, password,
        // confirmation; the format checks below run only when all four are filled.
        if (TextUtils.isEmpty(phone)) {
            edtPhone.setError("Chưa nhập số điện thoại");
            focusView = edtPhone;
        } else if (TextUtils.isEmpty(email)) {
            edtEmail.setError("Chưa nhập email");
            focusView = edtEmail;
        } else if (TextUtils.isEmpty(pass)) {
            edtPass.setError("Chưa nhập mật khẩu");
            focusView = edtPass;
        } else if (TextUtils.isEmpty(passAgain)) {
            edtPassAgain.setError("Không được bỏ trống");
            focusView = edtPassAgain;
        }

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pass)
                && !TextUtils.isEmpty(passAgain)&& !TextUtils.isEmpty(email) ) {
            // An empty result means the number failed checkMobileVN's digit-count or prefix test.
            if (checkMobileVN(RegisterActivity.this, phone).equals("")) {
                ToastUtil.showSimpleToast(this, "Số điện thoại không hợp lệ");
                focusView = edtPhone;
            }
            else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                edtEmail.setError("Định dạng email không đúng");
                focusView = edtEmail;
            } else if (pass.equals(passAgain)) {
                // The minimum is six characters, counted without trimming, so "abc12" fails and
                // "abc123" passes.
                if (edtPass.getText().toString().length() < 6) {
                    edtPass.setError(String.format("Mật khẩu phải chứa ít nhất %s ký tự", 6));
                    focusView = edtPass;
                } else if (edtPass.getText().toString().contains(" ")) {
                    edtPass.setError("Mật khẩu không hợp lệ");
                    focusView = edtPass;
                }else {

                    // The phone is passed through checkMobileVN again so the body holds its
                    // normalized form; the invitation code is sent as typed, possibly empty.
                    RegisterBody body = new RegisterBody(pass, checkMobileVN(RegisterActivity.this, phone), email, maMoi);
                    MAPI.
                            instance().
                            register(body, new RegisterCallBack(this, this));
                    // RegisterCallBack is given this activity as its listener, which is how
                    // onRegisterListener is reached once the server answers.
                    focusView = edtPhone;
                }

            } else {
                edtPassAgain.setError("Xác nhận mật khẩu không đúng");
                focusView = edtPassAgain;
            }
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFont();
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        // Half the screen in each dimension, e.g. 1080x1920 gives 540x960; centerCrop then fills
        // the image view from an image decoded at that size.
        int widthImage = size.x / 2;
        int heightImage = size.y / 2;
        Picasso.with(this).load("file:///android_asset/bg_1.png").resize(widthImage,heightImage).centerCrop().into(imBackground);
        edtPassAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // GO and DONE both submit, so finishing the last field acts like pressing
                // register; returning false leaves the keyboard's own handling of the action in
                // place.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickRegister(v);
                }
                return false;
            }
        });
    }

    /**
     * Returns the number in its 0-prefixed local form when it is 10 or 11 digits and starts with
     * one of the prefixes in R.array.mobile_phone_vietnam; otherwise it returns an empty string,
     * which callers treat as invalid.
     */
    public static String checkMobileVN(Context context, String phone) {

        if (phone != "") {
            String Mobile = phone.replace("+84", "0");
            // For example, 84912345678 becomes 0912345678; because of the startsWith check,
            // replaceFirst changes only the leading 84.
            if (phone.startsWith("84")) { // leading country code 84 becomes 0
                Mobile = phone.replaceFirst("84", "0");
            }

            String prefixMobile[] = context.getResources().getStringArray(R.array.mobile_phone_vietnam);
            for (String number : prefixMobile) {
                // Only digits are allowed, so spaces, dashes or a remaining plus sign make every
                // prefix fail.
                String sub = ((Mobile != null) && Mobile.matches("[0-9]{10,11}") && Mobile.startsWith(number)) ? Mobile : "";
                if (sub.length() > 0) {
                    return Mobile;
                }
            }
        }
        return "";
    }

    @Override
    public void onRegisterListener(User user) {
        ToastUtil.showSimpleToast(this, "Đăng ký tài khoản thành công");
        // Only the first email in the user's list is saved, under key "email" in the "Email"
        // preferences; commit writes it before continuing.
        if(user.getEmail()!=null&&user.getEmail().size()!=0) {
            SharedPreferences prefs = getSharedPreferences("Email", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("email", user.getEmail().get(0));
            editor.commit();
        }
        // finish only ends this screen after the handler returns, so the user is still stored and
        // the next activity is still started below.
        finish();
        UserConfigs.getInstance().setUser(user);
        // Method 1 opens the activation hub with the user's phone; any other value opens
        // VerifyAccountActivity, which is asked to send a code when it starts.
        int method = ActivationUtils.getActivationMethod(this);
        if(method == 1){
            Intent intent = new Intent(RegisterActivity.this, ActivationHubActivity.class);
            intent.putExtra("ACTIVATION_TYPE",1);
            intent.putExtra("PHONE", user.getPhone());
            startActivity(intent);
        }else {
            Intent mIntent = new Intent(RegisterActivity.this, VerifyAccountActivity.class);
            mIntent.putExtra("SEND_CODE_ON_INIT", true);
            startActivity(mIntent);
        }
    }
}
