/*
 * Shows a driver's work schedule as a month calendar, where tapping a day creates, clears or opens
 * that day's schedule. On creation the fragment sets up the widget, builds a presenter with itself
 * as the view, and requests the current month. Each month change requests again. Received
 * schedules are kept in tmp_schedules, which the tap handler searches, and a background task turns
 * them into day decorations. A first-run guide covers the calendar until the first date tap marks
 * it as read.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.TourGuideConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.models.decorators.EventDecorator;
import vn.com.quadeno.uod.driver.schedule.v2.models.decorators.HaveTripDecorator;
import vn.com.quadeno.uod.driver.schedule.v2.models.decorators.MySelectorDecorator;
import vn.com.quadeno.uod.driver.schedule.v2.models.decorators.TodayDecorator;
import vn.com.quadeno.uod.driver.schedule.v2.presenter.MonthCalendarPresenterImp;
import vn.com.quadeno.uod.driver.trip.tripofday.ui.TripsOfDayActivity;

public class MonthCalendarFragment extends Fragment implements MonthCalendarView, OnMonthChangedListener, OnDateSelectedListener {
    @Bind(R.id.calendarView)
    MaterialCalendarView widget;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    private MonthCalendarPresenterImp presenterImp;
    /**
     * Seconds timestamp sent with each month query. It is the day the widget reports on a month
     * change, or the present moment whenever the shown month is the current one.
     */
    private long day_first_of_month = 0;
    /**
     * Latest schedule list from showScheduleMonth. onDateSelected searches it for a schedule whose
     * day exactly matches selected_date, so it starts as an empty list rather than null.
     */
    private ArrayList<Schedule> tmp_schedules = new ArrayList<>();
    private long selected_date = 0; // seconds
    private TodayDecorator todayDecorator;
    /**
     * Stays null unless the guide was shown. onDateSelected uses a non-null value to dismiss the
     * guide and record it as read.
     */
    private TourGuide mTutorialHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_month_calendar, container, false);
        // Binding must come before initWidget and the steps below, which read widget and
        // tvAddress.
        ButterKnife.bind(this, fragmentView);
        if (isAdded()) {
            initWidget();
            presenterImp = new MonthCalendarPresenterImp(getContext(), this);
            // Milliseconds to seconds; for example, 1700000000123 ms becomes 1700000000.
            day_first_of_month = Calendar.getInstance().getTimeInMillis() / 1000;
            presenterImp.getScheduleByMonthAPI(day_first_of_month);
            widget.addDecorators(new MySelectorDecorator(getActivity()));
            selected_date = Calendar.getInstance().getTimeInMillis() / 1000;
            tvAddress.setText(String.format("Địa điểm xuất phát: %s", UserConfigs.getInstance().getUser().getAddress()));

            // The guide keeps appearing until onDateSelected saves the month_cal_guide flag as
            // true.
            boolean is_read = TourGuideConfigs.getInstance(getContext()).getConfigs().month_cal_guide;
            if (!is_read) {
                showGuide(widget);
            }
        }
        return fragmentView;
    }

    private void showGuide(MaterialCalendarView widget) {
        ToolTip toolTip = new ToolTip()
                .setTitle("123Xe xin chào!")
                .setDescription("Bạn hãy bấm vào 1 ngày để đặt lịch làm việc (ngày chạy/ngày nghỉ) cho ngày hôm đó; "
                        + "địa điểm xuất phát sẽ là địa điểm mặc định của bạn.")
                .setBackgroundColor(Color.parseColor("#0079BF"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setGravity(Gravity.BOTTOM)
                .setShadow(false);
        // Clicks are not disabled, so the calendar under the overlay can still be tapped and the
        // first date tap reaches onDateSelected. The overlay's own click listener does nothing.
        Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#B3000000"))
                .disableClick(false)
                .disableClickThroughHole(false)
                .setStyle(Overlay.Style.RECTANGLE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        mTutorialHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.CLICK);
        mTutorialHandler.setPointer(null);
        mTutorialHandler.setToolTip(toolTip);
        mTutorialHandler.setOverlay(overlay);
        mTutorialHandler.playOn(widget);
    }

    private void initWidget() {
        Calendar calendar = Calendar.getInstance();
        // Sets the minimum date to now, so days before today cannot be selected. The widget state
        // is committed after each edit.
        widget.state().edit().setMinimumDate(calendar).commit();
        widget.setOnMonthChangedListener(this);
        widget.setOnDateChangedListener(this);
        widget.setLeftArrowMask(getContext().getResources().getDrawable(R.drawable.calendar_back_ic));
        widget.setRightArrowMask(getContext().getResources().getDrawable(R.drawable.calendar_next_ic));
        // Created once here and re-added after every decorator reset in DecorateDaysTask.
        todayDecorator = new TodayDecorator(getContext(), CalendarDay.today());
        widget.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
    }

    @Override
    public void showScheduleMonth(ArrayList<Schedule> schedules) {
        // Stored even when the fragment is detached, so date taps still see the latest data.
        // Decoration runs only while the fragment is added.
        tmp_schedules = schedules;
        if (isAdded()) {
            new DecorateDaysTask().execute(schedules);
        }
    }

    /* ==== RPC ==== */

    @Override
    public void showCalendarAfterSetSchedule() {
        ToastUtil.showSimpleToast(getContext(), "Đặt lịch chạy thành công!");
        // Requests the same month again so the calendar redraws with the newly saved day.
        presenterImp.getScheduleByMonthAPI(day_first_of_month);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        day_first_of_month = date.getCalendar().getTimeInMillis() / 1000;
        // For example, scrolling to next month and back to the current one queries with the
        // current time, the same as the query made in onCreateView.
        if (date.getCalendar().get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                && date.getCalendar().get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            day_first_of_month = Calendar.getInstance().getTimeInMillis() / 1000;
        }
        presenterImp.getScheduleByMonthAPI(day_first_of_month);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Seconds value of the tapped day, compared exactly with each Schedule.day.
        selected_date = date.getCalendar().getTimeInMillis() / 1000;
        // The first tap after the guide appeared dismisses it and saves the read flag, so the
        // guide is not shown again.
        if (mTutorialHandler != null) {
            mTutorialHandler.cleanUp();
            TourGuideConfigs.TourGuide guideConfigs = TourGuideConfigs.getInstance(getContext()).getConfigs();
            guideConfigs.month_cal_guide = true;
            TourGuideConfigs.getInstance(getContext()).saveConfigs(guideConfigs);
        }
        // Nếu đã có ngày
        ArrayList<TimeWindow> timeWindows = new ArrayList<>();
        TimeWindow timeWindow = new TimeWindow();
        SetScheduleBody setSchedule = null;
        // isHaveTrip can be true only when a matching day exists. A new day therefore always takes
        // the create path, and setSchedule is non-null whenever it is sent.
        boolean is_existed_day = isExistedTimeWindow(selected_date, tmp_schedules);
        boolean is_have_trip = isHaveTrip(selected_date, tmp_schedules);
        if (is_existed_day) {
            // A saved day with no trips is sent with an empty time-window list. A day with trips
            // opens its trip list instead and sends nothing.
            if (!is_have_trip) {
                // Ngày rỗng
                setSchedule = new SetScheduleBody(selected_date, timeWindows);
            } else {
                // Đã có chuyến
                Intent intent = new Intent(getContext(), TripsOfDayActivity.class);
                // Passed in seconds, the same unit as Schedule.day.
                intent.putExtra("START_TIME", selected_date);
                startActivity(intent);
            }

        } else {
            // Ngày mới
            timeWindow.time_range.setStart_time(initCalendarTime(0, 0));
            timeWindow.time_range.setEnd_time(initCalendarTime(23, 59));
            timeWindow.timewindow_type = 0;
            timeWindow.trip_count = 0;
            timeWindow.deport_point.setAddress(UserConfigs.getInstance().getUser().getAddress());
            timeWindow.deport_point.setCompact_address(UserConfigs.getInstance().getUser().getAddress());
            timeWindow.deport_point.setLat(UserConfigs.getInstance().getUser().getDefaultLat());
            timeWindow.deport_point.setLng(UserConfigs.getInstance().getUser().getDefaultLng());
            timeWindows.add(timeWindow);
            setSchedule = new SetScheduleBody(date.getCalendar().getTimeInMillis() / 1000, timeWindows);
        }

        if (!is_have_trip) {
            presenterImp.setScheduleAPI(setSchedule);
        }
        // After 300 ms the selection is cleared, so the tapped day is not left highlighted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                widget.clearSelection();
            }
        }, 300);
    }

    /**
     * Returns the seconds timestamp of selected_date's local day at hour:minus:00. Milliseconds
     * need no reset because selected_date * 1000 is a whole second. For example, (23, 59) lands
     * 86340 s after (0, 0) on a day without a clock change.
     */
    private long initCalendarTime(int hour, int minus) {
        // Tạo timewindow
        Calendar start_time = Calendar.getInstance();
        start_time.setTimeInMillis(selected_date * 1000);
        start_time.set(Calendar.HOUR_OF_DAY, hour);
        start_time.set(Calendar.MINUTE, minus);
        start_time.set(Calendar.SECOND, 0);
        return start_time.getTimeInMillis() / 1000;
    }

    /**
     * Linear scan for a schedule whose day equals the given seconds exactly. An empty list gives
     * false.
     */
    private boolean isExistedTimeWindow(long selected_date, ArrayList<Schedule> tmp_schedules) {
        for (Schedule schedule : tmp_schedules) {
            if (schedule.day == selected_date) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first matching schedule and its first time window are checked. That schedule must
     * have at least one window, or get(0) throws.
     */
    private boolean isHaveTrip(long selected_date, ArrayList<Schedule> tmp_schedules) {
        for (Schedule schedule : tmp_schedules) {
            if (selected_date == schedule.day) {
                return schedule.timewindows.get(0).trip_count > 0;
            }
        }
        return false;
    }

    /**
     * Carries the task's result: days that have a schedule but no trips, and days that have trips.
     * The no-argument constructor leaves both lists null.
     */
    public static class DateChecker {
        public ArrayList<CalendarDay> lstDayOn;
        public ArrayList<CalendarDay> lstHaveTrip;

        public DateChecker(ArrayList<CalendarDay> lstDayOn, ArrayList<CalendarDay> lstHaveTrip) {
            this.lstDayOn = lstDayOn;
            this.lstHaveTrip = lstHaveTrip;
        }

        public DateChecker() {
        }
    }

    /**
     * Turns a schedule list into decorations. The split into lists runs off the main thread, and
     * the widget is changed only in onPostExecute.
     */
    private class DecorateDaysTask extends AsyncTask<ArrayList<Schedule>, Void, DateChecker> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DateChecker doInBackground(ArrayList<Schedule>... params) {
            try {
                // Waits 500 ms before processing. An interrupt is printed and processing
                // continues.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final Calendar calendar = Calendar.getInstance();
            ArrayList<CalendarDay> lstDayOn = new ArrayList<>();
            ArrayList<CalendarDay> lstHaveTrip = new ArrayList<>();

            if (params[0].size() > 0) {
                for (Schedule model : params[0]) {
                    // 1000L keeps the seconds-to-milliseconds product in long arithmetic. The one
                    // Calendar is reused for every schedule.
                    calendar.setTimeInMillis(model.day * 1000L);
                    CalendarDay day = CalendarDay.from(calendar);
                    // Ngày đã có chuyến
                    if (model.timewindows.get(0).trip_count > 0) {
                        lstHaveTrip.add(day);
                    } else {
                        lstDayOn.add(day);
                    }
                }
            }
            DateChecker dateChecker = new DateChecker(lstDayOn, lstHaveTrip);
            return dateChecker;
        }

        @Override
        protected void onPostExecute(@NonNull DateChecker dateChecker) {
            super.onPostExecute(dateChecker);
            // The task finishes at least 500 ms later, when the fragment's activity may be gone or
            // closing. In that case the widget is left alone.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // All decorators are removed first. Then today's decorator is added back, followed by
            // the two schedule lists, each only when it is non-empty.
            widget.removeDecorators();
            widget.invalidateDecorators();

            widget.addDecorators(todayDecorator);
            widget.invalidateDecorators();

            if (dateChecker.lstDayOn.size() > 0) {
                widget.addDecorator(new EventDecorator(getContext(), dateChecker.lstDayOn));
                widget.invalidateDecorators();
            }
            if (dateChecker.lstHaveTrip.size() > 0) {
                widget.addDecorator(new HaveTripDecorator(getContext(), dateChecker.lstHaveTrip));
                widget.invalidateDecorators();
            }
        }
    }

}
