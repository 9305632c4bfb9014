/*
 * Shows one trip's passengers as a searchable, pull-to-refresh list and lets the driver pick up or
 * drop off a passenger. onCreateView reads the trip id and status from the host intent, builds an
 * empty adapter and loads data. refreshData clears the search and asks MAPI for the tickets; the
 * callback fills both the adapter and the unfiltered tickets list that search filters from. A
 * pickup or dropoff request is chosen by the ticket's booking status. On success the list reloads
 * and an EventPickupDropoff is posted on the default EventBus. A scanned QR code is typed into the
 * search box.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.qrcode.ui.QRCodeScannerActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.DropoffPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.PickupPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter.PassengersOfTripAdapter;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.eventbus.EventPickupDropoff;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.callback.PassengersOfTripCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model.Ticket;

public class PassengersOfTripTabFragment extends Fragment
        implements PassengersOfTripCallback.IGetPassengersListener,
        SearchView.OnQueryTextListener,
        PassengersOfTripAdapter.IOnPickupDropoffListener,
        PickupPassengerCallBack.IOnPickupListener,
        DropoffPassengerCallBack.IOnDropoffListener{

    private static final String ARG_COLUMN_COUNT = "column-count";

    private OnListFragmentInteractionListener mListener;
    PassengersOfTripAdapter adapter;
    SearchView edtSearch;
    private int mColumnCount = 1;

    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Last full ticket list from the server. Search filters this list, not the adapter's current,
     * possibly filtered, data.
     */
    ArrayList<Ticket> tickets = new ArrayList<>();

    /**
     * Both come from the host intent's "bundle" extra and stay 0 when the intent is null.
     */
    long tripId = 0;
    long tripStaus = 0;


    /**
     * The scanner must finish with RESULT_CODE_QR_CODE for its result to be used; any other result
     * code is ignored by onActivityResult.
     */
    public static final int REQUEST_CODE_QR_CODE = 12;
    public static final int RESULT_CODE_QR_CODE = 13;

    @OnClick(R.id.ivQRCode)
    void onClickQRCode() {
        Intent intent = new Intent(getActivity(), QRCodeScannerActivity.class);
        startActivityForResult(intent, REQUEST_CODE_QR_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scanned code is written into the search box without submitting. This goes through
        // onQueryTextChange and filters the list by that code.
        if (isAdded()) {
            if (requestCode == REQUEST_CODE_QR_CODE && resultCode == RESULT_CODE_QR_CODE) {
                if (data != null) {
                    String qrcode = data.getStringExtra("qrcode");
                    edtSearch.setQuery(qrcode, false);
                }
            }
        }
    }

    public PassengersOfTripTabFragment() {
    }

    @SuppressWarnings("unused")
    public static PassengersOfTripTabFragment newInstance(int columnCount) {
        PassengersOfTripTabFragment fragment = new PassengersOfTripTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the column count stays 1, which gives a single-column linear list.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passenger_list, container, false);
        ButterKnife.bind(this, view);
        if (getActivity().getIntent() != null) {
            // The stored tripstatus is handed to the adapter, whose status later decides in
            // onActionPickupDropoff whether actions are allowed.
            tripId = getActivity().getIntent().getBundleExtra("bundle").getLong("trip_id", 0);
            tripStaus = getActivity().getIntent().getBundleExtra("bundle").getLong("tripstatus", 0);
        }

        edtSearch = (SearchView) view.findViewById(R.id.edtSearch);
        edtSearch.setQueryHint("Nhập tên, sđt hoặc mã vé");
        // Expanding shows the text box at once; clearing focus afterwards keeps the keyboard from
        // opening with the screen.
        edtSearch.onActionViewExpanded();
        edtSearch.clearFocus();

        // Set the adapter
        if (list instanceof RecyclerView) {
            if (isAdded()) {
                Context context = getContext();
                if (mColumnCount <= 1) {
                    list.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    list.setLayoutManager(new GridLayoutManager(context, mColumnCount));
                }
                // Starts empty and is filled when the passengers callback arrives.
                adapter = new PassengersOfTripAdapter(getContext(), new ArrayList<Ticket>(),tripStaus, mListener, this);
                list.setAdapter(adapter);
            }
        }

        edtSearch.setOnQueryTextListener(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);

        refreshData();
        return view;
    }

    /**
     * Does nothing unless a user is logged in. Turning the indicator on is posted to the view's
     * message queue. The query is cleared first so the search box matches the unfiltered data the
     * callback will show.
     */
    public void refreshData() {
        UserConfigs cfg = UserConfigs.getInstance();
        if (cfg.isLoggedIn()) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            edtSearch.setQuery("", false);
            MAPI.instance().getPassengerOfTrip(cfg.getUser().getSessionkey(), tripId, new PassengersOfTripCallback(getContext(), this));
        }
    }

    /**
     * The host must implement OnListFragmentInteractionListener or attaching fails with a
     * RuntimeException. The listener is passed to the adapter in onCreateView and dropped in
     * onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mListener = null;
    }

    @Override
    public void onGetPassengersListener(ArrayList<Ticket> result) {
        if (result != null && result.size() > 0) {
            adapter.setData(result);
            tickets.clear();
            tickets = result;
        }
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onGetPassengersFailed() {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (tickets != null && tickets.size() > 0) {
            ArrayList<Ticket> filteredList = filter(tickets, newText);
            adapter.setData(filteredList);
            adapter.notifyDataSetChanged();
            list.scrollToPosition(0);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Registration lasts from onStart to onStop, so events posted while the fragment is stopped do
     * not reach this non-sticky subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Ticket item);
    }
    EventBus bus = EventBus.getDefault();
    @Subscribe
    public void onPickupDropOffEvent(EventPickupDropoff e) {
        refreshData();
    }

    @Override
    public void onActionPickupDropoff(Ticket ticket) {
        if (adapter == null || !isAdded()) {
            return;
        }

        // only while the trip is running
        if (adapter.getTripStatus() != 10L) {
            return;
        }

        UserConfigs cfg = UserConfigs.getInstance();
        if (ticket.booking_status == 0) { //chua don
            MAPI.instance().pickupPassenger(cfg.getUser().getSessionkey(), tripId, ticket.booking_id, new PickupPassengerCallBack(getContext(), this));
        }
        else if (ticket.booking_status == 10) {//da don
            MAPI.instance().dropoffPassenger(cfg.getUser().getSessionkey(), tripId, ticket.booking_id, new DropoffPassengerCallBack(getContext(), this));
        }
    }

    @Override
    public void onDropoffSuccess(Boolean data) {
        ToastUtil.showSimpleToast(getContext(), "Trả khách thành công");
        refreshData();
        bus.postSticky(new EventPickupDropoff("msg"));
    }

    @Override
    public void onDropoffFail() {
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

    /**
     * Case-insensitive substring match on passenger name, phone and booking code, keeping the
     * input order. An empty query matches every ticket. For example, "09" keeps a ticket whose
     * phone is "0912345678" even if neither the name nor the code contains it.
     */
    private ArrayList<Ticket> filter(ArrayList<Ticket> models, String query) {

        query = query.toLowerCase();

        final ArrayList<Ticket> filteredModelList = new ArrayList<>();
        for (Ticket model : models) {
            final String nameStr = model.passenger.getDplname().toLowerCase();
            final String phoneStr = model.passenger.getPhone().toLowerCase();
            final String bookingCodeStr = model.booking_code.toLowerCase();

            if (nameStr.contains(query) || phoneStr.contains(query) || bookingCodeStr.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
}
