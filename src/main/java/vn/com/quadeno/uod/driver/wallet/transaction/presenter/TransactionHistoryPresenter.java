/*
 * Connects the history screen to the paged transaction API. callGetListTransactionAPI sends a page
 * request with the stored session and a GetTransactionCallback pointing back at this presenter,
 * then shows the refresh spinner. The callback later invokes the success or failure method, which
 * stop the spinner and pass the page or the failure on to the view. This presenter only ever hides
 * the empty state; showing it is left to the view's own paging logic.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.presenter;

import android.content.Context;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.wallet.transaction.network.callback.GetTransactionCallback;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionHistoryView;

public class TransactionHistoryPresenter implements ITransactionHistoryPresenter, GetTransactionCallback.IOnGetTransactionListenner {

    private TransactionHistoryView view;
    private Context context;

    public TransactionHistoryPresenter(Context context, TransactionHistoryView view) {

        this.view = view;
        this.context = context;
    }


    @Override
    public void callGetListTransactionAPI(long from_time, int count) {
        MAPI.instance().getTransactionByPage(UserConfigs.getInstance().getSession(), from_time, count, new GetTransactionCallback(context, this));
        if(view != null) {
            view.showSwipeRefresh();
        }
    }

    @Override
    public void onGetTransactionSuccess(TransactionResponse.Data data) {

        if (view != null) {

            // A non-empty page hides the empty state, and an empty page leaves it as it is; the
            // fragment shows it itself once it knows the list has ended.
            if(data.transactions.size() > 0) {
                view.hideViewDataEmpty();
            }

            view.dissmissSwipeRefresh();
            // The cursor and page size go through unchanged so the fragment can compute its next
            // request.
            view.showListTransaction(data.transactions, data.last_id, data.page_size);
        }
    }

    @Override
    public void onGetTransactionFail() {
        if(view != null) {
            view.dissmissSwipeRefresh();
            view.handleUIWhenGetTransactionFail();
        }
    }
}
