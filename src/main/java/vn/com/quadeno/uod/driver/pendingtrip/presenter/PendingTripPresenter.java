/*
 * Drives the pending-trip screen by sending trip-info, reaction and fee-percent requests through
 * MAPI with the current UserConfigs session, passing itself as each callback's listener. When trip
 * info arrives, it starts a fee-percent request for the pickup point. It then picks the buttons,
 * status text and face icon from the trip status and driver_reaction before handing the trip to
 * the view. Every callback does nothing when the view is null, so a presenter that outlives its
 * screen stays inert.
 */
package vn.com.quadeno.uod.driver.pendingtrip.presenter;

import android.content.Context;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.pendingtrip.network.body.ReactBody;
import vn.com.quadeno.uod.driver.pendingtrip.network.callback.GetFeePercentCallBack;
import vn.com.quadeno.uod.driver.pendingtrip.network.callback.GetPendingTripInfoCallBack;
import vn.com.quadeno.uod.driver.pendingtrip.network.callback.ReactPendingTripCallBack;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.FeePercentResponse;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.PendingTripInfoResponse;
import vn.com.quadeno.uod.driver.pendingtrip.utils.ReactionConstants;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripView;

public class PendingTripPresenter implements IPendingTripPresenter, GetPendingTripInfoCallBack.IOnGetPendingTripInfoListenner,
        ReactPendingTripCallBack.IOnReactPendingTripListenner, GetFeePercentCallBack.IOnGetFeePercentListenner {
    private Context context;

    private PendingTripView view;

    /**
     * These status messages share names with ReactionConstants codes, so the switch below must
     * keep its labels qualified with ReactionConstants; an unqualified DEFAULT would resolve to
     * this String and not compile as an int case.
     */
    private final String NOT_AVAILABLE = "Bạn không đủ điều kiện để nhận chuyến này";
    private final String DEFAULT = "Bạn không thể nhận chuyến này";
    private final String REJECT = "Bạn đã từ chối chuyến này";
    private final String ACCEPT = "Bạn đã nhận chuyến này";

    private final String OTHER_DRIVER_RECEIVE = "Rất tiếc! Chuyến này đã được nhận bởi một tài xế khác";

    public PendingTripPresenter(Context context, PendingTripView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void callGetPendingTripInfoAPI(long tripId) {
        // The callback is built with this presenter as listener, so the response returns in
        // onGetPendingTripInfoSuccess or onGetPendingTripInfoFail.
        MAPI.instance().getPendingTripInfo(UserConfigs.getInstance().getSession(), tripId, new GetPendingTripInfoCallBack(context, this));
    }

    @Override
    public void callReacTripPendingAPI(long tripId, int reaction) {
        // The reaction is wrapped in a ReactBody, and the trip the server returns, not the value
        // sent here, decides which view handler onReactPendingTripSuccess calls.
        MAPI.instance().reactPendingTrip(UserConfigs.getInstance().getSession(), tripId, new ReactBody(reaction), new ReactPendingTripCallBack(context, this));
    }

    @Override
    public void callGetFeePercentAPI(double lat, double lng) {
        // Called from onGetPendingTripInfoSuccess with the trip's from coordinates; the result
        // reaches the view through onGetFeePercentSuccess.
        MAPI.instance().getFeePercent(UserConfigs.getInstance().getSession(), lat, lng, new GetFeePercentCallBack(context, this));
    }


    /**
     * PendingTripInfo(chuyến Pending, status = 2)
     * driver_reaction = 0 hoặc 5:
     * => Hiện nút ( Chấp nhận - từ chối)
     * <p>
     * driver_reaction = 8:
     * => Bạn không đủ điều kiện để nhận chuyến này
     * <p>
     * driver_reaction = 7:
     * => Bạn đã từ chối chuyến này
     * <p>
     * driver_reaction = 21 và các trường hợp còn lại:
     * => Bạn không thể nhận chuyến này
     * <p>
     * PendingTripInfo(những chuyến còn lại, status != 2)
     * driver_reaction = 10:
     * => "Bạn đã nhận chuyến này"
     * <p>
     * case còn lại
     * => "Rất tiếc! Chuyến này đã được nhận bởi một tài xế khác"
     */
    @Override
    public void onGetPendingTripInfoSuccess(PendingTripInfoResponse.PendingTripInfo pendingTripInfo) {
        if (view != null) {
            // The fee request starts before the status branches, so it runs for every trip
            // returned, whatever its status or reaction.
            callGetFeePercentAPI(pendingTripInfo.from.lat, pendingTripInfo.from.lng);
            if (pendingTripInfo.status == 2) {
                // Example: status 2 with driver_reaction 8 hides the buttons and shows
                // NOT_AVAILABLE with a sad face, while reaction 21 and any code not listed both
                // end in the same DEFAULT message.
                switch (pendingTripInfo.driver_reaction) {
                    // Only WAITING and NOTIFIED show the reaction buttons, and they also clear the
                    // status line.
                    case ReactionConstants.WAITING:
                        view.showReactionButton();
                        view.hideViewTripStatus();
                        break;
                    case ReactionConstants.NOTIFIED:
                        view.showReactionButton();
                        view.hideViewTripStatus();
                        break;
                    case ReactionConstants.DEFAULT:
                        view.hideReactionButton();
                        view.showViewTripStatus(DEFAULT);
                        view.setIconSadFace();
                        break;
                    case ReactionConstants.NOT_AVAILABLE:
                        view.hideReactionButton();
                        view.showViewTripStatus(NOT_AVAILABLE);
                        view.setIconSadFace();
                        break;
                    case ReactionConstants.REJECT:
                        view.hideReactionButton();
                        view.showViewTripStatus(REJECT);
                        view.setIconSadFace();
                        break;
                    default:
                        view.hideReactionButton();
                        view.showViewTripStatus(DEFAULT);
                        view.setIconSadFace();
                        break;
                }
            } else {
                // For any status other than 2, only ACCEPT counts as this driver's trip; reaction
                // 7 here, for instance, still shows OTHER_DRIVER_RECEIVE with a sad face.
                if (pendingTripInfo.driver_reaction == ReactionConstants.ACCEPT) {
                    view.showViewTripStatus(ACCEPT);
                    view.setIconHappineseFace();
                } else {
                    view.showViewTripStatus(OTHER_DRIVER_RECEIVE);
                    view.setIconSadFace();
                }
                // The buttons are hidden for every non-pending status, whichever message was
                // chosen.
                view.hideReactionButton();
            }
            // Runs after the buttons, status text and icon are set in either branch, so the view
            // receives the full trip once its controls already match it.
            view.dplDataAfterGetPendingTripInfoSuccess(pendingTripInfo);
        }
    }

    @Override
    public void onGetPendingTripInfoFail() {
        //handle UI khi lay thong tin chuyen pending ve bi loi
        if (view != null) {
            view.handleUIWhenGetPendingTripInfoFail();
        }
    }

    @Override
    public void onReactPendingTripSuccess(PendingTripInfoResponse.PendingTripInfo pendingTripInfo) {
        if (view != null) {
            // Branches on the reaction the server returned; any code other than ACCEPT or REJECT
            // leads to no view call at all.
            if (pendingTripInfo.driver_reaction == ReactionConstants.ACCEPT) {
                view.handleUIAfterClickAccept(pendingTripInfo);
            } else if (pendingTripInfo.driver_reaction == ReactionConstants.REJECT) {
                view.handleUIAfterClickReject(pendingTripInfo);
            }
        }
    }

    @Override
    public void onReactPendingTripFail() {
        if (view != null) {
            view.handleUIWhenReactPendingTripFail();
        }
    }

    @Override
    public void onGetFeePercentSuccess(FeePercentResponse.Data data) {
        if (view != null) {
            // Only the duty value from the response is passed on to the view.
            view.showFeePercent(data.duty);
        }
    }

    @Override
    public void onGetFeePercentFail() {

    }
}
