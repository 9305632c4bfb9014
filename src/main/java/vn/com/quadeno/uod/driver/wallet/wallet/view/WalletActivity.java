/*
 * Runs the wallet screen. On creation it labels the currency views, creates a WalletPresenter,
 * asks it for the balance and has it embed the transaction list. The presenter reports back
 * through displayPersonMoney, which formats both balances. It also calls
 * showListRecentTransaction, which places a one-column TransactionListFragment with row number 5
 * in the placeholder. As that fragment's listener, the activity fetches the balance again whenever
 * the list is pulled to refresh. Deposit and transfer taps only show a toast.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionActivity;
import vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionListFragment;
import vn.com.quadeno.uod.driver.wallet.wallet.network.response.MoneyResponse;
import vn.com.quadeno.uod.driver.wallet.wallet.presenter.WalletPresenter;

public class WalletActivity extends AbstractActivity implements WalletView
        , TransactionListFragment.OnListFragmentInteractionListener {

    @Bind(R.id.tvMoneyPrimary)
    TextView tvMoneyPrimary;
    @Bind(R.id.tvMoneySecondary)
    TextView tvMoneySecondary;
    @Bind(R.id.tvcoin)
    TextView tvcoin;
    @Bind(R.id.coinkhuyenmai)
    TextView tvcoinkm;
    @Bind(R.id.coinhistory)
    TextView tvcoinhistory;

    /**
     * The list fragment is added under this tag when it replaces the placeholder content.
     */
    private static final String FRAGMENT_TRANS_TAG = "FRAGMENT_TRANS";

    private WalletPresenter presenter;

    @OnClick(R.id.viewTransaction)
    void onClickViewTransaction(View view) {
        startActivity(new Intent(this, TransactionActivity.class));
    }

    @OnClick(R.id.viewDeposite)
    void onClickViewDeposite(View view) {
        ToastUtil.showSimpleToast(this, "Tính năng đang được phát triển, vui lòng quay lại sau");
    }

    @OnClick(R.id.viewTransfer)
    void onClickViewTransfer(View v) {
        // Transfer reuses the deposit handler, so both show the same toast.
        onClickViewDeposite(v);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The bound text fields are read right below, so they must be non-null once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);

        tvcoin.setText(CommonUtils.WALLET_CURRENCY_UNIT);
        tvcoinkm.setText(CommonUtils.WALLET_CURRENCY_UNIT + " khuyến mại ");
        tvcoinhistory.setText("Lịch sử sử dụng " + getText(R.string.coinSoNek));

        // The activity serves as both the view and the Context.
        presenter = new WalletPresenter(this, this);
        // The balance request is sent before the list fragment is added, and the two load
        // independently.
        presenter.callCheckMoneyAPI();
        presenter.showRecentTransaction();
    }

    @Override
    public void displayPersonMoney(MoneyResponse.Data accountBalance) {
        // Both balances are ints, turned into strings before formatting; only the first boolean
        // flag differs, false for primary and true for secondary. A null data or account_balance
        // throws here.
        tvMoneyPrimary.setText(CommonUtils.formatWalletCurrency(String.valueOf(accountBalance.account_balance.primary), false, true));
        tvMoneySecondary.setText(CommonUtils.formatWalletCurrency(String.valueOf(accountBalance.account_balance.secondary), true, true));
    }

    @Override
    public void showListRecentTransaction() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (transaction != null) {
            // The arguments 1 and 5 become the fragment's column count and row_number.
            TransactionListFragment fragment = TransactionListFragment.newInstance(1 /*column_number*/, 5 /*rows_number*/);
            if (fragment != null && fragment instanceof TransactionListFragment) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // replace removes whatever sits in place_holder, so calling this again still
                // leaves a single list fragment there.
                transaction.replace(R.id.place_holder, fragment, FRAGMENT_TRANS_TAG);
                // commitAllowingStateLoss lets the commit go ahead even after the activity state
                // has been saved; the change may then be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onListFragmentInteraction(TransactionResponse.Transaction item) {

    }

    @Override
    public void onListRefresh() {
        // A pull-to-refresh on the embedded list also reloads the balance shown above it.
        presenter.callCheckMoneyAPI();
    }
}
