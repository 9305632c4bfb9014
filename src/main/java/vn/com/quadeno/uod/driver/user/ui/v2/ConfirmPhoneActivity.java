/*
 * Second step of a password reset. The activity receives a phone number in its intent, can ask the
 * server to send an OTP to it, and waits for the user to type the code or for processSMS to fill
 * it from an SMS intent. Each OTP request starts a 20-second countdown that keeps the resend
 * button disabled. Submitting sends the code with the phone to the server, and the verify callback
 * hands both to ResetPasswordActivity and closes this screen. The fields phoneNumber and code
 * carry values from onCreate and the submit step into those callbacks.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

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
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.network.v2.body.VerifyOTPBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetOTPCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.VerifyOTPCallBack;

public class ConfirmPhoneActivity extends AbstractActivity implements GetOTPCallBack.IGetOTPListener, VerifyOTPCallBack.IVerifyOTPListener {
    @Bind(R.id.im_background)
    ImageView imBackground;
    @Bind(R.id.btnResendCode)
    TextView btnResendCode;
    @Bind(R.id.edtCodeVerify)
    EditText edtCodeVerify;
    @Bind(R.id.tvStepDescription)
    TextView tvStepDescription;

    /**
     * Extras key under which an SMS-received intent carries its raw PDUs; processSMS reads it.
     */
    private static final String SMS_EXTRA_NAME = "pdus";
    /**
     * Ties the RECEIVE_SMS request made in checkPermission to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    private Context context = null;
    private BroadcastReceiver receiver = null;
    /**
     * Taken from the PASSED_PHONE extra; used for each OTP request, for verification and as the
     * extra passed to the reset screen.
     */
    String phoneNumber = "";
    /**
     * Set in continuetoResetPwd before verification is requested, so onVerifyOTPListener can
     * forward it as the otp extra.
     */
    int code = 0;
    View requestView = null;
    /**
     * Current resend countdown; onTick replaces it and onDestroy cancels it.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Boolean intent extra; when true, onCreate requests an OTP as soon as the screen opens.
     */
    public static final String KEY_SEND_CODE_ON_INIT = "SEND_CODE_ON_INIT";

    @OnClick(R.id.btnResendCode)
    void onResendCode() {
        // Requests a new OTP and restarts the countdown, so the button stays disabled for another
        // 20 seconds.
        MAPI.instance().getOTP(phoneNumber, new GetOTPCallBack(this, this));
        onTick();
    }

    @OnClick(R.id.btnContinueResetPwd)
    void continuetoResetPwd(View v) {
        String codeVerify = edtCodeVerify.getText().toString().trim();
        // An empty code only marks the field with an error, and no request is sent.
        if (TextUtils.isEmpty(codeVerify)) {
            edtCodeVerify.setError("Mã xác thực không được để trống");
            requestView = edtCodeVerify;
        } else {
            requestView = null;
            // The code is stored as an int, so typing 0042 stores 42.
            code = Integer.parseInt(codeVerify);
            VerifyOTPBody body = new VerifyOTPBody(code);
            MAPI.instance().verifyOTP(phoneNumber, body, new VerifyOTPCallBack(this, this));
        }

        // Focus moves to the field that failed so the user can correct it at once.
        if (requestView != null) {
            requestView.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission answer arrives later in onRequestPermissionsResult; setup continues
        // without waiting for it.
        checkPermission();
        setFont();
        // Reset so that a missing extras bundle leaves no number behind.
        phoneNumber = "";
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            phoneNumber = bundle.getString("PASSED_PHONE");
            String secondStepDescription = "<b>" + phoneNumber + "</b>";

            String tvStepDescriptionText = "Bước 2: Nhập mã xác thực được gửi qua SMS tới số điện thoại _PHONE_ để xác nhận đây là tài khoản của bạn. Nếu không nhận được tin nhắn?";
            // The template holds one _PHONE_ marker, so split yields two parts and the number goes
            // between them in bold; 0912345678 becomes <b>0912345678</b> within the sentence.
            String[] arrSplit = tvStepDescriptionText.split("_PHONE_");
            tvStepDescription.setText(Html.fromHtml(arrSplit[0] + secondStepDescription + arrSplit[1]));
        }

        boolean sendOnInit = getIntent().getBooleanExtra(KEY_SEND_CODE_ON_INIT, false);
        // An OTP is sent here only when the caller asked for it and a number exists; the countdown
        // below starts in either case.
        if (sendOnInit && !CommonUtils.isNullOrEmpty(phoneNumber)) {
            MAPI.instance().getOTP(phoneNumber, new GetOTPCallBack(this, this));
        }
        onTick();
        edtCodeVerify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the keyboard's Done action submits, but returning true consumes every
                // editor action.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    continuetoResetPwd(textView);
                }
                return true;
            }
        });

        WindowManager wm = getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // The background is decoded at half the screen size in each direction, e.g. 1080x1920
        // becomes 540x960, then center-cropped into the image view.
        int width = size.x / 2;
        int height = size.y / 2;
        Picasso.with(this)
                .load("file:///android_asset/bg_1.png")
                .resize(width, height)
                .centerCrop()
                .into(imBackground);
    }

    /**
     * Applies the Roboto Regular typeface through FontUtils to the view with id mainView.
     */
    private void setFont() {
        Typeface tf = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), tf);
    }

    /**
     * Starts a fresh 20-second countdown with one-second ticks and disables resend until it ends.
     * A running timer is cancelled first so two timers never write the label at the same time.
     */
    private void onTick() {
        btnResendCode.setEnabled(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left; 14500 ms remaining is shown as 14.
                btnResendCode.setText("Chờ " + (millisUntilFinished / 1000) + " giây");
            }

            // When time runs out the normal label returns and resend is allowed again.
            public void onFinish() {
                btnResendCode.setText(getResources().getString(R.string.title_user_resendcode));
                btnResendCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Reads the PDUs from an SMS-received intent. When any of them comes from one of the two
     * listed senders, the body of the first PDU is kept. CommonUtils.getCodeNumber then pulls the
     * code from it into the input field, and the countdown is stopped so resend is available at
     * once.
     */
    public void processSMS(Intent intent) {
        Bundle intentExtras = intent.getExtras();

        if (intentExtras != null) {
            Object[] sms = (Object[]) intentExtras.get(SMS_EXTRA_NAME);
            String smsMessageStr = "";
            for (int i = 0; i < sms.length; ++i) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) sms[i]);
                String address = smsMessage.getOriginatingAddress();
                // Sender names are compared case-insensitively by lowercasing the address.
                if (address.toLowerCase().equals("vng") || address.toLowerCase().equals("zing")) {
                    SmsMessage smsMessage0 = SmsMessage.createFromPdu((byte[]) sms[0]);
                    smsMessageStr = smsMessage0.getMessageBody().toString();
                }
            }
            // The field is cleared before the extracted code is written in.
            edtCodeVerify.setText("");
            edtCodeVerify.setText(CommonUtils.getCodeNumber(smsMessageStr));
            mCountDownTimer.cancel();
            btnResendCode.setEnabled(true);
            btnResendCode.setText(getResources().getString(R.string.title_user_resendcode));
        }
    }

    @Override
    public void onGetOTPListener(int responseCode) {
        ToastUtil.showSimpleToast(this, "Mã xác thực đang được gửi");
    }

    @Override
    public void onVerifyOTPListener(int responseCode) {
        // Opens the reset screen with the otp and PASSED_PHONE extras, then finishes this activity
        // so that Back does not return here.
        Intent resetPassActivity = new Intent(this, ResetPasswordActivity.class);
        resetPassActivity.putExtra("otp", code);
        resetPassActivity.putExtra("PASSED_PHONE", phoneNumber);
        startActivity(resetPassActivity);
        finish();
        ToastUtil.showSimpleToast(this, "Xác thực tài khoản thành công");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that its callbacks no longer touch this screen's views once it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Asks for RECEIVE_SMS only when it is not granted and the device is on M or later, where
     * runtime requests exist; on older versions nothing is asked.
     */
    private void checkPermission() {
        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECEIVE_SMS);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.RECEIVE_SMS},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }

            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // A denial only shows a toast explaining that the permission is needed to fill the
                // code automatically; typing the code still works.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showSimpleToast(this, "Phiên bản cần phải cấp quyền nhận sms để lấy mã kích hoạt tài khoản tự động!");
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
