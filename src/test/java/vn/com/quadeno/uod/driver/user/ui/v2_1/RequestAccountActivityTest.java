/*
 * Checks only that RequestAccountActivity, started by a bare intent, ends up with a drawable in
 * its background image view.
 */
package vn.com.quadeno.uod.driver.user.ui.v2_1;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;

/** Nothing in the app starts RequestAccountActivity, so the test starts it by its intent. */
public class RequestAccountActivityTest extends AppHarness {

    @Test
    public void showsItsBackground() {
        ImageView background = start(new Intent(RuntimeEnvironment.getApplication(), RequestAccountActivity.class))
                .findViewById(R.id.im_background);
        // The image may be set after start returns, so the test waits before asserting.
        waitUntil(() -> background.getDrawable() != null);
        assertNotNull(background.getDrawable());
    }
}
