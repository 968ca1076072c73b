/*
 * Lists every vehicle with its make and model in a modal table and lets the user pick one. The
 * constructor fills the table from the database before packing. The chosen vehicle id is kept in
 * idVozidlo, where getIDVozidlo reads it once the dialog closes.
 */
package belvatia.DialogoveOkno;

import belvatia.DatovaVrstva.Databaze;
import belvatia.SpravaOkna.SpravaVozidel;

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

public class VozidloDialog extends JDialog{
    
    /**
     * Static, so all instances share the one Databaze from GetInstance. It is set in init before
     * naplnTabulku runs the query.
     */
    private static Databaze db;
    private JTable jTable;
    private DefaultTableModel model;
    private JScrollPane jScrollPane;
    JButton btnContinue;
    
    private int idVozidlo;
    
    public VozidloDialog(JFrame owner){
        super(owner, true);
        init();
    }
    
    private void init() {
        getContentPane().setLayout(new BorderLayout());
        
        db = Databaze.GetInstance();
        
        jTable = new JTable();
        jScrollPane = new JScrollPane();
        
        // The cast holds because a new JTable comes with a DefaultTableModel. Rows are then added
        // through model rather than the table.
        model = (DefaultTableModel) jTable.getModel();
        
        naplnTabulku();
        
        jScrollPane.setViewportView(jTable);        
        getContentPane().add(jScrollPane);
        
        
        btnContinue = new JButton("Vyberte vozidlo");
        // The id is read from column 0 of the selected row. With no row selected it stays 0.
        btnContinue.addActionListener((ActionEvent ae)->{
            if (jTable.getSelectedRow() != -1)
                idVozidlo = Integer.parseInt((String)jTable.getValueAt(jTable.getSelectedRow(), 0));
            dispose();
        });
        
        getContentPane().add(btnContinue, BorderLayout.SOUTH);
        
        pack();
    }
    
    private void naplnTabulku(){
        // Columns and rows are cleared before the table is rebuilt. The order of the addColumn
        // calls must match the order of the values in each added row.
        model.setColumnCount(0);
        model.setRowCount(0);
        
        model.addColumn("ID Vozidla");
        model.addColumn("RZ");
        model.addColumn("VIN");
        model.addColumn("Výrobce");
        model.addColumn("Model");
        
        try {            
            // The LEFT JOINs keep vehicles without a model or make, and those cells are null.
            PreparedStatement pst = db.CreatePreparedStatement(
                "SELECT `vozidlo`.`idVozidlo`," +
                "`vozidlo`.`RZ`," +
                "`vozidlo`.`VIN`," +                
                "`znackavozidla`.`NazevZnacky`," +
                "`modelvozidla`.`NazevModelu`" +
                "FROM `belvatia`.`vozidlo`" +
                "LEFT JOIN `belvatia`.`modelvozidla` ON `vozidlo`.`ModelVozidla_idModelVozidla` = `modelvozidla`.`idModelVozidla`" +
                "LEFT JOIN  `belvatia`.`znackavozidla`" +
                "ON `modelvozidla`.`ZnackaVozidla_idZnackaVozidla` = `znackavozidla`.`idZnackaVozidla`" +
                "ORDER BY `vozidlo`.`idVozidlo`"
            );
            ResultSet rs = pst.executeQuery();
           
            while (rs.next()){
                // Every value is read as a string, so column 0 holds the id text that the button
                // handler later parses back to an int.
                model.addRow(new String[] {
                    rs.getString("idVozidlo"),
                    rs.getString("RZ"),
                    rs.getString("VIN"),
                    rs.getString("NazevZnacky"),
                    rs.getString("NazevModelu")
                });
            } 
        } catch (SQLException ex) {
            // A query failure is only logged. The dialog still opens, with the rows read before
            // the failure.
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Read this after the modal dialog has closed. Closing the window by its frame instead of the
     * button also leaves it at 0.
     */
    public int getIDVozidlo(){
        return idVozidlo;
    }
}
