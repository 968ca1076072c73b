/*
 * Lets a user record, edit or delete one vehicle's service-interval completion: kilometre readings
 * and dates for oil, other fluids and the timing set, stored in table provedeniservisintervoz and
 * referenced from the vehicle row by a reference column. The constructor takes a vehicle id and a
 * record id, fills the six fields from that record, and fills the header labels from the vehicle,
 * model and brand tables. After writing the fields, the insert and update buttons re-link the
 * vehicle by finding a record id whose six values match the fields. The delete button clears that
 * link before removing the row. Dates appear as dd.MM.yyyy in the window and are converted to
 * yyyy-MM-dd HH:mm:ss strings whenever they cross to or from the database, using two formatters
 * that all the methods share.
 */
package belvatia.SpravaOkna;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DialogoveOkno.KalendarDialog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Each window works on one vehicle, fixed at construction, and on at most one record at a time.
 * The insert button can replace that record with a new one.
 */
public class SpravaVozidelIntervalProveden extends javax.swing.JFrame {

    /**
     * Identifies the vehicle row whose reference column is updated and whose brand, model and
     * registration fill the header labels. It is fixed for the life of the window.
     */
    private final int idVozidla;
    /**
     * This field is static, so each new window reassigns it, and all open windows of this class
     * use the value most recently returned by Databaze.GetInstance.
     */
    private static Databaze db;
    /**
     * Holds the id of the record shown in the fields, which is also the row that update and delete
     * target. The value 0 means no record, and then naplnTextBox loads nothing. Insert overwrites
     * it with the looked-up id of the new row, which is also 0 when that lookup finds nothing or
     * fails.
     */
    private int idInterval;
    /**
     * Sets the format of the three date fields: two-digit day, two-digit month and four-digit
     * year, separated by dots. Every date the user sees or picks passes through it.
     */
    private final SimpleDateFormat zobrazovaciFormat;

    /**
     * Sets the format of the date strings sent to and read from the database. A display value
     * converted through it always carries the time 00:00:00, because parsing dd.MM.yyyy yields
     * midnight. Converting the other way drops whatever time was stored.
     */
    private final SimpleDateFormat mysqlFormatDATETIME;

    public SpravaVozidelIntervalProveden(int idVozidla, int idInterval) {
        this.initComponents();
        db = Databaze.GetInstance();
        zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy");
        mysqlFormatDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        this.idVozidla = idVozidla;
        this.idInterval = idInterval;

        // This must run after initComponents and after both formatters are assigned, because it
        // writes into the text fields and parses stored dates. With idInterval 0 the fields stay
        // empty.
        naplnTextBox();
        // Fills the three header labels from the vehicle's row, independently of whether a record
        // was loaded.
        prepisLabel();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldOlejKM = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldOlejDatum = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldKapalinyKM = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldKapalinyDatum = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jButtonVlozit = new javax.swing.JButton();
        jButtonOdstranit = new javax.swing.JButton();
        jButtonUpravit = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jLabelZnacka = new javax.swing.JLabel();
        jLabelModel = new javax.swing.JLabel();
        jLabelSPZ = new javax.swing.JLabel();
        jTextFieldRozvodyDatum = new javax.swing.JTextField();
        jTextFieldRozvodyKM = new javax.swing.JTextField();

        // DISPOSE_ON_CLOSE closes only this window and leaves the rest of the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Autroservis - Provedení intervalu");
        setMinimumSize(new java.awt.Dimension(250, 250));
        setResizable(false);

        jLabel1.setText("Olej, KM:");

        jLabel2.setText("Olej, Datum:");

        // The three date fields are read-only. Their text comes only from a calendar click, from
        // loading a record, or from clearing after delete, so each holds either an empty string or
        // a value in dd.MM.yyyy form.
        jTextFieldOlejDatum.setEditable(false);
        jTextFieldOlejDatum.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldOlejDatumMouseClicked(evt);
            }
        });

        jLabel3.setText("Kapaliny, KM:");

        jLabel4.setText("Kapaliny, Datum:");

        jTextFieldKapalinyDatum.setEditable(false);
        jTextFieldKapalinyDatum.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldKapalinyDatumMouseClicked(evt);
            }
        });

        jLabel5.setText("Rozvody, KM:");

        jLabel6.setText("Rozvody, Datum:");

        jButtonVlozit.setText("Vložit");
        jButtonVlozit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVlozitActionPerformed(evt);
            }
        });

        jButtonOdstranit.setText("Odstranit");
        jButtonOdstranit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOdstranitActionPerformed(evt);
            }
        });

        jButtonUpravit.setText("Upravit");
        jButtonUpravit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUpravitActionPerformed(evt);
            }
        });

        jLabel7.setText("Detailní informace pro vozidlo:");

        // These placeholder texts stay visible when prepisLabel finds no vehicle row or its query
        // fails.
        jLabelZnacka.setText("jLabel8");

        jLabelModel.setText("jLabel9");

        jLabelSPZ.setText("jLabel10");

        jTextFieldRozvodyDatum.setEditable(false);
        jTextFieldRozvodyDatum.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldRozvodyDatumMouseClicked(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(jLabel1)
                                                                        .addComponent(jLabel2)
                                                                        .addComponent(jLabel3)
                                                                        .addComponent(jLabel4)
                                                                        .addComponent(jLabel5)
                                                                        .addComponent(jLabel6)))
                                                        .addComponent(jButtonVlozit))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jTextFieldOlejDatum)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                                .addComponent(jButtonUpravit)
                                                                                .addGap(18, 18, 18)
                                                                                .addComponent(jButtonOdstranit))
                                                                        .addComponent(jTextFieldOlejKM, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(jTextFieldKapalinyKM)
                                                        .addComponent(jTextFieldKapalinyDatum)
                                                        .addComponent(jTextFieldRozvodyDatum)
                                                        .addComponent(jTextFieldRozvodyKM)))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jLabel7)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jLabelZnacka, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabelModel, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabelSPZ, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel7)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelZnacka)
                                        .addComponent(jLabelModel)
                                        .addComponent(jLabelSPZ))
                                .addGap(4, 4, 4)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextFieldOlejKM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextFieldOlejDatum, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextFieldKapalinyKM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextFieldKapalinyDatum, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel4))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextFieldRozvodyKM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel6)
                                        .addComponent(jTextFieldRozvodyDatum, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jButtonVlozit)
                                        .addComponent(jButtonOdstranit)
                                        .addComponent(jButtonUpravit))
                                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves the fields as a new record, links the vehicle to it and makes it the window's current
     * record. The insert does not report the generated id, so the id is found by matching all six
     * values, taking the highest id. If two records hold identical values, the vehicle is linked
     * to the one with the higher id.
     */
    private void jButtonVlozitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonVlozitActionPerformed
        try {
            // When this returns false, insertServisniInterval has already shown the error dialog.
            // Nothing else happens and idInterval keeps its old value.
            if (!insertServisniInterval()) {
                return;
            }
            // If this lookup returns 0, updateIDServisnihoIntervalu writes NULL and the vehicle
            // loses its link. A ParseException here is only logged, the vehicle's link is left as
            // it was, and execution continues to the second lookup below.
            try {
                updateIDServisnihoIntervalu(vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldOlejDatum.getText())),
                        Integer.parseInt(jTextFieldKapalinyKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldKapalinyDatum.getText())),
                        Integer.parseInt(jTextFieldRozvodyKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldRozvodyDatum.getText()))));
            } catch (ParseException ex) {
                Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Runs the same six-value lookup a second time and stores the result as the current
            // record. If the result is 0, the window has no record and the naplnTextBox call below
            // loads nothing.
            idInterval = vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldOlejDatum.getText())),
                    Integer.parseInt(jTextFieldKapalinyKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldKapalinyDatum.getText())),
                    Integer.parseInt(jTextFieldRozvodyKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldRozvodyDatum.getText())));
            // Reloads the fields from the stored row, so they show the values as the database
            // returns them.
            naplnTextBox();
        } catch (ParseException ex) {
            Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButtonVlozitActionPerformed

    /**
     * Overwrites the current record (idInterval) with the six fields and then re-links the
     * vehicle. With idInterval 0 the WHERE clause matches no row, so nothing changes. A
     * ParseException from a date field jumps to the outer catch and skips both the update and the
     * re-link. Empty or non-numeric KM text throws NumberFormatException, which neither catch here
     * handles.
     */
    private void jButtonUpravitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonUpravitActionPerformed
        PreparedStatement pst;
        try {
            try {
                pst = db.CreatePreparedStatement("UPDATE `belvatia`.`provedeniservisintervoz` SET"
                        + "`OlejDatum` = ?,"
                        + " `OlejKM` = ?,"
                        + " `OstatniKapalinyDatum` = ?,"
                        + " `OstatniKapalinyKM` = ?,"
                        + " `RozvodovaSadaDatum` = ?,"
                        + " `RozvodovaSadaKM` = ?"
                        + " WHERE `idProvedeniServisInterVoz` = ?");

                // Parameters follow the SET list, a date and then a kilometre value for each of
                // oil, fluids and timing set. The record id goes last as parameter 7.
                pst.setString(1, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldOlejDatum.getText())));
                pst.setInt(2, Integer.parseInt(jTextFieldOlejKM.getText()));
                pst.setString(3, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldKapalinyDatum.getText())));
                pst.setInt(4, Integer.parseInt(jTextFieldKapalinyKM.getText()));
                pst.setString(5, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldRozvodyDatum.getText())));
                pst.setInt(6, Integer.parseInt(jTextFieldRozvodyKM.getText()));
                pst.setInt(7, idInterval);

                pst.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
                // On an SQL failure the user sees the error and the method returns before the
                // vehicle link or the fields are touched.
                JOptionPane.showMessageDialog(null, "Provedení servisu se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Links the vehicle to the highest id whose six values equal the edited ones. That is
            // the edited row unless another row holds the same values with a higher id. idInterval
            // itself is not updated from this lookup.
            updateIDServisnihoIntervalu(vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldOlejDatum.getText())),
                    Integer.parseInt(jTextFieldKapalinyKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldKapalinyDatum.getText())),
                    Integer.parseInt(jTextFieldRozvodyKM.getText()), mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldRozvodyDatum.getText()))));
            // Reloads the fields from the row that idInterval names, not from the row the vehicle
            // was just linked to.
            naplnTextBox();
        } catch (ParseException ex) {
            Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButtonUpravitActionPerformed

    /**
     * Removes the current record. The vehicle's reference is cleared first, so the vehicle row
     * never points at the id being deleted.
     */
    private void jButtonOdstranitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOdstranitActionPerformed
        // Passing 0 makes updateIDServisnihoIntervalu write SQL NULL into the vehicle's reference
        // column.
        updateIDServisnihoIntervalu(0);
        try {
            PreparedStatement pst = db.CreatePreparedStatement("DELETE FROM `belvatia`.`provedeniservisintervoz` WHERE `idProvedeniServisInterVoz` = ?");
            pst.setInt(1, idInterval);
            // A failed delete is only logged, and by this point the vehicle's link has already
            // been cleared.
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The fields are emptied whether or not the delete succeeded, and idInterval keeps its
        // previous value.
        vycistiTextBoxComboBox();

    }//GEN-LAST:event_jButtonOdstranitActionPerformed

    /**
     * Each click opens the calendar and overwrites the field with the returned date in display
     * format. The three date handlers differ only in their target field.
     */
    private void jTextFieldOlejDatumMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTextFieldOlejDatumMouseClicked
        jTextFieldOlejDatum.setText(zobrazovaciFormat.format(ukazKalendar()));
    }//GEN-LAST:event_jTextFieldOlejDatumMouseClicked

    private void jTextFieldKapalinyDatumMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTextFieldKapalinyDatumMouseClicked
        jTextFieldKapalinyDatum.setText(zobrazovaciFormat.format(ukazKalendar()));
    }//GEN-LAST:event_jTextFieldKapalinyDatumMouseClicked

    private void jTextFieldRozvodyDatumMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTextFieldRozvodyDatumMouseClicked
        jTextFieldRozvodyDatum.setText(zobrazovaciFormat.format(ukazKalendar()));
    }//GEN-LAST:event_jTextFieldRozvodyDatumMouseClicked

    /**
     * Opens a KalendarDialog owned by this frame, centred on screen, and returns what its getDatum
     * reports once setVisible(true) has returned. Callers pass the result straight to
     * zobrazovaciFormat.
     */
    private Date ukazKalendar() {
        KalendarDialog kalendar = new KalendarDialog(this);
        kalendar.setLocationRelativeTo(null);
        kalendar.setVisible(true);
        return kalendar.getDatum();
    }

    /**
     * Finds a record id by all six column values. Dates must already be in database form, so a day
     * entered as dd.MM.yyyy arrives as yyyy-MM-dd 00:00:00, matching what insert and update write.
     * The caller gets 0 when nothing matches.
     */
    private int vratIDServisnihoIntervalu(int olejKM, String olejDatum, int kapalinyKM, String kapalinyDatum, int rozvodyKM, String rozvodyDatum) {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `provedeniservisintervoz`.`idProvedeniServisInterVoz`"
                    + "FROM `belvatia`.`provedeniservisintervoz` WHERE `OlejKM` = ? AND `OlejDatum` = ? AND `OstatniKapalinyKM` = ? "
                    + "AND `OstatniKapalinyDatum` = ? AND `RozvodovaSadaKM` = ? AND `RozvodovaSadaDatum` = ? "
                    + "ORDER BY `idProvedeniServisInterVoz` DESC");

            // Parameters follow the WHERE clause, which lists the kilometre value before the date,
            // the reverse of the INSERT and UPDATE statements: oil takes 1 and 2, fluids 3 and 4,
            // timing set 5 and 6.
            pst.setInt(1, olejKM);
            pst.setString(2, olejDatum);

            pst.setInt(3, kapalinyKM);
            pst.setString(4, kapalinyDatum);

            pst.setInt(5, rozvodyKM);
            pst.setString(6, rozvodyDatum);

            ResultSet rs = pst.executeQuery();
            // The newest matching row, such as the one just inserted, comes first. No matching row
            // gives 0, the same value as an SQL error.
            if (!rs.next()) {
                return 0;
            } else {
                return rs.getInt(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 0;
    }

    /**
     * Loads the current record into the six fields and turns each stored datetime back into
     * dd.MM.yyyy, dropping the time of day.
     */
    private void naplnTextBox() {
        // With 0 the method does nothing, so a window opened without a record, or left without one
        // after a failed lookup, keeps the text its fields already have.
        if (idInterval != 0) {
            try {
                PreparedStatement pst = db.CreatePreparedStatement("SELECT `provedeniservisintervoz`.`OlejDatum`,"
                        + "`provedeniservisintervoz`.`OlejKM`,"
                        + "`provedeniservisintervoz`.`OstatniKapalinyDatum`,"
                        + "`provedeniservisintervoz`.`OstatniKapalinyKM`,"
                        + "`provedeniservisintervoz`.`RozvodovaSadaDatum`,"
                        + "`provedeniservisintervoz`.`RozvodovaSadaKM`"
                        + "FROM `belvatia`.`provedeniservisintervoz` WHERE `idProvedeniServisInterVoz` = ?");
                pst.setInt(1, idInterval);
                ResultSet rs = pst.executeQuery();

                // If no row has this id, the loop body never runs and every field keeps its
                // previous text.
                while (rs.next()) {
                    jTextFieldOlejKM.setText(rs.getString("OlejKM"));
                    // A stored date that does not fit yyyy-MM-dd HH:mm:ss throws a ParseException,
                    // which is logged below. Fields set before that point keep their new text and
                    // the remaining fields keep their old text.
                    jTextFieldOlejDatum.setText(zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("OlejDatum"))));

                    jTextFieldKapalinyDatum.setText(zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("OstatniKapalinyDatum"))));
                    jTextFieldKapalinyKM.setText(rs.getString("OstatniKapalinyKM"));

                    jTextFieldRozvodyDatum.setText(zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("RozvodovaSadaDatum"))));
                    jTextFieldRozvodyKM.setText(rs.getString("RozvodovaSadaKM"));
                }
            } catch (SQLException | ParseException ex) {
                Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Fills the header labels with the vehicle's brand, model and registration. The LEFT JOINs
     * keep the vehicle row even when it has no model or the model has no brand, and those names
     * then come back as null.
     */
    private void prepisLabel() {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `vozidlo`.`RZ`,"
                    + "`znackavozidla`.`NazevZnacky`,"
                    + "`modelvozidla`.`NazevModelu`"
                    + "FROM `belvatia`.`vozidlo`"
                    + "LEFT JOIN `belvatia`.`modelvozidla` ON `vozidlo`.`ModelVozidla_idModelVozidla` = `modelvozidla`.`idModelVozidla`"
                    + "LEFT JOIN  `belvatia`.`znackavozidla`"
                    + "ON `modelvozidla`.`ZnackaVozidla_idZnackaVozidla` = `znackavozidla`.`idZnackaVozidla`"
                    + "WHERE `idVozidlo` = ?");

            pst.setInt(1, idVozidla);
            ResultSet rs = pst.executeQuery();
            // If no vehicle matches idVozidla, the labels keep their placeholder text from
            // initComponents.
            while (rs.next()) {
                jLabelModel.setText(rs.getString("NazevModelu"));
                jLabelZnacka.setText(rs.getString("NazevZnacky"));
                jLabelSPZ.setText(rs.getString("RZ"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Points the vehicle's reference column at the given record id, where 0 means no record. In
     * that case SQL NULL is written instead of the number 0. Both branches run the same statement
     * and differ only in parameter 1, and failures in either branch are only logged.
     */
    private void updateIDServisnihoIntervalu(int idIntervalu) {
        PreparedStatement pst;
        if (idIntervalu == 0) {
            try {
                pst = db.CreatePreparedStatement("UPDATE `belvatia`.`vozidlo` SET `ProvedeniServisInterVoz_idProvedeniServisInterVoz` = ? WHERE `idVozidlo` = ?");
                pst.setString(1, null);
                pst.setInt(2, idVozidla);
                pst.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            try {
                pst = db.CreatePreparedStatement("UPDATE `belvatia`.`vozidlo` SET `ProvedeniServisInterVoz_idProvedeniServisInterVoz` = ? WHERE `idVozidlo` = ?");
                pst.setInt(1, idIntervalu);
                pst.setInt(2, idVozidla);
                pst.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Inserts a new row from the six fields. The id column receives null, so the database assigns
     * the id, and the caller must look it up afterwards. Returns false when nothing was inserted.
     */
    private boolean insertServisniInterval() throws ParseException {
        // Dates are converted from the display fields before sending. The id column is listed
        // explicitly, so the VALUES list has seven entries but only six placeholders.
        PreparedStatement pst;
        try {
            pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`provedeniservisintervoz`("
                    + "`idProvedeniServisInterVoz`,"
                    + "`OlejDatum`,"
                    + "`OlejKM`,"
                    + "`OstatniKapalinyDatum`,"
                    + "`OstatniKapalinyKM`,"
                    + "`RozvodovaSadaDatum`,"
                    + "`RozvodovaSadaKM`)"
                    + "VALUES("
                    + "null,"
                    + "?,"
                    + "?,"
                    + "?,"
                    + "?,"
                    + "?,"
                    + "?)");
            // Each date passes through both formats: a field value in dd.MM.yyyy form is stored as
            // yyyy-MM-dd 00:00:00. An empty date field makes parse throw a ParseException, which
            // the catch below reports as a failed save.
            pst.setString(1, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldOlejDatum.getText())));
            // Empty or non-numeric KM text makes Integer.parseInt throw NumberFormatException. The
            // catch below does not cover that exception, so it propagates out of this method and
            // out of the button handler.
            pst.setInt(2, Integer.parseInt(jTextFieldOlejKM.getText()));

            pst.setString(3, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldKapalinyDatum.getText())));
            pst.setInt(4, Integer.parseInt(jTextFieldKapalinyKM.getText()));

            pst.setString(5, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldRozvodyDatum.getText())));
            pst.setInt(6, Integer.parseInt(jTextFieldRozvodyKM.getText()));
            // execute is used rather than executeUpdate, and its boolean result is ignored. The
            // insert counts as successful whenever no exception is thrown.
            pst.execute();
        } catch (SQLException | ParseException ex) {
            // Both SQL and date-parsing failures end here: the error is logged, the user sees the
            // same dialog, and the caller receives false and stops.
            Logger.getLogger(SpravaVozidelIntervalProveden.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Provedení servisu se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Empties all six input fields without touching the header labels or idInterval. Called after
     * delete.
     */
    private void vycistiTextBoxComboBox() {
        jTextFieldOlejKM.setText("");
        jTextFieldOlejDatum.setText("");

        jTextFieldKapalinyDatum.setText("");
        jTextFieldKapalinyKM.setText("");

        jTextFieldRozvodyKM.setText("");
        jTextFieldRozvodyDatum.setText("");
    }

    /**
     * The six text fields are the only input. Every insert, update and lookup reads their current
     * text at the moment of the call rather than any copy held by the class.
     */
    private JButton jButtonOdstranit;
    private JButton jButtonUpravit;
    private JButton jButtonVlozit;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabelModel;
    private JLabel jLabelSPZ;
    private JLabel jLabelZnacka;
    private JPanel jPanel1;
    private JTextField jTextFieldKapalinyDatum;
    private JTextField jTextFieldKapalinyKM;
    private JTextField jTextFieldOlejDatum;
    private JTextField jTextFieldOlejKM;
    private JTextField jTextFieldRozvodyDatum;
    private JTextField jTextFieldRozvodyKM;

}
