package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.ArrayList;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class PassengerListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_BOOKING_LIST = "bookings-list";
    private static final String ARG_TRIP_STATUS = "trip-status";
    private static final String ARG_TRIP_ID = "trip-id";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    @Bind(R.id.list)
    RecyclerView list;

    private PassengerListAdapter adapter;
    ArrayList<Booking> bookings = new ArrayList<>();

    private long tripStatus = 0;

    private long tripId;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PassengerListFragment() {
    }

    /**
     * Values travel in the arguments Bundle so the fragment manager can recreate the fragment with
     * them. Booking must therefore be Parcelable.
     */
    @SuppressWarnings("unused")
    public static PassengerListFragment newInstance(int columnCount, long tripStatus, long tripId, ArrayList<Booking> bookings) {
        PassengerListFragment fragment = new PassengerListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putParcelableArrayList(ARG_BOOKING_LIST, bookings);
        args.putLong(ARG_TRIP_STATUS, tripStatus);
        args.putLong(ARG_TRIP_ID, tripId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the defaults stay: one column, an empty list and trip status 0.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            bookings = getArguments().getParcelableArrayList(ARG_BOOKING_LIST);
            tripStatus = getArguments().getLong(ARG_TRIP_STATUS);
            tripId = getArguments().getLong(ARG_TRIP_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_passenger, container, false);
        ButterKnife.bind(this, view);

        // Set the adapter
        if (list != null && isAdded()) {
            // One column or fewer gives a vertical list, and more gives a grid with that many
            // columns.
            if (mColumnCount <= 1) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
            }
            // The adapter is always built expanded (1). onAttach runs before onCreateView, so
            // mListener is already set or attach has thrown.
            adapter = new PassengerListAdapter(getContext(), bookings, 1, tripStatus, tripId, mListener);
            adapter.setHasStableIds(false);
            adapter.setData(bookings);
            list.setAdapter(adapter);

        }
        return view;

    }

    /**
     * Returns 0 when the arguments left the list null.
     */
    public int getSizeBookingList() {
        return bookings != null ? bookings.size() : 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener. Otherwise attaching throws a
        // RuntimeException at once.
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
        // The adapter keeps its own reference to the listener, so clearing this field does not
        // affect rows that are already bound.
        mListener = null;
        // Reset the child fragment manager via reflection
        try {
            // Sets the private mChildFragmentManager field of Fragment to null through reflection.
            // This depends on the field existing under that exact name. If it is absent, the
            // exception is rethrown and detaching crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnListFragmentInteractionListener {

        /**
         * Call tới số điện thoại của khách
         */
        void onListFragmentInteraction(Booking item);

        /**
         * Pickup - dropoff
         */
        void onActionPickupDropoff(Booking item);
    }
}
