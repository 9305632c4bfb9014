package vn.com.quadeno.uod.driver.notification.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

public class DefaultNotificationActivity extends AbstractActivity {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            tvTitle.setText(CommonUtils.valueOrDefault(getIntent().getStringExtra("title"), ""));
            tvContent.setText(CommonUtils.valueOrDefault(getIntent().getStringExtra("content"), ""));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_default_notification;
    }
}
