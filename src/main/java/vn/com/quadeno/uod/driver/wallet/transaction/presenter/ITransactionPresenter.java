/*
 * Contract for requesting all transactions between two time values.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.presenter;

public interface ITransactionPresenter {
    void callGetListTransactionAPI(long from, long to);
}
