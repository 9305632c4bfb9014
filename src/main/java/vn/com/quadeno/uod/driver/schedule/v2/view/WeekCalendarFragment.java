/*
 * Shows a driver's work schedule as a week calendar, with the chosen day's time windows listed
 * below it, and lets the user add, edit, delete and save those windows. The fragment is the view
 * for WeekCalendarPresenterImp. Calendar taps, month changes and adapter callbacks become
 * presenter requests, and the presenter answers through the WeekCalendarView methods, which update
 * the adapter, the heading and the calendar's day markers. Dates travel as epoch seconds in
 * selected_date and day_first_of_month. Edits go through the shared tmp_timeWindow, which is
 * picked by onClickItemTimeWindow and then changed by the time picker or by a sticky
 * EventGetAddress, and a two-step tour guide runs until its flag is saved.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.configs.TourGuideConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.DeportPoint;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.adapter.TimeOfDayAdapter;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.eventbus.EventGetAddress;
import vn.com.quadeno.uod.driver.schedule.v2.models.decorators.EventDecorator;
import vn.com.quadeno.uod.driver.schedule.v2.presenter.WeekCalendarPresenterImp;

/**
 *
 * Class mô tả: WeekCalendarFragment
 */
public class WeekCalendarFragment extends Fragment implements OnDateSelectedListener, WeekCalendarView,
        View.OnLongClickListener, TimeOfDayAdapter.OnClickTimeOfDayListenner, TimePickerDialog.OnTimeSetListener,
        OnMonthChangedListener {

    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.calendarView)
    MaterialCalendarView widget;
    @Bind(R.id.tvDplDay)
    TextView tvDplDay;
    @Bind(R.id.fab_add)
    FloatingActionButton fab;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    private WeekCalendarPresenterImp presenter;
    private TimeOfDayAdapter adapter;
    /**
     * Holds the location carried by the last handled EventGetAddress; it is cleared once the
     * sticky event has been removed.
     */
    private Location tmp_location = null;
    /**
     * The time window the user last tapped; onTimeSet and onGetAddressEvent both change this
     * object in place, so onClickItemTimeWindow must have run before either of them.
     */
    private TimeWindow tmp_timeWindow = null;
    private boolean isWaitingAddress = false; // an EventGetAddress is this screen's only after onClickChangeAddress
    /**
     * Kept in epoch seconds; this is the day whose windows are listed and sent on save.
     */
    private long selected_date = 0;//Ngày được chọn
    private boolean isClickEditStartTime = false;// true: đang edit StartTime, false: đang edit EndTime
    /**
     * Kept in epoch seconds; for the current month it holds the present moment instead, see
     * onMonthChanged.
     */
    private long day_first_of_month = 0;//ngày đầu tiên của tháng được chọn (dùng để show lịch tháng của tháng đó)
    /**
     * Non-null while a tour guide step is on screen; onDateSelected and onClickFab check it to
     * advance or end the guide.
     */
    private TourGuide mTutorialHandler;

    /**
     * Returns true, so a long press is reported as consumed and nothing else happens.
     */
    public boolean onLongClick(View view) {
        return true;
    }

    //region: ---------------Life cycle-------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_new_calendar, container, false);
        // Views must be bound before the block below, because initWidget and the listener setup
        // use widget.
        ButterKnife.bind(this, v);
        if (isAdded()) {

            setFont(v);
            // The presenter is built before changeWeekModeCalendar and the first API calls, all of
            // which go through it.
            presenter = new WeekCalendarPresenterImp(getContext(), this);
            initWidget();
            widget.setOnDateChangedListener(this);//listen date selected
            widget.setOnMonthChangedListener(this);//listener day first of month selected
            presenter.changeWeekModeCalendar();
            // The adapter must exist before the first day request, because showListTimeOfDay
            // writes into it.
            adapter = new TimeOfDayAdapter(getContext(), new ArrayList<>(), this);
            if (list instanceof RecyclerView) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
                list.setAdapter(adapter);
            }
            Calendar mCalendar = Calendar.getInstance();
            // Both dates start at the current moment in seconds, so the month request runs from
            // now and the list shows today.
            selected_date = mCalendar.getTimeInMillis()/1000;
            day_first_of_month = mCalendar.getTimeInMillis()/1000;
            presenter.getScheduleByMonthAPI(day_first_of_month);

            showTextDay(selected_date);
            presenter.getScheduleByDayAPI(selected_date);

            // The first guide step is shown only while the saved week_cal_guide flag is still
            // false.
            if(!TourGuideConfigs.getInstance(getContext()).getConfigs().week_cal_guide){
                showGuide1(widget);
            }
        }
        return v;
    }

    private void showGuide1(MaterialCalendarView v){

        ToolTip toolTip = new ToolTip()
                .setTitle("123Xe xin chào!")
                .setDescription("Bạn hãy bấm vào 1 ngày để đặt các khung giờ làm việc chi tiết cho ngày hôm đó.")
                .setBackgroundColor(Color.parseColor("#0079BF"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setGravity(Gravity.BOTTOM)
                .setShadow(false);

        Overlay mOverlay = new Overlay();

        mOverlay.setBackgroundColor(Color.parseColor("#B3000000"));

        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mOverlay.disableClickThroughHole(false);
        mOverlay.disableClick(false);

        mOverlay.setStyle(Overlay.Style.RECTANGLE);

        // The handler is kept in mTutorialHandler so that onDateSelected can clean it up and move
        // on to the second step.
        mTutorialHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.CLICK);
        mTutorialHandler.setPointer(null);
        mTutorialHandler.setToolTip(toolTip);
        mTutorialHandler.setOverlay(mOverlay);
        mTutorialHandler.playOn(v);
    }

    private void showGuide2(FloatingActionButton v){
        ToolTip toolTip = new ToolTip()
                .setTitle("123Xe xin chào!")
                .setDescription("Bạn hãy bấm vào để thêm khung giờ làm việc")
                .setBackgroundColor(Color.parseColor("#0079BF"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setGravity(Gravity.LEFT | Gravity.TOP)
                .setShadow(false);

        Overlay mOverlay = new Overlay();

        mOverlay.setBackgroundColor(Color.parseColor("#B3000000"));
        mOverlay.disableClick(false);
        mOverlay.disableClickThroughHole(false);
        mOverlay.setStyle(Overlay.Style.CIRCLE);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Replaces the first-step handler; onClickFab cleans this one up and records the guide as
        // done.
        mTutorialHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.CLICK);
        mTutorialHandler.setPointer(new Pointer());
        mTutorialHandler.setToolTip(toolTip);
        mTutorialHandler.setOverlay(mOverlay);
        mTutorialHandler.playOn(v);
    }

    @OnClick(R.id.fab_add)
    void onClickFab(){
        SetTimeOfDayBottomFragment bottomSheetDialogFragment = new SetTimeOfDayBottomFragment();
        bottomSheetDialogFragment.show(getFragmentManager(),bottomSheetDialogFragment.getTag());

        // Runs only while a guide step is showing: the step is removed and week_cal_guide is saved
        // as true, so onCreateView skips the guide from then on.
        if(mTutorialHandler != null){
            mTutorialHandler.cleanUp();
            mTutorialHandler = null;
            TourGuideConfigs.TourGuide mGuide = TourGuideConfigs.getInstance(getContext()).getConfigs();
            mGuide.week_cal_guide = true;
            TourGuideConfigs.getInstance(getContext()).saveConfigs(mGuide);
        }
    }

    private void initWidget() {
        // Today is the earliest selectable date, so past days cannot be picked.
        widget.state().edit()
                .setMinimumDate(Calendar.getInstance())//set minimun date is today
                .commit();
        widget.setLeftArrowMask(getContext().getResources().getDrawable(R.drawable.calendar_back_ic));
        widget.setRightArrowMask(getContext().getResources().getDrawable(R.drawable.calendar_next_ic));
    }

    private void setFont(final View view) {
        // The font is applied 100 ms later through a Handler on the calling thread, after
        // onCreateView has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Typeface defaultTypeface = FontUtils.getTypeface(getContext(), "fonts/Roboto-Regular.ttf");
                FontUtils.markAsIconContainer(view.findViewById(R.id.main), defaultTypeface);
            }
        }, 100);
    }

    //endregion
    //region:----------implement specific method in interface----------------


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay calendarDay, boolean b) {
        // Selecting a date during the first guide step replaces it with the second step, which
        // points at the add button.
        if(mTutorialHandler != null){
            mTutorialHandler.cleanUp();
            showGuide2(fab);
        }
        // The calendar day's millisecond value is divided by 1000 to give seconds, the unit every
        // presenter call in this class receives.
        selected_date = calendarDay.getCalendar().getTimeInMillis() / 1000;
        presenter.getScheduleByDayAPI(selected_date);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        //convert to day of first day of month
        day_first_of_month = date.getCalendar().getTimeInMillis() / 1000;

        //compare first day of month with selected date today, if true -> set first day of month = today
        if (date.getCalendar().get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                && date.getCalendar().get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            // For example, if today is the 15th and the user pages back to the current month, the
            // request starts from now rather than from the 1st, in line with the minimum date set
            // in initWidget.
            day_first_of_month = Calendar.getInstance().getTimeInMillis() / 1000;
        }

        presenter.getScheduleByMonthAPI(day_first_of_month);//update new data
    }

    /**
     * When data has been updated -> update view
     */
    public void refreshData() {
        // Both the day list and the month markers are reloaded, because a change to one day can
        // add or remove that day's marker.
        presenter.getScheduleByDayAPI(selected_date);
        presenter.getScheduleByMonthAPI(day_first_of_month);
    }

    /**
     * set Week mode calendar
     */
    @Override
    public void setWeekModeCalendar() {
        widget.state().edit()
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();
    }

    /**
     * set Month mode calendar
     */
    @Override
    public void setMonthModeCalendar() {
        widget.state().edit()
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
    }

    /**
     * show List time of the day
     *
     * @param keys
     */
    @Override
    public void showListTimeOfDay(ArrayList<TimeWindow> keys) {
        adapter.setData(keys);
    }

    /**
     * show List time of the month - > decorater calendar
     *
     * @param map
     */
    @Override
    public void showListTimeOfMonth(ArrayList<Schedule> map) {
        if (isAdded()) {
            // Schedules are turned into calendar days on a background task, which is skipped if
            // the fragment is no longer attached.
            new DecorateDaysTask().execute(map);
        }
    }

    /**
     * after schedule has been updated -> reload day and month data
     *
     * @param schedule
     */
    @Override
    public void showViewAfterUpdateSchedule(Schedule schedule) {
        refreshData();
    }

    /**
     * notify where deport point is choosed when user is editting exist time window item
     *
     * @param new_timewindow
     */
    @Override
    public void notifyListAfterEditItem(TimeWindow new_timewindow, TimeWindow old_timewindow) {
        adapter.editItem(new_timewindow, old_timewindow);
    }

    /**
     * when user click item for child item edit starttime
     *
     * @param timeWindow
     */
    @Override
    public void onClickEditStartTime(TimeWindow timeWindow) {
        Calendar mCalendar = Calendar.getInstance();
        // start_time is in seconds, so it is scaled by 1000L as a long before the local hour and
        // minute are read; the picker opens at the window's current start.
        mCalendar.setTimeInMillis(timeWindow.time_range.getStart_time() * 1000L);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        presenter.showPickTimeDialog(hour, minute);
        // This tells the later onTimeSet callback to write start_time; that callback only comes
        // after the user picks a time.
        isClickEditStartTime = true;
    }

    /**
     * when user click item for child item edit endtime
     *
     * @param timeWindow
     */
    @Override
    public void onClickEditEndTime(TimeWindow timeWindow) {

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeWindow.time_range.getEnd_time() * 1000L);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        presenter.showPickTimeDialog(hour, minute);
        // false makes onTimeSet write end_time instead.
        isClickEditStartTime = false;
    }

    /**
     * when user click child item for change address
     */
    @Override
    public void onClickChangeAddress(TimeWindow timeWindow) {

        // Marks the next EventGetAddress as the answer to this request; onGetAddressEvent ignores
        // events while the flag is false.
        isWaitingAddress = true;
        // The window's current deport point is passed to SelectLocationActivity as its starting
        // location under the key "Location".
        startActivity(new Intent(getContext(), SelectLocationActivity.class).putExtra("Location", new Location(Double.valueOf(timeWindow.deport_point.getLat()),
                Double.valueOf(timeWindow.deport_point.getLng()), timeWindow.deport_point.getAddress())));
    }

    /**
     * when user click child item for save and send for server
     *
     * @param timeWindow
     */
    @Override
    public void onClickSaveEdited(TimeWindow timeWindow) {
        // The argument is not used: the adapter's whole list is sent for selected_date, so all of
        // the day's windows are saved together.
        presenter.updateScheduleAPI(selected_date, adapter.getData());
    }

    /**
     * when user click child item for close
     *
     * @param timeWindow
     */
    @Override
    public void onClickClose(TimeWindow timeWindow) {
        // Asks the presenter for the day's schedule again instead of saving, so the list is
        // rebuilt from its answer.
        presenter.getScheduleByDayAPI(selected_date);
    }

    /**
     * when user click child item for remove item
     *
     * @param timeWindow
     */
    @Override
    public void onClickDelete(TimeWindow timeWindow) {
        // The window is removed from the list returned by adapter.getData(), and that same list is
        // then sent, so the delete is saved along with the day's other windows.
        adapter.getData().remove(timeWindow);
        presenter.updateScheduleAPI(selected_date, adapter.getData());
    }

    /**
     * when user click item time window
     *
     * @param timeWindow
     */
    @Override
    public void onClickItemTimeWindow(TimeWindow timeWindow) {
        // Remembers the tapped window for the time picker or address change that follows.
        tmp_timeWindow = timeWindow;
    }

    /**
     * when getted notification of event address from Location Activity
     *
     * @param address
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetAddressEvent(EventGetAddress address) {

        // Otherwise it is the add-window sheet's answer (or no row was picked): leave it.
        if (!isWaitingAddress) return;
        // Relies on tmp_timeWindow having been set by onClickItemTimeWindow; old and new both name
        // that one object, which is changed in place before presenter.editItem receives both.
        tmp_location = address.location;
        TimeWindow old_timeWindow = tmp_timeWindow;
        TimeWindow new_timeWindow = tmp_timeWindow;

        new_timeWindow.deport_point = new DeportPoint(tmp_location.getAddress(), tmp_location.getLatitude(), tmp_location.getLongitude());
        presenter.editItem(new_timeWindow, old_timeWindow);

        // Removing the sticky event stops EventBus from delivering it again at the next register
        // in onStart.
        if (EventBus.getDefault().getStickyEvent(EventGetAddress.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventGetAddress.class);
            tmp_location = null;
        }
    }

    /**
     * implement interface TimePicker: apply the chosen time to the time window being edited
     *
     * @param view
     * @param hourOfDay
     * @param minute
     * @param second
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {

        // As in onGetAddressEvent, both names refer to tmp_timeWindow, which is changed in place
        // below.
        TimeWindow old_timeWindow = tmp_timeWindow;
        TimeWindow new_timeWindow = tmp_timeWindow;

        Calendar calendar = Calendar.getInstance();
        // The chosen time is set on selected_date's calendar day in the device time zone, with
        // seconds and milliseconds zeroed; picking 14:30 gives that day's 14:30:00 as epoch
        // seconds.
        calendar.setTimeInMillis(selected_date * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long result = calendar.getTimeInMillis() / 1000;
        // isClickEditStartTime was set by whichever edit action opened the picker.
        if (isClickEditStartTime) {
            new_timeWindow.time_range.setStart_time(result);
        } else {
            new_timeWindow.time_range.setEnd_time(result);
        }
        presenter.editItem(new_timeWindow, old_timeWindow);
    }

    //endregion
    //region:------------Getter setter---------------
    public long getSelectDay() {
        return selected_date;
    }

    public long getSelectDayFirstOfMonth() {
        return day_first_of_month;
    }

    public ArrayList<TimeWindow> getTimeWindows() {
        return adapter.getTimewindows();
    }

    /**
     * show time picker dialog
     *
     * @param hour   : init hour of dialog
     * @param minute :init minute of dialog
     */
    @Override
    public void showPickTimeDialog(int hour, int minute) {
        // The last argument turns on 24-hour mode; this fragment is the OnTimeSetListener, so the
        // user's choice comes back through onTimeSet.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, true);
        timePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // The dialog is shown with the activity's framework fragment manager, unlike the bottom
        // sheet in onClickFab, which uses getFragmentManager.
        timePickerDialog.show(getActivity().getFragmentManager(), "timepickerdialog");
    }

    @Override
    public void showTextDay(long selected_date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(selected_date * 1000);
        // Builds a day/month/year string for CommonUtils.getDayOfWeek; Calendar.MONTH counts from
        // 0, so the +1 makes the first month 1.
        String day_str = String.format("%s/%s/%s", mCalendar.get(Calendar.DAY_OF_MONTH),
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.YEAR));
        tvDplDay.setText(String.format("%s, %s tháng %s năm %s", CommonUtils.getDayOfWeek(day_str),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.YEAR)));
    }

    @Override
    public void showTextViewScheduleEmpty(boolean b) {
        if(b){
            tvEmpty.setVisibility(View.VISIBLE);
        }else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    //endregion
    //region: -----------Class adapter to custom decorate view and api simulation------------
    private class DecorateDaysTask extends AsyncTask<ArrayList<Schedule>, Void, List<CalendarDay>> {

        /**
         * Turns each schedule's day (epoch seconds) into a CalendarDay in the device time zone; an
         * empty input gives an empty list.
         */
        @Override
        protected List<CalendarDay> doInBackground(@NonNull ArrayList<Schedule>... params) {
            //Loop and convert time of day of map to to list Calendarday
            Calendar calendar = Calendar.getInstance();
            ArrayList<CalendarDay> dates = new ArrayList<>();
            try {
                // The half-second pause delays every decoration update; an interrupt only prints
                // the stack trace, and the conversion then continues.
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (params[0].size() > 0) {
                for (Schedule schedule : params[0]) {
                    calendar.setTimeInMillis(schedule.day * 1000L);//set day decorate in setuptimeofdayschedule
                    CalendarDay day = CalendarDay.from(calendar);
                    dates.add(day);
                }
            }

            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // The result is applied only while the host activity exists and is not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                //clear old date decorater
                widget.removeDecorators();
                // Old markers are removed first, so a month with no schedules ends up with no
                // markers at all.
                widget.invalidateDecorators();
                //insert new date decorater
                if (calendarDays.size() > 0) {
                    // A single EventDecorator marks every returned day.
                    widget.addDecorator(new EventDecorator(getContext(), calendarDays));
                    widget.invalidateDecorators();
                }
            }
        }
    }

    //endregion
    //region: ---------------Implement EventBus-------------------

    @Override
    public void onStart() {
        super.onStart();
        // register delivers a pending sticky EventGetAddress to this main-thread subscriber
        // straight away, while isWaitingAddress still holds the value set by onClickChangeAddress.
        // Only after that is the flag cleared, so later events are ignored until the next address
        // request.
        EventBus.getDefault().register(this);
        isWaitingAddress = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so events posted while the fragment is stopped are
        // not delivered; sticky ones wait for the next onStart.
        EventBus.getDefault().unregister(this);
    }
    //endregion

}
