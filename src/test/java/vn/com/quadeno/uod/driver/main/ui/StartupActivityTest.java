package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;

public class StartupActivityTest extends AppHarness {
    @Test
    public void signedOutStartFetchesSettingsThenOpensSignIn() {
        start(launcherIntent());
        assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInDriverLandsOnMain() {
        signIn("0901234567");
        start(launcherIntent());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
