/*
 * Holds the wallet balance response. data.account_balance carries two integer balances, primary
 * and secondary, which WalletActivity formats into separate text views. The no-argument
 * constructor lets an AccountBalance be created empty and filled later.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

/**
 * Money response
 */

public class MoneyResponse extends BaseResponse {
    public static class AccountBalance {
        public int primary;
        public int secondary;
        public AccountBalance(int primary, int secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
        public AccountBalance(){

        }
    }

    public static class Data {
        public AccountBalance account_balance;
    }

    public Data data;
}
