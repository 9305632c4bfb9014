/*
 * Drives the profile update screen end to end against the fake server. The account from
 * ProfileTest.newDriver gets a server-side name, and the screen is started by intent, edited and
 * submitted. The test then checks the next screen, the server's account object and the user JSON
 * kept in shared preferences.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.main.ui.ProfileTest;
import vn.com.quadeno.uod.driver.user.model.User;

/** Nothing in the app starts UpdateInfoActivity, so the test starts it by its intent. */
public class UpdateInfoActivityTest extends AppHarness {

    @Test
    public void savedProfileIsTheServersReply() {
        JsonObject account = ProfileTest.newDriver();
        // The name differs from the one typed later, so the wait below can tell the field was
        // filled from the server.
        account.addProperty("dplname", "Tên trên máy chủ");
        UpdateInfoActivity update = start(new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class));
        EditText name = update.findViewById(R.id.edtName);
        // The field fills asynchronously; text typed before this wait could be overwritten by the
        // late load.
        waitUntil(() -> name.getText().toString().equals("Tên trên máy chủ"));
        name.setText("Trần Văn Cường");
        ((EditText) update.findViewById(R.id.edtVehiclePlate)).setText("51F-999.99");
        update.findViewById(R.id.btnUpdate).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // This reads the very JsonObject newDriver returned, so it holds only if the server store
        // keeps that object and not a copy.
        assertEquals("Trần Văn Cường", account.get("dplname").getAsString());
        // An empty default would make Gson return null, and the check below would throw rather
        // than fail.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("USER_CONFIG_STORAGE", Context.MODE_PRIVATE)
                .getString("KEY_USER_DATA", "");
        assertEquals("Trần Văn Cường", new com.google.gson.Gson().fromJson(stored, User.class).getDplname());
    }
}
