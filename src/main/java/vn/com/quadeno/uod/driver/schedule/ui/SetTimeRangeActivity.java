/*
 * Parses the day's windows into TimeOfDayAdapter. This activity then edits that adapter's list in
 * place and sends the whole list to MAPI.setSchedule for the selected day. Row callbacks arrive
 * after onClickItemTimeWindow has stored the row's window in tmp_timeWindow; the time picker
 * result and the address event both change that window and ask the adapter to re-sort. All times
 * are epoch seconds, and picked clock times are placed on day. The activity listens on EventBus
 * only between onStart and onStop.
 */
package vn.com.quadeno.uod.driver.schedule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;
import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;
import vn.com.quadeno.uod.driver.schedule.eventbus.SetScheduleEvent;
import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;
import vn.com.quadeno.uod.driver.schedule.network.v2.callback.SetScheduleCallBack;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.DeportPoint;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeRange;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.adapter.TimeOfDayAdapter;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.eventbus.EventGetAddress;
import vn.com.quadeno.uod.driver.user.model.User;

/**
 * Edits the time windows of the day picked in CalendarFragment. Extras: "time_windows_json" (the
 * day's windows as Gson, or "") and "day_select" (dd/MM/yyyy). A saved list posts the sticky
 * SetScheduleEvent that CalendarFragment reloads on, and closes the screen.
 */
public class SetTimeRangeActivity extends AbstractActivity implements TimeOfDayAdapter.OnClickTimeOfDayListenner,
        TimePickerDialog.OnTimeSetListener, SetScheduleCallBack.ISetScheduleListener {

    /**
     * Static, so all instances share one formatter; it reads daySelect with a clock time appended.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE_TIME, Locale.getDefault());
    private TimeOfDayAdapter adapter;
    private String timeWindowsJson;
    private String daySelect;
    private long day;// 00:00 of the day, in seconds
    /**
     * The window of the last row click; null until the first one, and while it is null address
     * events change nothing.
     */
    private TimeWindow tmp_timeWindow = null;
    /**
     * Tells onTimeSet whether the picked time replaces the start or the end.
     */
    private boolean isClickEditStartTime = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set_time_range;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeWindowsJson = getIntent().getStringExtra("time_windows_json");
        daySelect = getIntent().getStringExtra("day_select");
        // The day_select extra is required: concat on a null daySelect throws.
        day = CommonUtils.convertDateTimeToLong(daySelect.concat(" ").concat("00:00"), FORMATTER);
        ((TextView) findViewById(R.id.tvDate)).setText(CommonUtils.getDayOfWeek(daySelect).concat(", ").concat(daySelect));

        // The adapter sorts the parsed list by start time before showing it.
        adapter = new TimeOfDayAdapter(this, readTimeWindows(), this);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTimeWindow();
            }
        });
    }

    private ArrayList<TimeWindow> readTimeWindows() {
        if (CommonUtils.isNullOrEmpty(timeWindowsJson)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds TimeWindow
        // objects instead of generic maps.
        return new Gson().fromJson(timeWindowsJson, new TypeToken<ArrayList<TimeWindow>>() {
        }.getType());
    }

    /**
     * Adds a 00:00 to 23:59 window at the user's default start point; it is sent with the next save.
     */
    private void addTimeWindow() {
        User user = UserConfigs.getInstance().getUser();
        // The new window starts at the user's stored address and default coordinates;
        // compact_address repeats the address.
        DeportPoint deportPoint = new DeportPoint(user.getAddress(), user.getDefaultLat(), user.getDefaultLng());
        deportPoint.setCompact_address(user.getAddress());
        // Ends at 23:59 of the same day, parsed from daySelect the same way as day itself.
        TimeRange timeRange = new TimeRange(day, CommonUtils.convertDateTimeToLong(daySelect.concat(" ").concat("23:59"), FORMATTER));
        adapter.getData().add(new TimeWindow(deportPoint, timeRange, 0, 0));
        // Passing the same list back re-sorts it and refreshes the rows; adding to getData alone
        // would show nothing.
        adapter.setData(adapter.getData());
    }

    private void saveTimeWindows() {
        // Sends every window currently in the list for day, not only the edited one; the callback
        // reports back through onSetScheduleSuccess or onSetScheduleFailed.
        MAPI.instance().setSchedule(UserConfigs.getInstance().getSession(), new SetScheduleBody(day, adapter.getData()),
                new SetScheduleCallBack(this, this));
    }

    @Override
    public void onClickItemTimeWindow(TimeWindow timeWindow) {
        // The adapter calls this before each other row callback, so the edits below know their
        // target.
        tmp_timeWindow = timeWindow;
    }

    @Override
    public void onClickEditStartTime(TimeWindow timeWindow) {
        isClickEditStartTime = true;
        showPickTimeDialog(timeWindow.time_range.getStart_time());
    }

    @Override
    public void onClickEditEndTime(TimeWindow timeWindow) {
        isClickEditStartTime = false;
        showPickTimeDialog(timeWindow.time_range.getEnd_time());
    }

    private void showPickTimeDialog(long second) {
        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds; the dialog opens at that hour and minute in the device time
        // zone, in 24-hour mode.
        calendar.setTimeInMillis(second * 1000L);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePickerDialog.show(getFragmentManager(), "timepickerdialog");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // Building from day, not from the old value, puts the picked time on the selected day.
        // Seconds and milliseconds are zeroed, so picking 08:30 gives day + 8 * 3600 + 30 * 60 =
        // day + 30600 on a day without a clock change.
        calendar.setTimeInMillis(day * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (isClickEditStartTime) {
            // Divided back to epoch seconds, the unit time_range holds.
            tmp_timeWindow.time_range.setStart_time(calendar.getTimeInMillis() / 1000);
        } else {
            tmp_timeWindow.time_range.setEnd_time(calendar.getTimeInMillis() / 1000);
        }
        // Old and new are the same object: the adapter finds it, keeps it, re-sorts because the
        // start may have moved, and refreshes.
        adapter.editItem(tmp_timeWindow, tmp_timeWindow);
    }

    @Override
    public void onClickChangeAddress(TimeWindow timeWindow) {
        // The picked place comes back as the sticky EventGetAddress.
        startActivity(new Intent(this, SelectLocationActivity.class).putExtra("Location",
                new Location(Double.valueOf(timeWindow.deport_point.getLat()),
                        Double.valueOf(timeWindow.deport_point.getLng()), timeWindow.deport_point.getAddress())));
    }

    /**
     * The place is picked while this activity is stopped and unregistered; because the event is
     * sticky, it is delivered when onStart registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetAddressEvent(EventGetAddress address) {
        if (tmp_timeWindow != null) {
            tmp_timeWindow.deport_point = new DeportPoint(address.location.getAddress(),
                    address.location.getLatitude(), address.location.getLongitude());
            tmp_timeWindow.deport_point.setCompact_address(address.location.getAddress());
            adapter.editItem(tmp_timeWindow, tmp_timeWindow);
        }
        // Removing it stops the next onStart from applying the same place again to whichever
        // window is then selected.
        EventBus.getDefault().removeStickyEvent(EventGetAddress.class);
    }

    @Override
    public void onClickSaveEdited(TimeWindow timeWindow) {
        // Saves the whole list; on success the screen closes.
        saveTimeWindows();
    }

    /**
     * Drops unsaved changes: the list goes back to the windows the screen was opened with.
     */
    @Override
    public void onClickClose(TimeWindow timeWindow) {
        adapter.setData(readTimeWindows());
    }

    /**
     * Removes the window and saves the rest at once; an empty list makes the day a day off.
     */
    @Override
    public void onClickDelete(TimeWindow timeWindow) {
        adapter.getData().remove(timeWindow);
        // Removing straight from the shared list does not notify the adapter, so the refresh
        // happens here.
        adapter.notifyDataSetChanged();
        saveTimeWindows();
    }

    @Override
    public void onSetScheduleSuccess(Schedule schedule) {
        // The flag is true while at least one window remains and false for a day off; posting
        // sticky lets a subscriber that registers later still receive it.
        EventBus.getDefault().postSticky(new SetScheduleEvent(adapter.getData().size() > 0));
        finish();
    }

    @Override
    public void onSetScheduleFailed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach only a started activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
