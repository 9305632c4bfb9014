/*
 * Completes sign-up for a user who arrives from a social login, asking only for a phone number and
 * an optional invitation code. onCreate reads the social identity from the launching intent into
 * fields. onClickbtnRegister validates the phone with RegisterActivity.checkMobileVN and sends it,
 * together with those fields, through MAPI.RegisterWithSocial. The server's answer reaches
 * OnConnectSocial, which saves the user and picks the activation screen the same way
 * RegisterActivity does.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.activation.ActivationUtils;
import vn.com.quadeno.uod.driver.user.activation.ui.ActivationHubActivity;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.RegisterWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.RegisterWithSocialCallback;

public class RegisterWithSocial extends AbstractActivity implements RegisterWithSocialCallback.IRegisterWithSocial {
    @Bind(R.id.edtsdt)
    EditText edtSDT;
    @Bind(R.id.edtMaMoi)
    EditText edtMaMoi;
    @Bind(R.id.btnRegister)
    Button btnRegister;
    View focusView = null;
    private String mEmail;
    /**
     * These hold the extras read in onCreate; getStringExtra returns null for a missing extra, so
     * a missing extra replaces the empty default with null.
     */
    private String mName = "";
    private String msId = "";
    private String mSocialtoken = "";
    private String mSocialtype = "";


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_signupwithsocial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The email view is not a bound field; it is looked up here only to show the social
        // account's email.
        EditText edtEmail = (EditText) findViewById(R.id.edtEmail);
        mEmail = getIntent().getStringExtra("email");
        mName = getIntent().getStringExtra("name");
        msId = getIntent().getStringExtra("sID");
        mSocialtoken = getIntent().getStringExtra("socialToken");
        mSocialtype = getIntent().getStringExtra("socialType");
        edtEmail.setText(mEmail);
        // A non-empty email from the social account is shown and made unfocusable; the request
        // body uses mEmail rather than this view's text.
        if (mEmail != null && !mEmail.isEmpty())
            edtEmail.setFocusable(false);
        else
            edtEmail.setFocusable(true);
    }

    @OnClick(R.id.btnRegister)
    void onClickbtnRegister(View v) {
        // An empty phone only flags the field; validation and sending happen in the else branch.
        if (TextUtils.isEmpty(edtSDT.getText().toString().trim())) {
            edtSDT.setError("Chưa nhập số điện thoại");
            focusView = edtSDT;
        } else {
            if (RegisterActivity.checkMobileVN(RegisterWithSocial.this, edtSDT.getText().toString().trim()).equals("")) {
                edtSDT.setError("Số điện thoại không hợp lệ");
                focusView = edtSDT;
            }else if (!TextUtils.isEmpty(edtSDT.getText().toString().trim())&&!TextUtils.isEmpty(edtSDT.getText().toString().trim())&&
                    !RegisterActivity.checkMobileVN(RegisterWithSocial.this, edtSDT.getText().toString().trim()).equals("")){
                // Clearing focusView on the send path keeps focus from jumping to a field flagged
                // on an earlier click.
                focusView = null;
                // The phone is sent trimmed and normalized by checkMobileVN.
                RegisterWithSocialBody body = new RegisterWithSocialBody(mEmail,edtMaMoi.getText().toString(),mName,RegisterActivity.checkMobileVN(RegisterWithSocial.this, edtSDT.getText().toString().trim()),msId,mSocialtoken,mSocialtype);
                RegisterWithsocial(body);
            }
            if (focusView != null) {
                focusView.requestFocus();
            }
        }
    }

    /**
     * Passes this activity to RegisterWithSocialCallback as its listener, which is how
     * OnConnectSocial is reached.
     */
    private void RegisterWithsocial(RegisterWithSocialBody body) {
        MAPI.instance().RegisterWithSocial(body, new RegisterWithSocialCallback(RegisterWithSocial.this, this));
    }

    @Override
    public void OnConnectSocial(User user) {
        // Here the email is stored before the toast is shown, the reverse of RegisterActivity; the
        // stored data and the next screen are the same.
        if(user.getEmail()!=null&&user.getEmail().size()!=0) {
            SharedPreferences prefs = getSharedPreferences("Email", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("email", user.getEmail().get(0));
            editor.commit();
        }
        ToastUtil.showSimpleToast(this, "Đăng ký tài khoản thành công");
        finish();
        UserConfigs.getInstance().setUser(user);
        // Method 1 sends the phone to the activation hub; any other value opens
        // VerifyAccountActivity, which is asked to send a code when it starts.
        int method = ActivationUtils.getActivationMethod(this);
        if(method == 1){
            Intent intent = new Intent(RegisterWithSocial.this, ActivationHubActivity.class);
            intent.putExtra("ACTIVATION_TYPE",1);
            intent.putExtra("PHONE", user.getPhone());
            startActivity(intent);
        }else {
            Intent mIntent = new Intent(RegisterWithSocial.this, VerifyAccountActivity.class);
            mIntent.putExtra("SEND_CODE_ON_INIT", true);
            startActivity(mIntent);
        }
    }
}
