/*
 * Shows the hotline and support e-mail read once from the stored driver settings when the screen
 * is created, and wires a call button and an e-mail button to them. Each button checks its value
 * again at click time and shows a toast instead of acting when the value is null or empty, so a
 * settings payload without these entries leaves a working screen.
 */
package vn.com.quadeno.uod.driver.user.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

/**
 * Driver support: the hotline and support e-mail from the stored driver settings, with call and
 * e-mail actions.
 */
public class SupportActivity extends AbstractActivity {

    /**
     * Set once in onCreate and read by the click listeners; a settings change while the screen is
     * open is not picked up.
     */
    private String mHotline;
    private String mEmail;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_support;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config object is dereferenced without a null check, so the stored settings must
        // already hold one when this screen opens.
        DriverSettingsResponse.DriverAppConfig configs = DriverSettingConfigs.getInstance(this).getConfigs();
        mHotline = configs.hotline;
        mEmail = configs.email;
        ((TextView) findViewById(R.id.tvHotline)).setText(CommonUtils.valueOrDefault(mHotline, ""));
        ((TextView) findViewById(R.id.tvEmail)).setText(CommonUtils.valueOrDefault(mEmail, ""));

        findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing hotline gets a toast rather than a dial attempt with no
                // number.
                if (CommonUtils.isNullOrEmpty(mHotline)) {
                    ToastUtil.showSimpleToast(SupportActivity.this, "Chưa có số tổng đài hỗ trợ");
                } else {
                    CommonUtils.callPhone(SupportActivity.this, mHotline);
                }
            }
        });
        findViewById(R.id.btnEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNullOrEmpty(mEmail)) {
                    ToastUtil.showSimpleToast(SupportActivity.this, "Chưa có email hỗ trợ");
                } else {
                    // ACTION_SENDTO with a mailto: URI, for example "mailto:" followed by the
                    // stored address, limits the choice to apps that handle e-mail addressing.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mEmail)));
                }
            }
        });
    }
}
