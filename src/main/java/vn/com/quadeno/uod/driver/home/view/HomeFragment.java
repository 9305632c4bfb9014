/*
 * Driver home screen: it shows upcoming trips that HomePresenterImp loads, an online/offline
 * switch saved in the "checklastOnline" preferences, and shortcuts to the schedule, wallet,
 * support and registration form. The fragment implements HomeView, so the presenter drives the
 * list, progress bar and empty-state panel through those callbacks, and trip taps return through
 * EarlyTripsAdapter.IOnItemClickListener. The host activity must implement both OnDataPass and
 * OnFragmentInteractionListener. Switch changes reach the host through OnDataPass, and schedule
 * taps through the listener. A "check" broadcast re-syncs the switch from preferences, and a
 * sticky EventFinishTrip on EventBus reloads the trip list.
 */
package vn.com.quadeno.uod.driver.home.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.FormRegister.FormRegMainActivity;
import vn.com.quadeno.uod.driver.FormRegister.FormRegister;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.home.adapter.EarlyTripsAdapter;
import vn.com.quadeno.uod.driver.home.presenter.HomePresenterImp;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventFinishTrip;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;
import vn.com.quadeno.uod.driver.user.support.SupportActivity;
import vn.com.quadeno.uod.driver.wallet.wallet.view.WalletActivity;

public class HomeFragment extends Fragment implements HomeView, EarlyTripsAdapter.IOnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static copy of the saved online flag, written only by initSwitchOnOff.
     */
    public static boolean checkonline;
    private BroadcastReceiver updateUIReciver;
    private String mParam1;
    private String mParam2;
    private boolean isOnline = false;
    @Bind(R.id.switchOnOff1)
    SwitchCompat switchOnOff;
    @Bind(R.id.progress_home)
    ProgressBar progress_home;
    @Bind(R.id.tvTitleHomeLoadFail)
    TextView tvTitleHomeLoadFail;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.tvUpdateForm)
    TextView tvupdate;
    /**
     * When it equals 1 at onCreateView, the update-form link is made visible.
     */
    public static int temp;
    /**
     * Host activity cast in onAttach; passData forwards switch changes to it.
     */
    OnDataPass dataPasser;

    public interface OnDataPass {
        public void onDataPass(Boolean data);
    }

    @OnClick(R.id.tvUpdateForm)
    void onClickUpdateForm(){
        // Copies the stored email (empty string if none) and the current user's name, phone and
        // session key into FormRegister's static fields before FormRegMainActivity starts.
        SharedPreferences preferences=getContext().getSharedPreferences("Email", Context.MODE_PRIVATE);
        if (preferences.getString("email", "") != null){
            FormRegister.valueEmail = preferences.getString("email", "");
        }
        FormRegister.valueName = UserConfigs.getInstance().getUser().getDplname();
        FormRegister.valuePhone = UserConfigs.getInstance().getUser().getPhone();
        FormRegister.valueSession = UserConfigs.getInstance().getUser().getSessionkey();
        Intent intent = new Intent(getContext(), FormRegMainActivity.class);
        // CLEAR_TOP: if FormRegMainActivity is already in the task, the activities above it are
        // finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Bind(R.id.viewTripEarlyEmpty)
    View viewTripEarlyEmpty;

    private HomePresenterImp presenter;

    private EarlyTripsAdapter adapter;

    private OnFragmentInteractionListener mListener;

    /**
     * The two strings travel in the arguments bundle and are read back in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a new instance this runs before onCreateView binds switchOnOff, so the catch in
        // initSwitchOnOff absorbs the failure; onCreateView repeats the call once views exist.
        initSwitchOnOff();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction("check");
        // Each "check" broadcast re-reads the saved flag into the switch.
        updateUIReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null){
                    initSwitchOnOff();
                }
                // Logs the "update" extra, or 0 when it is absent.
                Log.d("homeDebug","abc" + intent.getIntExtra("update",0));
            }
        };
        // Registered on the fragment's context here and unregistered in onDestroy, so the receiver
        // lives from create to destroy, not only while the view exists.
        getContext().registerReceiver(updateUIReciver, filter);
    }
    protected final String TAG = getClass().getSimpleName();
    /**
     * Reads "checkonline" (default false) and sets the switch state, label, colour and static
     * checkonline. Once onClickcheck has installed its listener, setChecked notifies only when the
     * state actually changes. For example, if the saved value is true and the switch is unchecked,
     * the listener fires, writes true again and calls passData(true).
     */
    private void initSwitchOnOff() {
        try {
            SharedPreferences shared1 = this.getContext().getSharedPreferences("checklastOnline", Context.MODE_PRIVATE);
            switchOnOff.setChecked(shared1.getBoolean("checkonline", false));
            if (shared1.getBoolean("checkonline", false) == false) {
                switchOnOff.setText("Offline");
                switchOnOff.setTextColor(getResources().getColor(android.R.color.black));
                checkonline = false;
            } else {
                switchOnOff.setText("Online");
                switchOnOff.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                checkonline = true;
            }
        } catch (Exception e) {
            Log.d(TAG, "checkonline failed ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any @Bind field is touched below.
        ButterKnife.bind(this, view);
        // Any other value leaves the link at the layout's visibility.
        if (temp == 1) {
            tvupdate.setVisibility(View.VISIBLE);
        }
        FontUtils.setFont(getContext(), view.findViewById(R.id.main), "fonts/Roboto-Regular.ttf");
        // The listener is installed before initSwitchOnOff at the end, so that sync reaches the
        // host through passData.
        onClickcheck();
        if (isAdded()) {
            // Since list is declared a RecyclerView, this is false only when it is null.
            if (list instanceof RecyclerView) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
                list.setNestedScrollingEnabled(false);

                // The adapter starts empty and exists before the fetch, so showListEarlyTrip
                // always has a target.
                adapter = new EarlyTripsAdapter(getContext(), new ArrayList<Trips>(), this);
                list.setAdapter(adapter);

                presenter = new HomePresenterImp(getContext(), this);
                presenter.callGetEarylyTripAPI();
            }
        }

        initSwitchOnOff();
        return view;
    }
    /**
     * Throws if onAttach has not set dataPasser.
     */
    public void passData( Boolean data){
        dataPasser.onDataPass(data);
    }

    void onClickcheck() {
        // The same preferences file and key that initSwitchOnOff reads, so a toggle survives
        // restarts.
        final SharedPreferences shared = this.getContext().getSharedPreferences("checklastOnline", Context.MODE_PRIVATE);
        switchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOnline = isChecked;
                if (isChecked) {
                    buttonView.setText("Online");
                    SharedPreferences.Editor editor = shared.edit();
                    buttonView.setTextColor(getContext().getResources().getColor(android.R.color.holo_orange_dark));
                    editor.putBoolean("checkonline", true);
                    // commit writes synchronously, so a later read in initSwitchOnOff sees the new
                    // value.
                    editor.commit();
                    passData(true);
                } else {
                    buttonView.setText("Offline");
                    buttonView.setTextColor(getResources().getColor(android.R.color.black));
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putBoolean("checkonline", false);
                    editor.commit();
                    passData(false);
                }
            }
        });
    }

    @OnClick(R.id.viewHomeSetDate)
    void onClickSetSchedule() {
        // mListener is null after onDetach, so late clicks are ignored.
        if (mListener != null) {
            mListener.onClickSetSchedule();
        }

    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast before the listener check, so a host lacking OnDataPass fails here with
        // ClassCastException rather than the message below.
        dataPasser = (OnDataPass) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        getContext().unregisterReceiver(updateUIReciver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Exceptions from EventBus registration are swallowed, so a repeated registration does
            // not crash onStart.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Exceptions from unregistering are swallowed, so unregistering when not registered
            // does not crash onStop.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Because it is sticky, an EventFinishTrip posted while the fragment was stopped is delivered
     * on registration in onStart, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishEvent(EventFinishTrip trip) {
        if (isAdded() && trip.isFinish) {
            presenter.callGetEarylyTripAPI();
            // Removing the sticky event stops it being redelivered, and the list reloaded again,
            // on every later onStart.
            if (EventBus.getDefault().getStickyEvent(EventFinishTrip.class) != null) {
                EventBus.getDefault().removeStickyEvent(EventFinishTrip.class);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Clear the fragment's private child fragment manager through reflection
        try {
            // Sets the support Fragment's private mChildFragmentManager to null by name. If that
            // field does not exist in the Fragment class in use, detaching throws.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @OnClick(R.id.viewTripEarlyEmpty)
    void onClickRetryLoad() {
        // Fires the same fetch as onCreateView; presenter is set only if that setup ran.
        presenter.callGetEarylyTripAPI();
    }


    @OnClick(R.id.viewWallet)
    void onClickViewWallet() {
        // The wallet opens only when driver settings mark it visible; otherwise a toast is shown.
        if (DriverSettingConfigs.getInstance(getContext()).getConfigs().is_visible_wallet) {
            startActivity(new Intent(getContext(), WalletActivity.class));
        } else {
            ToastUtil.showSimpleToast(getContext(), "Chức năng đang phát triển, vui lòng thử lại sau.");
        }
    }

    @OnClick(R.id.viewSetSchedule)
    void onClickViewSetSchedule() {
        onClickSetSchedule();
    }

    @OnClick(R.id.viewSupport)
    void onClickViewSupport() {
        startActivity(new Intent(getContext(), SupportActivity.class));
    }

    @Override
    public void onItemClick(Trips trips) {
        // Trip types up to 1 (for example 0 or 1) open DetailTripActivity with a bundle under
        // "BUNDLE_TRIP_ITEM". Type 2 or higher opens PickupDropoffPrivateActivity with the trip_id
        // extra alone.
        if (trips.getTrip_type() <= 1) {
            Bundle bundle = new Bundle();
            bundle.putLong("trip_id", trips.getId());
            bundle.putInt("isGetHistory", trips.getIsHistory());
            Intent intent = new Intent(getContext(), DetailTripActivity.class);
            intent.putExtra("BUNDLE_TRIP_ITEM", bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), PickupDropoffPrivateActivity.class)
                    .putExtra("trip_id", trips.getId()));
        }
    }

    @Override
    public void showListEarlyTrip(ArrayList<Trips> data) {
        // Replaces the adapter's contents with the presenter's result.
        adapter.setData(data);
    }

    @Override
    public void showProgressLoading() {
        progress_home.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLoading() {
        progress_home.setVisibility(View.GONE);
    }

    @Override
    public void hideTripEarlyViewEmpty() {
        viewTripEarlyEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showTripEarlyViewEmpty() {
        viewTripEarlyEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitleRetryLoad() {
        // Both messages share this TextView inside viewTripEarlyEmpty, whose tap retries the load
        // in either case.
        tvTitleHomeLoadFail.setText("Lỗi tải dữ liệu, bấm để tải lại");
    }

    @Override
    public void showTitleDataEmpty() {
        // Shown when the load succeeds but there are no upcoming trips.
        tvTitleHomeLoadFail.setText("Bạn không có chuyến nào sắp chạy, hãy ĐẶT LỊCH làm việc để nhận thêm chuyến");
    }

    public interface OnFragmentInteractionListener {
        public void onClickSetSchedule();
    }

}
