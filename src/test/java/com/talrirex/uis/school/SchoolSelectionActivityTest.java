/*
 * Walks the school, class and student pickers that add a child to the signed-in account, against a
 * server started before each test and stopped after it. The static row helper, also used by
 * SchoolSearchStudentTest, forces a layout and searches the list's child rows by title. addMeera
 * runs the class and student steps shared by the normal path and the single-school path. Tests
 * cover the full pick, a failed school list that is retried, and a config naming a single school.
 */
package com.talrirex.uis.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrirex.uis.HomeScreenActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.splashscreen.SplashScreenActivity;
import com.talrirex.uis.utils.AppConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchoolSelectionActivityTest {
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

    /** The list row whose title shows this text, once the list has it (AssertionError after 10 s). */
    static View row(Activity activity, String title) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A one-element array lets the lambda hand the found view back, since a lambda may only
        // capture effectively final locals.
        final View[] found = new View[1];
        ServerSupport.waitUntil(() -> {
            // Each poll measures and lays out the list at 1080 by 1920 pixels, so rows bound since
            // the last poll exist as child views to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Only attached children are searched, so a row outside that area is never found. If
            // two rows share a title, the last match wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = (TextView) list.getChildAt(i).findViewById(R.id.title);
                if (title.equals(text.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** On the class list of school 1, picks Grade 3 and Meera Joseph, and waits until she is added. */
    private Activity addMeera(Activity classes) throws Exception {
        row(classes, "Grade 3").performClick();
        // The class row tap only records the next intent, and that intent is used here to build
        // the student list.
        Activity students = Robolectric.buildActivity(SchoolSearchStudent.class,
                shadowOf(classes).getNextStartedActivity()).setup().visible().get();

        row(students, "Meera Joseph").performClick();
        // The add finishes in the background. It is treated as done once a student with id 104 is
        // stored locally.
        ServerSupport.waitUntil(() -> Student.getById(104L) != null);

        // The add request carried school 1, and the added student became the default.
        assertEquals("1", server.lastParams("addStudent").getString("school_id"));
        assertEquals(104L, User.getDefaultStudentId());
        return students;
    }

    @Test
    public void pickSchoolClassAndStudentAddsItToTheAccount() throws Exception {
        Activity schools = Robolectric.buildActivity(SchoolSelectionActivity.class).setup().visible().get();
        row(schools, "Greenfield International School").performClick();
        Activity classes = Robolectric.buildActivity(SchoolSearchStudent.class,
                shadowOf(schools).getNextStartedActivity()).setup().visible().get();
        Activity students = addMeera(classes);
        Intent home = shadowOf(students).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        AppConfig.updateuserLastSync();
        AppConfig.updateConfigLastSync();
        Spinner switcher = (Spinner) Robolectric.buildActivity(HomeScreenActivity.class, home).setup().get().findViewById(R.id.spinner_nav);
        assertEquals("Meera Joseph", switcher.getSelectedItem());
        // After a second sign-in the student is still stored and the account has three students.
        ServerSupport.signIn("anil.nair@example.com");
        assertNotNull(Student.getById(104L));
        assertEquals(3, Student.getAll().size());
    }

    @Test
    public void serverErrorShowsTryAgainWhichReloadsTheSchools() throws Exception {
        // The first school list request fails. After Try again, the list loads and shows its rows.
        server.failNext("getSchoolList");
        Activity schools = Robolectric.buildActivity(SchoolSelectionActivity.class).setup().visible().get();
        TextView title = (TextView) schools.findViewById(R.id.flash_message).findViewById(R.id.title);
        ServerSupport.waitUntil(() -> "Server error".equals(title.getText().toString()));

        schools.findViewById(R.id.re_try).performClick();
        // Advancing the main looper by 500 ms runs the delayed work queued by the retry tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertNotNull(row(schools, "St. Mary's Public School"));
    }

    @Test
    public void aSingleSchoolConfigOpensThatSchoolsClassesAtOnce() throws Exception {
        // With single_school_id set in the server config, the app sync runs first. The school
        // picker then finishes at once without asking for the school list, and the class list is
        // the next screen.
        server.data().getJSONObject("config").put("single_school_id", 1);
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("SplashScreenTask", SplashScreenActivity.SplashScreenTask.AppSync));
        // The sync is taken as done once the application has recorded a started activity.
        ServerSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

        Activity schools = Robolectric.buildActivity(SchoolSelectionActivity.class).setup().get();
        assertTrue(schools.isFinishing());
        assertEquals(0, server.calls("getSchoolList"));
        addMeera(Screens.next());
    }
}
