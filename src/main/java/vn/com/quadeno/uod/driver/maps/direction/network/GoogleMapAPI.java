/*
 * Holds one shared Retrofit setup for the Google Maps web APIs and starts asynchronous directions
 * and reverse-geocode calls. instance() creates the shared object lazily. getMAPApiService()
 * builds the Retrofit service on first use over the client from getOkHttpClient(), and both are
 * reused afterwards. Each call is enqueued, so its result reaches the given callback instead of
 * being returned.
 */
package vn.com.quadeno.uod.driver.maps.direction.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.quadeno.uod.driver.maps.direction.network.response.DataResponse;

public class GoogleMapAPI {

    /**
     * The uod.maps.url system property overrides the default Google Maps base URL. Retrofit
     * requires that URL to end with a slash.
     */
    protected static final String DOMAIN_GGAPI = System.getProperty("uod.maps.url", "https://maps.googleapis.com/");
    private static GoogleMapAPI mInstance;
    private OkHttpClient mOkHttpClient;
    private GoogleMapAPIService mGoogleMapAPIService;

    private final String SERVER_KEY = "";
    private final String MODE = "driving";

    public static GoogleMapAPI instance() {
        if (mInstance == null) {
            mInstance = new GoogleMapAPI();
        }
        return mInstance;
    }

    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // Connect, read and write each have a 30 s limit; exceeding any one sends the call to
            // the callback's onFailure.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    public GoogleMapAPIService getMAPApiService() {

        if (mGoogleMapAPIService == null) {
            mGoogleMapAPIService = new Retrofit.Builder()
                    .baseUrl(DOMAIN_GGAPI)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GoogleMapAPIService.class);
        }

        return mGoogleMapAPIService;
    }

    /**
     * data goes out as the origin parameter, and mode is always driving.
     */
    public void getMapRouter(String data, String destination, String key, Callback<DataResponse> callBack) {

        getMAPApiService()
                .getMapRouter(data, destination, MODE, key)
                .enqueue(callBack);
    }

    public void getGeoCode(String data, String key, Callback<vn.com.quadeno.uod.driver.maps.geocodeapi.network.response.DataResponse> callBack) {

        getMAPApiService()
                .getGeoCode(data, key)
                .enqueue(callBack);
    }
}
