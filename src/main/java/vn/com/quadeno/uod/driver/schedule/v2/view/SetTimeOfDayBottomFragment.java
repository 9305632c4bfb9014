/*
 * Bottom-sheet dialog that lets a driver build one time window for the day picked in the week
 * calendar and save it together with that day's existing windows. setupDialog binds the views,
 * creates the presenter and seeds a draft window running from 00:00 to 23:59 at the user's default
 * address. The start and end rows ask the presenter for a picker, and onTimeSet writes the chosen
 * time back into the draft. The change-address row opens a location screen whose answer returns as
 * a sticky EventBus event. Save checks the draft against the calendar's windows, sends the merged
 * list through the presenter, and on success refreshes the calendar and closes.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.eventbus.EventGetAddress;
import vn.com.quadeno.uod.driver.schedule.v2.presenter.SetTimeOfDayPresenterImp;

public class SetTimeOfDayBottomFragment extends BottomSheetDialogFragment implements SetTimeOfDayBottomView, TimePickerDialog.OnTimeSetListener {
    private SetTimeOfDayPresenterImp presenter;
    /**
     * Closes the dialog once the sheet has been swiped fully away, so no empty dialog stays on
     * screen.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Draft window being edited, with times in seconds; the views only ever show this object's
     * values.
     */
    private TimeWindow timeWindow = null;
    /**
     * Tells onTimeSet whether the picker result belongs to the start or the end of the draft.
     */
    private boolean isClickStartTime = false;
    /**
     * Shared calendar that keeps the draft's date: each row click loads the edited time into it,
     * and onTimeSet changes only its hour and minute.
     */
    Calendar cal = null;
    boolean isValid = true;
    ArrayList<TimeWindow> lst = null;

    @OnClick(R.id.viewStartTime)
    void onClickViewStartTime() {
        // Times are stored in seconds, so they are multiplied by 1000 for Calendar, which works in
        // milliseconds.
        cal.setTimeInMillis(timeWindow.time_range.getStart_time() * 1000);
        presenter.pickTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        // The flag is set right after the request because the chosen time comes back later through
        // onTimeSet, which reads it.
        isClickStartTime = true;

    }

    @OnClick(R.id.viewEndTime)
    void onClickViewEndTime() {
        cal.setTimeInMillis(timeWindow.time_range.getEnd_time() * 1000);
        presenter.pickTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        isClickStartTime = false;
    }

    @OnClick(R.id.tvChangeAddress)
    void onClickChangeAddress() {
        Intent intent = new Intent(getContext(), SelectLocationActivity.class);
        // The current depot point is passed so the location screen can start from it; the chosen
        // place returns through onGetAddressEvent.
        intent.putExtra("Location",
                new Location(Double.valueOf(timeWindow.deport_point.getLat()), Double.valueOf(timeWindow.deport_point.getLng()), timeWindow.deport_point.getAddress()));
        startActivity(intent);
    }

    @OnClick(R.id.btnSave)
    void onClickSave() {
        // An equal start and end is rejected too, so a window always spans at least one second.
        if (timeWindow.time_range.getStart_time() >= timeWindow.time_range.getEnd_time()) {
            Toast.makeText(getContext(), "Thời gian không hợp lệ", Toast.LENGTH_SHORT).show();
        } else {
            lst = new ArrayList<>();
            lst = getTimeWindows();
            if (lst.size() > 0) {
                if (lst.size() == 1) {
                    // Two ranges overlap when each starts before the other ends. For example, an
                    // existing 08:00–10:00 and a new 09:00–11:00 give 11 > 8 and 9 < 10, so the
                    // window is refused, while a new 10:00–12:00 passes because touching edges do
                    // not overlap.
                    if (timeWindow.time_range.getEnd_time() > lst.get(0).time_range.getStart_time() && timeWindow.time_range.getStart_time() < lst.get(0).time_range.getEnd_time()) {
                        isValid = false;
                    } else {
                        isValid = true;
                    }

                } else {
                    // The checks test for room before the first window, after the last, or in the
                    // gap between neighbours i and i+1, so they only hold if the list is ordered
                    // by time. Example: with windows 08–10 and 12–14, a new 10–12 fails the first
                    // two tests but fits the gap, since 10 ≥ 10 and 12 ≤ 12.
                    for (int i = 0; i < lst.size() - 1; i++) {
                        if (timeWindow.time_range.getEnd_time() <= lst.get(0).time_range.getStart_time()) {
                            isValid = true;
                            break;
                        } else if (timeWindow.time_range.getStart_time() >= lst.get(lst.size() - 1).time_range.getEnd_time()) {
                            isValid = true;
                            break;
                        } else if (timeWindow.time_range.getStart_time() >= lst.get(i).time_range.getEnd_time() && timeWindow.time_range.getEnd_time() <= lst.get(i + 1).time_range.getStart_time()) {
                            isValid = true;
                            break;
                        } else {
                            isValid = false;
                        }
                    }
                }
            }
            if (isValid) {
                // The full list for the day, with the new window added, is sent in one call
                // together with the selected day.
                lst.add(timeWindow);
                presenter.addNewTimeAPI(getSelectedDay(), lst);
            } else {
                Toast.makeText(getContext(), "Lỗi khung giờ đã được đặt trước đó", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @OnClick(R.id.btnClose)
    void onClickClose() {
        dismiss();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_set_time_of_day_bottom, null);
        dialog.setContentView(contentView);
        // Views must be bound and the presenter created before initData, because initData hands
        // the draft to the presenter straight away.
        ButterKnife.bind(this, contentView);
        presenter = new SetTimeOfDayPresenterImp(getContext(), this);
        initData();
        // The sheet's container is the parent of the inflated view, and its BottomSheetBehavior is
        // what reports swipe-to-hide.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

    }

    /**
     * The week calendar fragment, found by its tag, provides the day's windows; without it the
     * save check runs against an empty list.
     */
    private ArrayList<TimeWindow> getTimeWindows() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FragmentCalendarWeek");
        if (fragment != null && fragment instanceof WeekCalendarFragment && fragment.isAdded()) {
            WeekCalendarFragment calendarFragment = (WeekCalendarFragment) fragment;
            return calendarFragment.getTimeWindows();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the selected day in seconds, or 0 when the calendar fragment is missing, which makes
     * initData fall back to the epoch date.
     */
    private long getSelectedDay() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FragmentCalendarWeek");
        if (fragment != null && fragment instanceof WeekCalendarFragment && fragment.isAdded()) {
            WeekCalendarFragment calendarFragment = (WeekCalendarFragment) fragment;
            return calendarFragment.getSelectDay();
        }
        return 0;
    }


    private void refreshData() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FragmentCalendarWeek");
        if (fragment != null && fragment instanceof WeekCalendarFragment && fragment.isAdded()) {
            WeekCalendarFragment calendarFragment = (WeekCalendarFragment) fragment;
            calendarFragment.refreshData();
        }
    }


    /**
     * Sticky delivery lets an address posted while this fragment was stopped reach it when onStart
     * registers again. Removing the event afterwards stops the same address from being applied
     * again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetAddressEvent(EventGetAddress address) {
        timeWindow.deport_point.setAddress(address.location.getAddress());
        timeWindow.deport_point.setCompact_address(address.location.getAddress());
        timeWindow.deport_point.setLat(address.location.getLatitude());
        timeWindow.deport_point.setLng(address.location.getLongitude());
        presenter.receiveDataSelected(timeWindow);
        if (EventBus.getDefault().getStickyEvent(EventGetAddress.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventGetAddress.class);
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

    private void initData() {
        cal = Calendar.getInstance();
        // The draft takes the selected day's date; only hour and minute are then changed, giving
        // 00:00 and 23:59 on that date.
        cal.setTimeInMillis(getSelectedDay() * 1000);
        timeWindow = new TimeWindow();
        //Init time
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        timeWindow.trip_count = 0;
        timeWindow.timewindow_type = 0;
        timeWindow.time_range.setStart_time(cal.getTimeInMillis() / 1000);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        timeWindow.time_range.setEnd_time(cal.getTimeInMillis() / 1000);

        //default address init
        timeWindow.deport_point.setAddress(UserConfigs.getInstance(getContext()).getUser().getAddress());
        timeWindow.deport_point.setCompact_address(UserConfigs.getInstance(getContext()).getUser().getAddress());
        // Latitude and longitude come from the user's default location, so an unchanged draft is
        // saved at the home address.
        timeWindow.deport_point.setLat(UserConfigs.getInstance(getContext()).getUser().getDefaultLat());
        timeWindow.deport_point.setLng(UserConfigs.getInstance(getContext()).getUser().getDefaultLng());

        presenter.receiveDataSelected(timeWindow);
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int i, int i1, int i2) {
        // Seconds and milliseconds are cleared so a picked time becomes a whole minute. The date
        // is whatever the last row click loaded into cal.
        cal.set(Calendar.HOUR_OF_DAY, i);
        cal.set(Calendar.MINUTE, i1);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (isClickStartTime) {
            timeWindow.time_range.setStart_time(cal.getTimeInMillis() / 1000);
        } else {
            timeWindow.time_range.setEnd_time(cal.getTimeInMillis() / 1000);

        }
        presenter.receiveDataSelected(timeWindow);
    }

    @Override
    public void showTimePickerDialog(int hour, int minute) {
        // The picker opens in 24-hour mode at the hour and minute supplied by the caller.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                SetTimeOfDayBottomFragment.this,
                hour,
                minute,
                true
        );
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // This picker is shown through the activity's framework fragment manager, unlike the
        // support manager used to find the calendar.
        tpd.show(getActivity().getFragmentManager(), "timepickerdialog");
    }

    @Override
    public void dplDataOnView(TimeWindow timeWindow) {
        tvAddress.setText(timeWindow.deport_point.getAddress());
        // Stored second values are turned into display text by ScheduleUtils.
        tvStartTime.setText(ScheduleUtils.getTimeStringFromSecond(timeWindow.time_range.getStart_time()));
        tvEndTime.setText(ScheduleUtils.getTimeStringFromSecond(timeWindow.time_range.getEnd_time()));
    }

    @Override
    public void showViewAfterAddNewTime() {
        ToastUtil.showSimpleToast(getContext(), "Thêm khung giờ chạy thành công");
        // The calendar is refreshed before dismiss so it shows the new window when the sheet
        // closes.
        refreshData();
        dismiss();
    }
}
