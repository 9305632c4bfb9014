/*
 * Loads the driver's account information and turns the response's driver_info into a User for
 * IOnGetInfoListener. onSuccess copies fields from the driver, its default location, its vehicle
 * and its operator into a new User. onError builds a message, toasts it only in debug builds and
 * hands it to the listener. onFail toasts only in debug builds and never reaches the listener.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;
import android.util.Log;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetInfoResponse;

public class GetInfoCallBack extends AbstractCallback<GetInfoResponse> {
    protected IOnGetInfoListener listener;
    protected Context context;

    public GetInfoCallBack(Context context, IOnGetInfoListener listener) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onSuccess(Response<GetInfoResponse> response) {
        if (listener != null) {
            // Logs the body's error object, so success responses are expected to include one.
            Log.d("user",response.body().getError().toString());
            GetInfoResponse.DriverInfo driverInfo = response.body().data.driver_info;
            // A fresh User is built on every success, so nothing from an earlier load carries
            // over.
            User user = new User();
            {
                user.setAvatar(driverInfo.avatar);
                user.setAddress(driverInfo.default_location.getAddress());
                user.setDefaultLat(driverInfo.default_location.getLat());
                user.setDefaultLng(driverInfo.default_location.getLng());
                user.setDplname(driverInfo.dplname);
                // driverInfo.id goes into both id and uid, so the two always match for a user
                // built here.
                user.setId(driverInfo.id);
                user.setUid(driverInfo.id);
                user.setPhone(driverInfo.phone);
                user.setStatus(driverInfo.status);
                user.setVehicleId(driverInfo.vehicle.getId());
                user.setVehiclePlate(driverInfo.vehicle.getLicense_plate());
                user.setVehicleType(driverInfo.vehicle.getVehicle_type());
                user.setLogo_url(driverInfo.operator.getLogo_url());
                user.setName(driverInfo.operator.getName());
                user.setDes(driverInfo.operator.getDesc());
                user.setVehicleModel(driverInfo.vehicle.model);
            }
            // Only the operator id is guarded. An exception here is logged and the user is still
            // delivered without an operator id. An exception on any line above escapes before the
            // listener is called.
            try {
                user.setOperatorID(driverInfo.operator.getId());
            } catch (Exception e) {
                Log.d("GetinfoCallBack",e.toString());
            }
            listener.onGetInfoSuccess(user);
        }
    }

    @Override
    public void onError(int errorCode, Response<GetInfoResponse> response) {
        String errMsg = NetworkError.getUnknowErrorMsg(errorCode);
        // The account-info message replaces the generic one only when a response object is
        // present.
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi tải thông tin tài khoản", errorCode);
        }
        // Release builds show no toast here; the message still reaches the listener, which decides
        // what to display.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, errMsg);
        }
        if (listener != null) {
            listener.onGetInfoFail(errMsg);
        }
    }

    @Override
    public void onFail(Throwable e) {
        // In non-debug builds a transport failure is silent and the listener is not called.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), e.getMessage()));
        }
    }

    @Override
    public String getRequestName() {
        return "GetInfoRequest v2";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }


    /**
     * onGetInfoFail receives the same text that onError built.
     */
    public interface IOnGetInfoListener {
        void onGetInfoSuccess(User user);

        void onGetInfoFail(String message);
    }
}
