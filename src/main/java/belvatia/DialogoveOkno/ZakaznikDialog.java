/*
 * Shows every customer, private or company, in one modal table and lets the user pick one. init
 * fills the table through naplnTabulku using the shared Databaze connection. It then adds the
 * scroll pane and the selection button and packs the dialog. The picked customer id is kept for
 * getIDZakaznika.
 */
package belvatia.DialogoveOkno;

import belvatia.DatovaVrstva.Databaze;
import belvatia.SpravaOkna.SpravaZakazniku;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ZakaznikDialog extends JDialog{
    
    /**
     * Static, so all instances share it. It is assigned in init before naplnTabulku needs it.
     */
    private static Databaze db;
    private JTable jTable;
    private DefaultTableModel model;
    private JScrollPane jScrollPane;
    JButton btnContinue;
    
    private int idZakaznika;
    
    public ZakaznikDialog(JFrame owner){
        super(owner, true);
        init();
    }
    
    private void init() {
        getContentPane().setLayout(new BorderLayout());
        
        db = Databaze.GetInstance();
        
        jTable = new JTable();
        jScrollPane = new JScrollPane();
        
        // Valid because a freshly built JTable uses a DefaultTableModel. All later rows and
        // columns go through this reference.
        model = (DefaultTableModel) jTable.getModel();
        
        naplnTabulku();
        
        jScrollPane.setViewportView(jTable);        
        getContentPane().add(jScrollPane);
        
        
        // The id is read from column 0 of the selected row. With no row selected it stays 0.
        btnContinue = new JButton("Vyberte zakaznika");
        btnContinue.addActionListener((ActionEvent ae)->{
            if (jTable.getSelectedRow() != -1)
                idZakaznika = Integer.parseInt((String)jTable.getValueAt(jTable.getSelectedRow(), 0));
            dispose();
        });
        
        getContentPane().add(btnContinue, BorderLayout.SOUTH);
        
        pack();
    }
    
    private void naplnTabulku(){
        // Clearing columns and rows first lets the table be built from nothing. The eight
        // addColumn calls follow the same order as the eight values in each addRow.
        model.setColumnCount(0);
        model.setRowCount(0);
        
        model.addColumn("ID Zakazníka");
        model.addColumn("Jméno");
        model.addColumn("Příjmení");
        model.addColumn("Rodné číslo");
        model.addColumn("Čílso OP");
        model.addColumn("Název firmy");
        model.addColumn("DIC");
        model.addColumn("ICO");
        
        try {  
            // Both subtypes are LEFT JOINed, so each row fills one group of columns and leaves the
            // other null.
            PreparedStatement pst = db.CreatePreparedStatement(
                "SELECT zakaznik.idZakaznik,\n" +
                "                        soukromyzakaznik.Jmeno,\n" +
                "                        soukromyzakaznik.Prijmeni,\n" +
                "                        soukromyzakaznik.RodneCislo,\n" +
                "                        soukromyzakaznik.CisloOP,\n" +
                "                        firemnizakaznik.NazevFirmy,\n" +
                "                        firemnizakaznik.DIC,\n" +
                "                        firemnizakaznik.ICO\n" +
                "                    FROM belvatia.zakaznik\n" +
                "                    LEFT JOIN belvatia.soukromyzakaznik ON zakaznik.idZakaznik = soukromyzakaznik.Zakaznik_idZakaznik\n" +
                "                    LEFT JOIN belvatia.firemnizakaznik ON zakaznik.idZakaznik = firemnizakaznik.Zakaznik_idZakaznik\n" +
                "                    ORDER BY zakaznik.idZakaznik" 
            );
            ResultSet rs = pst.executeQuery();
           
            // The columns of the subtype a customer does not have come back from getString as
            // null. The default table rendering shows those cells empty.
            while (rs.next()){
                model.addRow(new String[] { 
                    rs.getString("idZakaznik"),
                    rs.getString("Jmeno"),
                    rs.getString("Prijmeni"),
                    rs.getString("RodneCislo"),
                    rs.getString("CisloOP"),
                    rs.getString("NazevFirmy"),
                    rs.getString("DIC"),
                    rs.getString("ICO")
                });
            } 
        } catch (SQLException ex) {
            // A query failure is only logged. The dialog still opens, showing whatever rows were
            // added before it.
            Logger.getLogger(SpravaZakazniku.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Read this once the modal dialog has closed. Closing it by the window frame instead of the
     * button leaves the value at 0.
     */
    public int getIDZakaznika(){
        return idZakaznika;
    }
}
