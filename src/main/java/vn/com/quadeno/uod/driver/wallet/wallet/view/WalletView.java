/*
 * Declares what the wallet screen offers its presenter: show the balance data and show the recent
 * transaction list.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.view;

import vn.com.quadeno.uod.driver.wallet.wallet.network.response.MoneyResponse;

/**
 * The Wallet view.
 */

public interface WalletView {
    void displayPersonMoney(MoneyResponse.Data data);

    void showListRecentTransaction();
}
