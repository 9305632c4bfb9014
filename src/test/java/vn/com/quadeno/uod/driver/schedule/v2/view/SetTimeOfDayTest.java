/*
 * Adds time windows to a day through the bottom sheet opened from the week calendar and checks
 * which of them the server keeps. A window from 10:00 to 12:00, starting where the stored one
 * ends, is accepted as the day's second window. A start at 23:59 and a start at 09:00 are each
 * turned away with a toast, and the day keeps its one window.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.driver.R;

public class SetTimeOfDayTest extends ScheduleHarness {
    @Test
    public void addsWindowTouchingAnother() {
        long day = ownDay(6);
        storeDay(day, 8, 10, 0);
        WeekCalendarFragment week = openWeek(day);
        tapDay(week.widget, day);
        row(week.list, 0);
        SetTimeOfDayBottomFragment sheet = openSheet(week);
        click(sheet, R.id.viewStartTime);
        pickTime(10, 0);
        click(sheet, R.id.viewEndTime);
        pickTime(12, 0);
        assertEquals("10:00", sheet.tvStartTime.getText().toString());
        click(sheet, R.id.btnSave);
        waitUntil(() -> stored(day).size() == 2 && week.list.getChildCount() == 2);
        // The second window's start is the day plus 10 hours: day + 36000 seconds.
        assertEquals(day + 10 * 3600, start(stored(day), 1));
        assertEquals("Thêm khung giờ chạy thành công", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesStartNotBeforeEndAndOverlaps() {
        long day = ownDay(7);
        storeDay(day, 8, 10, 0);
        WeekCalendarFragment week = openWeek(day);
        tapDay(week.widget, day);
        row(week.list, 0);
        SetTimeOfDayBottomFragment sheet = openSheet(week);
        click(sheet, R.id.viewStartTime);
        // Only the start moves, so the window's end is not after 23:59 and the sheet rejects it.
        pickTime(23, 59);
        click(sheet, R.id.btnSave);
        assertEquals("Thời gian không hợp lệ", ShadowToast.getTextOfLatestToast());
        click(sheet, R.id.viewStartTime);
        // 09:00 falls inside the window stored for the day, so this start is refused as an
        // overlap.
        pickTime(9, 0);
        click(sheet, R.id.btnSave);
        assertEquals("Lỗi khung giờ đã được đặt trước đó", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the store.
        assertEquals(1, stored(day).size());
    }
}
