/*
 * Shows the driver a list of trips loaded from the server page by page, and keeps a local copy for
 * when loading fails. onCreateView builds the list and calls getData, which sends one of three
 * requests; TripCallBack then reports back through onGetTripSuccess or onGetTripFail. A successful
 * response replaces or extends the adapter's data and hands the trips to InsertDBService for
 * storage. When a first page fails, a CursorLoader reads the stored rows that match the same three
 * columns instead. isGettingData allows one request at a time, currentLastId is the paging
 * position, isRefreshPending holds back a refresh until the current request ends, and sticky
 * EventSort events switch the order type.
 */
package vn.com.quadeno.uod.driver.trip.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import vn.com.quadeno.uicomponents.EndlessRecyclerViewAdapter;
import vn.com.quadeno.uod.common.data.InsertDBService;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.main.data.db.TripsContentProvider;
import vn.com.quadeno.uod.driver.main.data.db.TripsDao;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.trip.adapter.v2.TripRecyclerViewAdapter;
import vn.com.quadeno.uod.driver.trip.eventbus.EventSetSchedule;
import vn.com.quadeno.uod.driver.trip.eventbus.EventSort;
import vn.com.quadeno.uod.driver.trip.network.v2.callback.TripCallBack;
import vn.com.quadeno.uod.driver.trip.network.v2.response.TripResponse;

/**
 * A fragment representing a list of trips.
 */
public class TripFragment extends Fragment implements TripCallBack.IGetTripsListener, EndlessRecyclerViewAdapter.OnLoadMoreListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The only loader id. The loader is destroyed before every request and after every delivery,
     * so stored rows are read only after a first-page failure.
     */
    private static final int LOADER_ID = 1;

    /**
     * Argument keys are written by newInstance and read back in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_IS_GET_HISTORY = "get-history";
    private static final String ARG_TIME = "get-time";
    private static final String ARG_ODER_TYPE = "oder_type";

    private OnListFragmentInteractionListener mListener;
    /**
     * A value of 1 or less gives a single-column list; a larger value gives a grid with that many
     * columns.
     */
    private int mColumnCount = 1;
    /**
     * Sent with every request and used in the storage selection; EventSort replaces it.
     */
    private int mOdertype = 1;
    private boolean isGetHistory = false;
    /**
     * A value of 0 or less means no day is chosen, so trips are requested in pages; a positive
     * value requests that day's trips in one unpaged call.
     */
    private long selected_date = 0;
    private TripRecyclerViewAdapter ticketAdapter;
    /**
     * Paging position: 0 makes the next request a first page. After a paged success it holds the
     * server's last id. It also decides between replacing and appending data, and between the
     * snackbar with stored rows and the retry row.
     */
    private long currentLastId;
    /**
     * canLoadMore gates onLoadMore and onRetry. isGettingData is true from the moment a request is
     * sent until either callback runs.
     */
    private boolean canLoadMore = true, isGettingData = false;
    private boolean isRefreshPending = false;
    /**
     * A page with fewer trips than this ends paging; for example, 12 trips set canLoadMore to
     * false.
     */
    private final static int PAGE_SIZE = 30;
    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.viewDataNone)
    View viewDataNone;
    @Bind(R.id.tvTitleDataNone)
    TextView tvTitleDataNone;
    @Bind(R.id.ivIconDataNone)
    ImageView ivIconDataNone;
    /**
     * Shown after a first-page failure, and dismissed on the next success or in cancel.
     */
    Snackbar notiSnackbar;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TripFragment() {
    }

    @SuppressWarnings("unused")
    public static TripFragment newInstance(int columnCount, long time, int orderType, boolean isGetHistory) {
        TripFragment fragment = new TripFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_ODER_TYPE, orderType);
        args.putBoolean(ARG_IS_GET_HISTORY, isGetHistory);
        args.putLong(ARG_TIME, time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults remain: one column, order type 1, no history and no date.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mOdertype = getArguments().getInt(ARG_ODER_TYPE);
            isGetHistory = getArguments().getBoolean(ARG_IS_GET_HISTORY);
            selected_date = getArguments().getLong(ARG_TIME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips, container, false);

        // Fills the @Bind fields through TripFragment$$ViewBinder; every field used below depends
        // on this call.
        ButterKnife.bind(this, view);

        if (isAdded()) {
            if (isGetHistory) {
                tvTitleDataNone.setText("Bạn không có chuyến nào trong lịch sử.");
                ivIconDataNone.setImageResource(R.drawable.ic_notifi_history);
            } else {
                tvTitleDataNone.setText("Bạn chưa nhận được chuyến nào, hãy đặt lịch làm việc ngay nhé!");
                ivIconDataNone.setImageResource(R.drawable.ic_list_none);
            }
        }
        // Set the adapter
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        // The adapter gets this fragment as its load-more listener, so reaching the end of the
        // list or tapping retry calls onLoadMore or onRetry. mListener is already set here because
        // onAttach runs earlier.
        ticketAdapter = new TripRecyclerViewAdapter(getContext(), new ArrayList<Trips>(), mListener, this);
        // The new adapter starts empty, so the first fetch loads from the start.
        currentLastId = 0;
        list.setAdapter(ticketAdapter);
        // Pull-to-refresh goes through refreshData, so a pull during a request is deferred rather
        // than dropped.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent);
        // First fetch; with currentLastId at 0 this requests the first page.
        getData();
        // The event is posted sticky, so a subscriber that registers after this activity finishes
        // still receives it. Inside MainActivity the list is replaced there instead.
        viewDataNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(getActivity() instanceof MainActivity))
                getActivity().finish();
                EventBus.getDefault().postSticky(new EventSetSchedule("msg"));
            }
        });
        FontUtils.setFont(getContext(), viewDataNone, "fonts/Roboto-Light.ttf");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clears the listener, then sets the support Fragment's private mChildFragmentManager
        // field to null by reflection. If that field is missing or cannot be set, the error is
        // rethrown as a RuntimeException.
        super.onDetach();
        mListener = null;
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        cancel();
    }

    @Override
    public void onDestroy() {
        // cancel checks for null, so calling it after onDetach only posts the spinner stop again.
        super.onDestroy();
        cancel();
    }

    /**
     * Restarts from the first page. With a day chosen, load-more is turned off because the day
     * request is not paged; otherwise the adapter shows its progress row.
     */
    public void refreshData() {
        // A refresh requested while a request is in flight runs once that request ends.
        if (isGettingData) {
            isRefreshPending = true;
            return;
        }
        currentLastId = 0;
        if (selected_date > 0) {
            canLoadMore = false;
            ticketAdapter.setStopLoadMore();
        } else {
            canLoadMore = true;
            ticketAdapter.setShowProgress();
        }
        getData();
    }

    Call<TripResponse> call = null;

    /**
     * Does nothing when there is no session, the fragment is not added, or a request is already in
     * flight. Otherwise it picks history, paged trips (no date) or the trips of the chosen day.
     */
    public void getData() {
        String session = UserConfigs.getInstance().getSession();
        if (!CommonUtils.isNullOrEmpty(session) && isAdded() && !isGettingData) {
            // The spinner is posted only when a request is sent.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                }
            });
            // Drops any stored-row load still running, so onLoadFinished cannot fire for it during
            // this request.
            getLoaderManager().destroyLoader(LOADER_ID);
            // Set before the call so load-more events during the request cannot send a second one;
            // both callbacks clear it.
            isGettingData = true;
            DebugUtils.d("tikt fragment dev ", "loaded");
            if (isGetHistory) {
                MAPI.instance().getTripsHistory(session, currentLastId, PAGE_SIZE, mOdertype,
                        new TripCallBack(getActivity(), mOdertype, true, selected_date, this));
            } else {
                if (selected_date <= 0) {
                    MAPI.instance().getTrips(session, currentLastId, PAGE_SIZE, mOdertype,
                            new TripCallBack(getActivity(), mOdertype, false, selected_date, this));
                } else {
                    MAPI.instance().getTripOfDay(session, selected_date,
                            new TripCallBack(getActivity(), mOdertype, false, selected_date, this));
                }
            }
        }
    }

    /**
     * Same request choice, but driven by the passed values. The fields stay as they are, so the
     * success handling and storage selection still use mOdertype and selected_date. The spinner is
     * posted before the checks, so it appears even when no request is sent.
     */
    public void getData(int orderType, long time, boolean isHistory) {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
        String session = UserConfigs.getInstance().getSession();
        if (!CommonUtils.isNullOrEmpty(session) && isAdded() && !isGettingData) {
            getLoaderManager().destroyLoader(LOADER_ID);
            isGettingData = true;
            DebugUtils.d("tikt fragment dev ", "loaded");
            if (isHistory) {
                MAPI.instance().getTripsHistory(session, currentLastId, PAGE_SIZE, orderType,
                        new TripCallBack(getActivity(), orderType, true, time, this));
            } else {
                if (time <= 0) {
                    MAPI.instance().getTrips(session, currentLastId, PAGE_SIZE, orderType,
                            new TripCallBack(getActivity(), orderType, false, time, this));
                } else {
                    MAPI.instance().getTripOfDay(session, time,
                            new TripCallBack(getActivity(), orderType, false, time, this));
                }
            }
        }
    }

    /**
     * Changes only the screen. isGettingData and any request in flight are left as they are.
     */
    public void cancel() {
        if (notiSnackbar != null && notiSnackbar.isShown()) {
            notiSnackbar.dismiss();
        }
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            getData();
        }
    }

    @Override
    public void onRetry() {
        if (canLoadMore) {
            getData();
            ticketAdapter.setShowProgress();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (!isAdded()) {
            return null;
        }
        if (id == LOADER_ID) {
            if (UserConfigs.getInstance().isLoggedIn()) {
                UserConfigs.getInstance().getUser();
                String whereClause = TripsDao.Properties.OrderType.columnName + "=? and " + TripsDao.Properties.IsHistory.columnName + "=? and " + TripsDao.Properties.SelectedDate.columnName + "=?";
                String[] whereArgs = new String[]{Integer.toString(mOdertype), Integer.toString(getIsHistory()), Long.toString(selected_date)};
                return new CursorLoader(getActivity(), TripsContentProvider.CONTENT_URI, Trips.PROJECTION, whereClause, whereArgs, null);
            }
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (isAdded() && loader.getId() == LOADER_ID) {
            List<Trips> trips = Trips.fromCursors(data);
            try {
                // Debug log of the rows as JSON; any error while converting them is ignored.
                DebugUtils.d("bookingpage", new Gson().toJson(trips));
            } catch (Exception e) {

            }
            if (trips != null && trips.size() > 0) {
                ticketAdapter.setData(trips);
                ticketAdapter.setStopLoadMore();
                viewDataNone.setVisibility(View.GONE);
            } else {
                if (currentLastId > 0) { //Dang o che do load more thi ko can thong bao
                    viewDataNone.setVisibility(View.GONE);
                }
            }
        }
        // Runs even when the fragment is not added, so each loader delivers once.
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * The history flag is stored as 1 or 0, and the selection arguments need the same form.
     */
    private int getIsHistory() {
        if (isGetHistory) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onGetTripSuccess(final TripResponse.Data data) {
        if (isAdded() && data.trips != null) {
            // A short page ends paging. An empty one also stops the spinner here, ahead of the
            // stop posted below.
            if (data.trips.size() < PAGE_SIZE) {
                canLoadMore = false;
                ticketAdapter.setStopLoadMore();
                if (data.trips.size() == 0) {
                    swipeContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeContainer.setRefreshing(false);
                        }
                    });
                }
            }
            if (data.trips.size() > 0) {
                // On the first page the adapter data is replaced, and the cache rows matching the
                // selection are cleared and written again by InsertDBService.
                if (currentLastId <= 0) { //Neu tai tu ban dau
                    ticketAdapter.setData(data.trips);
                    Intent intent = new Intent(getActivity(), InsertDBService.class);
                    intent.putExtra("OPERATION", InsertDBService.OPERATION_CLEAR_AND_BUNK_INSERT);
                    intent.putExtra("DATA", data.trips);
                    if (UserConfigs.getInstance().isLoggedIn()) {
                        UserConfigs.getInstance().getUser();
                        String whereClause = TripsDao.Properties.OrderType.columnName + "=? and " + TripsDao.Properties.IsHistory.columnName + "=? and " + TripsDao.Properties.SelectedDate.columnName + "=?";
                        String[] whereArgs = new String[]{Integer.toString(mOdertype), Integer.toString(getIsHistory()), Long.toString(selected_date)};

                        intent.putExtra("SELECTION", whereClause);
                        intent.putExtra("SELECTIONARGS", whereArgs);
                    }
                    getActivity().startService(intent);
                } else {
                    // Later pages are appended to the adapter and to the cache, with no selection.
                    ticketAdapter.addData(data.trips);
                    Intent intent = new Intent(getActivity(), InsertDBService.class);
                    intent.putExtra("OPERATION", InsertDBService.OPERATION_BUNK_INSERT);
                    intent.putExtra("DATA", data.trips);
                    getActivity().startService(intent);
                }
                // Paged lists advance to the server's last_id. Day lists stay at 0, so the next
                // request starts over.
                if (selected_date <= 0) {
                    currentLastId = data.meta.getLast_id();
                } else {
                    currentLastId = 0;
                }
                viewDataNone.setVisibility(View.GONE);
            } else {
                if (currentLastId <= 0) { //Ko co gi thi thong bao
                    viewDataNone.setVisibility(View.VISIBLE);
                } else {
                    viewDataNone.setVisibility(View.GONE);
                }
            }
        }
        // Always reached, so the next getData can send again. A refresh that was held back is
        // replayed at the end.
        isGettingData = false;
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
        // Tells the adapter that this load has ended.
        ticketAdapter.setLoaded();
        if (notiSnackbar != null && notiSnackbar.isShown()) {
            notiSnackbar.dismiss();
        }
        if (isRefreshPending) {
            isRefreshPending = false;
            refreshData();
        }
    }

    /**
     * The snackbar action refreshes from the first page, which goes through the pending rule in
     * refreshData.
     */
    View.OnClickListener onSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };

    @Override
    public void onGetTripFail() {
        isGettingData = false;
        if (!isAdded()) {
            return;
        }

        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
        if (currentLastId <= 0) { //Neu tai tu ban dau
            // Shows the stored rows that match the current selection in place of the failed first
            // page.
            getLoaderManager().initLoader(LOADER_ID, null, this);
            notiSnackbar = Snackbar.make(list, "Không thể tải dữ liệu mới nhất", Snackbar.LENGTH_LONG)
                    .setAction("Tải lại", onSnackbarClickListener)
                    .setCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);
                        }
                    });
            notiSnackbar.show();
        } else {
            // Later page: the adapter shows a retry row, and tapping it leads to onRetry.
            ticketAdapter.setShowRetry();
        }
        if (isRefreshPending) {
            isRefreshPending = false;
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventSort(EventSort eventSort) {
        this.mOdertype = eventSort.order_type;
        isGetHistory = false;
        selected_date =0;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 500);
        if (EventBus.getDefault().getStickyEvent(EventSort.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventSort.class);
        }

    }

    /**
     * This interface may be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * The adapter receives the host's implementation, or null, through mListener.
         */
        void onListFragmentInteraction(Trips trips);
    }
}
