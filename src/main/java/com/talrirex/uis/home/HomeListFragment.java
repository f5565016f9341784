/*
 * Builds the home screen as a scrolling grid of square tiles, one for every module type except
 * NONE, placed three to a row in enum declaration order, and turns a tap on a tile into the launch
 * of that module's screen. onCreateView sizes and places each tile from the screen width, draws it
 * through a TileView and stacks a TouchView over it whose click listener calls openModule.
 * openModule is static and uses no fragment state, so any code with a Context can launch a module
 * the same way. The module travels to its screen as a Parceler wrapper that carries only its type.
 */
package com.talrirex.uis.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talrirex.uis.aboutus.AboutUsActivity;
import com.talrirex.uis.academicCalendar.AcademicCalenderActivity;
import com.talrirex.uis.attendance.AttendanceViewActivity;
import com.talrirex.uis.circular.DiaryListActivity;
import com.talrirex.uis.classTest.ClassTestActivity;
import com.talrirex.uis.examSchedule.ExamScheduleActivity;
import com.talrirex.uis.feeDue.FeeDueListActivity;
import com.talrirex.uis.home.modal.HomeTile;
import com.talrirex.uis.home.modal.HomeTileLabel;
import com.talrirex.uis.home.modal.Module;
import com.talrirex.uis.home.tile.TileView;
import com.talrirex.uis.home.tile.TouchView;
import com.talrirex.uis.leaverequest.LeaveRequestActivity;
import com.talrirex.uis.messages.MessageListActivity;
import com.talrirex.uis.messages.StudentTeacherListActivity;
import com.talrirex.uis.notifications.NotificationListActivity;
import com.talrirex.uis.progressReport.ProgressReportActivity;
import com.talrirex.uis.recognition.RecognitionListActivity;
import com.talrirex.uis.timetable.TimeTableActivity;
import com.talrirex.uis.transportation.MapsRouteActivity;

import org.parceler.Parcels;

/**
 * The home screen's tiles: one per module, three to a row; a tap opens the module.
 */
public class HomeListFragment extends Fragment {

    /**
     * Column count used both to split the screen width and to turn a tile's index into a row and
     * column; changing it reflows the grid and resizes every tile.
     */
    private static final int COLUMNS = 3;

    /**
     * Opens the screen of the module's type with the module under "Module_PARCEL_KEY". A type
     * without a case opens nothing.
     */
    public static void openModule(Module module, Context context) {
        // A null intent means no screen matched; of the current types only NONE falls through to
        // default and leaves it null.
        Intent intent = null;
        switch (module.getType()) {
            // The first five types share one list screen and differ only in the TYPE extra it
            // receives; for example, HOMEWORK starts it with TYPE "homework".
            case CIRCULAR:
                intent = new Intent(context, DiaryListActivity.class).putExtra("TYPE", "circular");
                break;
            case NOTICE_BOARD:
                intent = new Intent(context, DiaryListActivity.class).putExtra("TYPE", "notice");
                break;
            case DIARY:
                intent = new Intent(context, DiaryListActivity.class).putExtra("TYPE", "diary");
                break;
            case CLASS_WORK:
                intent = new Intent(context, DiaryListActivity.class).putExtra("TYPE", "classwork");
                break;
            case HOMEWORK:
                intent = new Intent(context, DiaryListActivity.class).putExtra("TYPE", "homework");
                break;
            case ACADEMIC_CALENDAR:
                intent = new Intent(context, AcademicCalenderActivity.class);
                break;
            case EXAM_SCHEDULE:
                intent = new Intent(context, ExamScheduleActivity.class);
                break;
            case ATTENDANCE:
                intent = new Intent(context, AttendanceViewActivity.class);
                break;
            case TIME_TABLE:
                intent = new Intent(context, TimeTableActivity.class);
                break;
            case CLASS_TEST:
                intent = new Intent(context, ClassTestActivity.class);
                break;
            case PROGRESS_REPORT:
                intent = new Intent(context, ProgressReportActivity.class);
                break;
            case FEE_DUE:
                intent = new Intent(context, FeeDueListActivity.class);
                break;
            case LEAVE_REQUEST:
                intent = new Intent(context, LeaveRequestActivity.class);
                break;
            case MESSAGES:
                intent = new Intent(context, MessageListActivity.class);
                break;
            case TEACHERS:
                intent = new Intent(context, StudentTeacherListActivity.class);
                break;
            case NOTIFICATIONS:
                intent = new Intent(context, NotificationListActivity.class);
                break;
            case ABOUT_US:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case RECOGNITION:
                intent = new Intent(context, RecognitionListActivity.class);
                break;
            case BUS_TRACKING:
                intent = new Intent(context, MapsRouteActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            // Parcels.wrap turns the module into a Module$$Parcelable, which writes just the
            // type's name, so the receiving screen gets a Module with the same type.
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(module));
            context.startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Sizes are scaled by density so the 8 dp gap, the 8 dp corners and the 12 dp label font
        // keep the same physical size on any screen.
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (8 * density);
        // The width left after four gaps (one before each of the three columns plus one at the
        // right edge) is split evenly; for example, 1080 px at density 3 gives gap 24 and size
        // (1080 - 24 * 4) / 3 = 328 px, and integer division drops any remainder.
        int size = (getResources().getDisplayMetrics().widthPixels - gap * (COLUMNS + 1)) / COLUMNS;
        RelativeLayout tiles = new RelativeLayout(context);
        // Counts only the tiles actually placed, so skipping NONE leaves no hole in the grid.
        int i = 0;
        for (Module.ModuleType type : Module.ModuleType.values()) {
            if (type == Module.ModuleType.NONE) {
                continue;
            }
            // A new final Module is made on each pass so each click listener captures its own type
            // rather than a shared one.
            final Module module = new Module();
            module.setType(type);
            // The column is i % COLUMNS and the row is i / COLUMNS, and each step is one tile plus
            // one gap; with the numbers above, the fifth tile (i = 4) lands at x = y = 24 + 1 *
            // 352 = 376. The bottom label is a quarter of the tile tall, 82 px there, with a 36 px
            // font.
            HomeTile tile = new HomeTile(gap + (i % COLUMNS) * (size + gap), gap + (i / COLUMNS) * (size + gap),
                    size, size, ContextCompat.getColor(context, type.getColor()),
                    new HomeTileLabel(type.getLabel(), 12 * density, size / 4));
            tile.cornerRadius = 8 * density;
            // The TouchView is added after the TileView, so it is drawn above it and receives
            // touches first; swapping the two additions would put the drawn tile on top.
            tiles.addView(new TileView(context, tile, 0));
            TouchView touchView = new TouchView(context, tile);
            touchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openModule(module, view.getContext());
                }
            });
            tiles.addView(touchView);
            i++;
        }
        // The 19 tiles take seven rows, so the ScrollView lets the user reach rows that do not fit
        // on the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(tiles);
        return scrollView;
    }
}
