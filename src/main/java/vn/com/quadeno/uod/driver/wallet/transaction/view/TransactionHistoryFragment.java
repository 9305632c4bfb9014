/*
 * Shows the wallet transaction history as an endlessly scrolling list, fetched one page at a time
 * from a time cursor. onCreateView binds the views, builds the adapter and
 * TransactionHistoryPresenter, then calls onRefresh to load the first page. Pull-to-refresh,
 * load-more and retry all send the same presenter request with from_time and count. The presenter
 * reports back through showListTransaction or handleUIWhenGetTransactionFail. The shared flags
 * refresh and listEnded decide whether a page replaces the list, is appended, or ends paging.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;

import vn.com.quadeno.uicomponents.EndlessRecyclerViewAdapter;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.wallet.transaction.adapter.TransactionHistoryAdapter;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.presenter.TransactionHistoryPresenter;

/**
 * A fragment representing a list of Items.
 */
public class TransactionHistoryFragment extends Fragment implements TransactionHistoryView, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.OnLoadMoreListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_ROW_NUMBER = "row-number";

    /**
     * A value of 1 or less gives a linear list; a larger value gives a grid with that many
     * columns.
     */
    private int mColumnCount = 1;

    private int row_number = -1;

    /**
     * Paging cursor sent with each request: onRefresh resets it to the shifted current time, and
     * each page moves it to that page's last_id minus one.
     */
    private long from_time = 0;

    /**
     * Page size requested every time; a page reporting fewer than this is taken as the last one.
     */
    private final int count = 20;

    private TransactionHistoryPresenter presenter;

    private OnListFragmentInteractionListener mListener;

    @Bind(R.id.list)
    RecyclerView list;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.viewDataNone)
    View viewDataNone;

    private TransactionHistoryAdapter adapter;

    /**
     * True until the first page after a refresh arrives, so that page replaces the adapter data
     * and later pages are appended.
     */
    private boolean refresh = true;
    /**
     * Set once the response signals the end of data; load-more then stops instead of sending a
     * request.
     */
    private boolean listEnded = false;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TransactionHistoryFragment() {
    }

    @SuppressWarnings("unused")
    public static TransactionHistoryFragment newInstance(int columnCount, int row_number) {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_ROW_NUMBER, row_number);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            row_number = getArguments().getInt(ARG_ROW_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        ButterKnife.bind(this, view);

        long uid = UserConfigs.getInstance().getUid();
        // This fragment is passed as the last argument and implements the load-more listener;
        // mListener is already set here because onAttach runs before onCreateView.
        adapter = new TransactionHistoryAdapter(getContext(), uid, new ArrayList<TransactionResponse.Transaction>(), mListener, this);

        // Must exist before onRefresh below, which calls it straight away.
        presenter = new TransactionHistoryPresenter(getContext(), this);

        final RecyclerView recyclerView = (RecyclerView) list;
        if (recyclerView instanceof RecyclerView) {
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
            }

            // Set the adapter after the layout manager: it attaches its load-more listener only to a linear one
            list.setAdapter(adapter);

            // Loads the first page as soon as the view is built, by the same path a
            // pull-to-refresh takes.
            onRefresh();

            swipeRefresh.setColorSchemeColors(getContext().getResources().getColor(R.color.colorAccent));
        }

        swipeRefresh.setOnRefreshListener(this);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is kept; otherwise mListener stays null and
        // refresh notifications are skipped.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showListTransaction(ArrayList<TransactionResponse.Transaction> transactions, long lastId, int pageSize) {

        // Moves the cursor just below this page's last id; for example, last_id 1500 gives
        // from_time 1499 for the next request.
        from_time = lastId - 1;

        // A last_id of 0 or less ends paging; in that case this response's transactions are not
        // handed to the adapter.
        if(lastId <= 0){
            listEnded = true;
        }

        if(listEnded){
            if(adapter != null) {
                adapter.setStopLoadMore();

                // With nothing loaded at all, the empty state replaces the list.
                if(adapter.getDataCount() <= 0){
                    showViewDataEmpty();
                }
            }
        }else if(refresh){
            // The first page after a refresh replaces any old rows and puts the adapter into its
            // progress state for further loading.
            if(adapter != null) {
                adapter.setData(transactions);
                adapter.setShowProgress();
            }

            refresh = false;
        }else{
            if(adapter != null) {
                adapter.appendData(transactions);
            }
        }

        // Checked after the page is placed, so a short page is still shown; a reported page_size
        // of 12 against count 20 ends paging, and the next load-more stops.
        if(pageSize < count){
            listEnded = true;
        }
    }

    @Override
    public void handleUIWhenGetTransactionFail() {
        if(adapter != null) {

            // With rows on screen, a failure shows retry unless the list has already ended; with
            // no rows, the empty state is shown instead.
            if(adapter.getItemCount() > 0) {
                if(listEnded) {
                    adapter.setStopLoadMore();
                }else{
                    adapter.setShowRetry();
                }
            }else{
                showViewDataEmpty();
            }
        }
    }

    @Override
    public void showSwipeRefresh() {
        // Posted to the layout's message queue so the change runs on the UI thread after the
        // current work; the isRefreshing check avoids setting the same state twice.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (!swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void dissmissSwipeRefresh() {
        // Uses the same queue as showSwipeRefresh, so a hide posted after a show runs after it.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void showViewDataEmpty() {
        // The empty state and the list are never visible together; hideViewDataEmpty reverses both
        // settings.
        viewDataNone.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    @Override
    public void hideViewDataEmpty() {
        viewDataNone.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the cursor and both flags before requesting, so the response replaces the list rather
     * than being appended, then notifies the host.
     */
    @Override
    public void onRefresh() {

        // current time in seconds, shifted 15 hours ahead
        this.from_time = Calendar.getInstance().getTimeInMillis()/1000 + 15*60*60;
        this.refresh = true;
        this.listEnded = false;

        presenter.callGetListTransactionAPI(from_time, count);

        if(mListener != null) {
            mListener.onListRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Repeats the end-of-list handling of showListTransaction instead of requesting a page
        // past the end.
        if(listEnded) {
            if (adapter != null) {
                adapter.setStopLoadMore();

                if(adapter.getDataCount() <= 0){
                    showViewDataEmpty();
                }
            }
        }else{
            // from_time already points just below the previous page's last id here.
            presenter.callGetListTransactionAPI(from_time, count);
        }

    }

    @Override
    public void onRetry() {

        // Puts the adapter back into its progress state and repeats the request at the unchanged
        // cursor.
        if(adapter != null) {
            adapter.setShowProgress();
            presenter.callGetListTransactionAPI(from_time, count);
        }

    }

    /**
     * Lets the hosting activity react to list interactions and refreshes.
     */
    public interface OnListFragmentInteractionListener {
        void onListRefresh();
        void onListFragmentInteraction(TransactionResponse.Transaction item);
    }
}
