/*
 * Stand-in for the JCalendar date picker library (org.freixas.jcalendar), which no package
 * registry serves. Only what belvatia.DialogoveOkno.KalendarDialog calls is here.
 */
package org.freixas.jcalendar;

import java.util.EventListener;

/**
 * Told whenever the user changes the date or time in a JCalendar.
 */
public interface DateListener extends EventListener {

    void dateChanged(DateEvent de);
}
