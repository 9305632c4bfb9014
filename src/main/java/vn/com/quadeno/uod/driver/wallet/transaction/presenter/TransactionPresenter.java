/*
 * Loads transactions for a from–to time range in one request and drives TransactionView from the
 * result. The request goes through the shared API with the stored session and a
 * GetTransactionCallback that calls back into this presenter. The spinner is shown right after
 * sending and hidden on either outcome. Unlike the history presenter, it manages the empty state
 * itself, showing it for an empty result and after any failure.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.presenter;

import android.content.Context;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.wallet.transaction.network.callback.GetTransactionCallback;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionView;

public class TransactionPresenter implements ITransactionPresenter, GetTransactionCallback.IOnGetTransactionListenner {

    private TransactionView view;
    private Context context;

    public TransactionPresenter(Context context, TransactionView view) {

        this.view = view;
        this.context = context;
    }

    @Override
    public void callGetListTransactionAPI(long from, long to) {
        MAPI.instance().getTransaction(UserConfigs.getInstance().getSession(), from, to, new GetTransactionCallback(context, this));
        if(view != null) {
            view.showSwipeRefresh();
        }
    }

    @Override
    public void onGetTransactionSuccess(TransactionResponse.Data data) {

        if (view != null) {

            // Empty results show the empty state and non-empty ones hide it, so an earlier empty
            // state is cleared once data arrives.
            if(data.transactions.size() > 0){
                view.hideViewDataEmpty();
            }else{
                view.showViewDataEmpty();
            }

            view.dissmissSwipeRefresh();
            view.showListTransaction(data.transactions);
        }
    }

    @Override
    public void onGetTransactionFail() {

        if (view != null) {
            view.dissmissSwipeRefresh();
            view.handleUIWhenGetTransactionFail();
            // Runs after the view's own failure handling, so the empty state is shown whatever
            // that handling did.
            view.showViewDataEmpty();
        }
    }
}
