/*
 * Shows wallet transactions in a RecyclerView with pull-to-refresh and acts as the view for
 * TransactionPresenter. onCreate reads the column count and row number that newInstance stored in
 * the arguments. onCreateView binds the views, builds the adapter and the presenter with this
 * fragment as its view, picks a linear or grid layout and starts the first fetch over a fixed time
 * window. The TransactionView methods let the presenter hand over data, toggle the spinner and
 * show or hide the empty-state view. onRefresh repeats the same fetch and then notifies the
 * attached listener.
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

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.wallet.transaction.adapter.TransactionAdapter;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.presenter.TransactionPresenter;

/**
 * A fragment representing a list of transactions.
 * <p/>
 * Activities containing this fragment may implement the {@link OnListFragmentInteractionListener}
 * interface to be notified of refreshes.
 */
public class TransactionListFragment extends Fragment implements TransactionView, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_COLUMN_COUNT = "column-count";

    private static final String ARG_ROW_NUMBER = "row-number";

    private int mColumnCount = 1;
    /**
     * Stays -1 when the fragment has no arguments. newInstance always sets it, and it is passed to
     * adapter.setData with each result.
     */
    private int row_number = -1;

    @Bind(R.id.list)
    RecyclerView list;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.viewDataNone)
    View viewDataNone;

    private TransactionPresenter presenter;
    private TransactionAdapter adapter;
    private OnListFragmentInteractionListener mListener;

    /**
     * Computed in seconds: the creation time plus 15 * 3600 = 54000 s, so 15 hours past the moment
     * this object is built. Both bounds are fixed at construction, so every refresh queries the
     * same window.
     */
    private long end_time = Calendar.getInstance().getTimeInMillis() / 1000 + 15 * 3600;
    /**
     * The creation time in seconds minus 120 * 86400 = 10,368,000 s, so 120 days back.
     */
    private long start_time = Calendar.getInstance().getTimeInMillis() / 1000 - 120 * 86400;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TransactionListFragment() {
    }

    public static TransactionListFragment newInstance(int columnCount, int row_number) {
        TransactionListFragment fragment = new TransactionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_ROW_NUMBER, row_number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the fragment is built with the plain constructor and no arguments, the defaults stay:
        // one column and row_number -1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            row_number = getArguments().getInt(ARG_ROW_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_list, container, false);
        // Binding must happen before list, swipeRefresh and viewDataNone are used below, or they
        // would still be null.
        ButterKnife.bind(this, view);

        long uid = UserConfigs.getInstance().getUid();
        // The adapter starts with an empty list and gets mListener as it stands now; onAttach runs
        // before this, so the host activity is already stored if it implements the listener.
        adapter = new TransactionAdapter(getContext(), uid, new ArrayList<TransactionResponse.Transaction>(), mListener);
        presenter = new TransactionPresenter(getContext(), this);

        if (list instanceof RecyclerView) {
            // A column count of 1 or less, including 0 or a negative value, gives a vertical list.
            // A count of 3, for example, gives a three-column grid.
            if (mColumnCount <= 1) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
            }

            // This is the first load; later loads come only from onRefresh.
            presenter.callGetListTransactionAPI(start_time, end_time);

            swipeRefresh.setColorSchemeColors(getContext().getResources().getColor(R.color.colorAccent));
        }

        swipeRefresh.setOnRefreshListener(this);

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
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showListTransaction(ArrayList<TransactionResponse.Transaction> data) {
        // Each result replaces the adapter's data and reattaches the adapter. Until the first
        // result arrives, the RecyclerView has no adapter at all.
        adapter.setData(data, row_number);
        list.setAdapter(adapter);
    }

    @Override
    public void showSwipeRefresh() {
        // The change is posted to the view's queue so it runs on the UI thread after work already
        // queued. The isRefreshing check turns the spinner on only when it is off.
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
        // This mirrors showSwipeRefresh: the change is posted, and the spinner is turned off only
        // when it is currently on.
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
    public void handleUIWhenGetTransactionFail() {

    }

    @Override
    public void showViewDataEmpty() {
        viewDataNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewDataEmpty() {
        viewDataNone.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // The start_time and end_time from construction are reused here, and then the host is
        // notified. WalletActivity reacts by fetching the balance again.
        presenter.callGetListTransactionAPI(start_time, end_time);
        if (mListener != null) {
            mListener.onListRefresh();
        }
    }

    /**
     * Lets the containing activity react to item interactions and list refreshes.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(TransactionResponse.Transaction item);

        void onListRefresh();
    }
}
