/*
 * Covers the transaction history screen in three cases. Reached from the wallet, it loads a first
 * page of 20 items for the seeded driver and 3 more when scrolled to the end. A driver with no
 * transactions gets the empty view instead of the list. A session replaced by a new server sign-in
 * sends the app to LoginWith with a toast and logs the user out.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;
import vn.com.quadeno.uod.driver.wallet.transaction.adapter.TransactionHistoryAdapter;
import vn.com.quadeno.uod.driver.wallet.wallet.view.WalletActivity;

public class TransactionActivityTest extends AppHarness {

    @Test
    public void walletOpensFullHistoryPageByPage() {
        signIn("0901234567");
        WalletActivity wallet = start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        wallet.findViewById(R.id.viewTransaction).performClick();
        TransactionActivity history = start(nextStartedActivity());
        RecyclerView list = history.findViewById(R.id.list);
        TransactionHistoryAdapter adapter = (TransactionHistoryAdapter) list.getAdapter();
        // 20 is the first page; the second wait expects 23 in all, so the next page brings 3.
        waitUntil(() -> adapter.getDataCount() == 20);

        list.scrollToPosition(adapter.getItemCount() - 1);   // near the end: the next page loads
        waitUntil(() -> adapter.getDataCount() == 23);
    }

    @Test
    public void driverWithoutTransactionsSeesTheEmptyView() {
        signIn(newDriver("0909000111", 901));
        TransactionActivity history = start(new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class));
        // The empty view waits for the load to answer; the list must then be GONE, not merely
        // INVISIBLE.
        waitUntil(() -> history.findViewById(R.id.viewDataNone).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void expiredSessionSignsOutToTheLoginScreen() {
        signIn("0901234567");
        server.signIn("0901234567");   // signed in elsewhere: the app's session is no longer valid
        start(new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class));
        // There is no wait here: the redirect to LoginWith must already be started by the time
        // start returns.
        assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Phiên đăng nhập của bạn đã quá hạn, hãy đăng nhập lại"));
        assertFalse(UserConfigs.getInstance().isLoggedIn());
    }

    /** A driver account of this test's own, with no transactions. */
    private static String newDriver(String phone, long uid) {
        JsonObject account = new JsonObject();
        // uid and id both get the given number; the record has only phone, status 1 and a name
        // besides.
        account.addProperty("uid", uid);
        account.addProperty("id", uid);
        account.addProperty("phone", phone);
        account.addProperty("status", 1);
        account.addProperty("dplname", "Trần Văn Bình");
        // Locking the store makes the check and the add one step, so two calls for one phone add
        // one account. An account already stored with that phone is kept as it is, and the uid
        // given here is then ignored.
        synchronized (server.store) {
            if (server.store.find("accounts", "phone", phone) == null) server.store.list("accounts").add(account);
        }
        return phone;
    }
}
