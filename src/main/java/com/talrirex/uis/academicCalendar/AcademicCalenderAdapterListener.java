package com.talrirex.uis.academicCalendar;

import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;

/**
 * Told when a calendar event row is tapped.
 */
public interface AcademicCalenderAdapterListener {
    void onClickEvent(AcademicCalenderEvent event);
}
