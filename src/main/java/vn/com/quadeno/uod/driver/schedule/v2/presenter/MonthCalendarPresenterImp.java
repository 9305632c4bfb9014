/*
 * Presenter for the month calendar that turns view requests into MAPI schedule calls and hands the
 * results back to the MonthCalendarView. Each request reads the current session from UserConfigs
 * at call time. Each also passes a callback that wraps this presenter, so results arrive through
 * the listener methods below. Loaded schedules go to showScheduleMonth, and a successful save
 * triggers showCalendarAfterSetSchedule.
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
import vn.com.quadeno.uod.driver.schedule.v2.view.MonthCalendarView;

public class MonthCalendarPresenterImp implements MonthCalendarPresenter,
        GetScheduleCallBack.IGetScheduleListener, SetScheduleCallBack.ISetScheduleListener {

    private Context context;
    private MonthCalendarView view;

    public MonthCalendarPresenterImp(Context context, MonthCalendarView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getScheduleByMonthAPI(long startMonth) {
        // This is the single-time form of getSchedule, with startMonth as the only time argument.
        MAPI.instance().getSchedule(UserConfigs.getInstance().getSession(),
                startMonth,
                new GetScheduleCallBack(context, true, this));
    }

    @Override
    public void getScheduleByMonthRangeAPI(long startMonth, long endMonth) {
        // The callback is set up the same way as in the single-month request; only the time
        // arguments differ.
        MAPI.instance().getSchedule(UserConfigs.getInstance().getSession(),
                startMonth,
                endMonth,
                new GetScheduleCallBack(context, true, this));

    }

    @Override
    public void setScheduleAPI(SetScheduleBody body) {
        MAPI.instance().setSchedule(UserConfigs.getInstance().getSession(), body,
                new SetScheduleCallBack(context, this));
    }

    @Override
    public void onGetScheduleListener(boolean isSuccess, ArrayList<Schedule> userSchedules) {
        // When the flag is false, the view is left unchanged.
        if (isSuccess){
            view.showScheduleMonth(userSchedules);
        }
    }

    @Override
    public void onGetScheduleFailed() {

    }

    @Override
    public void onSetScheduleSuccess(Schedule userSchedule) {
        // The view is only told that the save finished; the returned Schedule is not used here.
        view.showCalendarAfterSetSchedule();
    }

    @Override
    public void onSetScheduleFailed() {

    }
}
