/*
 * Shows a driver's working schedule on a month calendar and lets the driver set it. refreshData
 * asks the server for schedules from a start time, and TaskDecorator turns the reply into
 * hmSchedule and the day markers. In single-select mode, tapping a day reads hmSchedule to open
 * either that day's trips or the time-range editor. Tapping the title toggles multi-select mode,
 * where each tapped free day gets an all-day body in hmTempDateSelect until
 * callSetMultiScheduleAPI sends them together. Each successful save reloads the displayed month,
 * using calendarDayFirstOfMonth and now to choose the start time.
 */
package vn.com.quadeno.uod.driver.schedule.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.schedule.decorator.EventDecorator;
import vn.com.quadeno.uod.driver.schedule.decorator.TodayDecorator;
import vn.com.quadeno.uod.driver.schedule.eventbus.SetScheduleEvent;
import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;
import vn.com.quadeno.uod.driver.schedule.network.v2.callback.GetScheduleCallBack;
import vn.com.quadeno.uod.driver.schedule.network.v2.callback.SetScheduleCallBack;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.DeportPoint;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeRange;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.network.v2.response.GetScheduleResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2_0_1.callback.SetMultiScheduleCallBack;
import vn.com.quadeno.uod.driver.trip.tripofday.ui.TripsOfDayActivity;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CalendarFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class CalendarFragment extends Fragment implements OnDateSelectedListener,
        GetScheduleCallBack.IGetScheduleListener,
        vn.com.quadeno.uod.driver.schedule.ui.SetScheduleDialog.IOnSetScheduleListener,
        SetScheduleCallBack.ISetScheduleListener, GetInfoCallBack.IOnGetInfoListener,
        SetMultiScheduleCallBack.ISetMultiScheduleListener, ConnectionClassManager.ConnectionClassStateChangeListener {

    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled by the view binder during ButterKnife.bind in onCreateView, so it is null before that
     * call and after unbind.
     */
    @Bind(R.id.calendarView)
    public MaterialCalendarView cv;
    /**
     * Retry bar shown when loading the schedule fails; cancel() dismisses it on detach and
     * destroy.
     */
    Snackbar snackbar;
    /**
     * Last quality reported by ConnectionClassManager; it stays UNKNOWN until the first report
     * arrives.
     */
    private ConnectionQuality mConnectionClass = ConnectionQuality.UNKNOWN;
    private ConnectionClassManager mConnectionClassManager;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;
    /**
     * Taken once when the fragment object is built. It serves as the calendar's minimum date, as
     * the start day for current-month loads, and to tell whether the shown month is the current
     * one.
     */
    private Calendar now = Calendar.getInstance(Locale.getDefault());
    /**
     * Day to time windows from the latest schedule reply. TaskDecorator replaces it as a whole,
     * and onDateSelected reads it to choose where a tap leads.
     */
    public HashMap<CalendarDay, List<TimeWindow>> hmSchedule = new HashMap<>();
    /**
     * Parses strings made of a FORMAT_DATE day, a space and a time such as "00:00" into longs,
     * which is how every start and end time here is built.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE_TIME, Locale.getDefault());
    /**
     * Static, so every instance shares it. It holds the day that the month-change listener last
     * reported, which reloads and retries use to pick the month.
     */
    static CalendarDay calendarDayFirstOfMonth;
    /**
     * Day of the last tap, formatted with FORMAT_DATE. The dialog callbacks turn it into start and
     * end times, and the success handlers use it to choose the day they decorate.
     */
    String selectDateString;
    /**
     * Toggled by tapping the calendar title; it decides which branch of onDateSelected runs.
     */
    public boolean isMultiSelectMode = false;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Built in onCreateView with this fragment as its listener, so its choices come back through
     * onSetScheduleListener and onSetDayOffListener.
     */
    vn.com.quadeno.uod.driver.schedule.ui.SetScheduleDialog dialog;
    // lưu tạm các lịch đã chọn để tạo lịch làm việc nhiều ngày
    HashMap<CalendarDay, Schedule> hmTempDateSelect = new HashMap<>();
    private Call<GetScheduleResponse> call = null;
    /**
     * Kept so the next TaskDecorator run can remove the previous markers before adding new ones;
     * without them, markers from earlier loads would pile up.
     */
    private EventDecorator eventDecorator, eventDecoratorHaveTrip;

    public CalendarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CalendarFragment.
     */
    public static CalendarFragment newInstance(String param1, String param2) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Passing the values through arguments rather than fields lets them survive the framework
        // recreating the fragment with the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void setFont(View view) {
        // Loads Roboto from the app's assets and hands it to FontUtils together with the mainView
        // container of the inflated layout.
        Typeface typeface = FontUtils.getTypeface(getContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(view.findViewById(R.id.mainView), typeface);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Must run before any use of cv, since this call assigns it.
        ButterKnife.bind(this, view);
        setFont(view);

        // Adding zero days leaves now as it was, so the minimum date is the moment the fragment
        // was created.
        now.add(Calendar.DAY_OF_MONTH, 0);
        // Days before now cannot be selected.
        cv.state().edit().setMinimumDate(now).commit();
        // The false flag here matches what the success handlers pass when the decorated day is
        // today.
        cv.addDecorator(new TodayDecorator(getContext(), CalendarDay.today(), false));
        mConnectionClassManager = ConnectionClassManager.getInstance();
        mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();
        // The calendar opens on the current month, so the reload rule in the handlers first takes
        // the refreshData(null) branch.
        calendarDayFirstOfMonth = CalendarDay.today();
        // null makes the first load start at today's midnight rather than the first of the month.
        refreshData(null);
        cv.setOnDateChangedListener(this);
        cv.setLeftArrowMask(getContext().getResources().getDrawable(R.drawable.calendar_back_ic));
        cv.setRightArrowMask(getContext().getResources().getDrawable(R.drawable.calendar_next_ic));
        dialog = new vn.com.quadeno.uod.driver.schedule.ui.SetScheduleDialog(getContext(), this);

        // Loads the month the calendar now shows. For example, if today is the 15th, moving
        // forward one month loads from the 1st of that month, while moving back to the current
        // month loads from the 15th again.
        cv.setOnMonthChangedListener(new OnMonthChangedListener() {// đổi tháng hiển thị trên lịch
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                if (date != null) {
                    DebugUtils.d("--firstdayofmonth", getStringFirstDayOfMonth(date));
                    calendarDayFirstOfMonth = date;
                    // Both month and year must match; comparing the month alone would treat the
                    // same month of another year as the current one.
                    if (calendarDayFirstOfMonth.getMonth() == now.get(Calendar.MONTH) && calendarDayFirstOfMonth.getYear() == now.get(Calendar.YEAR)) {
                        refreshData(null);
                    } else {
                        refreshData(calendarDayFirstOfMonth);
                    }
                }
            }
        });

        cv.setOnTitleClickListener(new View.OnClickListener() {// material-calendarview 1.4.3 has no date long-click
            @Override
            public void onClick(View v) {
                // vào chế độ chọn nhiều ngày
                isMultiSelectMode = !isMultiSelectMode;
                // The host is told of each switch so it can change its own UI. The guard skips the
                // call once onDetach has cleared mListener.
                if (isMultiSelectMode) {
                    cv.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
                    if (mListener != null && isAdded()) {
                        mListener.onSelectDateMultiMode();
                    }
                } else {
                    // Leaving multi mode keeps hmTempDateSelect; only cleanTempDateData or a
                    // successful save empties it.
                    cv.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
                    if (mListener != null && isAdded()) {
                        mListener.onSelectDateSingleMode();
                    }
                }


            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so quality changes are handled only while the
        // fragment is in the foreground.
        mConnectionClassManager.remove(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        mConnectionClassManager.register(this);
        // onStart registers with EventBus before onResume runs, so a pending sticky event has
        // already been handled in onSetScheduleEvent. Removing it here keeps the next onStart from
        // handling it again.
        if (EventBus.getDefault().getStickyEvent(SetScheduleEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(SetScheduleEvent.class);
        }
    }

    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        mConnectionClass = bandwidthState;
        // Only GOOD and EXCELLENT pass silently; POOR, MODERATE and UNKNOWN all show the warning
        // toast.
        if (mConnectionClass.equals(ConnectionQuality.POOR) ||
                mConnectionClass.equals(ConnectionQuality.MODERATE) || mConnectionClass.equals(ConnectionQuality.UNKNOWN)) {
            ToastUtil.showSimpleToast(getContext(), "Kết nối mạng kém hoặc không ổn định.");
        }

    }

    /**
     * Does nothing unless a user is logged in and the fragment is attached. With null it loads
     * from today at 00:00, otherwise from the first day of calendarDay's month at 00:00. The reply
     * returns to onGetScheduleListener or onGetScheduleFailed.
     */
    private void refreshData(CalendarDay calendarDay) {
        if (UserConfigs.getInstance().isLoggedIn() && isAdded()) {
            String sessionkey = UserConfigs.getInstance().getUser().getSessionkey();
            long startTime;
            if (calendarDay == null) {
                // The day string plus " 00:00" must match FORMAT_DATE_TIME, so that pattern has to
                // be the date pattern followed by a space and hours:minutes.
                startTime = CommonUtils.convertDateTimeToLong(getStringCurrentDayOfMonth()
                        .concat(" ")
                        .concat("00:00"), FORMATTER);
            } else
                startTime = CommonUtils.convertDateTimeToLong(getStringFirstDayOfMonth(calendarDay)
                        .concat(" ")
                        .concat("00:00"), FORMATTER);
            // Sampling is stopped when the schedule response or the failure arrives.
            mDeviceBandwidthSampler.startSampling();
            // Each call starts a new request with a new callback; an earlier request that is still
            // running is not stopped.
            MAPI.instance().getSchedule(sessionkey, startTime, new GetScheduleCallBack(getContext(), true, this));
        }
    }

    /**
     * Formats the day of now, not the current clock, using the default locale.
     */
    public String getStringCurrentDayOfMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE);
        return sdf.format(now.getTime());
    }

    /**
     * Sets the day to 1 on the Calendar returned by calendarDay.getCalendar() and formats it, so
     * any day of a month gives the same string.
     */
    public String getStringFirstDayOfMonth(CalendarDay calendarDay) {
        Calendar calendar = calendarDay.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE);
        return sdf.format(calendar.getTime());
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {// chọn ngày
        // In single mode only a selection counts; the widget also calls this method when a day is
        // deselected.
        if (!isMultiSelectMode) {
            if (selected && isAdded()) {
                // An empty string means nothing is selected, and then nothing is opened.
                if (!CommonUtils.isNullOrEmpty(getSelectedDatesString())) {
                    selectDateString = getSelectedDatesString();
                    // hmSchedule holds only days with at least one time window, so get(0) below
                    // always finds an element. Only the first window's trip_count decides between
                    // the trips screen and the editor.
                    if (hmSchedule.containsKey(date)) {
                        if (hmSchedule.get(date).get(0).trip_count > 0) {
                            long selectDate = CommonUtils.convertDateTimeToLong(
                                    selectDateString.concat(" ").concat("00:00")
                                    , FORMATTER);
                            DebugUtils.d("--timehavetrip", "" + selectDate);
                            // A non-positive start time is not passed to TripsOfDayActivity.
                            if (selectDate > 0) {
                                startActivity(new Intent(getContext(), TripsOfDayActivity.class)
                                        .putExtra("START_TIME", selectDate));
                            }

                        } else {
                            // Sends the day's current windows as JSON so the editor can show them.
                            // A day with no schedule gets an empty string instead.
                            startActivity(new Intent(getContext(), SetTimeRangeActivity.class)
                                    .putExtra("time_windows_json", new Gson().toJson(hmSchedule.get(date)))
                                    .putExtra("day_select", getSelectedDatesString()));
                        }
                    } else {
                        startActivity(new Intent(getContext(), SetTimeRangeActivity.class)
                                .putExtra("time_windows_json", "")
                                .putExtra("day_select", getSelectedDatesString()));
                    }
                }
                // Clears the selection after the tap has been handled, so no day stays highlighted
                // when the user comes back.
                cv.clearSelection();

            }
        } else {// multi mode
            // Unlike single mode, the selected flag is ignored, so a second tap on a day removes
            // its entry.
            if (date != null && isAdded()) {
                selectDateString = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE, Locale.getDefault()).format(date.getDate());
                // Days that already have a schedule are never added, even though the widget still
                // shows them as selected.
                if (!hmSchedule.containsKey(date)) {
                    if (hmTempDateSelect != null) {
                        if (hmTempDateSelect.containsKey(date)) {
                            // xoá ngày nếu nó đã có người bấm chọn lần 2
                            hmTempDateSelect.remove(date);
                        } else {
                            if (UserConfigs.getInstance().isLoggedIn()) {
                                // A whole-day window, for example the tapped day from 00:00 to
                                // 23:59, parsed with the same FORMATTER as single-day saves.
                                long start_time = CommonUtils.convertDateTimeToLong(
                                        selectDateString.concat(" ").concat("00:00"),
                                        FORMATTER);
                                long end_time = CommonUtils.convertDateTimeToLong(
                                        selectDateString.concat(" ").concat("23:59"),
                                        FORMATTER);

                                User user = UserConfigs.getInstance().getUser();
                                // Multi-day entries always use the user's stored default position
                                // and address as the depot.
                                Location depotLocation = new Location(Double.valueOf(user.getDefaultLat()),
                                        Double.valueOf(user.getDefaultLng()), user.getAddress());

                                DeportPoint deportPoint = new DeportPoint(depotLocation.getAddress(), depotLocation.getLatitude(),
                                        depotLocation.getLongitude());
                                TimeRange timeRange = new TimeRange(start_time, end_time);
                                TimeWindow timeWindow = new TimeWindow(deportPoint, timeRange, 0, 0);
                                ArrayList<TimeWindow> timeWindows = new ArrayList<>();
                                timeWindows.add(timeWindow);

                                SetScheduleBody setScheduleBody = new SetScheduleBody(start_time, timeWindows);
                                // Storing a SetScheduleBody in a map of Schedule values requires
                                // it to be a Schedule subtype, which lets callSetMultiScheduleAPI
                                // send the map's values directly.
                                hmTempDateSelect.put(date, setScheduleBody);
                            }
                        }
                    }
                    if (DebugUtils.isDebug()) {
                        // Debug builds show the number of days picked so far.
                        ToastUtil.showSimpleToast(getContext(), "" + hmTempDateSelect.size());
                    }

                }
            }
        }
    }

    public void callSetMultiScheduleAPI() {
        // call api cài đặt nhiều ngày với dữ liệu tạm ở đây
        if (hmTempDateSelect != null && hmTempDateSelect.size() > 0) {
            ArrayList<Schedule> bodys = new ArrayList<>(hmTempDateSelect.values());
            if (bodys.size() > 0 && UserConfigs.getInstance().isLoggedIn()) {
                MAPI.instance().setMultiSchedule(UserConfigs.getInstance().getSession(), bodys,
                        new SetMultiScheduleCallBack(getContext(), this));
            }
        }
    }

    public void cleanTempDateData() {
        // Callers use this to drop the days picked in multi mode without sending them.
        if (hmTempDateSelect.size() > 0) {
            hmTempDateSelect.clear();
        }
    }

    public int getSizeTempDateList() {
        return hmTempDateSelect.size();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isAdded()) {
            // Passes every result through unfiltered; the dialog decides which request codes it
            // handles.
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private String getSelectedDatesString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE, Locale.getDefault());
        // Reads the widget's single selected day, so in multi mode this returns one day at most.
        CalendarDay date = cv.getSelectedDate();
        if (date == null) {
            return "";
        }
        return dateFormat.format(date.getDate());
    }

    @Override
    public void onGetScheduleFailed() {
        // Ends the sampling started in refreshData, both here and on success.
        mDeviceBandwidthSampler.stopSampling();
        if (isAdded()) {
            // The bar stays until it is acted on or dismissed. Its retry uses the same month rule
            // as the month-change listener.
            snackbar = Snackbar.make(cv, "Không thể tải dữ liệu lịch chạy", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Tải lại", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (calendarDayFirstOfMonth.getMonth() == now.get(Calendar.MONTH) && calendarDayFirstOfMonth.getYear() == now.get(Calendar.YEAR)) {
                                refreshData(null);
                            } else {
                                refreshData(calendarDayFirstOfMonth);
                            }
                        }
                    });
            snackbar.show();
        }
    }


    @Override
    public void onGetScheduleListener(boolean isUniqueSchedule, ArrayList<Schedule> arrSchedule) {
        mDeviceBandwidthSampler.stopSampling();
        // A null list is ignored.
        if (arrSchedule != null) {
            if (isAdded()) {
                // Building the day sets runs in the background; hmSchedule and the markers change
                // only in onPostExecute on the main thread.
                new TaskDecorator().execute(arrSchedule);
            }
        }
    }

    @Override
    public void onSetDayOffListener() {
        // Sends an empty window list for the last selected day. It needs both a selected day and a
        // logged-in user, or nothing is sent.
        if (!CommonUtils.isNullOrEmpty(selectDateString) && isAdded()) {
            if (UserConfigs.getInstance().isLoggedIn()) {
                long start_time = CommonUtils.convertDateTimeToLong(
                        selectDateString.concat(" ").concat("00:00"),
                        FORMATTER);

                SetScheduleBody setScheduleBody = new SetScheduleBody(start_time, new ArrayList<TimeWindow>());
                MAPI.instance().setSchedule(UserConfigs.getInstance().getSession(), setScheduleBody,
                        new SetScheduleCallBack(getContext(), this));
            }
        }

    }

    @Override
    public void onSetScheduleListener(Location location) {
        // Builds one window for the whole selected day at the chosen location. It needs non-null
        // coordinates and a positive start time; if the address is empty, a toast asks the user to
        // choose again.
        if (!CommonUtils.isNullOrEmpty(selectDateString) && isAdded()) {
            long start_time = CommonUtils.convertDateTimeToLong(
                    selectDateString.concat(" ").concat("00:00"),
                    FORMATTER);
            long end_time = CommonUtils.convertDateTimeToLong(
                    selectDateString.concat(" ").concat("23:59"),
                    FORMATTER);
            DebugUtils.d("--start_end_time", start_time + "-" + end_time);
            if (location.getLatitude() != null && location.getLongitude() != null && start_time > 0) {
                if (!CommonUtils.isNullOrEmpty(location.getAddress())) {
                    if (UserConfigs.getInstance().isLoggedIn()) {
                        User user = UserConfigs.getInstance().getUser();

                        DeportPoint deportPoint = new DeportPoint(location.getAddress(), location.getLatitude(),
                                location.getLongitude());
                        TimeRange timeRange = new TimeRange(start_time, end_time);
                        TimeWindow timeWindow = new TimeWindow(deportPoint, timeRange, 0, 0);
                        ArrayList<TimeWindow> timeWindows = new ArrayList<>();
                        timeWindows.add(timeWindow);

                        SetScheduleBody setScheduleBody = new SetScheduleBody(start_time, timeWindows);
                        MAPI.instance().setSchedule(user.getSessionkey(), setScheduleBody,
                                new SetScheduleCallBack(getContext(), this));
                    }
                } else {
                    ToastUtil.showSimpleToast(getContext(), "Địa chỉ không xác định, vui lòng chọn lại!");
                }

            }
        }
    }

    @Override
    public void onSetScheduleSuccess(Schedule schedule) {
        if (schedule != null && isAdded()) {
            ToastUtil.showSimpleToast(getActivity(), "Thiết lập lịch chạy thành công!");
            DebugUtils.d("--Data schedule", new Gson().toJson(schedule));
            // Reloads the displayed month so the new markers come from the server.
            if (calendarDayFirstOfMonth.getMonth() == now.get(Calendar.MONTH) && calendarDayFirstOfMonth.getYear() == now.get(Calendar.YEAR)) {
                refreshData(null);
            } else {
                refreshData(calendarDayFirstOfMonth);
            }
            if (!CommonUtils.isNullOrEmpty(selectDateString)) {
                Boolean showCircle;
                // The circle is shown only when the saved day is not the day of now.
                if (selectDateString.equals(getStringCurrentDayOfMonth())) {
                    showCircle = false;
                } else {
                    showCircle = true;
                }
                // The date-only string is parsed without a time, and getCalendarDayFromSecond
                // turns that long back into a day, so both must use the same time unit.
                long time_pick_day = CommonUtils.convertDateTimeToLong(selectDateString, new SimpleDateFormat(ScheduleConstants.FORMAT_DATE, Locale.getDefault()));
                cv.addDecorator(new TodayDecorator(getContext(),
                        getCalendarDayFromSecond(time_pick_day), showCircle));
            }
        }
    }

    @Override
    public void onSetScheduleFailed() {

    }

    @Override
    public void onSetMultiScheduleSuccess(ArrayList<Schedule> schedules) {
        // An empty or null list is treated like no reply at all: the picked days, the mode and the
        // toolbar all stay as they are.
        if (schedules != null && isAdded() && schedules.size() > 0) {
            ToastUtil.showSimpleToast(getActivity(), "Thiết lập lịch chạy nhiều ngày thành công!");
            hmTempDateSelect.clear();
            if (calendarDayFirstOfMonth.getMonth() == now.get(Calendar.MONTH) && calendarDayFirstOfMonth.getYear() == now.get(Calendar.YEAR)) {
                refreshData(null);
            } else {
                refreshData(calendarDayFirstOfMonth);
            }
            if (!CommonUtils.isNullOrEmpty(selectDateString)) {
                Boolean showCircle;
                if (selectDateString.equals(getStringCurrentDayOfMonth())) {
                    showCircle = false;
                } else {
                    showCircle = true;
                }
                long time_pick_day = CommonUtils.convertDateTimeToLong(selectDateString, new SimpleDateFormat(ScheduleConstants.FORMAT_DATE, Locale.getDefault()));
                cv.addDecorator(new TodayDecorator(getContext(),
                        getCalendarDayFromSecond(time_pick_day), showCircle));
            }
            // Returns to single mode after the save, matching what a title tap would do.
            isMultiSelectMode = false;
            cv.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
            cv.clearSelection();
            ((MainActivity) getActivity()).changeStateToolbar("Đặt lịch làm việc", false);
        }
    }

    @Override
    public void onSetMultiScheduleFailed() {

    }

    @Override
    public void onGetInfoSuccess(User user) {
        // Merges the fetched fields into the stored user with updateFrom, then saves that user
        // back, rather than replacing the stored user with the fetched one.
        if (UserConfigs.getInstance().isLoggedIn() && isAdded()) {
            User oldUser = UserConfigs.getInstance().getUser();
            oldUser.updateFrom(user);
            UserConfigs.getInstance().setUser(oldUser);
        }
    }

    @Override
    public void onGetInfoFail(String error) {

    }

    /**
     * Splits a schedule reply into days with trips and days without, and builds the day-to-windows
     * map that later replaces hmSchedule.
     */
    class TaskDecorator extends AsyncTask<ArrayList<Schedule>, Void, HashSet<CalendarDay>> {
        HashSet<CalendarDay> hsDate, hsHaveTrip;
        HashMap<CalendarDay, List<TimeWindow>> hmResult = new HashMap<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // hmSchedule is emptied before the background work starts, so taps made while it runs
            // find no schedule for any day.
            hmSchedule.clear();
            hsDate = new HashSet<>();
            hsHaveTrip = new HashSet<>();
        }

        @Override
        protected HashSet<CalendarDay> doInBackground(ArrayList<Schedule>... params) {

            for (Schedule schedule : params[0]) {
                // Schedules with no windows are skipped, which keeps every list stored in
                // hmSchedule non-empty.
                if (schedule.timewindows != null && schedule.timewindows.size() > 0) {
                    CalendarDay date = getCalendarDayFromSecond(schedule.day);// convert time to calendar
                    if (date != null) {
                        if (schedule.timewindows.get(0).trip_count > 0) {
                            hsHaveTrip.add(date);
                        } else {
                            hsDate.add(date);
                        }
                        // If two schedules fall on the same day, the later one's windows win here,
                        // but the day can end up in both sets.
                        hmResult.put(date, schedule.timewindows);
                    }

                }
            }

            // Only hsDate travels through the result; onPostExecute reads hsHaveTrip from the
            // field.
            return hsDate;
        }

        @Override
        protected void onPostExecute(HashSet<CalendarDay> hsDate) {
            super.onPostExecute(hsDate);
            hmSchedule.clear();
            // Replaces hmSchedule on the main thread; doInBackground never touches it.
            hmSchedule.putAll(hmResult);
            try {
                // Old markers are removed before the new ones are added, so repeated loads replace
                // the markings instead of stacking them.
                cv.removeDecorator(eventDecorator);
                cv.removeDecorator(eventDecoratorHaveTrip);
                eventDecorator = new EventDecorator(getContext(), hsDate, false);
                // The true flag goes only to the set of days that have trips.
                eventDecoratorHaveTrip = new EventDecorator(getContext(), hsHaveTrip, true);
                cv.addDecorator(eventDecorator);
                cv.addDecorator(eventDecoratorHaveTrip);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Formats the time as a date string with ScheduleUtils and parses it back with FORMAT_DATE,
     * which drops the time of day. It returns null when the string cannot be parsed.
     */
    private CalendarDay getCalendarDayFromSecond(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(ScheduleConstants.FORMAT_DATE, Locale.getDefault());
        String date = ScheduleUtils.getDateStringFromSecond(time);
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            return CalendarDay.from(d);
        } else {
            return null;
        }
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only while a host is attached.
        if (mListener != null && isAdded()) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface, or attaching throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void cancel() {
        // Dismisses the bar only if it exists and is showing.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        try {
            // Uses reflection to set Fragment's private mChildFragmentManager to null. If the
            // field is missing or cannot be written, detaching throws a RuntimeException.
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
        super.onDestroy();
        // Called again here because onDestroy can run while the fragment is still attached.
        cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky SetScheduleEvents are delivered when this registration happens, so a save posted
        // while the fragment was stopped is handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart, so events reach this fragment only while it is
        // started.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSetScheduleEvent(SetScheduleEvent event) {
        // Handles a save made elsewhere the same way as onSetScheduleSuccess: a toast, a reload of
        // the displayed month and a marker on the selected day.
        if (event != null && isAdded()) {
            ToastUtil.showSimpleToast(getActivity(), "Thiết lập lịch chạy thành công!");
            if (calendarDayFirstOfMonth.getMonth() == now.get(Calendar.MONTH) && calendarDayFirstOfMonth.getYear() == now.get(Calendar.YEAR)) {
                refreshData(null);
            } else {
                refreshData(calendarDayFirstOfMonth);
            }
            if (!CommonUtils.isNullOrEmpty(selectDateString)) {
                Boolean showCircle;
                if (selectDateString.equals(getStringCurrentDayOfMonth())) {
                    showCircle = false;
                } else {
                    showCircle = true;
                }
                long time_pick_day = CommonUtils.convertDateTimeToLong(selectDateString, new SimpleDateFormat(ScheduleConstants.FORMAT_DATE, Locale.getDefault()));
                cv.addDecorator(new TodayDecorator(getContext(),
                        getCalendarDayFromSecond(time_pick_day), showCircle));
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);

        /**
         * Called when a title tap turns multi mode on.
         */
        void onSelectDateMultiMode();

        /**
         * Called when a title tap turns multi mode off; a successful multi-day save does not call
         * it.
         */
        void onSelectDateSingleMode();
    }
}
