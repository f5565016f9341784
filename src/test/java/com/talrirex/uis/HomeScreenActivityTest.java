package com.talrirex.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.talrirex.uis.aboutus.AboutUsActivity;
import com.talrirex.uis.academicCalendar.AcademicCalenderActivity;
import com.talrirex.uis.attendance.AttendanceViewActivity;
import com.talrirex.uis.circular.DiaryListActivity;
import com.talrirex.uis.classTest.ClassTestActivity;
import com.talrirex.uis.developerOption.DeveloperOptionActivity;
import com.talrirex.uis.examSchedule.ExamScheduleActivity;
import com.talrirex.uis.feeDue.FeeDueListActivity;
import com.talrirex.uis.home.modal.Module;
import com.talrirex.uis.home.tile.CornerRelativeLayout;
import com.talrirex.uis.home.tile.TouchView;
import com.talrirex.uis.leaverequest.LeaveRequestActivity;
import com.talrirex.uis.messages.MessageListActivity;
import com.talrirex.uis.messages.StudentTeacherListActivity;
import com.talrirex.uis.notifications.NotificationListActivity;
import com.talrirex.uis.progressReport.ProgressReportActivity;
import com.talrirex.uis.recognition.RecognitionListActivity;
import com.talrirex.uis.school.SchoolSelectionActivity;
import com.talrirex.uis.timetable.TimeTableActivity;
import com.talrirex.uis.transportation.MapsRouteActivity;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.registration.EmailVerificationActivity;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.AppConfig;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import io.realm.Realm;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        User.getInstance().clearUser();
        Realm.getDefaultInstance().deleteAll();
        server = ServerSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity launch() throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class));
    }

    /** The home screen of a signed-in parent whose syncs are fresh. */
    private Activity syncedHome() throws Exception {
        ServerSupport.signIn("anil.nair@example.com");
        AppConfig.updateuserLastSync();
        AppConfig.updateConfigLastSync();
        return launch();
    }

    @Test
    public void aFreshStartOpensTheEmailScreen() throws Exception {
        Activity home = launch();

        assertTrue(home.isFinishing());
        assertTrue(Screens.next() instanceof EmailVerificationActivity);
    }

    @Test
    public void aRegisteredUserReachesHomeThroughTheUserAndConfigSyncs() throws Exception {
        ServerSupport.signIn("anil.nair@example.com");

        Activity screen = launch();
        while (!(screen instanceof HomeScreenActivity) || screen.isFinishing()) {
            screen = Screens.next();
        }

        assertEquals(2, server.calls("syncUserDetails")); // the sign-in and the splash
        assertEquals(1, server.calls("getAppConfig"));
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("Circular", "Attendance", "Notifications")));
        Spinner students = (Spinner) screen.findViewById(R.id.spinner_nav);
        assertEquals(View.VISIBLE, students.getVisibility());
        assertEquals(2, students.getCount());
    }

    @Test
    public void eachTileOpensItsModuleScreenWithoutError() throws Exception {
        Activity home = syncedHome();
        ViewGroup tiles = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_container)).getChildAt(0)).getChildAt(0);
        Map<Module.ModuleType, Class<?>> screens = new EnumMap<>(Module.ModuleType.class);
        Map<Module.ModuleType, String> diaryTypes = new EnumMap<>(Module.ModuleType.class);
        diaryTypes.put(Module.ModuleType.CIRCULAR, "circular");
        diaryTypes.put(Module.ModuleType.NOTICE_BOARD, "notice");
        diaryTypes.put(Module.ModuleType.DIARY, "diary");
        diaryTypes.put(Module.ModuleType.CLASS_WORK, "classwork");
        diaryTypes.put(Module.ModuleType.HOMEWORK, "homework");
        for (Module.ModuleType type : diaryTypes.keySet()) {
            screens.put(type, DiaryListActivity.class);
        }
        screens.put(Module.ModuleType.ACADEMIC_CALENDAR, AcademicCalenderActivity.class);
        screens.put(Module.ModuleType.EXAM_SCHEDULE, ExamScheduleActivity.class);
        screens.put(Module.ModuleType.ATTENDANCE, AttendanceViewActivity.class);
        screens.put(Module.ModuleType.TIME_TABLE, TimeTableActivity.class);
        screens.put(Module.ModuleType.CLASS_TEST, ClassTestActivity.class);
        screens.put(Module.ModuleType.PROGRESS_REPORT, ProgressReportActivity.class);
        screens.put(Module.ModuleType.FEE_DUE, FeeDueListActivity.class);
        screens.put(Module.ModuleType.LEAVE_REQUEST, LeaveRequestActivity.class);
        screens.put(Module.ModuleType.MESSAGES, MessageListActivity.class);
        screens.put(Module.ModuleType.TEACHERS, StudentTeacherListActivity.class);
        screens.put(Module.ModuleType.BUS_TRACKING, MapsRouteActivity.class);
        screens.put(Module.ModuleType.RECOGNITION, RecognitionListActivity.class);
        screens.put(Module.ModuleType.ABOUT_US, AboutUsActivity.class);
        screens.put(Module.ModuleType.NOTIFICATIONS, NotificationListActivity.class);
        // A device's spinner does not report the selection its screen sets while being created.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            for (int i = 0; i < tiles.getChildCount() / 2; i++) {
                // Each tile is a TileView with its TouchView on top.
                TouchView tile = (TouchView) tiles.getChildAt(2 * i + 1);
                Module.ModuleType type = Module.ModuleType.values()[i + 1];
                long now = SystemClock.uptimeMillis();
                tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                tile.draw(new Canvas(Bitmap.createBitmap(tile.getWidth() + 1, tile.getHeight() + 1, Bitmap.Config.ARGB_8888)));
                tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));

                Intent opened = shadowOf(home).getNextStartedActivity();
                assertEquals(type.name(), screens.get(type).getName(), opened.getComponent().getClassName());
                assertEquals(type.name(), diaryTypes.get(type), opened.getStringExtra("TYPE"));
                Activity screen = Screens.start(opened);
                Thread.sleep(300);
                ServerSupport.waitUntil(() -> true);
                assertTrue(type.name(), !screen.isFinishing());
            }
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        assertEquals(Module.ModuleType.values().length - 1, tiles.getChildCount() / 2);

        // A tile draws its children once, into the image whose corners it cuts.
        CornerRelativeLayout tile = (CornerRelativeLayout) tiles.getChildAt(0);
        int[] draws = new int[1];
        tile.addView(new View(home) {
            @Override
            protected void onDraw(Canvas canvas) {
                draws[0]++;
            }
        }, new ViewGroup.LayoutParams(10, 10));
        ServerSupport.waitUntil(() -> true);
        draws[0] = 0;
        tile.childViewChanged();
        tile.draw(new Canvas(Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(1, draws[0]);
    }

    @Test
    public void aParentWithoutStudentsIsSentToChooseASchoolAndTheMenuAddsOne() throws Exception {
        server.byId("users", 2).put("student_ids", new JSONArray());
        ServerSupport.signIn("priya.thomas@example.org");
        AppConfig.updateuserLastSync();
        AppConfig.updateConfigLastSync();

        Activity home = launch();
        assertTrue(Screens.next() instanceof SchoolSelectionActivity);

        shadowOf(home).clickMenuItem(R.id.action_add_student);
        assertEquals(SchoolSelectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOptionsMenuOpensTheDeveloperOption() throws Exception {
        Activity home = syncedHome();

        shadowOf(home).clickMenuItem(R.id.action_developer_option);

        assertTrue(Screens.next() instanceof DeveloperOptionActivity);
    }
}
