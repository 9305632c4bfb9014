/*
 * Lists the callbacks through which a pending-trip presenter drives its screen. They cover showing
 * the loaded trip or the failure state, handling accept and reject results, toggling the reaction
 * area, showing a fee for a percent, and setting the trip status text and icon.
 */
package vn.com.quadeno.uod.driver.pendingtrip.view;

import vn.com.quadeno.uod.driver.pendingtrip.network.response.PendingTripInfoResponse;

public interface PendingTripView {

    void dplDataAfterGetPendingTripInfoSuccess(PendingTripInfoResponse.PendingTripInfo info);

    void handleUIWhenGetPendingTripInfoFail();

    void handleUIAfterClickAccept(PendingTripInfoResponse.PendingTripInfo info);

    void handleUIAfterClickReject(PendingTripInfoResponse.PendingTripInfo info);

    void hideReactionButton();

    void showReactionButton();

    void showFeePercent(int percent);

    void showViewTripStatus(String status);

    void hideViewTripStatus();

    void setIconSadFace();

    void setIconHappineseFace();

    void handleUIWhenReactPendingTripFail();
}
