/*
 * Declares the HTTP endpoints that a Retrofit instance turns into request calls for the driver
 * side: sign-up and login, OTP, driver info and location, trips and their passengers, schedules,
 * bills, notifications, device registration, money, settings, chat, driver profile and ratings.
 * Each method maps its arguments onto request headers, path segments, query parameters or a single
 * body, and returns a Call that the caller executes or enqueues. Most methods repeat the Aver and
 * Ctype headers, and many add a Sessionkey header, so callers must pass these values on every
 * call. The interface holds no state of its own.
 */
package vn.com.quadeno.uod.driver.main.network.v2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vn.com.quadeno.uod.configs.driversettings.network.response.AppValueConfigResponse;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;
import vn.com.quadeno.uod.configs.driversettings.network.response.NonAuthConfigsResponse;
import vn.com.quadeno.uod.driver.ChatMess.network.getChatmessRespone;
import vn.com.quadeno.uod.driver.FormRegister.Network.DriverprofileBody;
import vn.com.quadeno.uod.driver.FormRegister.Network.GetDriverprofileRespone;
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
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response.DropoffPassengerResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response.PickupPassengerResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.response.StartStopTripResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.PassengersOfTripResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.TripDetailResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.response.TripRunningResponse;
import vn.com.quadeno.uod.driver.user.network.v2.body.ChangePwdBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.ConnectWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.LoginBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.LoginWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.RegisterBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.RegisterWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.ResetPwdBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.UpdateInfoBody;
import vn.com.quadeno.uod.driver.user.network.v2.body.VerifyOTPBody;
import vn.com.quadeno.uod.driver.user.network.v2.response.ChangePwdResponse;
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

public interface MAPIService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path the base URL has. This request carries Clientcode and DeviceID headers but
     * no Sessionkey header.
     */
    @POST("/v2.5/session/authen/register")
    Call<RegisterResponse> register(@Header("Aver") String aver,
                                    @Header("Ctype") String ctype,
                                    @Header("DeviceID") String deviceID,
                                    @Header("Clientcode") String clientCode,
                                    @Body RegisterBody registerBody);

    /**
     * Login sends Cversion where register sends Clientcode. Passing null for any of the String
     * headers omits that header rather than sending an empty value.
     */
    @POST("/v2.5/session/authen/login")
    Call<LoginResponse> login(@Header("Aver") String aver,
                              @Header("Ctype") String ctype,
                              @Header("DeviceID") String deviceID,
                              @Header("Cversion") String cversion,
                              @Body LoginBody loginBody);

    /**
     * Only Aver and Ctype travel as headers here; everything else the server needs comes from the
     * serialized ResetPwdBody.
     */
    @POST("/v2.5/session/authen/resetpass")
    Call<ResetPwdResponse> resetPwd(@Header("Aver") String aver,
                                    @Header("Ctype") String ctype,
                                    @Body ResetPwdBody resetPwdBody);
    /**
     * Unlike the calls around it, this one sends Sessionkey but no Ctype header.
     */
    @POST("/v2.5/session/change_password")
    Call<ChangePwdResponse> changePwd(@Header("Aver") String aver,
                                      @Header("Sessionkey") String sessionKey,
                                      @Body ChangePwdBody changePwdBody);

    /**
     * The header set is the same as login's; only the body type and the path differ.
     */
    @POST("/v2.5/session/authen/loginwithsocial")
    Call<LoginWithSocialRespone> LoginWithSocial(@Header("Aver") String aver,
                                                 @Header("Ctype") String ctype,
                                                 @Header("DeviceID") String deviceID,
                                                 @Header("Cversion") String cversion, @Body LoginWithSocialBody loginWithSocialBody);

    /**
     * The header set matches LoginWithSocial, so a caller can reuse the same header values for
     * both requests.
     */
    @POST("/v2.5/session/authen/registerwithsocial")
    Call<RegisterWithSocialRespone> RegisterWithSocial(@Header("Aver") String aver,
                                                       @Header("Ctype") String ctype,
                                                       @Header("DeviceID") String deviceID,
                                                       @Header("Cversion") String cversion,
                                                       @Body RegisterWithSocialBody registerWithSocialBody);

    /**
     * Of the social-account requests, only this one also carries a Sessionkey header, next to the
     * DeviceID and Cversion headers.
     */
    @POST("/v2.5/session/authen/connectwithsocial")
    Call<ConnectWithSocialRespone> ConnectWithSocial(@Header("Aver") String aver,
                                                     @Header("Ctype") String ctype,
                                                     @Header("DeviceID") String deviceID,
                                                     @Header("Cversion") String cversion,
                                                     @Header("Sessionkey") String sessionKey,
                                                     @Body ConnectWithSocialBody connectWithSocialBody);

    /**
     * The phone argument becomes a URL-encoded path segment. For example, phone "0901234567" gives
     * GET /v2.5/otp/authen/0901234567.
     */
    @GET("/v2.5/otp/authen/{phone}")
    Call<GetOTPResponse> getOTP(@Header("Aver") String aver,
                                @Header("Ctype") String ctype,
                                @Path("phone") String phone);

    /**
     * This uses the same path as getOTP and differs only in the POST method and the VerifyOTPBody.
     * The phone string should therefore match the one used in the getOTP request.
     */
    @POST("/v2.5/otp/authen/{phone}")
    Call<VerifyOTPResponse> verifyOTP(@Header("Aver") String aver,
                                      @Header("Ctype") String ctype,
                                      @Path("phone") String phone,
                                      @Body VerifyOTPBody verifyOTPBody);

    /**
     * This is a GET on the same path that updateInfoDriver PUTs to.
     */
    @GET("/v2.5/driver")
    Call<GetInfoResponse> getInfoDriver(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                        @Header("Sessionkey") String sessionKey);

    /**
     * The PUT body replaces or edits the resource that getInfoDriver reads; which fields the
     * server applies depends on how UpdateInfoBody serializes.
     */
    @PUT("/v2.5/driver")
    Call<UpdateInfoResponse> updateInfoDriver(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                              @Header("Sessionkey") String sessionKey, @Body UpdateInfoBody updateInfoBody);

    /**
     * The location arrives in the body, not in the query, so the converter configured on the
     * Retrofit instance decides its wire format.
     */
    @POST("/v2.5/locations")
    Call<DriverLocationResponse> setDriverLocation(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                                   @Header("Sessionkey") String sessionKey, @Body DriverLocationBody driverLocationBody);

    /**
     * There is no trip id in this request. The server picks the trip from the Sessionkey header
     * alone.
     */
    @GET("/v2.5/driver/trips/current")
    Call<TripRunningResponse> getRunningTrip(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                             @Header("Sessionkey") String sessionKey);

    /**
     * Retrofit writes a long path value with toString, so tripID 42 gives /v2.5/ptrips/42. A
     * negative id would appear with its minus sign in the URL.
     */
    @GET("/v2.5/ptrips/{trip_id}")
    Call<PendingTripInfoResponse> getPendingTripInfo(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                                     @Header("Sessionkey") String sessionKey, @Path("trip_id") long tripID);

    /**
     * The path begins with /v2.5/drivers/, unlike getPendingTripInfo's /v2.5/ptrips/. The
     * ReactBody says what is done with that trip.
     */
    @POST("/v2.5/drivers/ptrips/{trip_id}")
    Call<ReactTripResponse> reactPendingTrip(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                             @Header("Sessionkey") String sessionKey,
                                             @Path("trip_id") long tripID, @Body ReactBody reactBody);

    /**
     * The fixed v2_0_2 segment follows the trip id. For example, trip 7 gives
     * /v2.5/trips/7/passengers/v2_0_2.
     */
    @GET("/v2.5/trips/{trip_id}/passengers/v2_0_2")
    Call<PassengersOfTripResponse> getPassengerOfTrip(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                                      @Header("Sessionkey") String sessionKey, @Path("trip_id") long tripID);

    /**
     * Both dates go as headers, with Retrofit writing each long as a decimal string. For example,
     * fromDate 100 and toDate 200 become the headers Fromdate: 100 and Todate: 200.
     */
    @GET("/v2.5/driver/schedules")
    Call<GetScheduleResponse> getSchedule(@Header("Aver") String aver,@Header("Ctype") String ctype,
                                          @Header("Sessionkey") String sessionKey, @Header("Fromdate") long fromDate, @Header("Todate") long toDate);

    /**
     * This overload of the same GET leaves out the Todate header entirely. Java tells the two
     * apart by the number of arguments.
     */
    @GET("/v2.5/driver/schedules")
    Call<GetScheduleResponse> getSchedule(@Header("Aver") String aver,@Header("Ctype") String ctype,
                                          @Header("Sessionkey") String sessionKey, @Header("Fromdate") long fromDate);

    /**
     * It uses the same path as getSchedule but POSTs a single SetScheduleBody.
     */
    @POST("/v2.5/driver/schedules")
    Call<SetScheduleResponse> setSchedule(@Header("Aver") String aver,@Header("Ctype") String ctype,
                                          @Header("Sessionkey") String sessionKey, @Body SetScheduleBody setScheduleBody);

    /**
     * The whole list is the request body and is serialized as one value. An empty ArrayList is
     * still sent as a body, while a null list is rejected when the request is built.
     */
    @POST("/v2.5/driver/schedules/v2_0_1")
    Call<SetMultiScheduleResponse> setMultiSchedule(@Header("Aver") String aver, @Header("Ctype") String ctype,
                                          @Header("Sessionkey") String sessionKey, @Body ArrayList<Schedule> schedules);


    /**
     * The result is the TripDetailResponse imported at the top, from the stopsandpassenger
     * package.
     */
    @GET("/v2.5/trips/{trip_id}")
    Call<TripDetailResponse> getTripDetail(@Header("Aver") String aver,
                                           @Header("Ctype") String ctype,
                                           @Header("Sessionkey") String sessionKey,
                                           @Path("trip_id") long trip_id);

    /**
     * The return type is written out in full because the simple name TripDetailResponse is already
     * bound by an import to a different class. Only the trailing v2_0_1 segment sets this path
     * apart from getTripDetail.
     */
    @GET("/v2.5/trips/{trip_id}/v2_0_1")
    Call<vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.TripDetailResponse> getTripDetailV2(@Header("Aver") String aver,
                                           @Header("Ctype") String ctype,
                                           @Header("Sessionkey") String sessionKey,
                                           @Path("trip_id") long tripID);

    /**
     * Both ids fill path segments and no body is sent. For example, trip 12 and booking 34 give
     * POST /v2.5/trips/12/pickup/34.
     */
    @POST("/v2.5/trips/{trip_id}/pickup/{booking_id}")
    Call<PickupPassengerResponse> pickupPassenger(@Header("Aver") String aver,
                                                  @Header("Ctype") String ctype,
                                                  @Header("Sessionkey") String sessionKey,
                                                  @Path("trip_id") long trip_id,
                                                  @Path("booking_id") long booking_id);

    /**
     * This is the same path as pickupPassenger plus a request_id query parameter. For example,
     * (12, 34, 5) gives /v2.5/trips/12/pickup/34?request_id=5.
     */
    @POST("/v2.5/trips/{trip_id}/pickup/{booking_id}")
    Call<PickupPassengerResponse> pickupPassengerV2_0_1(@Header("Aver") String aver,
                                                        @Header("Ctype") String ctype,
                                                        @Header("Sessionkey") String sessionKey,
                                                        @Path("trip_id") long trip_id,
                                                        @Path("booking_id") long booking_id,
                                                        @Query("request_id") long requestId);

    /**
     * This mirrors pickupPassenger with "dropoff" in the path and returns a
     * DropoffPassengerResponse.
     */
    @POST("/v2.5/trips/{trip_id}/dropoff/{booking_id}")
    Call<DropoffPassengerResponse> dropoffPassenger(@Header("Aver") String aver,
                                                    @Header("Ctype") String ctype,
                                                    @Header("Sessionkey") String sessionKey,
                                                    @Path("trip_id") long trip_id,
                                                    @Path("booking_id") long booking_id);

    /**
     * As with pickupPassengerV2_0_1, the only difference from dropoffPassenger is the appended
     * request_id query value.
     */
    @POST("/v2.5/trips/{trip_id}/dropoff/{booking_id}")
    Call<DropoffPassengerResponse> dropoffPassengerV2_0_1(@Header("Aver") String aver,
                                                          @Header("Ctype") String ctype,
                                                          @Header("Sessionkey") String sessionKey,
                                                          @Path("trip_id") long trip_id,
                                                          @Path("booking_id") long booking_id,
                                                          @Query("request_id") long requestId);

    /**
     * The status is a number in the path. For example, trip 7 with status 2 gives POST
     * /v2.5/trips/7/status/2. This interface does not say what each number means.
     */
    @POST("/v2.5/trips/{trip_id}/status/{trip_status}")
    Call<StartStopTripResponse> startStopTrip(@Header("Aver") String aver,
                                              @Header("Ctype") String ctype,
                                              @Header("Sessionkey") String sessionKey,
                                              @Path("trip_id") long trip_id,
                                              @Path("trip_status") long trip_status);

    /**
     * The date is a long written into the path. Its unit and format are whatever the caller and
     * server agree on, since nothing here converts it.
     */
    @GET("/v2.5/driver/trips/{selected_date}")
    Call<TripResponse> getTripsOfDay(@Header("Aver") String aver,
                                     @Header("Ctype") String ctype,
                                     @Header("Sessionkey") String sessionKey,
                                     @Path("selected_date") long selected_date);

    /**
     * The ordering and paging values are sent as request headers rather than query parameters,
     * each converted with toString. For example, (1, 20, 0) gives the headers Ordertype: 1,
     * Minsize: 20 and Lastid: 0.
     */
    @GET("/v2.5/driver/trips")
    Call<TripResponse> getTrips(@Header("Aver") String aver,
                                @Header("Ctype") String ctype,
                                @Header("Sessionkey") String sessionKey,
                                @Header("Ordertype") int ordertype,
                                @Header("Minsize") int minsize,
                                @Header("Lastid") long lastID);

    /**
     * This uses the same header scheme as getTrips against the trip_history path, and both return
     * TripResponse.
     */
    @GET("/v2.5/driver/trip_history")
    Call<TripResponse> getTripsHistory(@Header("Aver") String aver,
                                       @Header("Ctype") String ctype,
                                       @Header("Sessionkey") String sessionKey,
                                       @Header("Ordertype") int ordertype,
                                       @Header("Minsize") int minsize,
                                       @Header("Lastid") long lastID);

    /**
     * GET and the PUT below share this path, so one bill resource is read here and written there.
     */
    @GET("/v2.5/driver/trips/{trip_id}/bill")
    Call<TripBillResponse> getTripBill(@Header("Aver") String aver,
                                       @Header("Ctype") String ctype,
                                       @Header("Sessionkey") String sessionKey,
                                       @Path("trip_id") long tripID);

    /**
     * The updated values go in UpdateTripBody. The response type is the same TripBillResponse that
     * getTripBill returns.
     */
    @PUT("/v2.5/driver/trips/{trip_id}/bill")
    Call<TripBillResponse> updateTripBill(@Header("Aver") String aver,
                                          @Header("Ctype") String ctype,
                                          @Header("Sessionkey") String sessionKey,
                                          @Path("trip_id") long tripID,
                                          @Body UpdateTripBody updateTripBody);

    /**
     * With no leading slash, this path is resolved relative to the base URL's own path rather than
     * from the host root. The result matches the slash-prefixed paths only when the base URL has
     * no path beyond "/". Sessionkey comes first in the parameter list here, unlike most methods.
     */
    @DELETE("v2.5/trips/{trip_id}")
    Call<DeleteTripRespone> DeleteTrip(@Header("Sessionkey") String SESSION_KEY,
                                       @Header("Aver") String aver,
                                       @Header("Ctype") String ctype,
                                       @Path("trip_id") long tripID);


    /**
     * The fixed query string is part of the relative URL, which Retrofit allows because it
     * contains no {placeholder}. For example, trip 9 gives DELETE
     * v2.5/trips/9?cancel_booking=true.
     */
    @DELETE("v2.5/trips/{trip_id}" + "?cancel_booking=true")
    Call<DeleteTripRespone> DeletetripByPassenger(@Header("Sessionkey") String SESSION_KEY,
                                                  @Header("Aver") String aver,
                                                  @Header("Ctype") String ctype,
                                                  @Path("trip_id")long tripID);

    /**
     * The path uses the passenger segment, while the other notification calls use the driver one.
     */
    @GET("/v2.5/passenger/notifications/unread")
    Call<NumberUnreadNotificationResponse> getNumberUnreadNotification(@Header("Aver") String aver,
                                                                       @Header("Ctype") String ctype,
                                                                       @Header("Sessionkey") String sessionKey);

    /**
     * There are no paging parameters, so the response holds whatever the server returns for this
     * session.
     */
    @GET("/v2.5/driver/notifications")
    Call<NotificationResponse> getListNotification(@Header("Aver") String aver,
                                                   @Header("Ctype") String ctype,
                                                   @Header("Sessionkey") String sessionKey);

    /**
     * The id is a path segment. For example, 55 gives POST /v2.5/driver/notifications/read/55.
     */
    @POST("/v2.5/driver/notifications/read/{notification_id}")
    Call<ReadNotificationResponse> readNotification(@Header("Aver") String aver,
                                                    @Header("Ctype") String ctype,
                                                    @Header("Sessionkey") String sessionKey,
                                                    @Path("notification_id") long notificationID);

    //FCM
    @POST("/v2.5/devices")
    Call<DevicesResponse> registerDevice(@Header("Aver") String aver,
                                         @Header("Ctype") String ctype,
                                         @Header("Sessionkey") String sessionKey,
                                         @Body DeviceBody deviceBody);

    /**
     * This shares its path and DeviceBody type with registerDevice. The only difference is PUT
     * instead of POST, so the two must not be swapped.
     */
    @PUT("/v2.5/devices")
    Call<DevicesResponse> removeDevice(@Header("Aver") String aver,
                                       @Header("Ctype") String ctype,
                                       @Header("Sessionkey") String sessionKey,
                                       @Body DeviceBody deviceBody);

    /**
     * The coordinates are query values written with Double.toString. For example, 10.5 gives
     * lat=10.5, but a magnitude below 0.001, such as 0.0001, would be sent as 1.0E-4.
     */
    @GET("/v2.5/driver/duty")
    Call<FeePercentResponse> getFeePercent(@Header("Aver") String aver,
                                           @Header("Ctype") String ctype,
                                           @Header("Sessionkey") String sessionKey,
                                           @Query("lat") double lat,
                                           @Query("lng") double lng);

    /**
     * Only the session headers are sent, so the server works out which code to return from the
     * Sessionkey.
     */
    @GET("/v2.5/invitations/code")
    Call<GetInviteCodeResponse> getInviteCode(@Header("Aver") String aver,
                                              @Header("Ctype") String ctype,
                                              @Header("Sessionkey") String sessionKey);

    /**
     * The range goes as query parameters, which differs from getSchedule's use of headers. For
     * example, (100, 200) gives ?start_time=100&end_time=200.
     */
    @GET("/v2.5/money/transactions")
    Call<TransactionResponse> getTransaction(@Header("Aver") String aver,
                                             @Header("Ctype") String ctype,
                                             @Header("Sessionkey") String sessionKey,
                                             @Query("start_time") long startTime,
                                             @Query("end_time") long endTime);

    /**
     * Paging travels in headers written in lowercase. HTTP header names are case-insensitive, so
     * the server receives the same names either way.
     */
    @GET("/v2.5/money/transactions/pages")
    Call<TransactionResponse> getTransactionByPage(@Header("Aver") String aver,
                                                   @Header("Ctype") String ctype,
                                                   @Header("Sessionkey") String sessionKey,
                                                   @Header("lastid") long lastId,
                                                   @Header("pagesize") int pagesize);

    /**
     * This is a plain GET with session headers and no parameters.
     */
    @GET("/v2.5/money/check")
    Call<MoneyResponse> checkMoney(@Header("Aver") String aver,
                                   @Header("Ctype") String ctype,
                                   @Header("Sessionkey") String sessionKey);

    /**
     * The driver id is a path segment. For example, id 3 gives /v2.5/driver/3/stats.
     */
    @GET("/v2.5/driver/{driver_id}/stats")
    Call<GetStatisticResponse> getStatistic(@Header("Aver") String aver,
                                            @Header("Ctype") String ctype,
                                            @Header("Sessionkey") String sessionKey,
                                            @Path("driver_id") long driverID);

    /**
     * This settings call carries no Sessionkey header, only Aver, Ctype and Clientcode.
     */
    @GET("/v2.5/settings/non_auth/driver")
    Call<NonAuthConfigsResponse> getNonAuthCongfigs(@Header("Aver") String aver,
                                                    @Header("Ctype") String ctype,
                                                    @Header("Clientcode") String clientCode);

    /**
     * The headers are the same as getNonAuthCongfigs plus Sessionkey, against the shorter
     * /v2.5/settings path.
     */
    @GET("/v2.5/settings")
    Call<AppValueConfigResponse> getValueConfigApp(@Header("Aver") String aver,
                                                    @Header("Ctype") String ctype,
                                                    @Header("Sessionkey") String sessionKey,
                                                    @Header("Clientcode") String clientCode);


    //Chat
    @GET("v2.5/chat/{tripID}/messages")
    Call<getChatmessRespone> getChatmess(@Path("tripID") long tripId,
                                         @Header("Sessionkey") String SESSION_KEY);

    /**
     * Of the settings calls, only this one also sends Cversion. Passing null leaves that header
     * out.
     */
    @GET("/v2.5/settings/driver")
    Call<DriverSettingsResponse> getDriverSettings(@Header("Aver") String aver,
                                                   @Header("Ctype") String ctype,
                                                   @Header("Sessionkey") String sessionKey,
                                                   @Header("Clientcode") String clientCode,
                                                   @Header("Cversion") String cversion
    );

    /**
     * Like DeleteTrip and the chat request, this path has no leading slash, so it resolves under
     * the base URL's path. The trailing slash is kept before ?driverid=. Only Sessionkey is sent,
     * with no Aver or Ctype.
     */
    @GET("v2.5/driverprofile/")
    Call<GetDriverprofileRespone> getDriverprofile(@Header("Sessionkey") String SESSION_KEY,
                                                   @Query("driverid") long driverID);

    /**
     * This is a POST to the same slash-terminated relative path as getDriverprofile, and it
     * returns the same GetDriverprofileRespone type.
     */
    @POST("v2.5/driverprofile/")
    Call<GetDriverprofileRespone> regDriverprofile(@Header("Sessionkey") String SESSION_KEY,
                                                   @Body DriverprofileBody body);
    //Rating
    @GET("/v2.5/reviews/stats/{userID}")
    Call<GetRatingUserResponse> getRatingUser(@Header("Aver") String aver,
                                              @Header("Ctype") String ctype,
                                              @Header("Sessionkey") String sessionKey,
                                              @Path("userID") long userId
    );




}
