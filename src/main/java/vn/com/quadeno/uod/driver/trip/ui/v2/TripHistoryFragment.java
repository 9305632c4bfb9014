/*
 * Shows trip history as a paged list fetched from the server PAGE_SIZE trips at a time, and falls
 * back to locally cached rows when the first page cannot be loaded. getData starts each request,
 * and the TripCallBack reports back through onGetTripSuccess or onGetTripFail. Those methods
 * replace or append the adapter's data, start InsertDBService to write the cache and advance
 * currentLastId as the paging cursor. The flags isGettingData, refreshPending and canLoadMore are
 * shared by these methods so that only one request runs at a time and a refresh asked for
 * mid-request runs after it ends. A sticky sort event from EventBus changes the order type and
 * triggers a full reload.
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
import vn.com.quadeno.uod.driver.trip.eventbus.EventSortHistory;
import vn.com.quadeno.uod.driver.trip.network.v2.callback.TripCallBack;
import vn.com.quadeno.uod.driver.trip.network.v2.response.TripResponse;

/**
 * A fragment representing a list of Items.
 */
public class TripHistoryFragment extends Fragment implements TripCallBack.IGetTripsListener
        , EndlessRecyclerViewAdapter.OnLoadMoreListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bundle keys are read back in onCreate; LOADER_ID identifies the single cursor loader used
     * for the cached fallback.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final int LOADER_ID = 1;
    private static final String ARG_ODER_TYPE = "oder_type";
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.viewDataNone)
    View viewDataNone;
    @Bind(R.id.tvTitleDataNone)
    TextView tvTitleDataNone;
    @Bind(R.id.ivIconDataNone)
    ImageView ivIconDataNone;

    /**
     * These defaults apply only when the fragment has no arguments; newInstance always supplies
     * both.
     */
    private int mColumnCount = 1;
    private int mOdertype = 1;
    /**
     * Paging cursor: 0 or less means the next fetch is the first page. Otherwise it holds the
     * last_id from the previous page's meta and is passed to getTripsHistory with the next
     * request.
     */
    private long currentLastId = 0;
    /**
     * Set in onAttach only when the host context implements the listener, otherwise null; it is
     * handed to the adapter in onCreateView.
     */
    private TripFragment.OnListFragmentInteractionListener mListener;
    Snackbar notiSnackbar;
    private static final int PAGE_SIZE = 30;
    /**
     * Becomes false once a page arrives with fewer than PAGE_SIZE trips; onLoadMore and onRetry
     * then stop fetching until refreshData resets it.
     */
    private boolean canLoadMore = true;
    /**
     * dang load data trong thred con
     */
    private boolean isGettingData = false;
    /**
     * A full reload was asked for while a request was running; it starts once that request ends.
     */
    private boolean refreshPending = false;
    private TripRecyclerViewAdapter ticketAdapter;


    /**
     * Reload action for the Snackbar shown after a failed first page.
     */
    View.OnClickListener onSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshData();
        }
    };
    Call<TripResponse> call = null;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TripHistoryFragment() {
    }

    /**
     * The values go into the arguments Bundle rather than fields so that onCreate can read them
     * back when the framework recreates the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static TripHistoryFragment newInstance(int columnCount, int oderType) {
        TripHistoryFragment fragment = new TripHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_ODER_TYPE, oderType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mOdertype = getArguments().getInt(ARG_ODER_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips, container, false);
        ButterKnife.bind(this, view);

        if (isAdded()) {
            // The empty-state title is set from literal text rather than a string resource.
            tvTitleDataNone.setText("B\u1ea1n kh\u00f4ng c\u00f3 chuy\u1ebfn n\u00e0o trong l\u1ecbch s\u1eed.");
            ivIconDataNone.setImageResource(R.drawable.ic_notifi_history);
        }

        // Set the adapter
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        // This fragment is passed as the adapter's load-more listener, which is where onLoadMore
        // and onRetry are implemented.
        ticketAdapter = new TripRecyclerViewAdapter(getContext(), new ArrayList<Trips>(), mListener, this);
        list.setAdapter(ticketAdapter);
        // The new adapter starts empty, so the first fetch loads from the start.
        currentLastId = 0;
        canLoadMore = true;
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        // First fetch; the guard in getData skips it when there is no session.
        getData();

        viewDataNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view closes the host activity and posts a sticky
                // EventSetSchedule, which a subscriber that registers later still receives.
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
        // onAttach runs before onCreateView, so mListener is already set when the adapter is
        // built.
        if (context instanceof TripFragment.OnListFragmentInteractionListener) {
            mListener = (TripFragment.OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        try {
            // Clears the support Fragment's private child fragment manager field by reflection. If
            // that field is absent in the support library in use, detach throws a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // cancel only resets UI state (the Snackbar and the spinner); onDestroy calls it as well.
        cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancel();
    }

    public void refreshData() {
        // A refresh during a running request is only recorded; onGetTripSuccess or onGetTripFail
        // starts it once that request ends. Otherwise paging is reset to the first page and the
        // adapter shows its progress item.
        if (isGettingData) {
            refreshPending = true;
            return;
        }
        currentLastId = 0;
        canLoadMore = true;
        ticketAdapter.setShowProgress();
        getData();
    }

    public void getData() {
        String sessionId = UserConfigs.getInstance().getSession();
        // Nothing is fetched without a session, when the fragment is not added, or while a request
        // is running, so repeated onLoadMore calls collapse into one request.
        if (CommonUtils.isNullOrEmpty(sessionId) || !isAdded() || isGettingData)
            return;
        // The spinner is posted after the guard, only when a request is really started.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
        // Destroying the cache loader keeps a pending cached result from being delivered to
        // onLoadFinished while fresh data is being fetched.
        getLoaderManager().destroyLoader(LOADER_ID);
        isGettingData = true;
        DebugUtils.d("tikt fragment devuser ", "loaded");
        // Requests up to PAGE_SIZE trips after currentLastId for the current order type; this
        // fragment is the listener the callback reports to.
        MAPI.instance().getTripsHistory(sessionId, currentLastId, PAGE_SIZE, mOdertype,
                new TripCallBack(getActivity(), mOdertype,true,0L, this));
    }

    public void cancel() {
        // A visible Snackbar is dismissed, and the spinner is turned off through the view's
        // message queue.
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
        // Ignored once the last page has arrived; getData's own guard drops the call while a
        // request is in flight.
        if (canLoadMore) {
            getData();
        }
    }

    @Override
    public void onRetry() {
        // Retry requests the same page again, because currentLastId only advances on a successful
        // response.
        if (canLoadMore) {
            getData();
            ticketAdapter.setShowProgress();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returning null when the fragment is not added, for another id, or when logged out means
        // no cached rows are queried.
        if (!isAdded() || id != LOADER_ID || !UserConfigs.getInstance().isLoggedIn()) return null;
        UserConfigs.getInstance().getUser();
        // This is the same selection that the first-page cache write in onGetTripSuccess passes to
        // InsertDBService: this order type, history flag 1 and selected date 0. The loader
        // therefore reads back the rows that write replaced.
        String where = TripsDao.Properties.OrderType.columnName + "=? and "
                + TripsDao.Properties.IsHistory.columnName + "=? and "
                + TripsDao.Properties.SelectedDate.columnName + "=?";
        String[] selectinArgs = new String[]{Integer.toString(mOdertype),
                Integer.toString(getIsHistory()),
                Long.toString(0)};
        return new CursorLoader(getActivity(), TripsContentProvider.CONTENT_URI,
                Trips.PROJECTION, where, selectinArgs, null);
    }

    /**
     * The constant 1 marks history rows in both the cache query and the cache write.
     */
    private int getIsHistory() {
        return 1;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (isAdded() && loader.getId() == LOADER_ID) {
            List<Trips> trips = Trips.fromCursors(data);
            try {
                DebugUtils.d("bookingpage", new Gson().toJson(trips));
            } catch (Exception ex) {

            }
            // Cached rows replace the list and load-more is switched off. With no rows and no page
            // loaded yet, the empty view is left as it is.
            if (trips != null && trips.size() > 0) {
                ticketAdapter.setData(trips);
                ticketAdapter.setStopLoadMore();
                viewDataNone.setVisibility(View.GONE);
            } else {
                if (this.currentLastId > 0) {
                    viewDataNone.setVisibility(View.GONE);
                }
            }
        }
        // Destroying the loader after one delivery keeps it from delivering again when the cache
        // changes; the next first-page failure calls initLoader for a fresh query.
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onGetTripSuccess(TripResponse.Data response) {
        // A response that arrives after a refresh was requested is discarded and the reload starts
        // from the first page. isGettingData is cleared first because refreshData only records
        // another pending request while it is true.
        if (refreshPending) {
            isGettingData = false;
            refreshPending = false;
            refreshData();
            return;
        }
        if (isAdded() && response.trips != null) {
            // A short page ends paging. For example, 12 trips against a PAGE_SIZE of 30 sets
            // canLoadMore to false, while exactly 30 keeps it true so the next onLoadMore fetches
            // again.
            if (response.trips.size() < PAGE_SIZE) {
                canLoadMore = false;
                ticketAdapter.setStopLoadMore();
                if (response.trips.size() == 0) {
                    swipeContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeContainer.setRefreshing(false);
                        }
                    });

                }
            }
            if (response.trips.size() > 0) {
                // First page: replace the list and clear and rewrite the cache rows of this
                // fragment's selection. The selection is only added when a user is logged in.
                if (currentLastId <= 0) {
                    ticketAdapter.setData(response.trips);
                    Intent intent = new Intent(getActivity(), InsertDBService.class);
                    intent.putExtra("OPERATION", InsertDBService.OPERATION_CLEAR_AND_BUNK_INSERT);
                    intent.putExtra("DATA", response.trips);
                    if (UserConfigs.getInstance().isLoggedIn()) {
                        UserConfigs.getInstance().getUser();
                        String where = TripsDao.Properties.OrderType.columnName + "=? and "
                                + TripsDao.Properties.IsHistory.columnName + "=? and "
                                + TripsDao.Properties.SelectedDate.columnName + "=?";
                        String[] selectionArgs = new String[]{Integer.toString(mOdertype),
                                Integer.toString(getIsHistory()),
                                Long.toString(0)
                        };
                        intent.putExtra("SELECTION", where);
                        intent.putExtra("SELECTIONARGS", selectionArgs);
                    }
                    // The cache rows for the first page are cleared and rewritten; later pages
                    // only append their trips with a bulk insert.
                    getActivity().startService(intent);
                } else {
                    ticketAdapter.addData(response.trips);
                    Intent intent = new Intent(getActivity(), InsertDBService.class);
                    intent.putExtra("OPERATION", InsertDBService.OPERATION_BUNK_INSERT);
                    intent.putExtra("DATA", response.trips);
                    getActivity().startService(intent);
                }
                // The meta's last_id becomes the cursor that the next onLoadMore sends.
                currentLastId = response.meta.getLast_id();
                viewDataNone.setVisibility(View.GONE);
            } else if (currentLastId <= 0) {
                viewDataNone.setVisibility(View.VISIBLE);
            } else {
                viewDataNone.setVisibility(View.GONE);
            }
        }

        // Reached for every response that is not discarded by a pending refresh, including one
        // arriving after the fragment was detached, so the next getData is no longer blocked.
        isGettingData = false;
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
        ticketAdapter.setLoaded();
        if (notiSnackbar != null && notiSnackbar.isShown()) {
            notiSnackbar.dismiss();
        }
    }


    @Override
    public void onGetTripFail() {
        // Cleared before the pending check so that refreshData, which only records a request while
        // isGettingData is true, can start the reload.
        isGettingData = false;
        if (refreshPending) {
            refreshPending = false;
            refreshData();
            return;
        }
        if (!isAdded())
            return;
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });

        // If the first page fails, the cached rows are shown and a Snackbar with a reload action
        // appears. If a later page fails, the list shows a retry item instead.
        if (currentLastId <= 0) {
            // The cursor loader reads the cached rows for this selection, and onLoadFinished shows
            // them.
            getLoaderManager().initLoader(LOADER_ID, null, this);
            notiSnackbar = Snackbar.make(list, "Kh\u00f4ng th\u1ec3 t\u1ea3i d\u1eef li\u1ec7u m\u1edbi nh\u1ea5t", Snackbar.LENGTH_LONG)
                    .setAction("T\u1ea3i l\u1ea1i", onSnackbarClickListener)
                    .setCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            super.onDismissed(snackbar, event);
                        }
                    });
            notiSnackbar.show();
        } else {
            ticketAdapter.setShowRetry();
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so sort events reach this fragment
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Because the subscription is sticky, an event posted before this fragment registered in
     * onStart is still delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventSortHistory(EventSortHistory eventSortHistory) {
        mOdertype = eventSortHistory.order_type;
        // The reload runs after a 500 ms delay. Removing the sticky event keeps it from being
        // delivered again at the next onStart registration and sorting a second time.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 500);
        if (EventBus.getDefault().getStickyEvent(EventSortHistory.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventSortHistory.class);
        }
    }
}
