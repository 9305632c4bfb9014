/*
 * Runs the driver login screen. It validates the phone and password, normalizes the phone with
 * RegisterActivity.checkMobileVN, and sends a LoginBody through MAPI with a LoginCallBack that
 * reports back to onLoginSuccess. On success it stores the first email, saves the user in
 * UserConfigs and routes by user status. A static instance field points to the live activity from
 * onCreate until finish. A sticky FinishLoginActivityEvent received while the activity is started
 * closes it.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.activation.ActivationUtils;
import vn.com.quadeno.uod.driver.user.activation.ui.ActivationHubActivity;
import vn.com.quadeno.uod.driver.user.eventbus.FinishLoginActivityEvent;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.LoginBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.LoginCallBack;

public class LoginActivity extends AbstractActivity implements LoginCallBack.ILoginListener {

    @Bind(R.id.edtPhone)
    EditText edtPhone;
    @Bind(R.id.edtPassWord)
    EditText edtPassWord;

    @Bind(R.id.im_background)
    ImageView imBackground;

    @Bind(R.id.btnForgetPassword)
    Button btnForgetPassword;

    /**
     * Holds the input that failed validation in the last onClick; it is null only before the first
     * failure or after a passing submit.
     */
    View focusView = null;

    /**
     * An activation method of 1 opens ActivationHubActivity with ACTIVATION_TYPE 2; any other
     * value opens ForgotPasswordActivity.
     */
    @OnClick(R.id.btnForgetPassword)
    void onClickForgotPwd() {
        int method = ActivationUtils.getActivationMethod(this);
        if (method == 1) {
            Intent intent = new Intent(this, ActivationHubActivity.class);
            intent.putExtra("ACTIVATION_TYPE", 2);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        }
    }

    /**
     * Relies on the layout already being set, since it looks up mainView and hands that whole tree
     * to FontUtils with the Roboto typeface.
     */
    private void setFont() {
        Typeface font1 = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        View root = findViewById(R.id.mainView);
        FontUtils.markAsIconContainer(root, font1);
    }

    @OnClick(R.id.tvRegisterNew)
    void onClickRegisterNew(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }


    /**
     * Checks run in order and the first failure wins. An empty phone sets an error on the phone
     * field and moves focus there without sending anything. checkMobileVN returning "" marks the
     * phone invalid; otherwise its return value, not the raw input, is sent as the phone.
     */
    @OnClick(R.id.tvLoginAction)
    void onClick(View v) {
        if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
            edtPhone.setError("Chưa nhập số điện thoại");
            focusView = edtPhone;
        } else if (RegisterActivity.checkMobileVN(this, edtPhone.getText().toString().trim()).equals("")) {
            edtPhone.setError("Số điện thoại không hợp lệ");
            focusView = edtPhone;
        } else if (TextUtils.isEmpty(edtPassWord.getText().toString().trim())) {
            edtPassWord.setError("Chưa nhập mật khẩu");
            focusView = edtPassWord;
        } else if (!TextUtils.isEmpty(edtPhone.getText().toString().trim()) && !TextUtils.isEmpty(edtPassWord.getText().toString().trim()) && !RegisterActivity.checkMobileVN(this, edtPhone.getText().toString().trim()).equals("")) {
            focusView = null;
            // LoginBody takes the trimmed password first, then the normalized phone.
            LoginBody loginBody = new LoginBody(edtPassWord.getText().toString().trim(), RegisterActivity.checkMobileVN(this, edtPhone.getText().toString().trim()));
            MAPI.instance().login(loginBody, new LoginCallBack(this, this));
        }
        // Focus moves only when a check failed, so the failing field is highlighted for the user.
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    /**
     * Lets other code reach the current login screen; it is set in onCreate and reset in finish.
     */
    public static LoginActivity instance;


    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setFont();


        // Keyboard Go or Done submits the form through the same validation as the login button.
        // Returning false leaves the event unconsumed, so the default editor action still runs.
        edtPassWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(v);
                }
                return false;
            }
        });

        // The background is decoded at half the screen size to limit memory. For example, a
        // 1080x1920 display loads a 540x960 image, which centerCrop then scales to fill
        // imBackground.
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x / 2;
        int height = size.y / 2;
        String url = "file:///android_asset/bg_1.png";
        Picasso.with(this)
                .load(url)
                .resize(width, height)
                .centerCrop()
                .into(imBackground);
        // Any leftover sticky finish event is dropped before onStart registers. Without this, the
        // sticky delivery on registration would close this new screen at once.
        FinishLoginActivityEvent event = EventBus.getDefault().getStickyEvent(FinishLoginActivityEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    @Override
    public void onLoginSuccess(User user) {
        // Only the first email is stored, under key "email" in the "Email" preferences; a null or
        // empty list leaves the preferences untouched.
        if (user.getEmail() != null && user.getEmail().size() != 0) {
            SharedPreferences pref = getSharedPreferences("Email", 0); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("email", user.getEmail().get(0));
            editor.commit();
        }
        ToastUtil.showSimpleToast(this, "Đăng nhập thành công");
        // finish clears instance at once, but the navigation below still starts activities from
        // this context.
        finish();
        DebugUtils.d("----PASSENGER ID", "" + user.getId());
        UserConfigs.getInstance().login(this, user);
        Log.d("devlog", user.getStatus() + " ");
        // A status of 1 goes to gotoMainActivity and 0 to gotoVerifyAccountActivity. Any other
        // status logs out and returns to login, as does a user that UserConfigs does not report as
        // logged in.
        if (UserConfigs.getInstance().isLoggedIn()) {
            User user_login = UserConfigs.getInstance().getUser();
            if (user_login.getStatus() == 1) {
                ToastUtil.showSimpleToast(this, "Đăng nhập thành công");
                gotoMainActivity();
            } else {
                if (user_login.getStatus() == 0) {
                    ToastUtil.showSimpleToast(this, "Đăng nhập thành công");
                    gotoVerifyAccountActivity();
                } else {
                    ToastUtil.showSimpleToast(this, "Tài khoản đã bị khóa, vui lòng liên hệ HOT LINE để được tư vấn!");
                    UserConfigs.getInstance().logout(this);
                    gotoLoginActivity();
                }
            }
        } else {
            ToastUtil.showSimpleToast(this, "Vui lòng đăng nhập lại");
            UserConfigs.getInstance().logout(this);
            gotoLoginActivity();
        }
    }

    /**
     * A method of 1 opens ActivationHubActivity with ACTIVATION_TYPE 1. Otherwise
     * VerifyAccountActivity is asked to send a code on start. FLAG_ACTIVITY_CLEAR_TOP reuses an
     * existing instance in the task by removing the activities above it.
     */
    public void gotoVerifyAccountActivity() {
        int method = ActivationUtils.getActivationMethod(this);
        if (method == 1) {
            Intent intent = new Intent(this, ActivationHubActivity.class);
            intent.putExtra("ACTIVATION_TYPE", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VerifyAccountActivity.class);
            intent.putExtra("SEND_CODE_ON_INIT", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void gotoUpdateInfoActivity() {
        Intent intent = new Intent(this, InfoDriverActivity.class);
        startActivity(intent);
    }

    /**
     * Registration spans onStart to onStop, so finish events are handled only while the screen is
     * started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Being sticky, this also receives the most recent FinishLoginActivityEvent posted before
     * registration, and it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishLoginActivityEvent(FinishLoginActivityEvent event) {
        finish();
    }

    /**
     * Supplies the layout id for the activity_login screen, whose views the binder looks up.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }
}
