/*
 * Every driver-side REST call goes through here. A caller gets the singleton from instance() and
 * calls a method, and that method builds the MAPIService call from the fixed version, client-type,
 * device and client-version values and enqueues the caller's callback. On Android, Retrofit
 * delivers those callbacks on the main thread. The first request lazily builds the OkHttp client
 * and then the Retrofit service, and both are reused afterwards. The FCM methods are the
 * exception: they execute synchronously and return the Response.
 */
package vn.com.quadeno.uod.driver.main.network.v2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.response.AppValueConfigResponse;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;
import vn.com.quadeno.uod.configs.driversettings.network.response.NonAuthConfigsResponse;
import vn.com.quadeno.uod.driver.ChatMess.network.getChatmessRespone;
import vn.com.quadeno.uod.driver.FormRegister.Network.DriverprofileBody;
import vn.com.quadeno.uod.driver.FormRegister.Network.GetDriverprofileRespone;
import vn.com.quadeno.uod.driver.fcm.FCMConstants;
import vn.com.quadeno.uod.driver.fcm.network.body.DeviceBody;
import vn.com.quadeno.uod.driver.fcm.network.response.DevicesResponse;
import vn.com.quadeno.uod.driver.invite.network.GetInviteCodeResponse;
import vn.com.quadeno.uod.driver.maps.location.network.body.DriverLocationBody;
import vn.com.quadeno.uod.driver.maps.location.network.response.DriverLocationResponse;
import vn.com.quadeno.uod.driver.notification.network.response.NotificationResponse;
import vn.com.quadeno.uod.driver.notification.network.response.NumberUnreadNotificationResponse;
import vn.com.quadeno.uod.driver.notification.network.response.ReadNotificationResponse;
import vn.com.quadeno.uod.driver.pendingtrip.network.body.ReactBody;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.FeePercentResponse;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.PendingTripInfoResponse;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.ReactTripResponse;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.body.UpdateTripBody;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;
import vn.com.quadeno.uod.driver.rating.response.GetRatingUserResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.response.GetScheduleResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.response.SetScheduleResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2_0_1.response.SetMultiScheduleResponse;
import vn.com.quadeno.uod.driver.trip.network.v2.response.DeleteTripRespone;
import vn.com.quadeno.uod.driver.trip.network.v2.response.TripResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.TripDetailResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response.DropoffPassengerResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response.PickupPassengerResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.response.StartStopTripResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.PassengersOfTripResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.response.TripRunningResponse;
import vn.com.quadeno.uod.driver.user.UserConstants;
import vn.com.quadeno.uod.driver.user.network.v2.body.ChangePwdBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.ConnectWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.LoginBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.LoginWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.RegisterBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.RegisterWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.ResetPwdBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.UpdateInfoBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.VerifyOTPBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.ChangePwdCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.response.ConnectWithSocialRespone;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetInfoResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetOTPResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetStatisticResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.LoginResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.LoginWithSocialRespone;
import vn.com.quadeno.uod.driver.user.network.v2.response.RegisterResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.RegisterWithSocialRespone;
import vn.com.quadeno.uod.driver.user.network.v2.response.ResetPwdResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.UpdateInfoResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.VerifyOTPResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.wallet.network.response.MoneyResponse;

/**
 * Lazily created singleton around the driver REST API (MAPIService). Fills the fixed headers
 * (Aver, Ctype, DeviceID, Cversion, Clientcode) each endpoint takes and enqueues the caller's
 * callback. Like its siblings there is no locking, so first use should happen on one thread.
 */
public class MAPI {

    // A server root ending in "/": MAPIService mixes "/v2.5/..." and "v2.5/..." paths.
    protected static final String DOMAIN_API = System.getProperty("uod.api.url", "https://driver-api.example/");

    // API version carried by every path (/v2.5/...).
    private static final String API_VERSION = "2.5";
    // Client version, as hard-coded by the callers ("1.0.49").
    private static final String CLIENT_VERSION = "1.0.49";
    /**
     * Text form of UserConstants.CTYPE for the header. The FCM DeviceBody uses the raw CTYPE, so
     * both come from the same constant.
     */
    private static final String CLIENT_TYPE = String.valueOf(UserConstants.CTYPE);

    /**
     * Created on the first instance() call and kept for the life of the process.
     */
    private static MAPI mInstance;
    /**
     * Built only by getOkHttpClient and used only as the Retrofit client.
     */
    private OkHttpClient mOkHttpClient;
    private MAPIService mMAPIService;

    /**
     * Constructing the instance builds nothing. The HTTP client and service wait for the first
     * getMAPIService call.
     */
    public static MAPI instance() {
        if (mInstance == null) {
            mInstance = new MAPI();
        }
        return mInstance;
    }

    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // Each 30-second limit applies separately to connecting and to individual reads and
            // writes, so a slow but steady response can take longer than 30 s in total.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    public MAPIService getMAPIService() {
        if (mMAPIService == null) {
            // Retrofit rejects a base URL without a trailing "/". Paths starting with "/" resolve
            // from the host root, while the others resolve from the base URL.
            mMAPIService = new Retrofit.Builder()
                    .baseUrl(DOMAIN_API)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(MAPIService.class);
        }
        return mMAPIService;
    }

    private String getDeviceId() {
        // The value is read from UserConfigs on every request rather than cached, so a changed
        // device id applies to the next call.
        return UserConfigs.getInstance().getDeviceId();
    }

    // Same value the callers pass for the settings calls.
    private String getClientCode() {
        // With CLIENT_VERSION "1.0.49", this yields "android_1.0.49".
        return String.format("android_%s", CLIENT_VERSION);
    }

    //User
    public void login(LoginBody body, Callback<LoginResponse> callback) {
        // The service arguments are version, client type, device id, client version and body. No
        // session key is sent, because none exists before login.
        getMAPIService().login(API_VERSION, CLIENT_TYPE, getDeviceId(), CLIENT_VERSION, body).enqueue(callback);
    }

    public void register(RegisterBody body, Callback<RegisterResponse> callback) {
        // The fourth argument here is getClientCode(), "android_1.0.49", where login passes the
        // bare "1.0.49".
        getMAPIService().register(API_VERSION, CLIENT_TYPE, getDeviceId(), getClientCode(), body).enqueue(callback);
    }

    public void resetPwd(ResetPwdBody body, Callback<ResetPwdResponse> callback) {
        // Only version and client type are sent, with no device id or session key.
        getMAPIService().resetPwd(API_VERSION, CLIENT_TYPE, body).enqueue(callback);
    }

    public void changePwd(String sessionKey, ChangePwdBody body, ChangePwdCallBack callback) {
        // Only version and session key are sent. The callback parameter is the concrete
        // ChangePwdCallBack type.
        getMAPIService().changePwd(API_VERSION, sessionKey, body).enqueue(callback);
    }

    public void LoginWithSocial(LoginWithSocialBody body, Callback<LoginWithSocialRespone> callback) {
        getMAPIService().LoginWithSocial(API_VERSION, CLIENT_TYPE, getDeviceId(), CLIENT_VERSION, body).enqueue(callback);
    }

    public void RegisterWithSocial(RegisterWithSocialBody body, Callback<RegisterWithSocialRespone> callback) {
        getMAPIService().RegisterWithSocial(API_VERSION, CLIENT_TYPE, getDeviceId(), CLIENT_VERSION, body).enqueue(callback);
    }

    public void ConnectWithSocial(ConnectWithSocialBody body, Callback<ConnectWithSocialRespone> callback, String sessionKey) {
        // The session key is sent after the four fixed values. The wrapper's own parameters put
        // the callback before sessionKey.
        getMAPIService().ConnectWithSocial(API_VERSION, CLIENT_TYPE, getDeviceId(), CLIENT_VERSION, sessionKey, body).enqueue(callback);
    }

    public void getOTP(String phone, Callback<GetOTPResponse> callback) {
        // The phone number goes to the service as a separate argument and has no body. verifyOTP
        // sends the same phone along with a VerifyOTPBody.
        getMAPIService().getOTP(API_VERSION, CLIENT_TYPE, phone).enqueue(callback);
    }

    public void verifyOTP(String phone, VerifyOTPBody body, Callback<VerifyOTPResponse> callback) {
        getMAPIService().verifyOTP(API_VERSION, CLIENT_TYPE, phone, body).enqueue(callback);
    }

    public void getInfoDriver(String sessionKey, Callback<GetInfoResponse> callback) {
        getMAPIService().getInfoDriver(API_VERSION, CLIENT_TYPE, sessionKey).enqueue(callback);
    }

    public void updateInfoDriver(String sessionKey, UpdateInfoBody body, Callback<UpdateInfoResponse> callback) {
        getMAPIService().updateInfoDriver(API_VERSION, CLIENT_TYPE, sessionKey, body).enqueue(callback);
    }

    public void getStatistic(String sessionKey, long driverId, Callback<GetStatisticResponse> callback) {
        // The driver id is passed as a long, unchanged.
        getMAPIService().getStatistic(API_VERSION, CLIENT_TYPE, sessionKey, driverId).enqueue(callback);
    }

    public void getRatingUser(String sessionKey, long userId, Callback<GetRatingUserResponse> callback) {
        getMAPIService().getRatingUser(API_VERSION, CLIENT_TYPE, sessionKey, userId).enqueue(callback);
    }

    public void getInviteCode(String sessionKey, Callback<GetInviteCodeResponse> callback) {
        getMAPIService().getInviteCode(API_VERSION, CLIENT_TYPE, sessionKey).enqueue(callback);
    }

    public void getDriverprofile(String sessionKey, long driverId, Callback<GetDriverprofileRespone> callback) {
        // Only the session key and driver id are passed, so API_VERSION, CLIENT_TYPE and the
        // device id are not supplied from here.
        getMAPIService().getDriverprofile(sessionKey, driverId).enqueue(callback);
    }

    public void regDriverprofile(String sessionKey, DriverprofileBody body, Callback<GetDriverprofileRespone> callback) {
        // Like getDriverprofile, this sends no version or client-type values. The
        // DriverprofileBody is sent as the JSON body.
        getMAPIService().regDriverprofile(sessionKey, body).enqueue(callback);
    }

    //Location
    public void setDriverLocation(String sessionKey, DriverLocationBody body, Callback<DriverLocationResponse> callback) {
        // The body is a DriverLocationBody, sent with the usual version, client-type and session
        // values.
        getMAPIService().setDriverLocation(API_VERSION, CLIENT_TYPE, sessionKey, body).enqueue(callback);
    }

    //Trips
    public void getRunningTrip(String sessionKey, Callback<TripRunningResponse> callback) {
        getMAPIService().getRunningTrip(API_VERSION, CLIENT_TYPE, sessionKey).enqueue(callback);
    }

    public void getPendingTripInfo(String sessionKey, long tripId, Callback<PendingTripInfoResponse> callback) {
        // The trip id is a long, passed as-is to identify the pending trip.
        getMAPIService().getPendingTripInfo(API_VERSION, CLIENT_TYPE, sessionKey, tripId).enqueue(callback);
    }

    public void reactPendingTrip(String sessionKey, long tripId, ReactBody body, Callback<ReactTripResponse> callback) {
        // Sends the driver's response to the pending trip as the ReactBody, alongside the trip id.
        getMAPIService().reactPendingTrip(API_VERSION, CLIENT_TYPE, sessionKey, tripId, body).enqueue(callback);
    }

    public void getFeePercent(String sessionKey, double lat, double lng, Callback<FeePercentResponse> callback) {
        // The coordinates are passed as doubles, unchanged.
        getMAPIService().getFeePercent(API_VERSION, CLIENT_TYPE, sessionKey, lat, lng).enqueue(callback);
    }

    public void getPassengerOfTrip(String sessionKey, long tripId, Callback<PassengersOfTripResponse> callback) {
        getMAPIService().getPassengerOfTrip(API_VERSION, CLIENT_TYPE, sessionKey, tripId).enqueue(callback);
    }

    public void getTripDetailV2(String sessionKey, long tripId, Callback<TripDetailResponse> callback) {
        getMAPIService().getTripDetailV2(API_VERSION, CLIENT_TYPE, sessionKey, tripId).enqueue(callback);
    }

    // Same endpoint as getTripDetailV2 (the only /v2_0_1 detail call).
    public void getTripDetailV2_0_1(String sessionKey, long tripId, Callback<TripDetailResponse> callback) {
        getTripDetailV2(sessionKey, tripId, callback);
    }

    public void pickupPassenger(String sessionKey, long tripId, long bookingId, Callback<PickupPassengerResponse> callback) {
        getMAPIService().pickupPassenger(API_VERSION, CLIENT_TYPE, sessionKey, tripId, bookingId).enqueue(callback);
    }

    public void pickupPassengerV2_0_1(String sessionKey, long tripId, long bookingId, long requestId,
                                      Callback<PickupPassengerResponse> callback) {
        // Same as pickupPassenger, plus requestId after bookingId.
        getMAPIService().pickupPassengerV2_0_1(API_VERSION, CLIENT_TYPE, sessionKey, tripId, bookingId, requestId).enqueue(callback);
    }

    public void dropoffPassenger(String sessionKey, long tripId, long bookingId, Callback<DropoffPassengerResponse> callback) {
        getMAPIService().dropoffPassenger(API_VERSION, CLIENT_TYPE, sessionKey, tripId, bookingId).enqueue(callback);
    }

    public void dropoffPassengerV2_0_1(String sessionKey, long tripId, long bookingId, long requestId,
                                       Callback<DropoffPassengerResponse> callback) {
        // Same as dropoffPassenger, plus requestId after bookingId.
        getMAPIService().dropoffPassengerV2_0_1(API_VERSION, CLIENT_TYPE, sessionKey, tripId, bookingId, requestId).enqueue(callback);
    }

    public void startStopTrip(String sessionKey, long tripId, long status, Callback<StartStopTripResponse> callback) {
        // The status is forwarded unchanged, and its values are chosen by the callers.
        getMAPIService().startStopTrip(API_VERSION, CLIENT_TYPE, sessionKey, tripId, status).enqueue(callback);
    }

    public void getTripOfDay(String sessionKey, long selectedDate, Callback<TripResponse> callback) {
        // The wrapper is named getTripOfDay but calls getTripsOfDay. The selected date goes
        // through as a long.
        getMAPIService().getTripsOfDay(API_VERSION, CLIENT_TYPE, sessionKey, selectedDate).enqueue(callback);
    }

    public void getTrips(String sessionKey, long lastId, int pageSize, int orderType, Callback<TripResponse> callback) {
        // The service takes orderType, pageSize and lastId, the reverse of this method's
        // parameters. pageSize and orderType are both int, so swapping them would still compile.
        getMAPIService().getTrips(API_VERSION, CLIENT_TYPE, sessionKey, orderType, pageSize, lastId).enqueue(callback);
    }

    public void getTripsHistory(String sessionKey, long lastId, int pageSize, int orderType, Callback<TripResponse> callback) {
        // Same reversed argument order as getTrips, against the history endpoint.
        getMAPIService().getTripsHistory(API_VERSION, CLIENT_TYPE, sessionKey, orderType, pageSize, lastId).enqueue(callback);
    }

    public void getTripBill(String sessionKey, long tripId, Callback<TripBillResponse> callback) {
        getMAPIService().getTripBill(API_VERSION, CLIENT_TYPE, sessionKey, tripId).enqueue(callback);
    }

    public void updateTripBill(String sessionKey, long tripId, UpdateTripBody body, Callback<TripBillResponse> callback) {
        // Sends the UpdateTripBody for the given trip and receives the same TripBillResponse type
        // that getTripBill returns.
        getMAPIService().updateTripBill(API_VERSION, CLIENT_TYPE, sessionKey, tripId, body).enqueue(callback);
    }

    public void DeleteTrip(Callback<DeleteTripRespone> callback, String sessionKey, long tripId) {
        // The session key goes first in the service call, ahead of version and client type. The
        // wrapper's own parameters start with the callback.
        getMAPIService().DeleteTrip(sessionKey, API_VERSION, CLIENT_TYPE, tripId).enqueue(callback);
    }

    public void DeletetripByPassenger(Callback<DeleteTripRespone> callback, String sessionKey, long tripId) {
        // Same argument layout as DeleteTrip, for the variant reached through the passenger.
        getMAPIService().DeletetripByPassenger(sessionKey, API_VERSION, CLIENT_TYPE, tripId).enqueue(callback);
    }

    //Schedule
    public void getSchedule(String sessionKey, long fromDate, Callback<GetScheduleResponse> callback) {
        // This overload sends only the start date.
        getMAPIService().getSchedule(API_VERSION, CLIENT_TYPE, sessionKey, fromDate).enqueue(callback);
    }

    public void getSchedule(String sessionKey, long fromDate, long toDate, Callback<GetScheduleResponse> callback) {
        // This overload sends both bounds of the date range.
        getMAPIService().getSchedule(API_VERSION, CLIENT_TYPE, sessionKey, fromDate, toDate).enqueue(callback);
    }

    public void setSchedule(String sessionKey, SetScheduleBody body, Callback<SetScheduleResponse> callback) {
        getMAPIService().setSchedule(API_VERSION, CLIENT_TYPE, sessionKey, body).enqueue(callback);
    }

    public void setMultiSchedule(String sessionKey, ArrayList<Schedule> schedules, Callback<SetMultiScheduleResponse> callback) {
        // Gson sends the whole schedule list as one JSON array body.
        getMAPIService().setMultiSchedule(API_VERSION, CLIENT_TYPE, sessionKey, schedules).enqueue(callback);
    }

    //Notification
    public void getNumberUnreadNotification(String sessionKey, Callback<NumberUnreadNotificationResponse> callback) {
        // Takes only the session key and returns the count of unread notifications.
        getMAPIService().getNumberUnreadNotification(API_VERSION, CLIENT_TYPE, sessionKey).enqueue(callback);
    }

    public void getListNotification(String sessionKey, Callback<NotificationResponse> callback) {
        getMAPIService().getListNotification(API_VERSION, CLIENT_TYPE, sessionKey).enqueue(callback);
    }

    public void readNotification(String sessionKey, long notificationId, Callback<ReadNotificationResponse> callback) {
        // The notification id is a long. The read response comes back through the callback.
        getMAPIService().readNotification(API_VERSION, CLIENT_TYPE, sessionKey, notificationId).enqueue(callback);
    }

    //FCM: run on the caller's (worker) thread
    public Response<DevicesResponse> registerDeviceSync(String sessionKey, String token) throws IOException {
        // execute() blocks the calling thread. Transport failures throw IOException, while HTTP
        // error statuses still return a Response, so callers must check isSuccessful(). Each call
        // builds a fresh DeviceBody from the token, FCM_OS_TYPE and CTYPE.
        return getMAPIService().registerDevice(API_VERSION, CLIENT_TYPE, sessionKey,
                new DeviceBody(token, FCMConstants.FCM_OS_TYPE, UserConstants.CTYPE)).execute();
    }

    public Response<DevicesResponse> removeDeviceSync(String sessionKey, String token) throws IOException {
        // Same blocking behaviour and body as registerDeviceSync, sent to the removal endpoint.
        return getMAPIService().removeDevice(API_VERSION, CLIENT_TYPE, sessionKey,
                new DeviceBody(token, FCMConstants.FCM_OS_TYPE, UserConstants.CTYPE)).execute();
    }

    //Wallet
    public void getTransaction(String sessionKey, long from, long to, Callback<TransactionResponse> callback) {
        // The from and to bounds are longs, passed unchanged.
        getMAPIService().getTransaction(API_VERSION, CLIENT_TYPE, sessionKey, from, to).enqueue(callback);
    }

    public void getTransactionByPage(String sessionKey, long lastId, int pageSize, Callback<TransactionResponse> callback) {
        // Pages by lastId and pageSize, in the same order as this method's parameters.
        getMAPIService().getTransactionByPage(API_VERSION, CLIENT_TYPE, sessionKey, lastId, pageSize).enqueue(callback);
    }

    public void checkMoney(String sessionKey, Callback<MoneyResponse> callback) {
        // Takes only the session key and returns the wallet balance.
        getMAPIService().checkMoney(API_VERSION, CLIENT_TYPE, sessionKey).enqueue(callback);
    }

    //Settings
    public void getNonAuthCongfigs(String clientCode, Callback<NonAuthConfigsResponse> callback) {
        // No session key is sent. The clientCode comes from the caller rather than
        // getClientCode().
        getMAPIService().getNonAuthCongfigs(API_VERSION, CLIENT_TYPE, clientCode).enqueue(callback);
    }

    public void getAppValueConfig(String sessionKey, String clientCode, Callback<AppValueConfigResponse> callback) {
        // Calls the service method getValueConfigApp, despite the wrapper's different name.
        getMAPIService().getValueConfigApp(API_VERSION, CLIENT_TYPE, sessionKey, clientCode).enqueue(callback);
    }

    public void getDriverSettings(String sessionKey, String clientCode, Callback<DriverSettingsResponse> callback) {
        // Also sends CLIENT_VERSION after the caller's client code.
        getMAPIService().getDriverSettings(API_VERSION, CLIENT_TYPE, sessionKey, clientCode, CLIENT_VERSION).enqueue(callback);
    }

    //Chat
    public void getChatmess(String sessionKey, long tripId, Callback<getChatmessRespone> callback) {
        // Only the trip id and session key are sent, with the trip id first.
        getMAPIService().getChatmess(tripId, sessionKey).enqueue(callback);
    }
}
