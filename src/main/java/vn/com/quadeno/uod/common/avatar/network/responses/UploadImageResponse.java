/*
 * Gson-mapped upload result; photo_url() returns the first uploaded file, or an empty string when
 * the list is null or empty.
 */
package vn.com.quadeno.uod.common.avatar.network.responses;

import java.util.List;

public class UploadImageResponse {
	public int error_code;
	public String error_message;
    public long photo_id;
    public List<String> uploaded_files;

    public String photo_url() {
        if (uploaded_files != null && uploaded_files.size() > 0) {
            return uploaded_files.get(0);
        }
        return "";
    }
}
