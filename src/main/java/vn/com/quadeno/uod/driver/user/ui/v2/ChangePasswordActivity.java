/*
 * Reads the old, new and repeated password, checks them locally, and only when every check passes
 * sends a ChangePwdBody with the session from UserConfigs through MAPI. The answer comes back
 * asynchronously through ChangePwdCallBack to onChangePwdListener, which confirms with a toast and
 * closes the screen. The submit text and the Done key on the last field both run the same check.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.network.v2.body.ChangePwdBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.ChangePwdCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.response.ChangePwdResponse;

/**
 * Changes the logged-in driver's password. Checks follow ResetPasswordActivity; server errors are
 * shown by ChangePwdCallBack.
 */
public class ChangePasswordActivity extends AbstractActivity implements ChangePwdCallBack.IChangePwdListener {
    /**
     * Package-private and assigned in onCreate; onClickChangePwd relies on them being set.
     */
    EditText edtOldPass;
    EditText edtPass;
    EditText edtPassAgain;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edtOldPass = (EditText) findViewById(R.id.edtOldPass);
        edtPass = (EditText) findViewById(R.id.edtPass);
        edtPassAgain = (EditText) findViewById(R.id.edtPassAgain);
        findViewById(R.id.tvChangePwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChangePwd();
            }
        });
        edtPassAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; returning false leaves the editor's own handling
                // of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickChangePwd();
                }
                return false;
            }
        });
    }

    /**
     * Stops at the first failing check, in this order: old empty, new empty, repeat empty,
     * mismatch, too short, contains a space. For example old "abc", new and repeat "12345" pass
     * the emptiness and match checks, then fail the length check and mark the new field.
     */
    void onClickChangePwd() {
        String oldPass = edtOldPass.getText().toString();
        String pass = edtPass.getText().toString();
        String passAgain = edtPassAgain.getText().toString();
        View focusView = null;

        // Errors from a previous attempt are cleared so only the field failing now shows one.
        edtOldPass.setError(null);
        edtPass.setError(null);
        edtPassAgain.setError(null);
        if (TextUtils.isEmpty(oldPass)) {
            edtOldPass.setError("Chưa nhập mật khẩu cũ");
            focusView = edtOldPass;
        } else if (TextUtils.isEmpty(pass)) {
            edtPass.setError("Chưa nhập mật khẩu mới");
            focusView = edtPass;
        } else if (TextUtils.isEmpty(passAgain)) {
            edtPassAgain.setError("Không được bỏ trống");
            focusView = edtPassAgain;
        } else if (!pass.equals(passAgain)) {
            edtPassAgain.setError("Hai mật khẩu không trùng khớp");
            focusView = edtPassAgain;
        } else if (pass.length() < 6) {
            edtPass.setError(String.format("Mật khẩu phải chứa ít nhất %s ký tự", 6));
            focusView = edtPass;
        } else if (pass.contains(" ")) {
            edtPass.setError("Mật khẩu không hợp lệ");
            focusView = edtPass;
        } else {
            // The old password is only checked for being non-empty here; whether it is right is
            // left to the server. focusView stays null on this path, so focus does not move.
            MAPI.instance().changePwd(UserConfigs.getInstance().getSession(), new ChangePwdBody(oldPass, pass),
                    new ChangePwdCallBack(this, this));
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    @Override
    public void onChangePwdListener(ChangePwdResponse response) {
        // Reached on the success path; finish() returns to the screen that opened this one.
        ToastUtil.showSimpleToast(this, "Đổi mật khẩu thành công");
        finish();
    }
}
