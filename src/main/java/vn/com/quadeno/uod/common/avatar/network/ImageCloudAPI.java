/*
 * Uploads a bitmap as a JPEG multipart file to an image service through a lazily built Retrofit
 * client. One process-wide instance from instance() holds a single OkHttpClient and a single
 * service proxy, both created on first use and reused afterwards. uploadImage compresses the
 * bitmap, wraps the bytes as the form part "files" and enqueues the call, so the result reaches
 * the caller's Callback asynchronously.
 */
package vn.com.quadeno.uod.common.avatar.network;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.quadeno.uod.common.avatar.network.responses.UploadImageResponse;

public class ImageCloudAPI {
    private static ImageCloudAPI mInstance;

    public static ImageCloudAPI instance(){
        if(mInstance == null){
            mInstance = new ImageCloudAPI();
        }
        return mInstance;
    }

    protected static final String DOMAIN_LIVE = "https://upload.photocloud.example/";
    /**
     * The base URL can be overridden with the uod.image.url system property; without that property
     * it equals DOMAIN_LIVE.
     */
    protected static final String DOMAIN_DEV = System.getProperty("uod.image.url", "https://upload.photocloud.example/");

    private ImageCloudAPIService mImageCloudAPIService;

    private OkHttpClient mOkHttpClient;

    public static final int IMAGE_APP_ID = 0;

    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .build();
        }
        return mOkHttpClient;
    }

    public ImageCloudAPIService getMAPIService() {
        if (mImageCloudAPIService == null) {
            // DOMAIN_DEV is read once, when the class is initialized, so the proxy points at
            // whatever value the property had at that moment.
            String apiEndPoint = DOMAIN_DEV;

            mImageCloudAPIService = new Retrofit.Builder()
                    .baseUrl(apiEndPoint)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ImageCloudAPIService.class);
        }
        return mImageCloudAPIService;
    }

    public void uploadImage(String imageName,
                            Bitmap bitmap,
                            Callback<UploadImageResponse> callback){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is encoded as JPEG at quality 85 and sent as application/octet-stream with a
        // .jpg name; for example, imageName "avatar_x" is sent as "avatar_x.jpg".
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85 , stream);
        byte[] bitmapData = stream.toByteArray();

        RequestBody mFile = RequestBody.create(MediaType.parse("application/octet-stream"), bitmapData);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("files", imageName + ".jpg", mFile);


        ImageCloudAPIService service = getMAPIService();
        service.uploadImage(fileToUpload).enqueue(callback);

    }
}
