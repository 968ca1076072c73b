/*
 * Lists in a modal table the orders whose latest status has id 6, each with its vehicle plate and
 * its private or company customer, and lets the user pick one. init creates the two date formats
 * before naplnTabulku, which needs them to turn database DATETIME text into the display form. The
 * picked order id is kept in idZakazky, where getIDZakazky reads it once the dialog closes.
 */
package belvatia.DialogoveOkno;

import belvatia.DatovaVrstva.Databaze;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ZakazkyDialog extends JDialog{
    
    /**
     * Static and shared by all instances. init sets it from Databaze.GetInstance before the table
     * is filled.
     */
    private static Databaze db;
    private JTable jTable;
    private DefaultTableModel model;
    private JScrollPane jScrollPane;
    JButton btnContinue;
    
    private int idZakazky;    
    
    /**
     * mysqlFormatDATETIME parses text laid out as yyyy-MM-dd HH:mm:ss. zobrazovaciFormat prints
     * the result as dd.MM.yyyy HH:mm:ss, so only the order of the fields changes.
     */
    private SimpleDateFormat zobrazovaciFormat;
    private SimpleDateFormat mysqlFormatDATETIME;
    
    public ZakazkyDialog(JFrame owner){
        super(owner, true);
        init();
    }
    
    private void init() {
        getContentPane().setLayout(new BorderLayout());
        
        db = Databaze.GetInstance();
        
        jTable = new JTable();
        jScrollPane = new JScrollPane();
        
        model = (DefaultTableModel) jTable.getModel();
        
        zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        mysqlFormatDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        naplnTabulku();
        
        jScrollPane.setViewportView(jTable);        
        getContentPane().add(jScrollPane);
        
        
        btnContinue = new JButton("Vyberte zakazku");
        // The id is read from column 0 of the selected row. With no row selected it stays 0.
        btnContinue.addActionListener((ActionEvent ae)->{
            if (jTable.getSelectedRow() != -1)
                idZakazky = Integer.parseInt((String)jTable.getValueAt(jTable.getSelectedRow(), 0));
            dispose();
        });
        
        getContentPane().add(btnContinue, BorderLayout.SOUTH);
        
        pack();
    }
    
    private void naplnTabulku(){
        model.setColumnCount(0);
        model.setRowCount(0);
        
        // Nine columns, in the same order as the nine values passed to addRow below.
        model.addColumn("ID Zakazka");
        model.addColumn("Popis");
        model.addColumn("Datum plánovaného startu");
        model.addColumn("Datum plánovaného konce");
        model.addColumn("Datum dokončení");
        model.addColumn("Datum předání");
        model.addColumn("RZ vozidla");
        model.addColumn("Jmeno a Prijmeni");
        model.addColumn("Firma");
        
        // The innermost subquery finds the highest idStavZakazky for each order. Joining it back
        // USING both columns keeps only that latest status row, so the WHERE tests the current
        // status and not any earlier one. Orders with no status row get nulls from the LEFT JOIN
        // and are dropped by that WHERE.
        try {
            // zakázky, jejichž poslední stav je 6
            PreparedStatement pst = db.CreatePreparedStatement(
                    "select "
                    + "zakazka.idZakazka, "
                    + "zakazka.PopisZakazky, "
                    + "zakazka.DatumPlanStart, "
                    + "zakazka.DatumPlanKonec, "
                    + "zakazka.DatumDokonceni, "
                    + "zakazka.DatumPredani, "
                    + "vozidlo.RZ, "
                    + "concat(soukromyzakaznik.Jmeno, \" \", soukromyzakaznik.Prijmeni) AS jmepri, "
                    + "firemnizakaznik.NazevFirmy " 
                    + " from belvatia.zakazka "
                    + " left join ( "
                    + "select * "
                    + " from belvatia.stavzakazky "
                    + " join ( "
                    + " select Zakazka_idZakazka, max(idStavZakazky) as idStavZakazky "
                    + " from belvatia.stavzakazky "
                    + " group by Zakazka_idZakazka "
                    + " ) t using (Zakazka_idZakazka, idStavZakazky) "
                    + " ) stavzakazky on zakazka.idZakazka = stavzakazky.Zakazka_idZakazka "
                    + " LEFT JOIN belvatia.vozidlo ON zakazka.Vozidlo_idVozidlo = vozidlo.idVozidlo "
                    + " LEFT JOIN belvatia.soukromyzakaznik ON zakazka.Zakaznik_idZakaznik = soukromyzakaznik.Zakaznik_idZakaznik "
                    + " LEFT JOIN belvatia.firemnizakaznik ON zakazka.Zakaznik_idZakaznik = firemnizakaznik.Zakaznik_idZakaznik "
                    + " WHERE stavzakazky.SeznamStavu_idSeznamStavu = 6 "
                    + "order by zakazka.idZakazka");
            
            ResultSet rs = pst.executeQuery();
           
            while (rs.next()){
                String datumDokonceni;
                // An order handed over without going through Dokončeno has no completion date, so
                // null is shown as an empty cell, as in Správa zakázek. Předáno always stamps
                // DatumPredani.
                if(rs.getString("DatumDokonceni") == null){
                    datumDokonceni = "";
                } else {
                    // A value the parser cannot read throws ParseException, and the catch below
                    // then stops filling the table.
                    datumDokonceni = zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumDokonceni")));
                }
                // Customer names come from concat, which gives null when the private columns are
                // null. So a company customer shows only NazevFirmy, and a private customer shows
                // only jmepri.
                model.addRow(new String[] {
                    rs.getString("idZakazka"),
                    rs.getString("PopisZakazky"),
                    zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanStart"))),
                    zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanKonec"))),
                    datumDokonceni,
                    zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPredani"))),
                    rs.getString("RZ"),
                    rs.getString("jmepri"),
                    rs.getString("NazevFirmy")
                });
            } 
        } catch (SQLException | ParseException ex) {
            // An SQL or parse failure is logged and ends the loop. Rows added before it stay in
            // the table.
            Logger.getLogger(ZakazkyDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Read this after the modal dialog has closed; the button handler sets it.
     */
    public int getIDZakazky(){
        return idZakazky;
    }
}
