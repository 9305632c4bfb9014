package vn.com.quadeno.uod.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;

/**
 * The README's start, not part of the default test run: starts the local server, launches StartupActivity
 * with the launcher's intent, follows the screens the app opens until it settles and prints the one it lands
 * on. With -Duod.start.phone and -Duod.start.password it signs in from the sign-in screen through
 * LoginActivity, as a user would.
 */
public class AppLauncher extends AppHarness {
    @Test
    public void start() {
        Activity screen = follow(start(launcherIntent()));
        String phone = System.getProperty("uod.start.phone");
        if (phone != null && screen instanceof LoginWith) {
            screen.findViewById(R.id.sign_in_mobilenumber).performClick();
            screen = follow(screen);
            ((EditText) screen.findViewById(R.id.edtPhone)).setText(phone);
            ((EditText) screen.findViewById(R.id.edtPassWord)).setText(System.getProperty("uod.start.password", ""));
            screen.findViewById(R.id.tvLoginAction).performClick();
            screen = follow(screen);
        }
        System.out.println("== Local server: " + server.url());
        System.out.println("== Screen: " + screen.getClass().getName());
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        for (String text : texts) System.out.println("   " + text);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== Last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Starts each screen the app opens, as the system would, until none opens for two seconds. */
    private static Activity follow(Activity current) {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    private static void collectTexts(View view, Set<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
