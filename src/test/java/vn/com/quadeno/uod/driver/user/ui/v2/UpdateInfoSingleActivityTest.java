/*
 * Walks the first-profile screen the way a newly verified driver meets it. Location permission is
 * granted and a fixed place is given through the uod.place.* system properties. The address is
 * picked through SelectLocationActivity and its search screen, then a name and a finished avatar
 * upload are supplied. Done must open MainActivity and write name, address, latitude and avatar
 * into the fake server's account. The properties are cleared after each test.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;

public class UpdateInfoSingleActivityTest extends AppHarness {
    /**
     * noPlace clears exactly these names, so any place property a test sets must be listed here
     * too.
     */
    private static final String[] PLACE = {"uod.place.lat", "uod.place.lng", "uod.place.address"};

    @After
    public void noPlace() {
        // System properties are JVM-wide and outlive the test, so without this a later test would
        // still see the place.
        for (String setting : PLACE) System.clearProperty(setting);
    }

    /** Waits until the app's REST calls have answered and their callbacks ran. */
    private static void waitForAnswers() throws Exception {
        // The field name must match MAPI's private client, or getDeclaredField throws
        // NoSuchFieldException; its dispatcher's running-call count is what shows requests still
        // in flight.
        Field field = MAPI.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(MAPI.instance());
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        waitUntil(() -> true);
    }

    @Test
    public void firstProfileSavesNameAddressAndAvatar() throws Exception {
        String[] place = {"10.7725", "106.6980", "Chợ Bến Thành, Quận 1"};
        // Index i pairs PLACE with place: lat gets 10.7725, lng gets 106.6980, then the address.
        for (int i = 0; i < PLACE.length; i++) System.setProperty(PLACE[i], place[i]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("0912000011");
        // as VerifyAccountActivity opens it once the code is checked
        UpdateInfoSingleActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), UpdateInfoSingleActivity.class));
        // The start-up requests must have answered before the clicks below, so their replies do
        // not land on fields already set.
        waitForAnswers();

        screen.findViewById(R.id.tvAddress).performClick();
        Intent pick = nextStartedActivity();
        SelectLocationActivity select = start(pick);
        select.findViewById(R.id.tvLocSelect).performClick();
        Intent search = nextStartedActivity();
        // The search result goes back to select, which still needs its own Select click to return
        // the place to the profile screen.
        returnResult(select, search, start(search));
        select.findViewById(R.id.btnSelect).performClick();
        returnResult(screen, pick, select);
        ((EditText) screen.findViewById(R.id.edtName)).setText("Trương Văn Mới");
        // Called directly with a fixed file name, so the avatar asserted below is exactly this
        // string.
        screen.onImageUploaded("avatar_0912000011.jpg", 0); // as AvatarFragment reports a finished upload
        screen.findViewById(R.id.btnDone).performClick();

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        JsonObject account = server.store.find("accounts", "phone", "0912000011");
        assertEquals("Trương Văn Mới", account.get("dplname").getAsString());
        assertEquals("Chợ Bến Thành, Quận 1", account.get("address").getAsString());
        // Only latitude is checked, with a 1e-9 tolerance for the double parsed from the property
        // string.
        assertEquals(10.7725, account.get("defaultLat").getAsDouble(), 1e-9);
        assertEquals("avatar_0912000011.jpg", account.get("avatar").getAsString());
    }
}
