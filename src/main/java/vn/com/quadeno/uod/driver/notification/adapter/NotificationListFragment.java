package vn.com.quadeno.uod.driver.notification.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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

import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.notification.model.Notification;
import vn.com.quadeno.uod.driver.notification.network.callback.NotificationCallback;
import vn.com.quadeno.uod.driver.notification.ui.EventReadNoti;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class NotificationListFragment extends Fragment implements NotificationCallback.IOnGetListNotificationListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private NotificationAdapter adapter;

    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.viewDataNone)
    View viewDataNone;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NotificationListFragment() {
    }

    @SuppressWarnings("unused")
    public static NotificationListFragment newInstance(int columnCount) {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_notification, container, false);
        ButterKnife.bind(this, view);

        if (isAdded() && list != null) {
            // Set the adapter
            if (mColumnCount <= 1) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                list.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
            }
            adapter = new NotificationAdapter(getContext(), new ArrayList<Notification>(), mListener);
            list.setAdapter(adapter);
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getData();
                }
            });
            swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorAccent);
            getData();
            FontUtils.setFont(getContext(),viewDataNone, "fonts/Roboto-Light.ttf");
        }
        return view;
    }

    private void getData(){
        if (UserConfigs.getInstance().isLoggedIn() && !CommonUtils.isNullOrEmpty(UserConfigs.getInstance().getUser().getSessionkey())) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                }
            });
            MAPI.instance().getListNotification(UserConfigs.getInstance().getUser().getSessionkey(), new NotificationCallback(getContext(),NotificationListFragment.this));
        }
    }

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
    public void getListNotificationSuccess(ArrayList<Notification> arrNoti) {
        Gson gson = new Gson();
        DebugUtils.d("--Notification List", gson.toJson(arrNoti));
        if (isAdded() && adapter != null) {
            if (arrNoti.size() > 0) {
                viewDataNone.setVisibility(View.GONE);
            } else {
                viewDataNone.setVisibility(View.VISIBLE);
            }
            adapter.setData(arrNoti);
            if (swipeContainer != null && swipeContainer.isRefreshing()) {
                swipeContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                    }
                });
            }
        }
    }

    @Override
    public void getListNotificationFail() {
        if (swipeContainer != null) {
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(false);
                }
            });
        }
        Snackbar.make(list, "Lỗi tải danh sách thông báo", Snackbar.LENGTH_INDEFINITE).setAction("Tải lại", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        }).show();
        viewDataNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onReadNotiEvent(EventReadNoti event) {
        getData();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Notification item);
    }
}
