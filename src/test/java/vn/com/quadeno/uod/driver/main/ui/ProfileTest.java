/*
 * Exercises the driver profile and the screens it opens (edit, QR code, password, social links)
 * against the local server, checking both the views and what lands in server.store. newDriver
 * clones the seeded account under a fresh phone and signs it in, and openProfile reaches the
 * profile through the drawer header. The answer, chooseImage, writePhoto and crop helpers feed
 * activities started for a result back into their caller. Social sign-in is driven by the
 * uod.facebook.* and uod.google.* system properties, which the @After method clears along with the
 * Facebook login. Several assertions read the JsonObject from newDriver after the app acts, which
 * works because that same object sits in the store's accounts list.
 */
package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import localserver.LocalServer;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.FormRegister.FormRegMainActivity;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.user.ui.v2.ChangePasswordActivity;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripActivityTest;
import vn.com.quadeno.uod.driver.user.ui.v2.InfoDriverActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment.ShowQRcodeActivity;
import vn.com.quadeno.uod.driver.user.ui.v3.InfoDriverEditActivity;

/** The driver's profile, reached from the drawer header of the main screen. */
public class ProfileTest extends AppHarness {
    private static final String[] SOCIAL_SETTINGS = {"uod.facebook.token", "uod.facebook.id", "uod.facebook.name",
            "uod.facebook.email", "uod.google.account.id", "uod.google.account.name", "uod.google.account.email"};

    @After
    public void signOutOfSocialStandIns() {
        // Clearing happens after each test, so a link set by one test is never seen by the next.
        // logOut drops any Facebook session left behind.
        for (String setting : SOCIAL_SETTINGS) System.clearProperty(setting);
        LoginManager.getInstance().logOut();
    }

    /** Opens the profile the way a driver does: a tap on the drawer header of the main screen. */
    public static InfoDriverActivity openProfile() {
        // Clicking header view 0 starts the profile activity. That intent is taken from
        // nextStartedActivity and started, because Robolectric records started activities and does
        // not launch them.
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        return start(nextStartedActivity());
    }

    /** Signs in a driver of the test's own (the seeded driver copied under a new phone) and returns the account. */
    public static JsonObject newDriver() {
        JsonObject account;
        // Reading the seed, taking the next uid and adding the account all happen under the
        // store's lock. Other code that locks the store therefore never sees a half-built account
        // or gets the same uid.
        synchronized (server.store) {
            account = LocalServer.GSON.fromJson(server.store.find("accounts", "phone", "0901234567"), JsonObject.class);
            long uid = server.store.nextId("accounts", "uid");
            // The phone is "0977" followed by the uid padded to six digits. For example, uid 42
            // gives 0977000042, which keeps each new driver's phone distinct from the seed's
            // 0901234567.
            String phone = String.format("0977%06d", uid);
            // uid and id get the same value, so lookups by either field find this account.
            account.addProperty("uid", uid);
            account.addProperty("id", uid);
            account.addProperty("phone", phone);
            account.addProperty("uname", phone);
            account.addProperty("address", "45 Lê Lợi, Quận 1, TP. Hồ Chí Minh");
            account.addProperty("defaultLat", 10.7731);
            account.addProperty("defaultLng", 106.7006);
            // Removing fid and gid means the new driver starts with no Facebook or Google link.
            // linksFacebookAndGoogleAccounts then expects the app's calls to write both fields
            // back.
            account.remove("fid");
            account.remove("gid");
            server.store.list("accounts").add(account);
        }
        // Sign-in happens after the lock is released, so the account is already in the list when
        // the app asks the server for it.
        signIn(account.get("phone").getAsString());
        return account;
    }

    /** Runs the activity the app started for a result (a stand-in or the crop screen) and hands its result back. */
    static Activity answer(Activity caller, Intent started) {
        // Starts the activity the caller launched for a result, then returns its result through
        // the three-argument overload.
        Activity callee = start(started);
        return answer(caller, started, callee);
    }

    static Activity answer(Activity caller, Intent started, Activity callee) {
        // Delivers the callee's result code and result intent to the caller's onActivityResult. It
        // then idles the main looper so anything the caller posts in response has run before this
        // method returns.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return callee;
    }

    /** Taps the avatar button of the edit screen and picks a way in the "Chọn ảnh" dialog (0 camera, 1 gallery). */
    public static Intent chooseImage(InfoDriverEditActivity edit, int which) {
        // Grants camera and storage permission before the tap, so the chooser flow runs with both
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.fab_capture_photo).performClick();
        // Idling lets the click's dialog appear before ShadowDialog.getLatestDialog reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The choice is made by clicking position which, with the same value as the item id, in
        // the first ListView found in the dialog window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, which, which);
        return nextStartedActivity();
    }

    /** A photo as a camera or gallery app leaves it: a JPEG file. */
    public static File writePhoto(File file) throws Exception {
        // Draws a 640 by 480 solid blue bitmap and writes it as JPEG at quality 90 to the given
        // file, then returns that file.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Crops on CropImage ("Cắt") and hands the cropped image back to the edit screen. */
    public static void crop(InfoDriverEditActivity edit) {
        // The crop screen is the activity started in reply to the camera or gallery result.
        // Pressing its save button sets the crop result, and answer hands that result to the edit
        // screen.
        Intent cropIntent = nextStartedActivity();
        Activity crop = start(cropIntent);
        crop.findViewById(R.id.crop_image_save).performClick();
        answer(edit, cropIntent, crop);
    }

    /**
     * Searches depth first, checking the root before its children in child order. It returns the
     * first view of the asked type, or null if there is none. A root that is not a ViewGroup is
     * only checked itself.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void profileShowsIncomeTripsRatingAndInviteCodeAndOpensOperatorForm() {
        // The seeded driver 0901234567 carries invite code AN7Q2K, 42 trips, a 4.5 rating and an
        // income shown with comma grouping.
        signIn("0901234567");
        InfoDriverActivity profile = openProfile();
        TextView invite = profile.findViewById(R.id.tvInvitecode);
        TextView trips = profile.findViewById(R.id.tvNumberTrip);
        RatingBar rating = profile.findViewById(R.id.ratingbar);
        // The three values load asynchronously. The test waits for all of them before asserting,
        // so an early empty view cannot fail it.
        waitUntil(() -> invite.getText().length() > 0 && trips.getText().toString().equals("42") && rating.getRating() > 0);
        assertEquals("AN7Q2K", invite.getText().toString());
        assertEquals("12,500,000", ((TextView) profile.findViewById(R.id.tvIncome)).getText().toString());
        assertEquals(4.5f, rating.getRating(), 0.01);

        profile.findViewById(R.id.tvReginfo).performClick();
        assertEquals(FormRegMainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksFacebookAndGoogleAccounts() {
        JsonObject account = newDriver();
        InfoDriverActivity profile = openProfile();

        // These properties describe the Facebook account the link should record. Concatenating
        // account.get("uid") uses the JSON element's text, so uid 1234 gives "fb-1234".
        System.setProperty("uod.facebook.token", "fb-token");
        System.setProperty("uod.facebook.id", "fb-" + account.get("uid"));
        System.setProperty("uod.facebook.name", "An Nguyễn");
        System.setProperty("uod.facebook.email", "an@example.com");
        profile.findViewById(R.id.fb).performClick();
        // The tap starts a sign-in activity for a result. answer runs that activity and hands its
        // result back, and the label then has to turn to the connected text.
        answer(profile, nextStartedActivity());
        waitUntil(() -> ((TextView) profile.findViewById(R.id.tvfbicon)).getText().toString().equals("Đã kết nối"));

        System.setProperty("uod.google.account.id", "g-" + account.get("uid"));
        System.setProperty("uod.google.account.name", "An Nguyễn");
        System.setProperty("uod.google.account.email", "an@example.com");
        profile.findViewById(R.id.gg).performClick();
        answer(profile, nextStartedActivity());
        waitUntil(() -> ((TextView) profile.findViewById(R.id.tvggicon)).getText().toString().equals("Đã kết nối"));
        // The asserts read the object held in the store's list, so they see the fid and gid the
        // server wrote on the link calls.
        assertEquals("fb-" + account.get("uid"), account.get("fid").getAsString());
        assertEquals("g-" + account.get("uid"), account.get("gid").getAsString());
    }

    @Test
    public void aFacebookLinkThatCannotReachTheServerSaysSo() {
        JsonObject account = newDriver();
        // Opened as the drawer header opens it, with no main screen behind that loads trips meanwhile.
        InfoDriverActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), InfoDriverActivity.class));
        TextView trips = profile.findViewById(R.id.tvNumberTrip);
        // The test waits until the profile has loaded before the API is pointed away. That way the
        // only call that fails is the link call.
        waitUntil(() -> ((TextView) profile.findViewById(R.id.tvInvitecode)).getText().length() > 0 && trips.length() > 0);
        System.setProperty("uod.facebook.token", "fb-token");
        System.setProperty("uod.facebook.id", "fb-" + account.get("uid"));
        // Every later API call from the app goes to TripActivityTest.closedPort(). The link must
        // then show the generic error toast and leave the label unchanged.
        TripData.pointApiAt(TripActivityTest.closedPort());
        profile.findViewById(R.id.fb).performClick();
        answer(profile, nextStartedActivity());
        waitUntil(() -> "Đã có lỗi xảy ra, vui lòng thử lại sau.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Chưa kết nối", ((TextView) profile.findViewById(R.id.tvfbicon)).getText().toString());
    }

    @Test
    public void qrCodeShowsTheInviteCode() throws Exception {
        signIn("0901234567");
        InfoDriverActivity profile = openProfile();
        profile.findViewById(R.id.tvQRCode).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(ShowQRcodeActivity.class.getName(), intent.getComponent().getClassName());
        ImageView image = start(intent).findViewById(R.id.Imgqrcode);
        waitUntil(() -> image.getDrawable() != null);
        // The drawable's ARGB pixels are handed to ZXing's QRCodeReader. The decoded text must be
        // the driver's invite code.
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("AN7Q2K", new QRCodeReader().decode(read).getText());
    }

    @Test
    public void editScreenSavesATypedName() {
        JsonObject account = newDriver();
        InfoDriverActivity profile = openProfile();
        profile.findViewById(R.id.fab_edit).performClick();
        InfoDriverEditActivity edit = start(nextStartedActivity());
        EditText name = edit.findViewById(R.id.edtName);
        // The name field fills asynchronously, so the test waits for it before overwriting it.
        waitUntil(() -> name.getText().length() > 0);
        assertTrue(name.onCheckIsTextEditor());
        name.setText("Nguyễn Văn Bình");
        // Save is a menu item. The test waits for the screen to finish before reading dplname from
        // the store account.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitUntil(edit::isFinishing);
        assertEquals("Nguyễn Văn Bình", account.get("dplname").getAsString());
    }

    @Test
    public void vehicleInfoPageShowsPlateAndPhone() {
        signIn("0901234567");
        InfoDriverActivity profile = openProfile();
        profile.findViewById(R.id.viewVehicleinfo).performClick();
        InfoDriverEditActivity edit = start(nextStartedActivity());
        // The vehicle-info entry opens the same edit screen, but on page index 1 of its ViewPager.
        assertEquals(1, ((android.support.v4.view.ViewPager) edit.findViewById(R.id.viewpager)).getCurrentItem());
        TextView phone = edit.findViewById(R.id.tvPhone);
        waitUntil(() -> phone.getText().toString().equals("0901234567"));
        JsonObject account = server.store.find("accounts", "phone", "0901234567");
        // The expected plate comes from the store and is the empty string when the seeded account
        // has no vehiclePlate.
        String plate = account.has("vehiclePlate") ? account.get("vehiclePlate").getAsString() : "";
        assertEquals(plate, ((TextView) edit.findViewById(R.id.tvVehiclePlate)).getText().toString());
    }

    @Test
    public void changesPasswordFromTheProfileMenu() {
        JsonObject account = newDriver();
        InfoDriverActivity profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_change_pwd);
        ChangePasswordActivity change = start(nextStartedActivity());
        ((EditText) change.findViewById(R.id.edtOldPass)).setText("123456");
        ((EditText) change.findViewById(R.id.edtPass)).setText("matkhau789");
        ((EditText) change.findViewById(R.id.edtPassAgain)).setText("matkhau789");
        // The old password 123456 has to match the new driver's stored one, copied from the seed,
        // for the change to succeed.
        change.findViewById(R.id.tvChangePwd).performClick();
        waitUntil(change::isFinishing);
        assertEquals("Đổi mật khẩu thành công", ShadowToast.getTextOfLatestToast());
        // The server writes the new password into the store's account object, so it is read
        // straight from that object.
        assertEquals("matkhau789", account.get("password").getAsString());
    }

    @Test
    public void avatarTakenCroppedUploadedAndSavedWithTheProfile() throws Exception {
        JsonObject account = newDriver();
        InfoDriverActivity profile = openProfile();
        profile.findViewById(R.id.fab_edit).performClick();
        InfoDriverEditActivity edit = start(nextStartedActivity());
        Intent camera = chooseImage(edit, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent's EXTRA_OUTPUT names the expected file. The photo is written under
        // external storage with the URI's last path segment, the same as a camera app would leave
        // it there.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        // The result is OK with an empty intent, because the photo already sits at the output
        // path.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        crop(edit);
        View progress = edit.findViewById(R.id.progress_avatar);
        // The upload runs while progress_avatar is visible. Saving only after it hides means the
        // save carries the uploaded avatar URL.
        waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitUntil(edit::isFinishing);

        String avatar = account.get("avatar").getAsString();
        // The avatar must be a URL under the local server's images/ path and must return at least
        // one byte when fetched.
        assertTrue(avatar, avatar.startsWith(server.url() + "images/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }
}
