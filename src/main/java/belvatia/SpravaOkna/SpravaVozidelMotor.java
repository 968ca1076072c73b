/*
 * Swing window that edits the engine record linked to one vehicle in the belvatia database. The
 * constructor fills three header labels with the vehicle's NazevZnacky, NazevModelu and RZ values.
 * When the engine id it is given is nonzero, it also loads that engine's columns into the form.
 * The insert, edit and remove buttons read the form and look up a motorvozidla row with exactly
 * those values through vratIDMotoru. They then insert, update or delete engine rows and repoint
 * the vehicle's MotorVozidla_idMotorVozidla column through updateIDMotoruVozidlo, which also moves
 * idMotoru to a nonzero id it links. Identical form values reuse one engine row, and an edit
 * rewrites a row in place only when no second vehicle points at it.
 */
package belvatia.SpravaOkna;

import belvatia.DatovaVrstva.Databaze;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Each button handler re-reads the widgets, so the text fields and combo boxes are the only copy
 * of the engine values being edited.
 */
public class SpravaVozidelMotor extends javax.swing.JFrame {

    /**
     * idVozidla is fixed for the life of the window. idMotoru follows the engine the handlers
     * link the vehicle to, and is 0 once the engine is removed.
     */
    private final int idVozidla;
    private int idMotoru;
    /**
     * Static, so every open window of this class shares one reference; each constructor reassigns
     * it from Databaze.GetInstance() before any query runs.
     */
    private static Databaze db;

    /**
     * Creates new form SpravaVozidelMotor
     */
    public SpravaVozidelMotor(int idVozidla, int idMotoru) {
        // Components must exist before naplnTextBox and prepisLabel write into them, and db must
        // be set before either of them queries, which fixes this order.
        initComponents();
        db = Databaze.GetInstance();
        this.idVozidla = idVozidla;
        this.idMotoru = idMotoru;
        // With idMotoru 0 this does nothing, so the form keeps its designer defaults: empty text
        // fields and the first entry of each combo.
        naplnTextBox();
        prepisLabel();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldKod = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldObjem = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldVykon = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldPocetValcu = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jComboBoxTypPrevodovky = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        jComboBoxPalivo = new javax.swing.JComboBox<>();
        jButtonVlozit = new javax.swing.JButton();
        jButtonOdstranit = new javax.swing.JButton();
        jButtonUpravit = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jLabelZnacka = new javax.swing.JLabel();
        jLabelModel = new javax.swing.JLabel();
        jLabelSPZ = new javax.swing.JLabel();

        // Closing disposes only this window, so the rest of the application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Motor");
        setMinimumSize(new java.awt.Dimension(250, 250));
        setResizable(false);

        jLabel1.setText("Kod:");

        jLabel2.setText("Objem");

        jLabel3.setText("Výkon:");

        jLabel4.setText("Počet válců:");

        jLabel5.setText("Typ převodovky:");

        // Item order matters: handlers store getSelectedIndex() + 1 as TypPrevodovky and
        // naplnTextBox selects the stored value - 1, so index 0 maps to 1 and index 1 to 2;
        // reordering or inserting items changes which value is saved.
        jComboBoxTypPrevodovky.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Automatická", "Manualní" }));

        jLabel6.setText("Palivo:");

        // Same index-to-id rule for Palivo_idPalivo: index 0 is saved as 1 and index 3 as 4, so
        // this list must stay in the order of those ids.
        jComboBoxPalivo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Benzín", "Diesel", "LPG", "CNG" }));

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

        // These texts are placeholders that prepisLabel overwrites in the constructor when the
        // vehicle row is found.
        jLabelZnacka.setText("jLabel8");

        jLabelModel.setText("jLabel9");

        jLabelSPZ.setText("jLabel10");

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
                            .addComponent(jTextFieldObjem)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(jButtonUpravit)
                                        .addGap(18, 18, 18)
                                        .addComponent(jButtonOdstranit))
                                    .addComponent(jTextFieldKod, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jTextFieldVykon)
                            .addComponent(jTextFieldPocetValcu)
                            .addComponent(jComboBoxTypPrevodovky, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jComboBoxPalivo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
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
                    .addComponent(jTextFieldKod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldObjem, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldVykon, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldPocetValcu, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxTypPrevodovky, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxPalivo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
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

        // pack() sizes the window first so that setLocationRelativeTo(null) centres it using its
        // final size.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Insert or reuse an engine matching the form, link it to the vehicle, then reload the fields
     * from the engine just linked.
     */
    private void jButtonVlozitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonVlozitActionPerformed
        insertMotor();
        // naplnTextBox reads idMotoru, which updateIDMotoruVozidlo moved only if linking to a
        // nonzero id succeeded; otherwise the previous engine is reloaded over the form.
        naplnTextBox();
    }//GEN-LAST:event_jButtonVlozitActionPerformed

    private void jButtonUpravitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonUpravitActionPerformed
        // Integer.parseInt on the three numeric fields throws NumberFormatException for empty or
        // non-numeric text; it is not caught here, but it is thrown before any write, so the
        // database is left unchanged.
        try {
            // Counts every vehicle, this one included, that points at the current engine. Example:
            // engine 7 used only by this vehicle gives 1 and is updated in place; engine 7 shared
            // by two vehicles gives 2 and a separate row is inserted instead.
            PreparedStatement pstCount = db.CreatePreparedStatement("SELECT COUNT(*) FROM `belvatia`.`vozidlo` WHERE `MotorVozidla_idMotorVozidla` = ?;");
            pstCount.setInt(1, idMotoru);
            ResultSet rs;
            rs = pstCount.executeQuery();
            rs.next();
            // an engine used by at most one vehicle is edited in place, otherwise a new one is created
            if (rs.getInt(1) < 2 && vratIDMotoru(jTextFieldKod.getText(), jComboBoxPalivo.getSelectedIndex() + 1, jComboBoxTypPrevodovky.getSelectedIndex() + 1, Integer.parseInt(jTextFieldObjem.getText()), Integer.parseInt(jTextFieldVykon.getText()), Integer.parseInt(jTextFieldPocetValcu.getText())) == 0) {
                // Reached only when no row already holds the form's values, so the rewrite cannot
                // duplicate an existing engine; if one does match, neither branch writes and the
                // vehicle is just relinked to it below.
                PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`motorvozidla` SET `KodMotoru` = ?,"
                        + "`Objem` = ?,"
                        + "`Vykon` = ?,"
                        + "`PocetValcu` = ?,"
                        + "`TypPrevodovky` = ?,"
                        + "`Palivo_idPalivo` = ? "
                        + "WHERE `idMotorVozidla` = ?"
                );
                pst.setString(1, jTextFieldKod.getText());
                pst.setInt(2, Integer.parseInt(jTextFieldObjem.getText()));
                pst.setInt(3, Integer.parseInt(jTextFieldVykon.getText()));
                pst.setInt(4, Integer.parseInt(jTextFieldPocetValcu.getText()));
                pst.setInt(5, jComboBoxTypPrevodovky.getSelectedIndex() + 1);
                pst.setInt(6, jComboBoxPalivo.getSelectedIndex() + 1);
                // The WHERE uses the current idMotoru, so the row keeps its id and the relink
                // below finds this same row by its new values.
                pst.setInt(7, idMotoru);
                pst.executeUpdate();
            } else if (vratIDMotoru(jTextFieldKod.getText(), jComboBoxPalivo.getSelectedIndex() + 1, jComboBoxTypPrevodovky.getSelectedIndex() + 1, Integer.parseInt(jTextFieldObjem.getText()), Integer.parseInt(jTextFieldVykon.getText()), Integer.parseInt(jTextFieldPocetValcu.getText())) == 0) {
                // insertMotor repeats the match check, inserts the row and links the vehicle
                // itself; the relink after the try then finds that same row again.
                insertMotor();
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Motor se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
            // Returning skips the relink and the reload, so after a failed save the form keeps the
            // user's edits.
            return;
        }
        // It links the vehicle to whatever row now matches the form. If nothing matches,
        // vratIDMotoru returns 0 and the vehicle's engine is set to NULL.
        updateIDMotoruVozidlo(vratIDMotoru(jTextFieldKod.getText(), jComboBoxPalivo.getSelectedIndex() + 1, jComboBoxTypPrevodovky.getSelectedIndex() + 1, Integer.parseInt(jTextFieldObjem.getText()), Integer.parseInt(jTextFieldVykon.getText()), Integer.parseInt(jTextFieldPocetValcu.getText())));
        // Reloads the engine just linked.
        naplnTextBox();
    }//GEN-LAST:event_jButtonUpravitActionPerformed

    private void jButtonOdstranitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOdstranitActionPerformed
        ResultSet rs;
        try {
            // Counts the other vehicles that use the current engine. The delete branch below runs
            // only when that count is 0.
            PreparedStatement pstCount = db.CreatePreparedStatement("SELECT COUNT(*) FROM `belvatia`.`vozidlo` WHERE `MotorVozidla_idMotorVozidla` = ? AND `idVozidlo` <> ?;");
            pstCount.setInt(1, idMotoru);
            pstCount.setInt(2, idVozidla);
            rs = pstCount.executeQuery();
            rs.next();
            if (rs.getInt(1) == 0) {
                // The vehicle is unlinked first, so no vozidlo row still references the engine
                // when it is deleted.
                updateIDMotoruVozidlo(0);
                PreparedStatement pst;
                try {
                    pst = db.CreatePreparedStatement("DELETE FROM `belvatia`.`motorvozidla` WHERE `idMotorVozidla` = ?;");
                    pst.setInt(1, idMotoru);
                    // A failed delete is only logged and does not stop the steps that follow.
                    pst.execute();
                } catch (SQLException ex) {
                    Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
            // Runs in both cases; when other vehicles share the engine, only this vehicle's link
            // is cleared and the row is kept. updateIDMotoruVozidlo(0) leaves the field alone, so
            // idMotoru is zeroed by hand next.
            updateIDMotoruVozidlo(0);
            idMotoru = 0;
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Runs after either outcome; if the count query threw, idMotoru still holds the old id
        // while the form is blank.
        vycistiTextBoxComboBox();
    }//GEN-LAST:event_jButtonOdstranitActionPerformed

    /**
     * Returns the id of a motorvozidla row whose six columns all equal the arguments, the first
     * one the query yields if several do. It returns 0 when none match or the query fails, and
     * callers treat 0 as no engine. palivo and typPrevodovky are the 1-based ids, that is combo
     * index + 1.
     */
    private int vratIDMotoru(String kodMotoru, int palivo, int typPrevodovky, int objem, int vykon, int pocetValcu) {
        ResultSet rs;
        PreparedStatement pst;
        try {
            pst = db.CreatePreparedStatement("SELECT `idMotorVozidla` FROM `belvatia`.`motorvozidla` WHERE `KodMotoru` = ? AND `Palivo_idPalivo` = ? AND `TypPrevodovky` = ? AND Objem = ? AND Vykon = ? AND PocetValcu = ?");
            pst.setString(1, kodMotoru);
            pst.setInt(2, palivo);
            pst.setInt(3, typPrevodovky);
            pst.setInt(4, objem);
            pst.setInt(5, vykon);
            pst.setInt(6, pocetValcu);
            rs = pst.executeQuery();
            if (!rs.next()) {
                return 0;
            }
            return rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Loads engine idMotoru into the form; with idMotoru 0 nothing is queried and the fields keep
     * whatever they show.
     */
    private void naplnTextBox() {
        if (idMotoru != 0) {
            PreparedStatement pst;
            try {
                ResultSet rs;
                pst = db.CreatePreparedStatement("SELECT "
                        + "`motorvozidla`.`idMotorVozidla`,"
                        + "    `motorvozidla`.`KodMotoru`,"
                        + "    `motorvozidla`.`Objem`,"
                        + "    `motorvozidla`.`Vykon`,"
                        + "    `motorvozidla`.`PocetValcu`,"
                        + "    `motorvozidla`.`TypPrevodovky`,"
                        + "    `motorvozidla`.`Palivo_idPalivo`"
                        + "FROM `belvatia`.`motorvozidla` where idMotorVozidla = ?");
                pst.setInt(1, idMotoru);
                rs = pst.executeQuery();
                // Set before reading, so this text stays in the Kod field when no row has this id;
                // the loop replaces it when the row exists.
                jTextFieldKod.setText("nejde to");
                while (rs.next()) {
                    jTextFieldKod.setText(rs.getString("KodMotoru"));
                    jTextFieldObjem.setText(rs.getString("Objem"));
                    jTextFieldPocetValcu.setText(rs.getString("PocetValcu"));
                    jTextFieldVykon.setText(rs.getString("Vykon"));
                    // Stored ids are 1-based and combo indexes 0-based: Palivo_idPalivo 2 selects
                    // index 1, "Diesel". A stored 0 gives index -1 and clears the selection, while
                    // other values outside 1..4 make JComboBox throw IllegalArgumentException,
                    // which the SQLException catch does not handle.
                    jComboBoxPalivo.setSelectedIndex(rs.getInt("Palivo_idPalivo") - 1);
                    jComboBoxTypPrevodovky.setSelectedIndex(rs.getInt("TypPrevodovky") - 1);
                }

            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Fills the header labels for idVozidla. The LEFT JOINs keep the vehicle row when it has no
     * model or the model has no make, and then getString returns null and setText(null) leaves
     * that label empty. With no vehicle row the designer placeholders stay.
     */
    private void prepisLabel() {
        PreparedStatement pst;
        try {
            ResultSet rs;
            pst = db.CreatePreparedStatement("SELECT "
                    + "`vozidlo`.`RZ`,"
                    + "`znackavozidla`.`NazevZnacky`,"
                    + "`modelvozidla`.`NazevModelu`"
                    + "FROM `belvatia`.`vozidlo`"
                    + "LEFT JOIN `belvatia`.`modelvozidla` ON `vozidlo`.`ModelVozidla_idModelVozidla` = `modelvozidla`.`idModelVozidla`"
                    + "LEFT JOIN  `belvatia`.`znackavozidla`"
                    + "ON `modelvozidla`.`ZnackaVozidla_idZnackaVozidla` = `znackavozidla`.`idZnackaVozidla`"
                    + "WHERE `idVozidlo` = ?"
            );
            pst.setInt(1, idVozidla);
            rs = pst.executeQuery();
            while (rs.next()) {
                jLabelModel.setText(rs.getString("NazevModelu"));
                jLabelZnacka.setText(rs.getString("NazevZnacky"));
                jLabelSPZ.setText(rs.getString("RZ"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * The parameter shadows the field. 0 means unlink: the column is set to SQL NULL and
     * this.idMotoru is left unchanged, so callers that unlink must reset the field themselves, as
     * the remove handler does.
     */
    private void updateIDMotoruVozidlo(int idMotoru) {
        if (idMotoru == 0) {
            try {
                PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`vozidlo` SET `MotorVozidla_idMotorVozidla` = ? WHERE `idVozidlo` = ?");
                // setString with null binds SQL NULL, so the vehicle ends with no engine instead
                // of an engine id of 0.
                pst.setString(1, null);
                pst.setInt(2, idVozidla);
                pst.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);

            }
        } else {
            try {
                PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`vozidlo` SET `MotorVozidla_idMotorVozidla` = ? WHERE `idVozidlo` = ?");
                pst.setInt(1, idMotoru);
                pst.setInt(2, idVozidla);
                pst.executeUpdate();
                // The field moves to the new id only after the update succeeds; on SQLException it
                // keeps the old id, so a following naplnTextBox reloads the previous engine.
                this.idMotoru = idMotoru;
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Saves the form as an engine and links the vehicle to it. A row with identical values is
     * reused rather than duplicated; otherwise a row is inserted and then looked up again to learn
     * its id. parseInt on an empty or non-numeric field throws NumberFormatException before any
     * write.
     */
    private void insertMotor() {
        if (vratIDMotoru(jTextFieldKod.getText(), jComboBoxPalivo.getSelectedIndex() + 1, jComboBoxTypPrevodovky.getSelectedIndex() + 1, Integer.parseInt(jTextFieldObjem.getText()), Integer.parseInt(jTextFieldVykon.getText()), Integer.parseInt(jTextFieldPocetValcu.getText())) == 0) {
            try {
                // idMotorVozidla is passed as null, and the new id is not read back from this
                // statement but found through vratIDMotoru after it.
                PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`motorvozidla`("
                        + "`idMotorVozidla`,"
                        + "`KodMotoru`,"
                        + "`Objem`,"
                        + "`Vykon`,"
                        + "`PocetValcu`,"
                        + "`TypPrevodovky`,"
                        + "`Palivo_idPalivo`)"
                        + "VALUES("
                        + "null,?,?,?,?,?,?)");
                pst.setString(1, jTextFieldKod.getText());
                pst.setInt(2, Integer.parseInt(jTextFieldObjem.getText()));
                pst.setInt(3, Integer.parseInt(jTextFieldVykon.getText()));
                pst.setInt(4, Integer.parseInt(jTextFieldPocetValcu.getText()));
                pst.setInt(5, jComboBoxTypPrevodovky.getSelectedIndex() + 1);
                pst.setInt(6, jComboBoxPalivo.getSelectedIndex() + 1);
                pst.execute();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, "Motor se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
                // Returning here skips the relink below, so the vehicle keeps its previous link;
                // the dialog is the only sign to the user.
                return;
            }
            updateIDMotoruVozidlo(vratIDMotoru(jTextFieldKod.getText(), jComboBoxPalivo.getSelectedIndex() + 1, jComboBoxTypPrevodovky.getSelectedIndex() + 1, Integer.parseInt(jTextFieldObjem.getText()), Integer.parseInt(jTextFieldVykon.getText()), Integer.parseInt(jTextFieldPocetValcu.getText())));
        } else {
            // A matching row already exists, so the vehicle is linked to it without inserting;
            // this repeats the lookup made in the if.
            updateIDMotoruVozidlo(vratIDMotoru(jTextFieldKod.getText(), jComboBoxPalivo.getSelectedIndex() + 1, jComboBoxTypPrevodovky.getSelectedIndex() + 1, Integer.parseInt(jTextFieldObjem.getText()), Integer.parseInt(jTextFieldVykon.getText()), Integer.parseInt(jTextFieldPocetValcu.getText())));
        }
    }

    /**
     * Resets the form to blanks and the first entry of each combo, which stand for stored id 1 of
     * Palivo_idPalivo and TypPrevodovky; idMotoru is not touched here.
     */
    private void vycistiTextBoxComboBox() {
        jTextFieldKod.setText("");
        jTextFieldObjem.setText("");
        jTextFieldPocetValcu.setText("");
        jTextFieldVykon.setText("");
        jComboBoxPalivo.setSelectedIndex(0);
        jComboBoxTypPrevodovky.setSelectedIndex(0);
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jButtonOdstranit;
    private javax.swing.JButton jButtonUpravit;
    private javax.swing.JButton jButtonVlozit;
    private javax.swing.JComboBox<String> jComboBoxPalivo;
    private javax.swing.JComboBox<String> jComboBoxTypPrevodovky;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabelModel;
    private javax.swing.JLabel jLabelSPZ;
    private javax.swing.JLabel jLabelZnacka;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextFieldKod;
    private javax.swing.JTextField jTextFieldObjem;
    private javax.swing.JTextField jTextFieldPocetValcu;
    private javax.swing.JTextField jTextFieldVykon;
    // End of variables declaration//GEN-END:variables
}
