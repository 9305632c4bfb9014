/*
 * Presenter for the week calendar screen. It forwards layout switches, item edits and picker
 * requests to the WeekCalendarView, and runs schedule loads and saves through MAPI with the
 * current session. Both loads report to the same onGetScheduleListener. The month request builds
 * its callback with true and the day request with false, and the listener's first argument chooses
 * between the month-list branch and the single-day branch. Saves return through
 * onSetScheduleSuccess with the saved Schedule.
 */
package vn.com.quadeno.uod.driver.schedule.v2.presenter;

import android.content.Context;

import java.util.ArrayList;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;
import vn.com.quadeno.uod.driver.schedule.network.v2.callback.GetScheduleCallBack;
import vn.com.quadeno.uod.driver.schedule.network.v2.callback.SetScheduleCallBack;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.view.WeekCalendarView;

public class WeekCalendarPresenterImp implements WeekCalendarPresenter, GetScheduleCallBack.IGetScheduleListener, SetScheduleCallBack.ISetScheduleListener {
    private WeekCalendarView view;
    private Context context;

    public WeekCalendarPresenterImp(Context context, WeekCalendarView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void changeWeekModeCalendar() {
        if (view != null){
            view.setWeekModeCalendar();
        }
    }

    @Override
    public void changeMonthModeCalendar() {
        if (view != null){
            view.setMonthModeCalendar();
        }
    }

    @Override
    public void getScheduleByMonthAPI(long startMonth) {
        // This uses the single-time getSchedule call, with startMonth as the only time.
        MAPI.instance().getSchedule(UserConfigs.getInstance().getSession(),
                startMonth,
                new GetScheduleCallBack(context, true, this));
    }

    @Override
    public void getScheduleByDayAPI(long date) {
        // The day label is updated before the request is sent, so it changes even if the load
        // fails.
        view.showTextDay(date);
        // Passing date as both start and end limits the requested range to that one day.
        MAPI.instance().getSchedule(UserConfigs.getInstance().getSession(),
                date,
                date,
                new GetScheduleCallBack(context, false, this));
    }

    @Override
    public void updateScheduleAPI(long time, ArrayList<TimeWindow> timeWindows) {
        // The body carries the day's time together with the full window list passed in.
        SetScheduleBody setScheduleBody = new SetScheduleBody(time, timeWindows);
        MAPI.instance().setSchedule(UserConfigs.getInstance().getSession(), setScheduleBody,
                new SetScheduleCallBack(context, this));
    }

    @Override
    public void editItem(TimeWindow timeWindowOld, TimeWindow timeWindowNew) {
        // Only the view is updated here; nothing is sent until updateScheduleAPI is called.
        view.notifyListAfterEditItem(timeWindowOld, timeWindowNew);
    }

    @Override
    public void showPickTimeDialog(int start, int position) {
        view.showPickTimeDialog(start, position);
    }

    @Override
    public void onGetScheduleListener(boolean isReceiveList, ArrayList<Schedule> schedules) {
        // Responses that arrive with no view attached are dropped.
        if (view == null){
            return;
        }

        if (isReceiveList) {
            // An empty month result leaves the current month display unchanged.
            if (schedules.size() > 0) {
                view.showListTimeOfMonth(schedules);
            }
        } else {
            if (schedules.size() > 0) {
                view.showTextViewScheduleEmpty(false);
                // Only the first Schedule's timewindows are shown; any further entries are
                // ignored.
                view.showListTimeOfDay(schedules.get(0).timewindows);
            }else {
                // For example, an empty list shows the empty-schedule text and passes null in
                // place of a window list.
                view.showTextViewScheduleEmpty(true);
                view.showListTimeOfDay(null);
            }
        }
    }

    @Override
    public void onGetScheduleFailed() {

    }

    @Override
    public void onSetScheduleSuccess(Schedule userSchedule) {
        // Unlike the other presenters, this one hands the saved Schedule to the view.
        view.showViewAfterUpdateSchedule(userSchedule);
    }

    @Override
    public void onSetScheduleFailed() {

    }
}
