/*
 * Checks that a point chosen in the location picker comes back to the schedule screens and reaches
 * the server's stored window. The point is chosen three ways: by a long press on the map, as a
 * result from the search activity, and from a simulated GPS fix for an account stripped of its
 * default address. Each test picks up the started picker with nextStartedActivity and coverWith,
 * taps Select, and calls uncover before it reads the schedule's own views again.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;

/** The location picker as the schedule reaches it: a week row's address, the add-window sheet's address. */
public class SelectLocationTest extends ScheduleHarness {
    /**
     * The address the picker must show for the long-pressed point 10.7797, 106.6992, and that the
     * saved window must carry.
     */
    private static final String CATHEDRAL = "Nhà thờ Đức Bà, 01 Công xã Paris, Bến Nghé, Quận 1, Hồ Chí Minh";

    @Test
    public void weekRowAddressByLongPress() {
        long day = ownDay(10);
        storeDay(day, 8, 10, 0);
        WeekCalendarFragment week = openWeek(day);
        tapDay(week.widget, day);
        row(week.list, 0).findViewById(R.id.tvChangeAddress).performClick();
        SelectLocationActivity picker = coverWith(nextStartedActivity());
        // Before any choice is made, the first marker is the start-position one.
        assertEquals("Vị trí xuất phát", map(picker).getMarkers().get(0).getTitle());
        map(picker).performMapLongClick(new LatLng(10.7797, 106.6992));
        // The address for the pressed point is filled in later, so the test waits for the text
        // instead of asserting it at once.
        waitUntil(() -> text(picker, R.id.tvLocSelect).equals(CATHEDRAL));
        picker.findViewById(R.id.btnSelect).performClick();
        uncover();
        // Only the row's text changes here; nothing reaches the server until the row's Save is
        // tapped below.
        waitUntil(() -> text(row(week.list, 0), R.id.tvAddress).equals(CATHEDRAL));
        row(week.list, 0).findViewById(R.id.btnSave).performClick();
        waitUntil(() -> point(stored(day).get(0).getAsJsonObject()).get("address").getAsString().equals(CATHEDRAL));
        // With a 1e-9 tolerance, the stored latitude must be the pressed value unchanged, not a
        // rounded one.
        assertEquals(10.7797, point(stored(day).get(0).getAsJsonObject()).get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void sheetAddressBySearch() {
        long day = ownDay(11);
        storeDay(day, 8, 10, 0);
        WeekCalendarFragment week = openWeek(day);
        tapDay(week.widget, day);
        row(week.list, 0).performClick();
        SetTimeOfDayBottomFragment sheet = openSheet(week);
        click(sheet, R.id.tvChangeAddress);
        SelectLocationActivity picker = coverWith(nextStartedActivity());
        picker.findViewById(R.id.tvLocSelect).performClick();
        Intent search = nextStartedActivity();
        // These properties are set only around starting the search activity and are cleared in
        // finally, so a failing start cannot leave them set for later tests.
        System.setProperty("uod.place.lat", "10.8185");
        System.setProperty("uod.place.lng", "106.6588");
        System.setProperty("uod.place.address", "Sân bay Tân Sơn Nhất");
        try {
            Activity places = start(search);
            // The picker is not handed this result on its own here; receiveResult passes it the
            // search activity's result code and intent as the answer to its request.
            shadowOf(picker).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        } finally {
            System.clearProperty("uod.place.lat");
            System.clearProperty("uod.place.lng");
            System.clearProperty("uod.place.address");
        }
        assertEquals("Sân bay Tân Sơn Nhất", text(picker, R.id.tvLocSelect));
        picker.findViewById(R.id.btnSelect).performClick();
        uncover();
        assertEquals("Sân bay Tân Sơn Nhất", sheet.tvAddress.getText().toString());
        // The row keeps the address of the first stored place, not the one just picked: the
        // sheet's choice goes only into the new window.
        assertEquals(server.store.list("places").get(0).getAsJsonObject().get("address").getAsString(),
                text(row(week.list, 0), R.id.tvAddress));
        click(sheet, R.id.viewStartTime);
        pickTime(12, 0);
        click(sheet, R.id.btnSave);
        waitUntil(() -> stored(day).size() == 2);
        assertEquals(106.6588, point(stored(day).get(1).getAsJsonObject()).get("lng").getAsDouble(), 1e-9);
    }

    /** A driver with no default address: the sheet hands the picker none, so the picker takes the GPS fix. */
    @Test
    public void sheetAddressFromCurrentPosition() {
        // Under the store's lock, the current account is copied into a new one that has a fresh
        // uid, a phone built from that uid, and no address or default coordinates; uid and phone
        // are reassigned so the rest of the test refers to the copy.
        synchronized (server.store) {
            // The Gson round trip yields a separate object, so the removals below leave the
            // original account as it was.
            JsonObject account = LocalServer.GSON.fromJson(server.store.find("accounts", "phone", phone), JsonObject.class);
            uid = server.store.nextId("accounts", "uid");
            phone = "097" + uid;
            account.remove("address");
            account.remove("defaultLat");
            account.remove("defaultLng");
            account.addProperty("uid", uid);
            account.addProperty("id", uid);
            account.addProperty("phone", phone);
            account.addProperty("uname", phone);
            server.store.list("accounts").add(account);
        }
        long day = ownDay(12);
        storeDay(day, 8, 10, 0);
        WeekCalendarFragment week = openWeek(day);
        SetTimeOfDayBottomFragment sheet = openSheet(week);
        click(sheet, R.id.tvChangeAddress);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SelectLocationActivity picker = coverWith(nextStartedActivity());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.76);
        fix.setLongitude(106.66);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) picker.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // With no address for the fix, the picker shows the coordinates to five decimals: 10.76
        // becomes 10.76000.
        waitUntil(() -> text(picker, R.id.tvLocSelect).equals("10.76000, 106.66000"));
        picker.findViewById(R.id.btnSelect).performClick();
        uncover();
        assertEquals("10.76000, 106.66000", sheet.tvAddress.getText().toString());
    }

    /**
     * The window's deport_point object, which holds its address, lat and lng.
     */
    private static JsonObject point(JsonObject window) {
        return window.getAsJsonObject("deport_point");
    }
}
