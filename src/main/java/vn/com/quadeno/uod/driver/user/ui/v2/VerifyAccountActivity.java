/*
 * Lets the signed-in user confirm their phone number with a one-time code. onCreate loads the
 * stored user, shows the number and can request a code at once. It also asks for the SMS receive
 * permission. The code is typed in or filled from an incoming SMS by processSMS, then sent for
 * checking. One 20-second countdown locks the resend button and is shared by onTick, processSMS
 * and onDestroy. After a successful check the saved user gets status 1 and the app opens the info
 * update screen; changing account logs out and returns to login.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsMessage;
import android.text.Html;
import android.text.TextUtils;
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

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.VerifyOTPBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetOTPCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.VerifyOTPCallBack;

public class VerifyAccountActivity extends AbstractActivity implements GetOTPCallBack.IGetOTPListener,
        VerifyOTPCallBack.IVerifyOTPListener {
    /**
     * Intent extra; when true, onCreate requests a code on open and starts the resend cooldown.
     */
    public static final String KEY_SEND_CODE_ON_INIT = "SEND_CODE_ON_INIT";

    @Bind(R.id.edtCodeVerify)
    EditText edtCodeVerify;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.im_background)
    ImageView imBackground;
    @Bind(R.id.btnResendCode)
    TextView btnResendCode;

    /**
     * Single resend cooldown; onTick replaces it, while processSMS and onDestroy cancel it.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Read from UserConfigs in onCreate; its phone number keys every code request and check here.
     */
    private User user;

    private Context context = null;
    private BroadcastReceiver receiver = null;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;


    @OnClick(R.id.btnVerify)
    void onClickVerify(View view) {
        // The text is trimmed first, so input of only spaces counts as empty and shows the error
        // instead of sending.
        if (TextUtils.isEmpty(edtCodeVerify.getText().toString().trim())) {
            edtCodeVerify.setError("Chưa nhập mã xác nhận");
            edtCodeVerify.requestFocus();
        } else {
            // The code is sent as an int, so typed "0123" goes into the body as 123.
            int code = Integer.parseInt(edtCodeVerify.getText().toString().trim());
            VerifyOTPBody body = new VerifyOTPBody(code);
            // The answer arrives in onVerifyOTPListener, since this activity is passed as both
            // context and listener.
            MAPI.instance().verifyOTP(user.getPhone(), body, new VerifyOTPCallBack(this, this));
        }
    }

    @OnClick(R.id.btnResendCode)
    void onClickResendCode() {
        // The cooldown starts before the request, so the button is disabled at once against repeat
        // taps.
        onTick();
        MAPI.instance().getOTP(user.getPhone(), new GetOTPCallBack(this, this));
    }

    @OnClick(R.id.btnChangeAcc)
    void onClickChaneAcc() {
        // Logs out first, then finishes this screen so back does not return here, then opens
        // login.
        UserConfigs.getInstance().logout(this);
        finish();
        gotoLoginActivity();
    }

    private void setFont() {
        Typeface type = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        user = UserConfigs.getInstance().getUser();

        setFont();

        String mVerifytext1 = "Mã xác thực đã được gửi qua SMS tới số điện thoại ";
        String mVerifytext2 = " Hãy nhập mã để hoàn tất quá trình đăng ký. Nếu không nhận được tin nhắn?";
        // The phone number is set in bold through HTML between the two sentences.
        tvPhone.setText(Html.fromHtml(mVerifytext1 + "<b>" + user.getPhone() + "</b>"+mVerifytext2));


        WindowManager wm = (WindowManager) getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        // The background is decoded at half the screen on each axis; a 1080x1920 screen gives
        // 540x960, and centerCrop fills that box.
        int desiredWidth = width / 2;
        int height = size.y;
        int desiredHeight = height / 2;

        Picasso.with(this)
                .load("file:///android_asset/bg_1.png")
                .resize(desiredWidth, desiredHeight)
                .centerCrop()
                .into(imBackground);

        // Defaults to false, so a code is only requested when the caller asks for it.
        if (getIntent().getBooleanExtra(VerifyAccountActivity.KEY_SEND_CODE_ON_INIT, false)) {
            MAPI.instance().getOTP(user.getPhone(), new GetOTPCallBack(this, this));
            onTick();
        }

        // The Done key takes the same path as the verify button; returning true consumes every
        // editor action, not only Done.
        edtCodeVerify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickVerify(v);
                }
                return true;
            }
        });

        checkPermission();
    }

    /**
     * Disables resend for 20 s and updates the label every second with the whole seconds left. For
     * example, at 14500 ms left it shows "Chờ 14 giây". Any earlier timer is cancelled so two
     * never write the label.
     */
    private void onTick() {
        btnResendCode.setEnabled(false);

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(20000, 1000) {

            public void onTick(long millisUntilFinished) {
                VerifyAccountActivity.this.btnResendCode.setText("Chờ " + millisUntilFinished / 1000 + " giây");
            }

            // When the countdown ends, the label goes back to the resend string and the button
            // works again.
            public void onFinish() {
                VerifyAccountActivity.this.btnResendCode.setText(getResources()
                        .getString(R.string.title_user_resendcode));
                VerifyAccountActivity.this.btnResendCode.setEnabled(true);
            }
        }.start();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_verify_account;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // Unregistered only when a receiver was set.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Extra key under which SMS broadcasts carry their raw PDUs.
     */
    private static final String SMS_EXTRA_NAME = "pdus";

    // Fills the code field from an SMS sent by the known senders and resets the resend button.
    public void processSMS(Intent intent) {
        Bundle bundle = intent.getExtras();
        String sms = "";
        if (bundle != null) {
            Object[] pdusObj = (Object[]) bundle.get(SMS_EXTRA_NAME);
            // Each PDU's sender is compared case-insensitively with two fixed names. On a match,
            // the body is read from the first PDU, not the current one, so only that part's text
            // is kept.
            for (int i = 0; i < pdusObj.length; i++) {
                SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                String phoneNumber = currentMessage.getOriginatingAddress();
                String senderNum = phoneNumber;

                if (senderNum.toLowerCase().equals("vng") || senderNum.toLowerCase().equals("zing")) {
                    SmsMessage currentMessage2 = SmsMessage.createFromPdu((byte[]) pdusObj[0]);
                    sms = currentMessage2.getMessageBody().toString();
                }
            }

            edtCodeVerify.setText("");
            // The field is cleared, then refilled with the digits CommonUtils.getCodeNumber pulls
            // from the matched body.
            sms = CommonUtils.getCodeNumber(sms);
            edtCodeVerify.setText(sms);

            // Ends the cooldown so another code can be requested at once. None runs yet when the
            // screen opened without sending a code and resend was not tapped.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            btnResendCode.setEnabled(true);
            btnResendCode.setText(getResources().getString(R.string.title_user_resendcode));
        }
    }

    @Override
    public void onGetOTPListener(int code) {
        // Only confirms that the request went out; the code itself comes by SMS.
        ToastUtil.showSimpleToast(this, "Mã xác thực đang được gửi");
    }

    @Override
    public void onVerifyOTPListener(int code) {
        ToastUtil.showSimpleToast(this, "Xác thực tài khoản thành công");

        // Re-reads the stored user, sets status 1 and saves it back, so the saved copy carries the
        // verified state.
        User user = UserConfigs.getInstance().getUser();
        if (user != null) {
            user.setStatus(1);
            UserConfigs.getInstance().setUser(user);
        }

        // Finishing before starting the next screen keeps this one off the back stack.
        finish();
        startActivity(new Intent(this, UpdateInfoSingleActivity.class));
    }

    /**
     * The runtime request is made only on API 23 and above, where dangerous permissions must be
     * asked for while running. The answer comes back in onRequestPermissionsResult.
     */
    private void checkPermission() {
        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // The toast shows only when the first result is a denial; an empty result array
                // shows nothing.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showSimpleToast(this, "Ứng dựng cần có quyền nhận sms để lấy mã kích hoạt tài khoản tự động!");
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
