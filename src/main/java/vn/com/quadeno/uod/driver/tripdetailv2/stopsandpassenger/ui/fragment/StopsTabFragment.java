/*
 * Shows the stops of one trip in a pull-to-refresh list and lets the driver pick up or drop off
 * passengers from it. The trip id comes from the host activity's intent. refreshData asks MAPI for
 * trip detail, and TripDetailCallBack answers through onGetTripDetailSuccess or
 * onGetTripDetailFail, which fill the StopsAdapter and stop the spinner. Adapter taps reach
 * onActionPickupDropoff, which sends a pickup or dropoff request. Its callback shows a toast,
 * reloads the list and posts an EventPickupDropoff on the default EventBus. The fragment also
 * listens for that event between onStart and onStop and reloads when it arrives.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback.TripDetailCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.DropoffPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.PickupPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter.StopsAdapter;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.eventbus.EventPickupDropoff;

public class StopsTabFragment extends Fragment  implements TripDetailCallBack.IGetTripDetailListener,
    StopsAdapter.IOnPickupDropoffListener,PickupPassengerCallBack.IOnPickupListener, DropoffPassengerCallBack.IOnDropoffListener {
    @Bind(R.id.list)
    RecyclerView list;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in onCreateView. It stays null until then, which is why onActionPickupDropoff checks
     * it.
     */
    StopsAdapter adapter;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Read from the arguments in onCreate. A value of 1 or less gives a single-column list, and
     * anything larger gives a grid.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach and passed to the adapter, so it must be set before onCreateView builds the
     * adapter.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * Stays 0 until onCreateView reads it from the intent. Every trip detail, pickup and dropoff
     * request sends this value.
     */
    private long tripId = 0;
    /**
     * Registered in onStart and unregistered in onStop. Events only reach onPickupDropOffEvent
     * while the fragment is started.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public StopsTabFragment() {
    }

    /**
     * Stores the column count in the arguments bundle, so it survives the fragment being recreated
     * through the empty constructor. For example, newInstance(3) leads onCreate to set
     * mColumnCount to 3 and onCreateView to use a three-column grid.
     */
    @SuppressWarnings("unused")
    public static StopsTabFragment newInstance(int columnCount) {
        StopsTabFragment fragment = new StopsTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mColumnCount keeps its default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stops_list, container, false);
        ButterKnife.bind(this, view);

        if(getActivity().getIntent() != null) {

                Bundle b = getActivity().getIntent().getBundleExtra("bundle");
                // The trip id is read from the "bundle" extra under "trip_id". A missing key
                // leaves it at 0.
                tripId = b.getLong("trip_id", 0);
                Log.d("trippp", tripId +" ");
        }
        // Set the adapter
        if (list instanceof RecyclerView) {

            if (mColumnCount <= 1) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
            }
            // The adapter starts with an empty route list and trip status 0. Its rows only fill in
            // once the first trip detail response arrives.
            adapter = new StopsAdapter(getContext(), new ArrayList<Route>(), 0, mListener, this);
            adapter.setHasStableIds(false);
            list.setAdapter(adapter);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);

        // The first load starts as soon as the view is built, without waiting for a pull.
        refreshData();

        return view;
    }

    /**
     * Does nothing when the user is not logged in, since the request needs the session key.
     */
    public void refreshData() {
        if(UserConfigs.getInstance().isLoggedIn()) {

            // The spinner is switched on through post, so the change runs on the view's message
            // queue and also works while the layout is still being set up.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });


            MAPI.instance().getTripDetailV2(
                    UserConfigs.getInstance().getUser().getSessionkey(),
                    tripId,
                    new TripDetailCallBack(getContext(), this)
            );
        }
    }

    @Override
    public void onGetTripDetailSuccess(TripDetail data) {
        TripDetail tripDetail = data;
        // Replaces the adapter's stops with the route from the response. The trip status is stored
        // too, because onActionPickupDropoff checks it before sending any request.
        adapter.setData(tripDetail.getRoute());
        adapter.setTripStatus(tripDetail.getStatus());

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onGetTripDetailFail() {
        // The list keeps its previous contents on failure, and only the spinner is stopped.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnListFragmentInteractionListener throws, so
        // a wrong host fails at attach time rather than on the first tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment does not keep the activity.
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Route item);
    }

    /**
     * Reloads the stops whenever any EventPickupDropoff is posted, including the one this fragment
     * posts after its own pickup or dropoff succeeds.
     */
    @Subscribe
    public void onPickupDropOffEvent(EventPickupDropoff eventPickupDropoff){
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart. Each start
        // registers the fragment once and each stop removes it once.
        bus.unregister(this);
        super.onStop();
    }

    @Override
    public void onActionPickupDropoff(Booking booking) {
        // isAdded guards against a tap arriving after the fragment has left its activity, since
        // the request callbacks are built with getContext.
        if(adapter != null && isAdded()){
            // Only act while the trip is running
            if(adapter != null && adapter.getTripStatus() == 10L) {
                // Only two combinations send a request: status 0 with stop type 1 calls
                // pickupPassenger, and status 10 with stop type 2 calls dropoffPassenger. For
                // example, a booking with status 10 and stop type 1 does nothing.
                if (booking.status == 0) {
                    // Nếu search là pickup
                    if(booking.stop_type_of_booking == 1){
                        MAPI.instance().pickupPassenger(
                                UserConfigs.getInstance().getUser().getSessionkey(),
                                tripId,
                                booking.booking_id,
                                new PickupPassengerCallBack(getContext(), StopsTabFragment.this)
                        );
                    }
                }else if(booking.status == 10){
                    // Nếu tìm dropoff
                    if(booking.stop_type_of_booking == 2){
                        MAPI.instance().dropoffPassenger(
                                UserConfigs.getInstance().getUser().getSessionkey(),
                                tripId,
                                booking.booking_id,
                                new DropoffPassengerCallBack(getContext(), StopsTabFragment.this)
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onDropoffSuccess(Boolean data) {
        // A successful dropoff reloads this list and posts a sticky event, so other subscribers
        // can update as well.
        ToastUtil.showSimpleToast(getContext(), "Trả khách thành công");
        refreshData();
        // Because the event is posted sticky, the bus keeps the last one for subscribers that ask
        // for sticky events when they register later.
        bus.postSticky(new EventPickupDropoff("msg"));
    }

    @Override
    public void onDropoffFail() {
        // On failure only a toast is shown, and the list is not reloaded.
        ToastUtil.showSimpleToast(getContext(), "Trả khách thất bại");
    }

    @Override
    public void onPickupSuccess(Boolean data) {
        ToastUtil.showSimpleToast(getContext(), "Đón khách thành công");
        refreshData();
        bus.postSticky(new EventPickupDropoff("msg"));
    }

    @Override
    public void onPickupFail() {
        ToastUtil.showSimpleToast(getContext(), "Đón khách thất bại");
    }
}
