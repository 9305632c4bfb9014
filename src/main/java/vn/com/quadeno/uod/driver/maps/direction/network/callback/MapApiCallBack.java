/*
 * Turns a directions reply into one call on an IMapApiLoadDataListener, plus a toast on failures.
 * onResponse passes on the first leg of the first route when the body has any routes. An empty
 * route list, a null body or a missing listener leads to a toast, and the failure callback fires
 * whenever a listener exists. onFailure handles transport errors the same way and picks its toast
 * by network state.
 */
package vn.com.quadeno.uod.driver.maps.direction.network.callback;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.maps.direction.network.response.DataResponse;
import vn.com.quadeno.uod.driver.maps.direction.network.response.Router;

public class MapApiCallBack implements Callback<DataResponse> {

    public interface IMapApiLoadDataListener {
        void onMapApiLoadDataListener(Router.Legs route);

        void onMapApiLoadDataFail();
    }

    private Context context;
    private IMapApiLoadDataListener listener;

    public MapApiCallBack(Context context, IMapApiLoadDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
        // A null body shows a toast and, when a listener is set, tells the listener about the
        // failure.
        if (listener != null && response.body() != null) {
            // Only the first route's first leg is passed on, so with two alternative routes the
            // second is dropped.
            if (response.body().routes.size() > 0) {
                listener.onMapApiLoadDataListener(response.body().routes.get(0).legs.get(0));
            } else {
                ToastUtil.showSimpleToast(context,"Đường đi không khả dụng!");
                listener.onMapApiLoadDataFail();
            }
        } else {
            // Also reached with a null listener even when the body is present: the toast shows but
            // nothing is called. Retrofit leaves the body null for non-2xx replies, such as an
            // HTTP 403.
            ToastUtil.showSimpleToast(context, "Lỗi tải dữ liệu từ Google Map");
            if (listener != null) {
                listener.onMapApiLoadDataFail();
            }
        }
    }

    @Override
    public void onFailure(Call<DataResponse> call, Throwable t) {
        // Transport failures are reported to the listener as well. Only the toast text depends on
        // connectivity.
        if (!AndroidUtils.checkNetwork(context)) {
            if (context != null) {
                ToastUtil.showSimpleToast(context, "Vui lòng kiểm tra lại kết nối mạng và thử lại!");
            }
        } else {
            ToastUtil.showSimpleToast(context, "Lỗi tải dữ liệu từ Google Map");
        }
        if (listener != null) {
            listener.onMapApiLoadDataFail();
        }
    }
}
