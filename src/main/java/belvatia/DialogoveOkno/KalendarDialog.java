/*
 * Shows a modal calendar in which the user picks a date and time, and lets the caller read the
 * choice back. Each change in the calendar updates both datum and the caption of the bottom
 * button. The button only closes the dialog, and getDatum then returns the last selection.
 */
package belvatia.DialogoveOkno;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.freixas.jcalendar.DateEvent;
import org.freixas.jcalendar.DateListener;
import org.freixas.jcalendar.JCalendar;

public class KalendarDialog extends JDialog {
    private JCalendar jCalendar;
    private final SimpleDateFormat zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private Date datum;
    
    MyDateListener listener = new MyDateListener();
    JButton btnContinue;
    
    public KalendarDialog(JFrame owner){
        super(owner, true);
        init();
    }
    
    private void init(){
        getContentPane().setLayout(new BorderLayout());
        jCalendar = new JCalendar(3, true); 
        jCalendar.addDateListener(listener);
        jCalendar.setTodayFont(new Font(Font.DIALOG, Font.PLAIN, 0));
        
        getContentPane().add(jCalendar);
        
        // The button starts out captioned with the calendar's current date, in the day.month.year
        // hours:minutes:seconds form.
        btnContinue = new JButton(zobrazovaciFormat.format(jCalendar.getDate().getTime()));
        btnContinue.addActionListener((ActionEvent ae)->{
            dispose();
        });
        
        getContentPane().add(btnContinue, BorderLayout.SOUTH);
        
        pack();
        
        // datum takes the calendar's starting date, so getDatum has a value even if the user never
        // changes the selection.
        datum = jCalendar.getDate();
    }
    
    class MyDateListener implements DateListener{
        @Override
        public void dateChanged(DateEvent de) {
            // Keeps datum and the button text in step with each new selection.
            datum = de.getSelectedDate().getTime();
            btnContinue.setText(zobrazovaciFormat.format(de.getSelectedDate().getTime()));
        }
    }
    
    public Date getDatum(){
        return this.datum;
    }
}
