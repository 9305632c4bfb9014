/*
 * Supplies its layout to AbstractActivity and fulfils the list fragment's listener contract. Both
 * callbacks are empty, so item taps and list refreshes cause no action at this level.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import android.os.Bundle;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;

/**
 * An activity hosting the transaction list.
 */
public class TransactionActivity extends AbstractActivity implements TransactionListFragment.OnListFragmentInteractionListener {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Interactions reported by the list are accepted and ignored.
     */
    @Override
    public void onListFragmentInteraction(TransactionResponse.Transaction item) {
    }

    @Override
    public void onListRefresh() {
    }
}
