/*
 * The local server's calls for the profile: statistics, rating, invite code, password change, image upload;
 * the social link and the profile itself are in UserApi.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProfileApi {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(LocalServer server) {
        Store store = server.store;
        server.route("GET", "/v2.5/driver/{driverId}/stats", call -> {
            call.account();
            JsonObject stats = new JsonObject();
            JsonObject saved = store.find("driver_stats", "uid", call.pathLong("driverId"));
            stats.addProperty("total_income", saved == null ? 0 : saved.get("total_income").getAsDouble());
            stats.addProperty("total_trips", saved == null ? 0 : saved.get("total_trips").getAsInt());
            return UserApi.single("driver_stats", stats);
        });
        server.route("GET", "/v2.5/reviews/stats/{userID}", call -> {
            call.account();
            long uid = call.pathLong("userID");
            int count = 0;
            double sum = 0;
            for (JsonElement e : store.list("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if (review.get("uid").getAsLong() == uid) {
                    count++;
                    sum += review.get("rating").getAsDouble();
                }
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("average_rating", count == 0 ? 0 : sum / count);
            stats.addProperty("total_rating", count);
            stats.addProperty("uid", uid);
            return UserApi.single("review_stats", stats);
        });
        server.route("GET", "/v2.5/invitations/code", call -> {
            long uid = call.account().get("uid").getAsLong();
            JsonObject invitation = store.find("invitations", "uid", uid);
            if (invitation == null) {
                invitation = new JsonObject();
                invitation.addProperty("uid", uid);
                invitation.addProperty("invitation_code", newInviteCode(store));
                store.list("invitations").add(invitation);
            }
            JsonObject data = new JsonObject();
            data.addProperty("invitation_code", UserApi.string(invitation, "invitation_code"));
            return data;
        });
        server.route("POST", "/v2.5/session/change_password", call -> {
            JsonObject account = call.account();
            JsonObject body = call.json();
            String newPassword = UserApi.string(body, "new_password");
            if (newPassword.length() < 6) throw new LocalServer.ApiError(1003, "Mật khẩu phải chứa ít nhất 6 ký tự");
            if (!UserApi.string(account, "password").equals(UserApi.string(body, "old_password"))) {
                throw new LocalServer.ApiError(2004, "Mật khẩu không đúng");
            }
            account.addProperty("password", newPassword);
            return new JsonObject();
        });

        // ImageCloudAPI's upload: the answer is its own UploadImageResponse, not the API envelope.
        Map<String, byte[]> images = new HashMap<>();
        server.route("POST", "/upload", call -> {
            JsonObject reply = new JsonObject();
            String[] file = filePart(call, "files");
            if (file == null) {
                reply.addProperty("error_code", 1003);
                reply.addProperty("error_message", "Thiếu tệp ảnh");
            } else {
                long id = images.size() + 1;
                String name = id + "_" + file[0].replaceAll("[^A-Za-z0-9._-]", "_");
                images.put(name, file[1].getBytes(StandardCharsets.ISO_8859_1));
                reply.addProperty("error_code", 0);
                reply.addProperty("error_message", "OK");
                reply.addProperty("photo_id", id);
                JsonArray files = new JsonArray();
                files.add("http://" + call.header("Host") + "/images/" + name);
                reply.add("uploaded_files", files);
            }
            return LocalServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        });
        server.route("GET", "/images/{name}", call -> {
            byte[] image = images.get(call.path("name"));
            if (image == null) throw new LocalServer.ApiError(404, "Không tìm thấy ảnh");
            return image;
        });
    }

    /** A new six-character invite code that no driver has yet. */
    private static String newInviteCode(Store store) {
        while (true) {
            char[] code = new char[6];
            for (int i = 0; i < code.length; i++) code[i] = CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length()));
            if (store.find("invitations", "invitation_code", new String(code)) == null) return new String(code);
        }
    }

    /**
     * The file name and bytes (as ISO-8859-1 text) of the multipart/form-data part with this name, or null.
     */
    private static String[] filePart(LocalServer.Call call, String partName) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(headers);
            if (!m.find() || !partName.equals(m.group(1)) || m.group(2) == null) continue;
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.isEmpty() ? null : new String[]{m.group(2), data};
        }
        return null;
    }
}
