/*
 * Tests the exam schedule list and its detail screen. Rows are grouped under month headers for the
 * selected child, and the spinner switches child and reloads. The list shows a no-items message
 * when the chosen child has none, and dates are formatted under a non-English default locale.
 * Screens.joined flattens shown texts into one string split by "|", and it is how every assertion
 * reads the screens.
 */
package com.talrirex.uis.examSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamScheduleActivityTest {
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

    @Test
    public void eachChildsSchedulesByMonthAndADetail() throws Exception {
        ExamScheduleActivity activity = Robolectric.buildActivity(ExamScheduleActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // A month header row comes before each exam, and Unit Test 2 has no description line.
        assertEquals("September|First Term Exam|Grade 3 first term examinations.|14-Sep-2026|"
                + "November|Unit Test 2|09-Nov-2026|", Screens.joined(list));

        Spinner spinner = activity.findViewById(R.id.spinner_nav);
        spinner.setSelection(0);
        ServerSupport.waitUntil(() -> Screens.joined(list).contains("Half Yearly Exam"));
        // Position 0 is Diya Nair, whose class has the Grade 5 schedule.
        assertEquals("Diya Nair", spinner.getSelectedItem());
        assertEquals("September|Half Yearly Exam|Grade 5 half yearly examinations.|21-Sep-2026|", Screens.joined(list));

        // Child 0 is the September header, so child 1 is the exam row.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ExamScheduleDetailActivity detail = Robolectric.buildActivity(ExamScheduleDetailActivity.class, intent).setup().visible().get();
        // The date range joins the start and end dates with two spaces on each side of the dash,
        // and the attachment's name comes last.
        assertEquals("Exam Schedule|Half Yearly Exam|21 Sep 2026  -  25 Sep 2026|Grade 5 half yearly examinations.|Subject|Date|Time|"
                        + "Science|21-Sep-2026|10:00 AM|Social Studies|23-Sep-2026|02:00 PM|grade5-portions.pdf|",
                Screens.joined(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void theNoItemsMessageGoesWhenTheChosenChildHasExams() throws Exception {
        // Removing every schedule with class_id 2 leaves one child with no exams.
        ServerSupport.removeRows(server.list("exam_schedules"), "class_id", 2);
        ExamScheduleActivity activity = Robolectric.buildActivity(ExamScheduleActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View flash = activity.findViewById(R.id.flash_message);
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        Spinner spinner = activity.findViewById(R.id.spinner_nav);

        spinner.setSelection(0);
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, flash.getVisibility());
        // The second "|" part of the flash text is the no-items message.
        assertEquals(activity.getString(R.string.no_item_for_selected_spinner), Screens.flash(flash).split("\\|")[1]);

        spinner.setSelection(1);
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Once rows show again, the message is no longer visible.
        assertNotEquals(View.VISIBLE, flash.getVisibility());
    }

    @Test
    public void aDetailWithoutDescriptionInAnotherLanguage() throws Exception {
        Locale.setDefault(Locale.KOREA); // the exam times still carry English AM/PM
        // With no description, the detail has no line between the date range and the Subject
        // header.
        server.byId("exam_schedules", 2).remove("description");
        ExamScheduleActivity activity = Robolectric.buildActivity(ExamScheduleActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The joined text is unused; the row is then read from the list after this call.
        Screens.joined(list);
        // Child 3 follows the September header, First Term Exam and the November header, so it is
        // Unit Test 2.
        list.getChildAt(3).performClick();
        // Month names and the AM/PM marker appear in Korean in both the range and the table.
        assertEquals("Exam Schedule|Unit Test 2|09 11월 2026  -  10 11월 2026|Subject|Date|Time|"
                        + "English|09-11월-2026|10:00 오전|Mathematics|10-11월-2026|10:00 오전|",
                Screens.joined(Screens.start(shadowOf(activity).getNextStartedActivity()).findViewById(android.R.id.content)));
    }
}
