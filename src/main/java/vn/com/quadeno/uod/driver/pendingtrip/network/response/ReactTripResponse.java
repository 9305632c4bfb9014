package vn.com.quadeno.uod.driver.pendingtrip.network.response;

/**
 * Same shape as PendingTripInfoResponse
 * */
public class ReactTripResponse extends PendingTripInfoResponse {
}
