package vn.com.quadeno.uod.driver.schedule.v2.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;
import java.util.Iterator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

/**
 * Schedule tests: a signed-in driver on MainActivity takes the home screen's schedule shortcut; days are
 * local midnights in seconds, each test owning the days it uses.
 */
public abstract class ScheduleHarness extends AppHarness {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    /** The driver whose calendar is opened: the seeded one unless a test makes its own. */
    protected String phone = "0901234567";
    protected long uid = 1;

    protected MonthCalendarFragment openCalendar() {
        signIn(phone);
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        waitUntil(() -> main.findViewById(R.id.viewHomeSetDate) != null);
        main.findViewById(R.id.viewHomeSetDate).performClick();
        return fragment("FragmentCalendarMonth");
    }

    /** The month calendar, then the week one by the toolbar's switch once the month shows the day
     * marked, with today's windows loaded. */
    protected WeekCalendarFragment openWeek(long day) {
        MonthCalendarFragment month = openCalendar();
        waitUntil(() -> marked(month.widget, day, R.drawable.calendar_circle_day_on));
        shadowOf(main).clickMenuItem(R.id.action_switch_mode_calendar);
        WeekCalendarFragment week = fragment("FragmentCalendarWeek");
        waitUntil(() -> week.tvEmpty.getVisibility() == View.VISIBLE || week.list.getChildCount() > 0); // today loaded
        return week;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(String tag) {
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Local midnight, in seconds, of the day that many days from today, with nothing stored for it yet. */
    protected static long ownDay(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long day = c.getTimeInMillis() / 1000;
        synchronized (server.store) {
            for (Iterator<JsonElement> i = server.store.list("schedules").iterator(); i.hasNext(); ) {
                if (i.next().getAsJsonObject().get("day").getAsLong() == day) i.remove();
            }
        }
        return day;
    }

    /** Stores the driver's day with windows given as start and end hours, each with its trip count. */
    protected void storeDay(long day, int... startEndTrips) {
        JsonArray windows = new JsonArray();
        for (int i = 0; i < startEndTrips.length; i += 3) {
            JsonObject place = server.store.list("places").get(0).getAsJsonObject();
            JsonObject point = new JsonObject();
            point.add("address", place.get("address"));
            point.add("compact_address", place.get("address"));
            point.add("lat", place.get("lat"));
            point.add("lng", place.get("lng"));
            JsonObject range = new JsonObject();
            range.addProperty("start_time", day + startEndTrips[i] * 3600L);
            range.addProperty("end_time", day + startEndTrips[i + 1] * 3600L);
            JsonObject window = new JsonObject();
            window.add("deport_point", point);
            window.add("time_range", range);
            window.addProperty("timewindow_type", 0);
            window.addProperty("trip_count", startEndTrips[i + 2]);
            windows.add(window);
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("day", day);
        record.add("timewindows", windows);
        synchronized (server.store) {
            server.store.list("schedules").add(record);
        }
    }

    /** The windows stored for the driver's day (null when the day has no record). */
    protected static JsonArray stored(long day) {
        synchronized (server.store) {
            for (JsonElement e : server.store.list("schedules")) {
                if (e.getAsJsonObject().get("day").getAsLong() == day) return e.getAsJsonObject().getAsJsonArray("timewindows");
            }
            return null;
        }
    }

    protected static long start(JsonArray windows, int i) {
        return windows.get(i).getAsJsonObject().getAsJsonObject("time_range").get("start_time").getAsLong();
    }

    /** Taps the day in the calendar, turning to its month or week first. */
    protected static void tapDay(MaterialCalendarView widget, long day) {
        dayView(widget, day).performClick();
        idle();
    }

    /** Whether the calendar marks the day with the circle drawable (a colour shape). */
    protected static boolean marked(MaterialCalendarView widget, long day, int circle) {
        Drawable bg = dayView(widget, day).getBackground();
        return bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor().getDefaultColor()
                == ((GradientDrawable) widget.getResources().getDrawable(circle)).getColor().getDefaultColor();
    }

    private static View dayView(MaterialCalendarView widget, long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day * 1000);
        CalendarDay target = CalendarDay.from(c);
        View dayView = find(widget, target);
        if (dayView == null) {
            widget.setCurrentDate(target);
            idle();
            dayView = find(widget, target);
        }
        if (dayView == null) throw new AssertionError("no day view for " + target);
        return dayView;
    }

    private static View find(View v, CalendarDay target) {
        if (v.getClass().getSimpleName().equals("DayView") && v.isShown() && v.isEnabled()) {
            try {
                java.lang.reflect.Method m = v.getClass().getMethod("getDate");
                m.setAccessible(true);
                if (target.equals(m.invoke(v))) return v;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The add-window sheet, opened by the week calendar's button. */
    protected SetTimeOfDayBottomFragment openSheet(WeekCalendarFragment week) {
        week.fab.performClick();
        SetTimeOfDayBottomFragment[] sheet = new SetTimeOfDayBottomFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SetTimeOfDayBottomFragment && ((SetTimeOfDayBottomFragment) f).getDialog() != null) sheet[0] = (SetTimeOfDayBottomFragment) f;
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    protected static void click(SetTimeOfDayBottomFragment sheet, int id) {
        sheet.getDialog().findViewById(id).performClick();
        idle();
    }

    /** The texts of the first-use guides laid over the window, joined. */
    protected String guides() {
        StringBuilder texts = new StringBuilder();
        collect(main.getWindow().getDecorView(), false, texts);
        return texts.toString();
    }

    private static void collect(View v, boolean inGuide, StringBuilder texts) {
        inGuide |= v.getClass().getSimpleName().equals("GuideLayout");
        if (inGuide && v instanceof TextView) texts.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), inGuide, texts);
        }
    }

    /** Row i of the week calendar's list, once the list has that many rows. */
    protected static View row(RecyclerView list, int i) {
        waitUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Picks hh:mm in the open time picker and taps OK. */
    protected void pickTime(int hour, int minute) {
        idle();
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("timepickerdialog");
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker))
                .setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        idle();
    }

    /** The map of the location picker. */
    protected static GoogleMap map(android.support.v4.app.FragmentActivity picker) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** MainActivity goes behind the location picker; the picker is returned. */
    protected <T extends Activity> T coverWith(Intent intent) {
        controller.pause().stop();
        return start(intent);
    }

    /** The picker finished: MainActivity comes back to the front. */
    protected void uncover() {
        controller.restart().resume();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
