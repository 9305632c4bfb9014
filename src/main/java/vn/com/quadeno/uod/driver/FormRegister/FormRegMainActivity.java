/*
 * Form that registers the driver with a vehicle operator. onCreate finds the four fields and
 * pre-fills them from FormRegister's static values and, when the user is logged in, from the
 * user's name. onClickSend validates the fields and posts a DriverprofileBody through MAPI, using
 * FormRegister's driver id, operator id and session. On success this activity is called back,
 * shows a toast and closes.
 */
package vn.com.quadeno.uod.driver.FormRegister;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.FormRegister.Network.DriverprofileBody;
import vn.com.quadeno.uod.driver.FormRegister.Network.GetDriverprofileRespone;
import vn.com.quadeno.uod.driver.FormRegister.Network.RegDriverprofileCallBack;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.RegisterActivity;

/**
 * Operator ("nhà xe") registration form. It is filled from the FormRegister fields its callers set
 * and sends the driver's profile with the operator to join.
 */
public class FormRegMainActivity extends AbstractActivity implements RegDriverprofileCallBack.IonRegDriverprofile {
    /**
     * These are looked up in onCreate and read by onClickSend.
     */
    EditText edtName;
    EditText edtPhone;
    EditText edtEmail;
    EditText edtOperatorName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_form_reg_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edtName = (EditText) findViewById(R.id.edtName);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtOperatorName = (EditText) findViewById(R.id.edtOperatorName);

        // Null static values show as empty fields.
        edtName.setText(CommonUtils.valueOrDefault(FormRegister.valueName, ""));
        edtPhone.setText(CommonUtils.valueOrDefault(FormRegister.valuePhone, ""));
        edtEmail.setText(CommonUtils.valueOrDefault(FormRegister.valueEmail, ""));
        // The operator the driver already belongs to, if any (User.name holds the operator name).
        if (UserConfigs.getInstance().isLoggedIn()) {
            edtOperatorName.setText(CommonUtils.valueOrDefault(UserConfigs.getInstance().getUser().getName(), ""));
        }

        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSend();
            }
        });
    }

    void onClickSend() {
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String operatorName = edtOperatorName.getText().toString().trim();
        View focusView = null;

        // The checks run in order and stop at the first failure, so only one field shows an error
        // at a time and that field takes focus. Nothing is sent until all checks pass. Example:
        // with an empty name and a bad phone, only the name is flagged.
        if (TextUtils.isEmpty(name)) {
            edtName.setError("Chưa nhập họ tên");
            focusView = edtName;
        } else if (TextUtils.isEmpty(phone)) {
            edtPhone.setError("Chưa nhập số điện thoại");
            focusView = edtPhone;
        } else if (RegisterActivity.checkMobileVN(this, phone).equals("")) {
            edtPhone.setError("Số điện thoại không hợp lệ");
            focusView = edtPhone;
        } else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edtEmail.setError("Định dạng email không đúng");
            focusView = edtEmail;
        } else if (TextUtils.isEmpty(operatorName)) {
            edtOperatorName.setError("Chưa nhập tên nhà xe");
            focusView = edtOperatorName;
        } else {
            // The phone sent is the string checkMobileVN returns, not the typed text, so it is
            // called again here.
            DriverprofileBody body = new DriverprofileBody(FormRegister.valueDriverid, FormRegister.valueOperatorid,
                    name, RegisterActivity.checkMobileVN(this, phone), email, operatorName);
            // This activity is passed to the callback twice, and the callback reports success
            // through onRegDriverprofileSuccess.
            MAPI.instance().regDriverprofile(FormRegister.valueSession, body, new RegDriverprofileCallBack(this, this));
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    @Override
    public void onRegDriverprofileSuccess(GetDriverprofileRespone.Data data) {
        ToastUtil.showSimpleToast(this, "Đăng kí nhà xe thành công");
        finish();
    }
}
