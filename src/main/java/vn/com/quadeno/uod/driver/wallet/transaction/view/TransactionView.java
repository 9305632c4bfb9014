/*
 * Lets a transaction-list screen receive data from its presenter: show a list, start and stop the
 * refresh spinner, handle a failed load, and show or hide the empty-state view.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;

/**
 * The Transaction view.
 */
public interface TransactionView {

    void showListTransaction(ArrayList<TransactionResponse.Transaction> data);

    void showSwipeRefresh();

    void dissmissSwipeRefresh();

    void handleUIWhenGetTransactionFail();

    void showViewDataEmpty();

    void hideViewDataEmpty();
}
