/*
 * Follows the seeded driver from the launcher to MainActivity and opens the wallet through the
 * navigation drawer's wallet item. It checks the two balances, the five latest transactions, and
 * the first row's text and signed amount. It also checks the not-ready toast that both the deposit
 * and transfer buttons show.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class WalletActivityTest extends AppHarness {

    @Test
    public void drawerShowsBalanceAndLatestTransactionsDepositAndTransferNotReady() {
        signIn("0901234567");
        start(launcherIntent());
        // The launcher activity starts MainActivity rather than being it, so the test starts that
        // recorded intent itself.
        MainActivity main = start(nextStartedActivity());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        WalletActivity wallet = start(nextStartedActivity());
        RecyclerView list = wallet.findViewById(R.id.list);
        // Either the adapter or the primary balance may be set after start returns, so the test
        // waits for both.
        waitUntil(() -> list.getAdapter() != null && text(wallet, R.id.tvMoneyPrimary).length() > 0);

        // Completed transactions of the seeded driver: deposits less fees and withdrawals, and promotions.
        assertEquals(CommonUtils.formatWalletCurrency(665000, false, true), text(wallet, R.id.tvMoneyPrimary));
        // Both expected strings come from the app's own formatter, so the test follows its
        // formatting; the two balances differ in the first boolean flag.
        assertEquals(CommonUtils.formatWalletCurrency(300000, true, true), text(wallet, R.id.tvMoneySecondary));
        assertEquals(5, list.getAdapter().getItemCount());
        // getChildAt(0) is the first row laid out, which matches adapter position 0 only while the
        // list is at its top.
        assertEquals("Nạp tiền qua ngân hàng", ((TextView) list.getChildAt(0).findViewById(R.id.tvDes)).getText().toString());
        assertEquals("+" + CommonUtils.formatWalletCurrency(200000, false, true), ((TextView) list.getChildAt(0).findViewById(R.id.tvPrice)).getText().toString());

        wallet.findViewById(R.id.viewDeposite).performClick();
        assertTrue(ShadowToast.showedToast("Tính năng đang được phát triển, vui lòng quay lại sau"));
        // The reset means the next showedToast can pass only on a toast from the transfer click.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click once the looper ran
        wallet.findViewById(R.id.viewTransfer).performClick();
        assertTrue(ShadowToast.showedToast("Tính năng đang được phát triển, vui lòng quay lại sau"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view's current text; an id whose view is not a TextView throws
     * ClassCastException.
     */
    private static String text(WalletActivity wallet, int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }
}
