/*
 * Turns a reverse-geocode reply into one call on an IMapApiLoadGeoCodeListener, with a toast on
 * errors. onResponse passes the whole results list only when the body has at least one result and
 * status OK. Every other reply with a present body leads to the failure callback. onFailure
 * handles transport errors, chooses the toast by network state, and then reports failure.
 */
package vn.com.quadeno.uod.driver.maps.geocodeapi.network.callback;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.maps.geocodeapi.network.response.DataResponse;

public class GeoCodeApiCallBack implements Callback<DataResponse> {

    public interface IMapApiLoadGeoCodeListener {
        void onGetGeoCodeSuccess(ArrayList<DataResponse.Address> listGeoCode);

        void onGetGeoCodeFail();
    }

    private Context context;
    private IMapApiLoadGeoCodeListener listener;

    public GeoCodeApiCallBack(Context context, IMapApiLoadGeoCodeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

        // A null listener ends here silently, with no toast and no callback.
        if (listener != null && response.body() != null) {
            // Both tests must pass. Status is compared exactly to OK, so a reply with results but
            // any other status, or OK with an empty list, goes to the failure branch.
            if (response.body().results.size() > 0 && response.body().status.equals("OK")) {
                if (listener != null) {
                    listener.onGetGeoCodeSuccess(response.body().results);
                }
            } else {
                ToastUtil.showSimpleToast(context, "Lỗi tải thông tin địa điểm từ Google");
                if (listener != null) {
                    listener.onGetGeoCodeFail();
                }
            }
        } else if (listener != null) {
            // A null body, which Retrofit gives for non-2xx replies such as HTTP 500, ends here
            // with a toast and a failure call.
            ToastUtil.showSimpleToast(context, "Lỗi tải thông tin địa điểm từ Google");
            listener.onGetGeoCodeFail();
        }
    }

    @Override
    public void onFailure(Call<DataResponse> call, Throwable t) {
        // Transport failures are reported to the listener. The toast shown depends on whether the
        // network is up.
        if (!AndroidUtils.checkNetwork(context)) {
            if (context != null) {
                ToastUtil.showSimpleToast(context, "Vui lòng kiểm tra lại kết nối mạng và thử lại!");
            }
        } else {
            ToastUtil.showSimpleToast(context, "Lỗi tải thông tin địa điểm từ Google");
        }
        if (listener != null) {
            listener.onGetGeoCodeFail();
        }

    }
}
