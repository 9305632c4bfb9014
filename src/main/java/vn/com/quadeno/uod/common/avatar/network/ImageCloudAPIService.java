/*
 * Declares the Retrofit multipart POST to the relative path "upload", which takes one binary file
 * part and returns the parsed upload response.
 */
package vn.com.quadeno.uod.common.avatar.network;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import vn.com.quadeno.uod.common.avatar.network.responses.UploadImageResponse;

public interface ImageCloudAPIService {

	@Multipart
	@POST("upload")
	public Call<UploadImageResponse> uploadImage(@Part(encoding="binary") MultipartBody.Part file);

}
