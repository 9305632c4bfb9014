/*
 * Checks the invite screen, reached from the drawer, against what the local server hands out. The
 * expected links come from direct HTTP calls: the driver settings give the base URLs and the
 * invitation call gives the code. The app is then launched, the invite screen opened, and each
 * action is checked: share, copy, invite by phone and the stats menu. Each URL is also fetched to
 * confirm the server serves a page for it. call and page are the small HTTP helpers the test uses
 * for this.
 */
package vn.com.quadeno.uod.driver.invite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.invite.webview.view.WebviewActivity;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.user.model.User;

public class InviteActivityTest extends AppHarness {

    @Test
    public void drawerInviteSharesAndCopiesTheLinkAndOpensPhoneInviteAndStats() throws IOException {
        User user = signIn("0901234567");
        // The links are the driver settings' (main screen calls), the code is the profile's invite call.
        JsonObject settings = call("/v2.5/settings/driver", user), code = call("/v2.5/invitations/code", user);
        JsonObject links = settings.getAsJsonObject("driver_app_config");
        // The shared link is the indirect base URL with the invitation code appended directly; for
        // example a base ending in "?code=" and code "AB12" give "…?code=AB12".
        String link = links.get("url_invite_indirect").getAsString() + code.get("invitation_code").getAsString();

        // The launcher activity starts MainActivity, which is then started from the intent it
        // queued.
        start(launcherIntent());
        MainActivity main = start(nextStartedActivity());
        // An empty url_invite_indirect means the settings haven't arrived, and the share text
        // would lack its base.
        waitUntil(() -> !DriverSettingConfigs.getInstance(main).getConfigs().url_invite_indirect.isEmpty());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_invite, 0);
        InviteActivity screen = start(nextStartedActivity());

        screen.findViewById(R.id.tvShare).performClick();
        // The started intent is a chooser; the share intent itself is wrapped in its EXTRA_INTENT.
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(page(link).contains(code.get("invitation_code").getAsString()));

        screen.findViewById(R.id.tvCopyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is read only once a primary clip exists.
        waitUntil(clipboard::hasPrimaryClip);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.tvInviteByPhone).performClick();
        WebviewActivity phone = start(nextStartedActivity());
        String phoneUrl = shadowOf((WebView) phone.findViewById(R.id.webview)).getLastLoadedUrl();
        // The phone invite page uses the direct base URL with the same code.
        assertEquals(links.get("url_invite_direct").getAsString() + code.get("invitation_code").getAsString(), phoneUrl);
        assertTrue(page(phoneUrl).contains("<form"));

        shadowOf(screen).clickMenuItem(R.id.action_stats);
        WebviewActivity stats = start(nextStartedActivity());
        String statsUrl = shadowOf((WebView) stats.findViewById(R.id.webview)).getLastLoadedUrl();
        // The stats page is keyed by the session key rather than by the invitation code.
        assertEquals(links.get("url_invite_stats").getAsString() + user.getSessionkey(), statsUrl);
        assertTrue(page(statsUrl).contains("Số người đã mời"));
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data of a signed-in API call, or null when the local server has no such call. */
    private static JsonObject call(String path, User user) throws IOException {
        // path starts with "/" and substring(1) drops it, so "/v2.5/settings/driver" is appended
        // to server.url() as "v2.5/settings/driver".
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path.substring(1)).openConnection();
        // The signed-in session goes in the Sessionkey header.
        c.setRequestProperty("Sessionkey", user.getSessionkey());
        // Other error codes fall through to getInputStream, which throws IOException for them.
        if (c.getResponseCode() == 404) return null;
        // Responses wrap their payload in a "data" object; only that object is returned.
        return new Gson().fromJson(page(c.getInputStream()), JsonObject.class).getAsJsonObject("data");
    }

    private static String page(String url) throws IOException {
        return page(new URL(url).openStream());
    }

    private static String page(InputStream in) {
        // The "\\A" delimiter matches only the start of input, so next() returns the whole stream;
        // an empty stream gives "". Closing the Scanner also closes the stream.
        try (Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
