/*
 * Takes a new password twice, checks it locally and, when it passes, sends it to the reset API
 * with the OTP, phone number and auth code read from the launching Intent. The server reply
 * arrives in onResetPwdListener. On success the returned user goes to onLoginSuccess, which stores
 * the login and routes by account status to the main, verification or login screen before
 * finishing. Each validation branch sets focusView, and that view is then focused.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.activation.ActivationUtils;
import vn.com.quadeno.uod.driver.user.activation.ui.ActivationHubActivity;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.ResetPwdBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.LoginCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.ResetPwdCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.response.ResetPwdResponse;

public class ResetPasswordActivity extends AbstractActivity implements ResetPwdCallBack.IResetPwdListener, LoginCallBack.ILoginListener {
    @Bind(R.id.edtPass)
    EditText edtPass;
    @Bind(R.id.edtPassAgain)
    EditText edtPassAgain;
    @Bind(R.id.im_background)
    ImageView imBackground;
    /**
     * Every branch of the validation chain in onClickResetPwd reassigns this, so a value from an
     * earlier tap never carries over; null means the input passed.
     */
    View focusView = null;
    String phoneNumber = "";
    int otpCode = 0;
    String authCode = "";

    /**
     * Checks run in order and stop at the first failure: empty password, empty confirmation,
     * mismatch, fewer than 6 characters, then any space. For example "abc12" typed twice passes
     * the equality test but fails the length test, so edtPass shows the error and takes focus.
     */
    @OnClick(R.id.tvResetPwd)
    void onClickResetPwd(View view) {
        String pass = edtPass.getText().toString();
        String passAgain = edtPassAgain.getText().toString();

        edtPass.setError(null);
        edtPassAgain.setError(null);
        if (TextUtils.isEmpty(pass)) {
            edtPass.setError("Chưa nhập mật khẩu");
            focusView = edtPass;
        } else if (TextUtils.isEmpty(passAgain)) {
            edtPassAgain.setError("Không được bỏ trống");
            focusView = edtPassAgain;
        } else if (pass.equals(passAgain)) {
            if (pass.length() < 6) {
                edtPass.setError(String.format("Mật khẩu phải chứa ít nhất %s ký tự", 6));
                focusView = edtPass;
            } else if (edtPass.getText().toString().contains(" ")) {
                edtPass.setError("Mật khẩu không hợp lệ");
                focusView = edtPass;
            } else {
                focusView = null;
                // This activity is passed as both constructor arguments of ResetPwdCallBack; as
                // IResetPwdListener it receives the reply in onResetPwdListener.
                ResetPwdBody body = new ResetPwdBody(pass, otpCode, phoneNumber, authCode, ActivationUtils.getActivationMethod(this));
                MAPI.instance().resetPwd(body, new ResetPwdCallBack(this, this));
            }
        } else {
            edtPassAgain.setError("Hai mật khẩu không trùng khớp");
            focusView = edtPassAgain;
        }


        if (focusView != null) {
            focusView.requestFocus();
        }
        // The background reloads on every tap, whatever the validation result, at half the screen
        // size: a 1080x1920 display gives a 540x960 request, center-cropped into imBackground.
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x / 2;
        int height = size.y / 2;
        Picasso.with(this).load("file:///android_asset/bg_1.png").resize(width, height).centerCrop().into(imBackground);
    }

    /**
     * Loads Roboto Regular from assets and passes it, with the root view R.id.mainView, to
     * FontUtils.markAsIconContainer; onCreate calls this, so mainView must exist in
     * activity_reset_password.
     */
    private void setFont() {
        Typeface mFont = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), mFont);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras may be absent: the SMS path passes the phone and code, the Account Kit path
        // only the auth code. A missing one keeps its "" or 0 default.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            phoneNumber = b.getString("PASSED_PHONE", "");
            otpCode = b.getInt("otp");
            authCode = b.getString("auth_code", "");
        }
        setFont();
        // Pressing Done on the keyboard in the confirmation field submits as if tvResetPwd were
        // tapped; returning true consumes every editor action, not only Done.
        edtPassAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickResetPwd(v);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onResetPwdListener(ResetPwdResponse response) {
        // Only error code 200 counts as success, and response.data.user_info is then treated as
        // the logged-in user.
        if (response.getError().getCode() == 200) {
            ToastUtil.showSimpleToast(this, "Reset mật khẩu thành công");
            DebugUtils.d("devtag", "123");
            onLoginSuccess(response.data.user_info);
        } else {
            ToastUtil.showSimpleToast(this, "Reset mật khẩu không thành công");
        }
    }

    /**
     * Runs once the reset succeeds. Status 1 goes to the main screen, 0 goes to account
     * verification, and any other status logs out and returns to login; if UserConfigs reports no
     * login after login(), it also logs out. finish() runs on every path, so this screen is not
     * kept behind the next one.
     */
    @Override
    public void onLoginSuccess(User user) {
        DebugUtils.d("----PASSENGER ID", user.getId() + "");
        UserConfigs.getInstance().login(ResetPasswordActivity.this, user);
        if (UserConfigs.getInstance().isLoggedIn()) {
            User mUser = UserConfigs.getInstance().getUser();
            if (mUser.getStatus() == 1) {
                ToastUtil.showSimpleToast(this, "Đăng nhập thành công");
                gotoMainActivity();
            } else if (mUser.getStatus() == 0) {
                ToastUtil.showSimpleToast(this, "Tài khoản chưa được xác thực");
                gotoVerifyAccountActivity();
            } else {
                ToastUtil.showSimpleToast(this, "Tài khoản đã bị khóa, vui lòng liên hệ HOT LINE để được tư vấn!");
                UserConfigs.getInstance().logout(this);
                gotoLoginActivity();
            }
        } else {
            ToastUtil.showSimpleToast(this, "Vui lòng đăng nhập lại");
            UserConfigs.getInstance().logout(this);
            gotoLoginActivity();
        }
        finish();
    }

    /**
     * Activation method 1 opens ActivationHubActivity with ACTIVATION_TYPE 1. Any other value
     * opens VerifyAccountActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
     * existing instance in the task.
     */
    public void gotoVerifyAccountActivity() {
        int method = ActivationUtils.getActivationMethod(this);
        if (method == 1) {
            Intent myIntent = new Intent(this, ActivationHubActivity.class);
            myIntent.putExtra("ACTIVATION_TYPE", 1);
            startActivity(myIntent);
        } else {
            Intent myIntent = new Intent(this, VerifyAccountActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
        }

    }
}
