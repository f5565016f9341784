/*
 * Covers the calendar screen in its two styles: a month calendar with a list for the chosen day,
 * and a plain list of the year's events that the switcher menu item turns on. start() builds the
 * activity and waits until events have reached the CompactCalendarView. tapDay calls the day
 * listener held inside the view's controller through reflection, which runs what a tap on a day
 * would run without any touch events. Two tests change the input instead: one signs in a parent
 * with no events, the other makes the server fail once. Both then check the flash message, and the
 * second also checks that Try again sends a second request.
 */
package com.talrirex.uis.academicCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcademicCalenderActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives local midnight of the given day in the default time zone.
     */
    private static Date date(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(day);
    }

    /** Starts the screen and waits until the year's events are on the calendar. */
    private AcademicCalenderActivity start() throws Exception {
        AcademicCalenderActivity activity = Robolectric.buildActivity(AcademicCalenderActivity.class).setup().visible().get();
        CompactCalendarView calendar = activity.findViewById(R.id.compactcalendar_view);
        // A non-empty event list on a day known to hold an event shows that the load has reached
        // the calendar.
        ServerSupport.waitUntil(() -> !calendar.getEvents(date("2026-12-23")).isEmpty());
        return activity;
    }

    /** What the calendar does when a day is tapped: tells its listener the day. */
    private static void tapDay(CompactCalendarView calendar, String day) throws Exception {
        // If the view has no field of this name, getDeclaredField throws NoSuchFieldException, and
        // every test that taps a day fails with it.
        Field controller = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        controller.setAccessible(true);
        Object c = controller.get(calendar);
        // The field is looked up on the controller's runtime class, so it must be declared on that
        // class itself and not inherited.
        Field listener = c.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) listener.get(c)).onDayClick(date(day));
    }

    @Test
    public void aDayWithEventsListsThemAndADayWithoutHidesTheList() throws Exception {
        AcademicCalenderActivity activity = start();
        View list = activity.findViewById(R.id.recycler_view);
        // In the calendar style the list holds only the tapped day's events, and a day inside a
        // multi-day event lists that event.
        tapDay(activity.findViewById(R.id.compactcalendar_view), "2026-08-26");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Day and month show the tapped day rather than the event's start. The range line gives
        // start, end and the day count, and that count includes both ends.
        assertEquals("26|Aug|Onam Holidays|24 Aug 2026 to 02 Sep 2026 (10 days)|", Screens.joined(list));

        tapDay(activity.findViewById(R.id.compactcalendar_view), "2026-08-10");
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theSwitcherChangesTheStyleAndTheNextStartKeepsIt() throws Exception {
        AcademicCalenderActivity activity = start();
        // clickMenuItem calls the activity's options-item handler just as a tap on the menu item
        // would.
        shadowOf(activity).clickMenuItem(R.id.switcher);
        assertEquals(View.GONE, activity.findViewById(R.id.compactcalendar_view).getVisibility());
        String rows = Screens.joined(activity.findViewById(R.id.recycler_view));
        // In list style the year's events follow one another, with an empty count for single-day
        // events. startsWith checks only the first rows, and the message argument prints the whole
        // text on failure.
        assertTrue(rows, rows.startsWith("01|JUN|School Reopens||24|AUG|Onam Holidays|"));

        // A second activity built in the same test starts in list style, so the chosen style must
        // be stored outside the first activity instance.
        AcademicCalenderActivity again = start();
        assertEquals(View.GONE, again.findViewById(R.id.compactcalendar_view).getVisibility());
        assertEquals(rows, Screens.joined(again.findViewById(R.id.recycler_view)));
    }

    @Test
    public void aTappedEventOpensItsDetailInEitherStyle() throws Exception {
        AcademicCalenderActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        tapDay(activity.findViewById(R.id.compactcalendar_view), "2026-08-26");
        // RecyclerView creates its children only during layout, so getChildAt would return null
        // without this call to lay the list out.
        Screens.joined(list);
        list.getChildAt(0).performClick();
        assertEquals("Onam Holidays", detailTitle());

        shadowOf(activity).clickMenuItem(R.id.switcher);
        Screens.joined(list);
        // In list style index 3 is the fourth event of the year: School Reopens, Onam Holidays,
        // First Term Exams, then Annual Sports Day.
        list.getChildAt(3).performClick();
        assertEquals("Annual Sports Day", detailTitle());
    }

    /**
     * Screens.next shows the detail activity the click started, and its title is filled only once
     * the detail request returns.
     */
    private static String detailTitle() throws Exception {
        TextView title = Screens.next().findViewById(R.id.title);
        ServerSupport.waitUntil(() -> title.getText().length() > 0);
        return title.getText().toString();
    }

    @Test
    public void anEmptyYearShowsNoDataFound() throws Exception {
        // This replaces the parent signed in by setUp, because signIn clears the user and the
        // database first.
        ServerSupport.signIn("priya.thomas@example.org");
        AcademicCalenderActivity activity = Robolectric.buildActivity(AcademicCalenderActivity.class).setup().visible().get();
        View flash = activity.findViewById(R.id.flash_message);
        ServerSupport.waitUntil(() -> flash.getVisibility() == View.VISIBLE);
        // A hidden part would add only its bar, so the text of all three parts, Try again
        // included, shows that each one is visible.
        assertEquals("No Data Found|Academic Calender not found!|Try again|", Screens.joined(flash));
    }

    @Test
    public void aServerErrorShowsItsMessageAndTryAgainReloads() throws Exception {
        // Only the next call to this method fails, so the reload that Try again starts gets the
        // normal data.
        server.failNext("getAcademicCalendar");
        AcademicCalenderActivity activity = Robolectric.buildActivity(AcademicCalenderActivity.class).setup().visible().get();
        View flash = activity.findViewById(R.id.flash_message);
        ServerSupport.waitUntil(() -> flash.getVisibility() == View.VISIBLE);
        assertEquals("Server error|The server could not complete the request. Please try again.|Try again|",
                Screens.joined(flash));

        activity.findViewById(R.id.re_try).performClick();
        // Advancing the looper's clock lets any task the retry posts with a delay of up to 500 ms
        // run, which the plain idle inside waitUntil would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CompactCalendarView calendar = activity.findViewById(R.id.compactcalendar_view);
        ServerSupport.waitUntil(() -> !calendar.getEvents(date("2026-12-23")).isEmpty());
        // One call comes from the failed first load and one from Try again; a higher count would
        // mean the screen loaded more than once more.
        assertEquals(2, server.calls("getAcademicCalendar"));
    }
}
