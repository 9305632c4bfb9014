/*
 * Declares the wallet presenter's actions: start the balance request, receive its success or
 * failure, and have the view show recent transactions.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.presenter;

import vn.com.quadeno.uod.driver.wallet.wallet.network.response.MoneyResponse;

/**
 * The Wallet presenter.
 */

public interface IWalletPresenter {
    void callCheckMoneyAPI();

    void checkMoneySuccess(MoneyResponse.Data data);

    void checkMoneyFail();

    void showRecentTransaction();
}
