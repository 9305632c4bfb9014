/*
 * UI operations TransactionHistoryPresenter calls on the history screen: showing a page with its
 * paging values, reacting to failure, and toggling the refresh spinner and the empty state.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;

public interface TransactionHistoryView {

    /**
     * lastId and pageSize come unchanged from the response and drive the next page request.
     */
    void showListTransaction(ArrayList<TransactionResponse.Transaction> transactions, long lastId, int pageSize);

    void handleUIWhenGetTransactionFail();

    void showSwipeRefresh();

    void dissmissSwipeRefresh();

    void showViewDataEmpty();

    void hideViewDataEmpty();
}
