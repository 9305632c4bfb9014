/*
 * Loads the driver's upcoming trips for the home screen and sends the result to HomeView.
 * callGetEarylyTripAPI issues the request through MAPI with a TripCallBack that reports back here,
 * then shows a progress indicator. onGetTripSuccess keeps at most three trips and switches between
 * the empty view and the list, while onGetTripFail shows a retry title. Each view call is guarded,
 * so a null view is skipped.
 */
package vn.com.quadeno.uod.driver.home.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.home.view.HomeView;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.trip.network.v2.callback.TripCallBack;
import vn.com.quadeno.uod.driver.trip.network.v2.response.TripResponse;

public class HomePresenterImp implements IHomePresenter, TripCallBack.IGetTripsListener{
    private Context context;
    private HomeView view;

    public HomePresenterImp(Context context, HomeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void callGetEarylyTripAPI() {
        MAPI.instance().getTrips(UserConfigs.getInstance().getSession(), 0L, 100, 0, new TripCallBack(context, 1, false, 0L, this));
        if(view!=null){
            view.showProgressLoading();
        }
    }



    @Override
    public void onGetTripSuccess(TripResponse.Data data) {
        ArrayList<Trips> listEarlyTrip = new ArrayList<>() ;
        int count = 0;
        for (Trips trip : data.trips) {
            // Together the two checks admit any status below 15. Example: status 12 starting
            // yesterday is kept by the inner else branch, while status 5 starting yesterday is
            // dropped.
            if (trip.getStatus() <=10 || (trip.getStatus()>10&&trip.getStatus()<15)) {
                // start_time is compared in seconds, so the current millisecond time is divided by
                // 1000.
                if (trip.getStart_time() >= Calendar.getInstance().getTimeInMillis() / 1000) {
                    // Caps the list at three in the order of data.trips; later matches are still
                    // looped over but ignored.
                    if (count < 3) {
                        listEarlyTrip.add(trip);
                        count++;
                    }

                } else if (trip.getStatus() >= 10 && trip.getStatus() < 15) {
                    if (count < 3) {
                        listEarlyTrip.add(trip);
                        count++;
                    }
                }

            }

        }

        if(listEarlyTrip.size()>0){
            if(view!=null){
                view.hideTripEarlyViewEmpty();
            }
        }else{
            if(view!=null){
                view.showTripEarlyViewEmpty();
                view.showTitleDataEmpty();
            }
        }
        if(view!=null){
            // The list is passed even when empty, so the view always receives the latest result.
            view.showListEarlyTrip(listEarlyTrip);
            view.hideProgressLoading();
        }
    }

    @Override
    public void onGetTripFail() {
        if(view!=null){
            view.hideProgressLoading();
            view.showTitleRetryLoad();
            view.showTripEarlyViewEmpty();
        }
    }
}
