/*
 * Models a module as its type alone, and ModuleType ties each module to its number, a colour
 * resource, an icon resource and a tile label. HomeListFragment builds one Module per type and
 * uses getColor and getLabel for the tile's look, while fromInt maps an incoming number back to a
 * type.
 */
package com.talrirex.uis.home.modal;

import com.talrirex.uis.R;

import org.parceler.Parcel;

/**
 * A module of the app (a home tile), travelling to its screen under "Module_PARCEL_KEY".
 */
@Parcel(Parcel.Serialization.BEAN)
public class Module {
    /**
     * Starts as NONE, so a Module never given a type opens nothing in openModule; setType can
     * still set it to null.
     */
    private ModuleType type = ModuleType.NONE;

    public Module() {
    }

    public ModuleType getType() {
        return type;
    }

    public void setType(ModuleType type) {
        this.type = type;
    }

    /**
     * The modules, by the number the server sends as "module_type", with the colour, icon and
     * label their tiles and notifications show.
     */
    public enum ModuleType {
        /**
         * NONE has an empty label and is never shown as a tile; it is also the value fromInt
         * returns when nothing matches.
         */
        NONE(0, R.color.module_none, R.drawable.ic_module_none, ""),
        CIRCULAR(1, R.color.module_circular, R.drawable.ic_module_circular, "Circular"),
        NOTICE_BOARD(2, R.color.module_notice_board, R.drawable.ic_module_notice_board, "Notice Board"),
        DIARY(3, R.color.module_diary, R.drawable.ic_module_diary, "Diary"),
        CLASS_WORK(4, R.color.module_class_work, R.drawable.ic_module_class_work, "Class works"),
        HOMEWORK(5, R.color.module_homework, R.drawable.ic_module_homework, "Homework"),
        ACADEMIC_CALENDAR(6, R.color.module_academic_calendar, R.drawable.ic_module_academic_calendar, "Academic Calendar"),
        EXAM_SCHEDULE(7, R.color.module_exam_schedule, R.drawable.ic_module_exam_schedule, "Exam Schedule"),
        ATTENDANCE(8, R.color.module_attendance, R.drawable.ic_module_attendance, "Attendance"),
        TIME_TABLE(9, R.color.module_time_table, R.drawable.ic_module_time_table, "Time Table"),
        CLASS_TEST(10, R.color.module_class_test, R.drawable.ic_module_class_test, "Class Test"),
        PROGRESS_REPORT(11, R.color.module_progress_report, R.drawable.ic_module_progress_report, "Progress Report"),
        FEE_DUE(12, R.color.module_fee_due, R.drawable.ic_module_fee_due, "Fee Due"),
        LEAVE_REQUEST(13, R.color.module_leave_request, R.drawable.ic_module_leave_request, "Leave Request"),
        MESSAGES(14, R.color.module_messages, R.drawable.ic_module_messages, "Messages"),
        TEACHERS(15, R.color.module_teachers, R.drawable.ic_module_teachers, "Teachers"),
        BUS_TRACKING(16, R.color.module_bus_tracking, R.drawable.ic_module_bus_tracking, "Bus Tracking"),
        RECOGNITION(17, R.color.module_recognition, R.drawable.ic_module_recognition, "Recognition"),
        ABOUT_US(18, R.color.module_about_us, R.drawable.ic_module_about_us, "About Us"),
        NOTIFICATIONS(19, R.color.module_notifications, R.drawable.ic_module_notifications, "Notifications");

        /**
         * The numbers 0 to 19 equal the ordinals, but fromInt compares this field, so the
         * declaration order can change without changing the number mapping; it does change the
         * order of the tiles on the home screen.
         */
        private final int value;
        /**
         * A colour resource id, not a colour value; HomeListFragment resolves it with
         * ContextCompat.getColor.
         */
        private final int color;
        private final int icon48;
        private final String label;

        ModuleType(int value, int color, int icon48, String label) {
            this.value = value;
            this.color = color;
            this.icon48 = icon48;
            this.label = label;
        }

        /**
         * NONE for a number no module has.
         */
        public static ModuleType fromInt(int value) {
            // Scans all 20 constants in order; for example, fromInt(7) returns EXAM_SCHEDULE, and
            // fromInt(42) or fromInt(-1) returns NONE. If two constants shared a number, the first
            // one declared would win.
            for (ModuleType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }

        public int getValue() {
            return value;
        }

        public int getColor() {
            return color;
        }

        public int getIcon48() {
            return icon48;
        }

        public String getLabel() {
            return label;
        }
    }
}
