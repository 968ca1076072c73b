/*
 * Stand-in for the JCalendar date picker library (org.freixas.jcalendar), which no package
 * registry serves. Only what belvatia.DialogoveOkno.KalendarDialog calls is here: a plain Swing
 * date-and-time picker over a JSpinner.
 */
package org.freixas.jcalendar;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Date and time picker. Starts at the current moment and tells every DateListener of each change.
 */
public class JCalendar extends JPanel {

    private static final int DISPLAY_DATE = 1;
    private static final int DISPLAY_TIME = 2;

    private final SpinnerDateModel model = new SpinnerDateModel();
    private final JLabel today = new JLabel();
    private final List<DateListener> listeners = new ArrayList<>();

    /**
     * @param selectedComponents 1 for the date, 2 for the time, 3 for both
     * @param isTodayDisplayed   whether today's date is shown under the picker
     */
    public JCalendar(int selectedComponents, boolean isTodayDisplayed) {
        super(new BorderLayout());
        String pattern = "";
        if ((selectedComponents & DISPLAY_DATE) != 0) {
            pattern = "dd.MM.yyyy";
        }
        if ((selectedComponents & DISPLAY_TIME) != 0) {
            pattern = (pattern + " HH:mm:ss").trim();
        }
        JSpinner spinner = new JSpinner(model);
        spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
        spinner.addChangeListener(e -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(model.getDate());
            DateEvent event = new DateEvent(this, calendar);
            for (DateListener listener : listeners) {
                listener.dateChanged(event);
            }
        });
        add(spinner, BorderLayout.CENTER);
        if (isTodayDisplayed) {
            today.setText("Dnes: " + new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
            add(today, BorderLayout.SOUTH);
        }
    }

    public void addDateListener(DateListener listener) {
        listeners.add(listener);
    }

    public void setTodayFont(Font font) {
        today.setFont(font);
    }

    public Date getDate() {
        return model.getDate();
    }
}
