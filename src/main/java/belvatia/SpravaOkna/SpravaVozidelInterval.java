/*
 * Swing window that shows and edits the service interval linked to one vehicle: six whole numbers
 * giving oil, other fluids and timing-set limits, each in kilometres and in months. The
 * constructor stores the vehicle id and the current interval id. It then fills the six text fields
 * from that interval row and the header labels from the vehicle's plate, make and model. Each
 * button parses the six fields and looks up a row holding exactly those values through
 * vratIDServisnihoIntervalu. It then points the vehicle's ServisniInterval_idServisniInterval
 * column at that row through updateIDServisnihoIntervalu, so a new row is inserted only when no
 * identical one exists. idInterval is the state the handlers share: 0 means no interval, and it
 * decides which row naplnTextBox reloads.
 */
package belvatia.SpravaOkna;

import belvatia.DatovaVrstva.Databaze;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opened with a vehicle id and the id of that vehicle's current interval. Passing 0 as the
 * interval id leaves the six fields empty, because naplnTextBox skips its query in that case.
 */
public class SpravaVozidelInterval extends javax.swing.JFrame {

    /**
     * Primary key of the vehicle row whose interval column every handler rewrites; fixed for the
     * lifetime of the window.
     */
    private final int idVozidla;
    /**
     * Static, so every window of this class shares one reference; each constructor reassigns it
     * from Databaze.GetInstance() before any query runs.
     */
    private static Databaze db;
    /**
     * Id of the interval row currently linked and shown, with 0 standing for none. Upravit,
     * Odstranit and the non-zero branch of updateIDServisnihoIntervalu change it.
     */
    private int idInterval;

    public SpravaVozidelInterval(int idVozidla, int idInterval) {
        // This order is required: the components must exist before naplnTextBox and prepisLabel
        // write into them, and db and both ids must be set before those two queries run.
        initComponents();
        db = Databaze.GetInstance();
        this.idVozidla = idVozidla;
        this.idInterval = idInterval;
        naplnTextBox();
        prepisLabel();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldOlejKM = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldOlejMesic = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldKapalinyKM = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldKapalinyMesice = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jButtonVlozit = new javax.swing.JButton();
        jButtonOdstranit = new javax.swing.JButton();
        jButtonUpravit = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jLabelZnacka = new javax.swing.JLabel();
        jLabelModel = new javax.swing.JLabel();
        jLabelSPZ = new javax.swing.JLabel();
        jTextFieldRozvodyMesice = new javax.swing.JTextField();
        jTextFieldRozvodyKM = new javax.swing.JTextField();

        // Closing disposes only this window, not the rest of the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Interval vozidla");
        setMinimumSize(new java.awt.Dimension(250, 250));
        setResizable(false);

        jLabel1.setText("Olej, KM:");

        jLabel2.setText("Olej, Měsíce:");

        jLabel3.setText("Kapaliny, KM:");

        jLabel4.setText("Kapaliny, Měsíce");

        jLabel5.setText("Rozvody, KM:");

        jLabel6.setText("Rozvody, Měsíce:");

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

        // Placeholder texts. prepisLabel overwrites all three when the vehicle row is found;
        // otherwise these stay visible.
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
                            .addComponent(jTextFieldOlejMesic)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(jButtonUpravit)
                                        .addGap(18, 18, 18)
                                        .addComponent(jButtonOdstranit))
                                    .addComponent(jTextFieldOlejKM, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jTextFieldKapalinyKM)
                            .addComponent(jTextFieldKapalinyMesice)
                            .addComponent(jTextFieldRozvodyMesice)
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
                    .addComponent(jTextFieldOlejMesic, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldKapalinyKM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldKapalinyMesice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldRozvodyKM, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(jTextFieldRozvodyMesice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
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

        // The frame takes the layout's preferred sizes, and passing null to setLocationRelativeTo
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>                        

    /**
     * insertServisniInterval already links the vehicle to the matching row, so the second link
     * here repeats the same assignment. Linking also sets idInterval, so the refill below reloads
     * the interval just linked.
     */
    private void jButtonVlozitActionPerformed(java.awt.event.ActionEvent evt) {
        // insertServisniInterval parses the six fields before doing anything else.
        // Integer.parseInt throws NumberFormatException on blank or non-numeric text such as
        // "12k", and only SQLException is caught in this class, so such input stops the handler
        // before any database write.
        insertServisniInterval();
        updateIDServisnihoIntervalu(vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()),
                Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())));
        // Reloads the fields from the linked row, so they show the stored numbers. For example, a
        // typed "0150" comes back as "150", because the value passed through parseInt and setInt.
        naplnTextBox();
    }

    /**
     * Chooses between editing the linked row in place and moving the vehicle to another row. The
     * row is rewritten only when fewer than two vehicles reference it and no row already holds the
     * new six values. If it is shared and no row matches, a new row is inserted instead. If a
     * matching row exists, neither branch writes. In every case the vehicle is afterwards linked
     * to the row matching the fields.
     */
    private void jButtonUpravitActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Counts every vehicle that references the current interval, this one included. While
            // this vehicle is linked, a count of 1 means it is the only user.
            PreparedStatement pstCount = db.CreatePreparedStatement("SELECT COUNT(*) FROM `belvatia`.`vozidlo` WHERE `ServisniInterval_idServisniInterval` = ?");
            pstCount.setInt(1, idInterval);
            ResultSet rs = pstCount.executeQuery();
            // COUNT(*) without GROUP BY always yields exactly one row, so the result of next() is
            // not checked.
            rs.next();
            // Worked cases. Interval 5 used only here, with new values matching no row: count 1,
            // lookup 0, so row 5 is rewritten. Interval 5 used by three vehicles: count 3, so
            // control goes to the else branch.
            if (rs.getInt(1) < 2 && vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()),
                    Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())) == 0) {
                // Each pair is bound months before kilometres here, while the lookup takes
                // kilometres first. Keep both orders in step when adding or moving a column.
                PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`servisniintervalvozidla` SET"
                        + "`OlejMesic` = ?, `OlejKM` = ?, `OstatniKapalinyMesic` = ?, `OstatniKapalinyKM` = ?, `RozvodovaSadaMesic` = ?, `RozvodovaSadaKM` = ? WHERE `idServisniIntervalVozidla` = ?");
                pst.setInt(1, Integer.parseInt(jTextFieldOlejMesic.getText()));
                pst.setInt(2, Integer.parseInt(jTextFieldOlejKM.getText()));
                pst.setInt(3, Integer.parseInt(jTextFieldKapalinyMesice.getText()));
                pst.setInt(4, Integer.parseInt(jTextFieldKapalinyKM.getText()));
                pst.setInt(5, Integer.parseInt(jTextFieldRozvodyMesice.getText()));
                pst.setInt(6, Integer.parseInt(jTextFieldRozvodyKM.getText()));
                // Rewriting by id keeps the key, so the lookup after the try finds this same id
                // and idInterval keeps its value.
                pst.setInt(7, idInterval);
                pst.executeUpdate();
            } else if (vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()),
                    Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())) == 0) {
                // Shared case: the other vehicles keep the old row, and insertServisniInterval
                // links only this vehicle to the new one.
                insertServisniInterval();
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidel.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        // Runs even after an SQLException has been logged above. If no row matches, for example
        // because the insert failed, the lookup gives 0 and the vehicle's column is set to NULL.
        updateIDServisnihoIntervalu(vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()), Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())));
        // Assigned here as well because updateIDServisnihoIntervalu leaves idInterval untouched
        // when given 0. A lookup of 0 therefore also clears it here, and naplnTextBox then skips
        // reloading and keeps the typed values.
        idInterval = vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()), Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText()));
        naplnTextBox();
    }

    private void jButtonOdstranitActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Unlike the count in Upravit, this one excludes the vehicle itself, so a result of 0
            // means no other vehicle refers to the interval.
            PreparedStatement pstCount = db.CreatePreparedStatement("SELECT COUNT(*) FROM `belvatia`.`vozidlo` WHERE `ServisniInterval_idServisniInterval` = ? AND `idVozidlo` <> ?");
            pstCount.setInt(1, idInterval);
            pstCount.setInt(2, idVozidla);
            ResultSet rs = pstCount.executeQuery();
            rs.next();
            // The interval row is deleted only when no other vehicle uses it. In every case the
            // vehicle is then unlinked and the form cleared.
            if (rs.getInt(1) == 0) {
                // Unlinking before the DELETE means this vehicle no longer points at the row when
                // it is removed.
                updateIDServisnihoIntervalu(0);
                try {
                    PreparedStatement pst = db.CreatePreparedStatement("DELETE FROM `belvatia`.`servisniintervalvozidla` WHERE `idServisniIntervalVozidla` = ?");
                    // idInterval still holds the old id here; it is cleared only after this block.
                    pst.setInt(1, idInterval);
                    pst.execute();
                } catch (SQLException ex) {
                    Logger.getLogger(SpravaVozidelInterval.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Whatever the count was, this vehicle ends with a NULL interval reference. The
            // interval row is kept if the branch above did not run.
            updateIDServisnihoIntervalu(0);
            // Set directly because updateIDServisnihoIntervalu(0) does not change idInterval.
            idInterval = 0;
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelInterval.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        // Only the six fields are cleared; idInterval is 0, as for a vehicle without an interval.
        vycistiTextBoxComboBox();
    }

    /**
     * Returns the id of the first row whose six columns all equal the arguments. It returns 0 both
     * when no row matches and when the query throws, and callers read 0 as "no such interval". For
     * example, the arguments 15000, 12, 60000, 24, 120000, 60 give 7 when row 7 holds exactly
     * those values.
     */
    private int vratIDServisnihoIntervalu(int olejKM, int olejMesice, int kapalinyKM, int kapalinyMesice, int rozvodyKM, int rozvodyMesice) {
        PreparedStatement pst;
        try {
            pst = db.CreatePreparedStatement(
                    "SELECT `servisniintervalvozidla`.`idServisniIntervalVozidla`"
                    + "FROM `belvatia`.`servisniintervalvozidla` "
                    + "WHERE `OlejKM` = ? "
                    + "AND `OlejMesic` = ? "
                    + "AND `OstatniKapalinyKM` = ? "
                    + "AND `OstatniKapalinyMesic` = ? "
                    + "AND `RozvodovaSadaKM` = ? "
                    + "AND `RozvodovaSadaMesic` = ?");
            pst.setInt(1, olejKM);
            pst.setInt(2, olejMesice);
            pst.setInt(3, kapalinyKM);
            pst.setInt(4, kapalinyMesice);
            pst.setInt(5, rozvodyKM);
            pst.setInt(6, rozvodyMesice);
            ResultSet rs = pst.executeQuery();
            // If several rows hold the same six values, only the first one returned is used.
            if (rs.next()) {
                return rs.getInt(1);
            } else {
                return 0;
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return 0;
    }

    /**
     * Copies the linked row's six values into the text fields. When idInterval is 0 nothing is
     * queried and the fields keep their current text, so a window opened for a vehicle without an
     * interval starts empty.
     */
    private void naplnTextBox() {
        if (idInterval != 0) {
            PreparedStatement pst;
            try {
                pst = db.CreatePreparedStatement(
                        "SELECT `servisniintervalvozidla`.`OlejMesic`,"
                        + "    `servisniintervalvozidla`.`OlejKM`,"
                        + "    `servisniintervalvozidla`.`OstatniKapalinyMesic`,"
                        + "    `servisniintervalvozidla`.`OstatniKapalinyKM`,"
                        + "    `servisniintervalvozidla`.`RozvodovaSadaMesic`,"
                        + "    `servisniintervalvozidla`.`RozvodovaSadaKM`"
                        + "FROM `belvatia`.`servisniintervalvozidla` "
                        + "WHERE idServisniIntervalVozidla = ?");

                pst.setInt(1, idInterval);
                ResultSet rs = pst.executeQuery();

                // If no row has this id, the loop body never runs and the fields keep their
                // previous text.
                while (rs.next()) {
                    jTextFieldOlejKM.setText(rs.getString("OlejKM"));
                    jTextFieldOlejMesic.setText(rs.getString("OlejMesic"));
                    // Columns are read by name, so the order of the SELECT list does not matter
                    // here.
                    jTextFieldKapalinyMesice.setText(rs.getString("OstatniKapalinyMesic"));
                    jTextFieldKapalinyKM.setText(rs.getString("OstatniKapalinyKM"));
                    jTextFieldRozvodyMesice.setText(rs.getString("RozvodovaSadaMesic"));
                    jTextFieldRozvodyKM.setText(rs.getString("RozvodovaSadaKM"));

                }
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelInterval.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Fills the three header labels for the vehicle. The LEFT JOINs keep the vehicle row even when
     * its model or make has no match; in that case getString returns null for the missing name.
     */
    private void prepisLabel() {
        PreparedStatement pst;
        ResultSet rs;

        try {
            pst = db.CreatePreparedStatement("SELECT "
                    + "`vozidlo`.`RZ`,"
                    + "`znackavozidla`.`NazevZnacky`,"
                    + "`modelvozidla`.`NazevModelu`"
                    + "FROM `belvatia`.`vozidlo`"
                    + "LEFT JOIN `belvatia`.`modelvozidla` ON"
                    + " `vozidlo`.`ModelVozidla_idModelVozidla` = `modelvozidla`.`idModelVozidla`"
                    + "LEFT JOIN  `belvatia`.`znackavozidla`"
                    + "ON `modelvozidla`.`ZnackaVozidla_idZnackaVozidla` = `znackavozidla`.`idZnackaVozidla`"
                    + "WHERE `idVozidlo` = ?");

            pst.setInt(1, idVozidla);
            rs = pst.executeQuery();

            // If idVozidla matches no vehicle, nothing is set and the placeholder texts remain.
            while (rs.next()) {
                jLabelModel.setText(rs.getString("NazevModelu"));
                jLabelZnacka.setText(rs.getString("NazevZnacky"));
                jLabelSPZ.setText(rs.getString("RZ"));
            }

        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelInterval.class
                    .getName()).log(Level.SEVERE, null, ex);

        }

    }

    /**
     * Writes idIntervalu into the vehicle's interval column. A value of 0 becomes SQL NULL and
     * leaves idInterval unchanged. Any other value is written as given and copied into idInterval
     * only after executeUpdate returns, so a failed update keeps the old id.
     */
    private void updateIDServisnihoIntervalu(int idIntervalu) {

        if (idIntervalu == 0) {
            PreparedStatement pst;
            try {
                pst = db.CreatePreparedStatement(
                        "UPDATE `belvatia`.`vozidlo` SET `ServisniInterval_idServisniInterval` = ? WHERE `idVozidlo` = ?");
                // Binding null through setString stores SQL NULL, so the vehicle has no interval
                // rather than a reference to id 0.
                pst.setString(1, null);
                pst.setInt(2, idVozidla);
                pst.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelInterval.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            PreparedStatement pst;
            try {
                pst = db.CreatePreparedStatement(
                        "UPDATE `belvatia`.`vozidlo` SET `ServisniInterval_idServisniInterval` = ? WHERE `idVozidlo` = ?");
                pst.setInt(1, idIntervalu);
                pst.setInt(2, idVozidla);
                pst.executeUpdate();
                idInterval = idIntervalu;
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelInterval.class
                        .getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Makes sure a row with the six typed values exists and links the vehicle to it. When the
     * lookup finds none, a row is inserted and then found again by its values to get its id. When
     * one exists, nothing is inserted and the existing id is linked, so vehicles with identical
     * limits share one row.
     */
    private void insertServisniInterval() {
        if (vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()),
                Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())) == 0) {
            PreparedStatement pst;
            try {
                // The id column is given null in the insert. The new row's id is not read back
                // from the statement; the lookup after the try finds it.
                pst = db.CreatePreparedStatement(
                        "INSERT INTO `belvatia`.`servisniintervalvozidla`"
                        + "(`idServisniIntervalVozidla`,"
                        + "`OlejMesic`,"
                        + "`OlejKM`,"
                        + "`OstatniKapalinyMesic`,"
                        + "`OstatniKapalinyKM`,"
                        + "`RozvodovaSadaMesic`,"
                        + "`RozvodovaSadaKM`)"
                        + "VALUES"
                        + "(null,?,?,?,?,?,?)");
                pst.setInt(1, Integer.parseInt(jTextFieldOlejMesic.getText()));
                pst.setInt(2, Integer.parseInt(jTextFieldOlejKM.getText()));
                pst.setInt(3, Integer.parseInt(jTextFieldKapalinyMesice.getText()));
                pst.setInt(4, Integer.parseInt(jTextFieldKapalinyKM.getText()));
                pst.setInt(5, Integer.parseInt(jTextFieldRozvodyMesice.getText()));
                pst.setInt(6, Integer.parseInt(jTextFieldRozvodyKM.getText()));
                pst.execute();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaVozidelInterval.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
            // If the insert threw, this lookup returns 0, and the vehicle's column is set to NULL
            // instead of being linked.
            updateIDServisnihoIntervalu(vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()),
                    Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())));
        } else {
            // Same call as after the insert, so both branches end with the vehicle linked to the
            // row matching the fields.
            updateIDServisnihoIntervalu(vratIDServisnihoIntervalu(Integer.parseInt(jTextFieldOlejKM.getText()), Integer.parseInt(jTextFieldOlejMesic.getText()), Integer.parseInt(jTextFieldKapalinyKM.getText()), Integer.parseInt(jTextFieldKapalinyMesice.getText()),
                    Integer.parseInt(jTextFieldRozvodyKM.getText()), Integer.parseInt(jTextFieldRozvodyMesice.getText())));
        }

    }

    /**
     * Empties only the six text fields; the header labels and idInterval are left as they are.
     */
    private void vycistiTextBoxComboBox() {
        jTextFieldOlejKM.setText("");
        jTextFieldOlejMesic.setText("");
        jTextFieldKapalinyMesice.setText("");
        jTextFieldKapalinyKM.setText("");
        jTextFieldRozvodyKM.setText("");
        jTextFieldRozvodyMesice.setText("");

    }
    /**
     * Created in initComponents. The handlers treat the six text fields as the interval values and
     * the three named labels as the vehicle header.
     */
    private javax.swing.JButton jButtonOdstranit;
    private javax.swing.JButton jButtonUpravit;
    private javax.swing.JButton jButtonVlozit;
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
    private javax.swing.JTextField jTextFieldKapalinyKM;
    private javax.swing.JTextField jTextFieldKapalinyMesice;
    private javax.swing.JTextField jTextFieldOlejKM;
    private javax.swing.JTextField jTextFieldOlejMesic;
    private javax.swing.JTextField jTextFieldRozvodyKM;
    private javax.swing.JTextField jTextFieldRozvodyMesice;

}
