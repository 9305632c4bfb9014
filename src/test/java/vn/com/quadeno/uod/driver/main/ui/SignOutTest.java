/*
 * Tests the two sign-out paths of the main screen: the drawer menu item and the overflow popup on
 * the drawer header. openMain signs in, goes through the launcher to MainActivity and waits one
 * second of wall time, so that start-up calls answer before sign-out. Each test checks the screen
 * that opens next and that UserConfigs no longer counts the driver as logged in. The header path
 * also checks that the server loses the driver's realtime client.
 */
package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;

public class SignOutTest extends MainHarness {
    /**
     * The launcher screen starts MainActivity. That intent is taken from nextStartedActivity and
     * started, because Robolectric does not launch it by itself.
     */
    private static MainActivity openMain() {
        signIn("0901234567");
        start(launcherIntent());
        MainActivity main = start(nextStartedActivity());
        // Lets the screen's start-up calls (some run after a delay) answer before the driver signs out.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        return main;
    }

    @Test
    public void drawerSignOutOpensTheSignInScreen() {
        MainActivity main = openMain();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(UserConfigs.getInstance().isLoggedIn());
    }

    @Test
    public void headerMenuSignOutOpensLoginAndGoesOffline() {
        // saveOnline stores the online state before start-up, so runServices connects the driver
        // to the realtime server.
        saveOnline();
        MainActivity main = openMain();
        long uid = UserConfigs.getInstance().getUid();
        runServices();
        waitUntil(() -> server.realtime.client(uid) != null);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.ivMore).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position 1 is the sign-out entry of the header popup. The view, position and id are
        // passed as a real tap would pass them.
        items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(UserConfigs.getInstance().isLoggedIn());
        // Services run again after sign-out. The wait then holds until the server has no client
        // for the uid, which shows the app went offline.
        runServices();
        waitUntil(() -> server.realtime.client(uid) == null);
    }

    /**
     * Finds the first ListView depth first, checking the view itself before its children, or
     * returns null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
