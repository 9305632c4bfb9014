/*
 * Calls the presenter makes on this view: open a time picker, show the draft window, and confirm a
 * successful save.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;

public interface SetTimeOfDayBottomView {
    void showTimePickerDialog(int hour, int minute);
    void dplDataOnView(TimeWindow timeWindow);
    void showViewAfterAddNewTime();
}
