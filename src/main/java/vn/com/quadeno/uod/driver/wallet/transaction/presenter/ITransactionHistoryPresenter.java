/*
 * Contract for requesting one history page from a time cursor with a page size.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.presenter;

public interface ITransactionHistoryPresenter {
    void callGetListTransactionAPI(long from_time, int count);
}
