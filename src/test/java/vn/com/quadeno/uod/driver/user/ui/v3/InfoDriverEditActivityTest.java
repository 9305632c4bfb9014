/*
 * Tests the v3 driver profile editor. openEdit signs in a seeded driver, starts the editor and
 * waits until the name field is filled. One test saves a name of only a space and expects a field
 * error, the screen still open and the server name unchanged. Two tests pick a photo through
 * ProfileTest's gallery and crop helpers. The upload must be refused without network, or fail
 * against a closed port, and both cases leave the progress view invisible and the server avatar
 * empty.
 */
package vn.com.quadeno.uod.driver.user.ui.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.com.quadeno.uod.common.avatar.network.ImageCloudAPI;
import vn.com.quadeno.uod.common.avatar.network.ImageCloudAPIService;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.ProfileTest;

public class InfoDriverEditActivityTest extends AppHarness {

    private InfoDriverEditActivity openEdit() {
        signIn("0901234567");
        InfoDriverEditActivity edit = start(new Intent(RuntimeEnvironment.getApplication(), InfoDriverEditActivity.class));
        EditText name = edit.findViewById(R.id.edtName);
        // A non-empty name means the profile load has answered, so later edits are not overwritten
        // by it.
        waitUntil(() -> name.getText().length() > 0);
        return edit;
    }

    @Test
    public void emptyNameIsRefused() {
        InfoDriverEditActivity edit = openEdit();
        EditText name = edit.findViewById(R.id.edtName);
        // A single space rather than an empty string: the error expected below shows that a name
        // of only spaces counts as empty.
        name.setText(" ");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Runs the queued main-looper work so the save handler's effects are in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tên hiển thị trống", name.getError().toString());
        assertFalse(edit.isFinishing());
        // The seeded server name is unchanged, so the refused save sent nothing.
        assertEquals("Nguyễn Văn An", server.store.find("accounts", "phone", "0901234567").get("dplname").getAsString());
    }

    @Test
    public void pickedPhotoIsNotUploadedWithoutNetwork() throws Exception {
        InfoDriverEditActivity edit = openEdit();
        // gallery is the intent the editor started; receiveResult must get that same intent so the
        // result reaches the matching request.
        Intent gallery = ProfileTest.chooseImage(edit, 1);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        File photo = ProfileTest.writePhoto(new File(edit.getCacheDir(), "IMG_0001.jpg"));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The network is removed only after the photo is picked, so the refusal comes at crop
        // time, when the upload would start.
        shadowOf((ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ProfileTest.crop(edit);
        assertEquals(edit.getString(R.string.notify_change_avatar_missing_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.progress_avatar).getVisibility());
        // The seeded avatar is an empty string, so empty here means the upload never changed it.
        assertEquals("", server.store.find("accounts", "phone", "0901234567").get("avatar").getAsString());
    }

    @Test
    public void aFailedUploadLeavesTheAvatarAsItWas() throws Exception {
        InfoDriverEditActivity edit = openEdit();
        // The image server is down: its client points at a port nobody listens on.
        int closed;
        // Port 0 lets the OS pick a free port, and closing the socket at once leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // This replaces the private Retrofit service of the ImageCloudAPI singleton by reflection
        // so uploads go to that port; the field name must match or getDeclaredField throws.
        Field service = ImageCloudAPI.class.getDeclaredField("mImageCloudAPIService");
        service.setAccessible(true);
        service.set(ImageCloudAPI.instance(), new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closed + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ImageCloudAPIService.class));
        Intent gallery = ProfileTest.chooseImage(edit, 1);
        File photo = ProfileTest.writePhoto(new File(edit.getCacheDir(), "IMG_0002.jpg"));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ProfileTest.crop(edit);
        String failed = edit.getString(R.string.notify_change_avatar_failed);
        // The failure toast comes only after the connection attempt, so the test waits for it
        // instead of asserting at once.
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.progress_avatar).getVisibility());
        assertEquals("", server.store.find("accounts", "phone", "0901234567").get("avatar").getAsString());
    }
}
