/*
 * Holds the transaction-list payload as plain public fields. The response wraps a Data page, and
 * each page carries a list of Transaction records plus the paging values the history screen uses
 * to ask for the next page. Presenters read these fields directly, and nothing here validates
 * them.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.network.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class TransactionResponse extends BaseResponse {

    public TransactionResponse(Data data) {
        this.data = data;
    }

    public TransactionResponse() {
    }

    /**
     * One page of results. In TransactionHistoryFragment the next request starts at last_id - 1,
     * and the list counts as finished when last_id is 0 or less or page_size is below the 20
     * requested.
     */
    public static class Data {
        public Data(ArrayList<Transaction> transactions) {
            this.transactions = transactions;
        }

        public Data(ArrayList<Transaction> transactions, long last_id, int page_size) {
            this.transactions = transactions;
            this.last_id = last_id;
            this.page_size = page_size;
        }

        public Data() {
        }

        public ArrayList<Transaction> transactions;
        public long last_id;
        public int page_size;
    }

    /**
     * A single wallet transaction; TransactionConstants offers label and background lookups for
     * integer status and type codes such as the ones held here.
     */
    public static class Transaction {

        public Transaction() {

        }

        public Transaction(int amount, long creation_time, long last_update, int source_type, int target_type, String trans_desc, int trans_id, int trans_status, int trans_type, long sender, long receiver, int sender_type, int receiver_type) {
            this.amount = amount;
            this.creation_time = creation_time;
            this.last_update = last_update;
            this.source_type = source_type;
            this.target_type = target_type;
            this.trans_desc = trans_desc;
            this.trans_id = trans_id;
            this.trans_status = trans_status;
            this.trans_type = trans_type;
            this.sender = sender;
            this.receiver = receiver;
            this.sender_type = sender_type;
            this.receiver_type = receiver_type;
        }

        public int amount;
        public long creation_time;
        public long last_update;
        public int source_type;
        public int target_type;
        public String trans_desc;
        public int trans_id;
        public int trans_status;
        public int trans_type;
        public long sender;
        public long receiver;
        public int sender_type;
        public int receiver_type;
    }

    /**
     * The payload GetTransactionCallback passes on success; the presenters read data.transactions
     * directly, so a successful response must carry a non-null data with a non-null list.
     */
    public Data data;
}
