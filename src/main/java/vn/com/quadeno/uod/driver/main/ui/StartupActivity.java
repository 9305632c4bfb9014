/*
 * Launcher screen: it sets the wallet currency globals, registers the device if needed and
 * requests the non-auth configuration. Either callback saves or reuses a configuration and
 * restarts a one-second timer whose finish routes the user by login state and account status and
 * then closes this screen. With no configuration at all, a retry snackbar keeps the user here.
 */
package vn.com.quadeno.uod.driver.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.view.View;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.configs.NonAuthConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.callback.NonAuthConfigsCallBack;
import vn.com.quadeno.uod.configs.driversettings.network.response.NonAuthConfigsResponse;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.user.model.User;

public class StartupActivity extends AbstractActivity implements NonAuthConfigsCallBack.IGetNonAuthConfigsListener{

    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched into a task that already has other activities below it, it closes at once
        // and skips all startup work.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        CommonUtils.WALLET_CURRENCY_UNIT = "Coin";
        CommonUtils.WALLET_CURRENCY_UNIT_SECONDARY = "Coin" ;
        CommonUtils.WALLET_CURRENCY_UNIT_THIRD = "coin";
        CommonUtils.HeSoChuyenDoi = 1;


        UserConfigs.getInstance().registerDeviceIfNeccesary(this);
        // Short delay before navigating once the configs have been handled
        mTimer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                gotoProperActivity();
            }
        };

        getNonAuthConfig();
    }

    protected void gotoProperActivity(){
        if (UserConfigs.getInstance().isLoggedIn()) {
            User user = UserConfigs.getInstance().getUser();
            DebugUtils.d("--STATUS", "" +user.getStatus());
            // Status 1 opens the main screen; status 0 also logs out first, and any other status
            // goes to login while staying logged in.
            if(user.getStatus() == 1){
                // A push tapped in the system tray starts the launcher with its data: the main screen routes it.
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(getIntent()));
            }
            else if(user.getStatus() == 0){
                UserConfigs.getInstance().logout(getBaseContext());
                gotoLoginWithActivity();
            }
            else {
                gotoLoginWithActivity();
            }
        } else {
            gotoLoginWithActivity();
        }
        // Finished in every branch so the back key never returns to this screen.
        finish();
    }

    protected void getNonAuthConfig(){
        MAPI.instance().getNonAuthCongfigs(String.format("android_%s", "1.0.49"), new NonAuthConfigsCallBack(this, this));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_startup;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from navigating after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGetNonAuthConfigsSuccess(NonAuthConfigsResponse.NonAuthConfig data) {
        NonAuthConfigs.getInstance(this).saveNonAuthConfigs(data);
        // Cancelling before start restarts the full one-second delay if results arrive more than
        // once.
        mTimer.cancel();
        mTimer.start();
    }

    @Override
    public void onGetNonAuthConfigsFail() {
        // A failed request still proceeds with a previously saved configuration; only when none
        // exists does the indefinite snackbar wait for a retry.
        if(NonAuthConfigs.getInstance(this).getNonAuthConfigs() == null){
            Snackbar snackbar = Snackbar.make(findViewById(R.id.root), R.string.msg_cannot_init, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.btn_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNonAuthConfig();
                }
            });
            snackbar.show();
        } else {
            mTimer.cancel();
            mTimer.start();
        }
    }
}
