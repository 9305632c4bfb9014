/*
 * Handles the reply to the update-info request. On success, it copies the driver_info from the
 * response into a new User and gives that to the listener. On an error, it shows a toast with a
 * generic or update-prefixed message. On a failure, it shows debug details or a fixed message.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetInfoResponse;
import vn.com.quadeno.uod.driver.user.network.v2.response.UpdateInfoResponse;

public class UpdatInfoCallBack extends AbstractCallback<UpdateInfoResponse> {

    public interface IUpdateInfoListener {
        void onUpdateInfoListener(User user);
    }

    protected IUpdateInfoListener listener;
    protected Context context;

    public UpdatInfoCallBack(Context context, IUpdateInfoListener listener) {
        super();
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(Response<UpdateInfoResponse> response) {
        if (listener != null) {
            // The whole mapping runs only when a listener is set. driver_info, its
            // default_location and its vehicle are all dereferenced, so each must be present in
            // the body.
            GetInfoResponse.DriverInfo driverInfo = response.body().data.driver_info;
            DebugUtils.d("----DRIVERINFO",driverInfo.phone);
            User user = new User();
            user.setAvatar(driverInfo.avatar);
            user.setAddress(driverInfo.default_location.getAddress());
            user.setDefaultLat(driverInfo.default_location.getLat());
            user.setDefaultLng(driverInfo.default_location.getLng());
            user.setDplname(driverInfo.dplname);
            // id and uid both take the driver id, so the two fields hold the same value for every
            // User built here.
            user.setId(driverInfo.id);
            user.setUid(driverInfo.id);
            user.setPhone(driverInfo.phone);
            user.setStatus(driverInfo.status);
            user.setVehicleId(driverInfo.vehicle.getId());
            user.setVehiclePlate(driverInfo.vehicle.getLicense_plate());
            user.setVehicleType(driverInfo.vehicle.getVehicle_type());

            listener.onUpdateInfoListener(user);
        }
    }

    @Override
    public void onError(int code, Response<UpdateInfoResponse> response) {
        // No server-specific codes are mapped here. With a response, the text is the
        // update-prefixed message for the code; without one, it is the unknown-error message for
        // the code.
        String errorMsg = NetworkError.getUnknowErrorMsg(code);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi cập nhật tài khoản", code);
        }


        ToastUtil.showSimpleToast(context, errorMsg);

    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
                    getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    public String getRequestName() {
        return "UpdateInfoRequest v2";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

}
