/*
 * Presenter for the bottom sheet that edits a day's time windows. pickTime and receiveDataSelected
 * forward straight to the SetTimeOfDayBottomView when one is set. addNewTimeAPI wraps the time and
 * windows in a SetScheduleBody and sends it through MAPI with the current session. This presenter
 * is the callback listener, so a successful save comes back to onSetScheduleSuccess, which calls
 * showViewAfterAddNewTime.
 */
package vn.com.quadeno.uod.driver.schedule.v2.presenter;

import android.content.Context;

import java.util.ArrayList;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;
import vn.com.quadeno.uod.driver.schedule.network.v2.callback.SetScheduleCallBack;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.view.SetTimeOfDayBottomView;

public class SetTimeOfDayPresenterImp implements SetTimeOfDayPresenter, SetScheduleCallBack.ISetScheduleListener {
    private Context context;
    private SetTimeOfDayBottomView view;

    public SetTimeOfDayPresenterImp(Context context, SetTimeOfDayBottomView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void pickTime(int startEnd, int position) {
        if (view != null){
            view.showTimePickerDialog(startEnd, position);
        }
    }

    @Override
    public void receiveDataSelected(TimeWindow timeWindow) {
        if (view != null){
            view.dplDataOnView(timeWindow);
        }
    }

    @Override
    public void addNewTimeAPI(long time, ArrayList<TimeWindow> timeWindows) {
        // The whole window list is sent together with the time in one body.
        MAPI.instance().setSchedule(UserConfigs.getInstance().getSession(), new SetScheduleBody(time, timeWindows),
                new SetScheduleCallBack(context, this));
    }

    @Override
    public void onSetScheduleSuccess(Schedule userSchedule) {
        // The returned Schedule is ignored; only the view callback runs.
        view.showViewAfterAddNewTime();
    }

    @Override
    public void onSetScheduleFailed() {

    }
}
