/*
 * Stand-in for the JCalendar date picker library (org.freixas.jcalendar), which no package
 * registry serves. Only what belvatia.DialogoveOkno.KalendarDialog calls is here.
 */
package org.freixas.jcalendar;

import java.util.Calendar;
import java.util.EventObject;

/**
 * Carries the date and time the user has just chosen.
 */
public class DateEvent extends EventObject {

    private final Calendar selectedDate;

    public DateEvent(Object source, Calendar selectedDate) {
        super(source);
        this.selectedDate = selectedDate;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }
}
