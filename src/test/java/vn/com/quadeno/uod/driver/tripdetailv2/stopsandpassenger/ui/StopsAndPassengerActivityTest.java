/*
 * Tests the stops-and-passengers screen end to end under Robolectric. It builds a trip with
 * TripData and reaches the screen either from the trip-detail screen or from a direct intent. tab
 * finds a tab's fragment, and rows waits until that tab's list holds the expected count. The first
 * test filters passengers, scans a QR frame built by qrFrame and returns the scan result to the
 * list screen. The second test checks that a trip with no bookings ends the refresh spinner.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.qrcode.fragment.QRCodeScanFragment;
import vn.com.quadeno.uod.driver.qrcode.ui.QRCodeScannerActivity;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivityTest;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment.PassengersOfTripTabFragment;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment.StopsTabFragment;

public class StopsAndPassengerActivityTest extends AppHarness {

    /**
     * Returns the first fragment of the given type in the fragment manager's order, and fails the
     * test when none is found.
     */
    static <T extends Fragment> T tab(StopsAndPassengerActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    static RecyclerView rows(Fragment tab, int count) {
        RecyclerView list = tab.getView().findViewById(R.id.list);
        // Waits for exactly count items and, when count is above zero, for a bound holder at
        // position 0, so callers can read row 0 without getting null. With count 0 only the item
        // count is checked, because an empty list has no holder.
        waitUntil(() -> list.getAdapter().getItemCount() == count && (count == 0 || list.findViewHolderForAdapterPosition(0) != null));
        return list;
    }

    /** A camera preview frame (NV21) showing the text as a QR code. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code is a 200x200 matrix centred in the frame below, so each side of the frame must
        // be at least 200 pixels or the code is cropped.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 is a full luma plane followed by a half-size chroma plane, so 640x480 needs 307200
        // plus 153600, which is 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma; the loop below overwrites only the luma bytes, which leaves a
        // grey-scale image.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Shifts the pixel so the code sits in the centre: in a 640x480 frame the code
                // starts at (220,140), so that pixel reads module (0,0).
                int cx = x - (width - 200) / 2, cy = y - (height - 200) / 2;
                // The bounds checks keep code.get inside the matrix, and every pixel outside the
                // square becomes white background.
                boolean dark = cx >= 0 && cy >= 0 && cx < 200 && cy < 200 && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void stopsAndPassengersWithSearchAndQrScan() throws Exception {
        // Trip 102 is given status 10; its data must yield three stops and three passengers, as
        // the rows calls below expect.
        JsonObject trip = TripData.status(TripData.trip(102, TripData.newDriver(), TripData.today(6)), 10, 0);
        DetailTripActivity detail = DetailTripActivityTest.open(trip, 0);
        detail.findViewById(R.id.ivActionList).performClick();
        // The detail screen's list icon starts this screen, which is taken from the next started
        // intent.
        StopsAndPassengerActivity lists = start(nextStartedActivity());
        assertEquals("12 Lê Lợi, Quận 1", ((TextView) rows(tab(lists, StopsTabFragment.class), 3)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAddress)).getText().toString());

        ((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(1);
        PassengersOfTripTabFragment passengers = tab(lists, PassengersOfTripTabFragment.class);
        RecyclerView list = rows(passengers, 3);
        ((SearchView) passengers.getView().findViewById(R.id.edtSearch)).setQuery("bình", false);
        assertEquals(1, list.getAdapter().getItemCount());

        passengers.getView().findViewById(R.id.ivQRCode).performClick();
        // The scanner's intent is kept so its result can later be returned against this same
        // request.
        Intent scan = nextStartedActivity();
        // Camera 0 is registered and the camera permission granted before the scanner starts.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeScannerActivity scanner = start(scan);
        QRCodeScanFragment scanFragment = (QRCodeScanFragment) scanner.getSupportFragmentManager().findFragmentByTag("FragmentQRScan");
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) scanFragment.getView().findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so the test calls each callback's surfaceCreated
        // itself; the camera is read from the fragment right after.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceCreated(surface);
        // mCamera is private, so it is read by reflection, and renaming that field breaks this
        // test.
        Field cameraField = QRCodeScanFragment.class.getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(scanFragment);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame uses the camera's own preview size and carries VE1022 as a QR code.
        shadowOf(camera).invokePreviewCallback(qrFrame("VE1022", size.width, size.height));
        waitUntil(scanner::isFinishing);
        assertEquals(13, shadowOf(scanner).getResultCode());

        // Robolectric does not route results back, so the scanner's result code and intent are
        // handed to the list screen for the original request.
        shadowOf(lists).receiveResult(scan, 13, shadowOf(scanner).getResultIntent());
        assertEquals("VE1022", ((SearchView) passengers.getView().findViewById(R.id.edtSearch)).getQuery().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("VE1022", ((TextView) rows(passengers, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQRCode)).getText().toString());
    }

    @Test
    public void aTripWithoutPassengersStopsTheSpinner() {
        JsonObject trip = TripData.trip(103, TripData.newDriver(), TripData.today(6));
        // Each route stop gets an empty bookings array, set while the store object's lock is held,
        // which leaves the trip with no passengers.
        synchronized (TripData.store()) {
            for (com.google.gson.JsonElement stop : trip.getAsJsonArray("route")) stop.getAsJsonObject().add("bookings", new JsonArray());
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("trip_id", trip.get("id").getAsLong());
        bundle.putInt("position", 1);
        // Opens the screen directly, with the trip id and position 1 in a bundle stored under
        // "bundle".
        StopsAndPassengerActivity lists = start(new Intent(RuntimeEnvironment.getApplication(), StopsAndPassengerActivity.class)
                .putExtra("bundle", bundle));
        SwipeRefreshLayout spinner = tab(lists, PassengersOfTripTabFragment.class).getView().findViewById(R.id.swipeRefresh);
        // An empty result must still end the refresh.
        waitUntil(() -> !spinner.isRefreshing());
        assertEquals(0, rows(tab(lists, PassengersOfTripTabFragment.class), 0).getAdapter().getItemCount());
    }
}
