/*
 * Connects WalletView to the balance request. callCheckMoneyAPI sends the stored session through
 * MAPI with a CheckMoneyCallBack whose listener is this presenter. The callback's
 * onGetMoneySuccess and onCheckMoneyFail forward to checkMoneySuccess and checkMoneyFail;
 * checkMoneySuccess passes the data to the view when one is set. showRecentTransaction only tells
 * the view to show its list.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.presenter;

import android.content.Context;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.wallet.wallet.network.callback.CheckMoneyCallBack;
import vn.com.quadeno.uod.driver.wallet.wallet.network.response.MoneyResponse;
import vn.com.quadeno.uod.driver.wallet.wallet.view.WalletView;

/**
 * The Wallet presenter.
 */

public class WalletPresenter implements IWalletPresenter, CheckMoneyCallBack.IOnCheckMoneyListener {

    private WalletView view;
    private Context context;

    public WalletPresenter(WalletView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void callCheckMoneyAPI() {
        String session = UserConfigs.getInstance().getSession();

        // Each call builds a new callback, so every refresh delivers its own result to the view.
        MAPI.instance().checkMoney(session, new CheckMoneyCallBack(context, this));
    }

    @Override
    public void checkMoneySuccess(MoneyResponse.Data accountBalance) {
        // The view is checked for null only here and in showRecentTransaction; the data object is
        // passed through unchecked.
        if (view != null) {
            view.displayPersonMoney(accountBalance);
        }
    }

    @Override
    public void checkMoneyFail() {
    }

    @Override
    public void showRecentTransaction() {
        if (view != null) {
            view.showListRecentTransaction();
        }
    }

    @Override
    public void onGetMoneySuccess(MoneyResponse.Data data) {
        checkMoneySuccess(data);
    }

    @Override
    public void onCheckMoneyFail() {
        checkMoneyFail();
    }
}
