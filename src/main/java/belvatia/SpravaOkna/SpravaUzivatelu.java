/*
 * A Swing window for managing the accounts in the uzivatel table. It lists each user with their
 * role name and lets the operator add a user, change a login and role, set a new password or
 * delete a user. The constructor builds the widgets, takes the shared Databaze instance and the
 * logged-in user, restricts the controls for role 2, and fills the table and the role combo.
 * Clicking a row copies its login and role into the inputs and stores its id in idUzivatel, which
 * the update, password and delete handlers then act on. Each handler reloads the table from the
 * database and clears the inputs when it is done.
 */
package belvatia.SpravaOkna;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DatovaVrstva.PBKDF2WithHmacSHA1;
import belvatia.DatovaVrstva.Uzivatel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class SpravaUzivatelu extends JFrame {

    /**
     * Static, so it is shared by every open window; each constructor assigns it again from
     * Databaze.GetInstance().
     */
    private static Databaze db;
    private final DefaultTableModel model;
    /**
     * Id of the last clicked row, as a String read from table column 0. It is null until a row is
     * clicked and is set back to null only by a successful delete; update and password change
     * leave it set, so a following action still targets the same user.
     */
    private String idUzivatel;
    /**
     * The logged-in user, read once at construction; jeVedouci uses its role to restrict the
     * window.
     */
    private final Uzivatel uzivatel;

    public SpravaUzivatelu() {
        // Has to run first, because the next lines read the table's model and jeVedouci hides
        // buttons that are created only here.
        initComponents();
        db = Databaze.GetInstance();
        // The cast holds because initComponents installs a DefaultTableModel; naplnTabulku
        // rebuilds this same model in place instead of replacing it.
        model = (DefaultTableModel) jTableUzivatele.getModel();
        uzivatel = Uzivatel.GetPrihlasenehoUzivatele();

        jeVedouci();
        naplnTabulku();
        naplnComboBox();
    }

    private void initComponents() {

        jPanel2 = new JPanel();
        jButtonVLozit = new JButton();
        jButtonUpravit = new JButton();
        jButtonSmazat = new JButton();
        jTextFieldLogin = new JTextField();
        jComboBoxRole = new JComboBox<>();
        jLabelLogin = new JLabel();
        jLabel2 = new JLabel();
        jLabelRole = new JLabel();
        jPasswordFieldHeslo = new JPasswordField();
        jButtonZmenitHeslo = new JButton();
        jScrollPane1 = new JScrollPane();
        jTableUzivatele = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Správa uživatelů");

        jButtonVLozit.setText("Vložit");
        jButtonVLozit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVLozitActionPerformed(evt);
            }
        });

        jButtonUpravit.setText("Upravit");
        jButtonUpravit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUpravitActionPerformed(evt);
            }
        });

        jButtonSmazat.setText("Smazat");
        jButtonSmazat.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSmazatActionPerformed(evt);
            }
        });

        jLabelLogin.setText("Login:");

        jLabel2.setText("Heslo:");

        jLabelRole.setText("Role");

        jButtonZmenitHeslo.setText("Změnit heslo");
        jButtonZmenitHeslo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonZmenitHesloActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addGap(77, 77, 77)
                        .addComponent(jLabelLogin)
                        .addGap(18, 18, 18)
                        .addComponent(jTextFieldLogin, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addGap(71, 71, 71)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPasswordFieldHeslo)
                        .addGap(29, 29, 29)
                        .addComponent(jLabelRole)
                        .addGap(18, 18, 18)
                        .addComponent(jComboBoxRole, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(74, 74, 74)
                        .addComponent(jButtonVLozit)
                        .addGap(81, 81, 81)
                        .addComponent(jButtonUpravit)
                        .addGap(111, 111, 111)
                        .addComponent(jButtonZmenitHeslo)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 112, Short.MAX_VALUE)
                        .addComponent(jButtonSmazat)))
                .addGap(62, 62, 62))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxRole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelLogin)
                    .addComponent(jLabel2)
                    .addComponent(jLabelRole)
                    .addComponent(jPasswordFieldHeslo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonVLozit)
                    .addComponent(jButtonUpravit)
                    .addComponent(jButtonSmazat)
                    .addComponent(jButtonZmenitHeslo))
                .addContainerGap())
        );

        // These four empty rows and generic titles do not survive construction: naplnTabulku sets
        // both the column and row counts to zero before adding its own three columns.
        jTableUzivatele.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTableUzivatele.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTableUzivateleMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTableUzivatele);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The column indices used here match the order naplnTabulku adds its columns: 0 is the id, 1
     * the login, 2 the role name. The casts to String hold because every row is added as a String
     * array.
     */
    private void jTableUzivateleMouseClicked(MouseEvent evt) {
        int radek = jTableUzivatele.rowAtPoint(evt.getPoint());
        jTextFieldLogin.setText((String) jTableUzivatele.getValueAt(radek, 1));
        // Selection works by matching the role name, because the combo items are the same nazev
        // values from the role table that the table's Role column shows.
        jComboBoxRole.setSelectedItem(jTableUzivatele.getValueAt(radek, 2));
        idUzivatel = (String) jTableUzivatele.getValueAt(radek, 0);
    }

    private void jButtonVLozitActionPerformed(ActionEvent evt) {
        // The check short-circuits, so the password is examined only when the login is filled. The
        // else branch runs both for an empty password and for a failed login check, and in the
        // second case the user sees two dialogs in turn.
        if (kontrolaVyplnenosti() && (jPasswordFieldHeslo.getText().compareTo("") != 0)) {
            try {
                PreparedStatement pst = db.CreatePreparedStatement("insert into uzivatel(idUzivatel,Login,Heslo,Role_idRole) values(null,?,?,?)");
                pst.setString(1, jTextFieldLogin.getText());
                // The password text is bound only after it passes through
                // generateStorngPasswordHash, so the Heslo column receives the returned hash
                // string.
                pst.setString(2, PBKDF2WithHmacSHA1.generateStorngPasswordHash(jPasswordFieldHeslo.getText()));
                // Example: if the roles have idRole 1, 2 and 3, choosing the third combo item
                // (index 2) stores 3. This mapping holds only while the idRole values run from 1
                // with no gaps.
                pst.setInt(3, (jComboBoxRole.getSelectedIndex() + 1));
                pst.execute();
            } catch (SQLException | NoSuchAlgorithmException | InvalidKeySpecException ex) {
                Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
            }
            // This runs whether or not the insert succeeded. The table always shows the current
            // database state afterwards.
            naplnTabulku();
            vycistiUzivatelskeVstupy();
        } else {
            JOptionPane.showMessageDialog(null, "Není vyplněno heslo", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes only the login and the role; the password column is not touched. A SQL failure is
     * logged, but unlike insert and delete, no dialog is shown.
     */
    private void jButtonUpravitActionPerformed(ActionEvent evt) {
        if (idUzivatel == null) {
            JOptionPane.showMessageDialog(null, "Není vybrán uživatel", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
        } else if (kontrolaVyplnenosti()) {
            try {
                PreparedStatement pst = db.CreatePreparedStatement("UPDATE uzivatel SET Login = ?,Role_idRole = ? WHERE idUzivatel = ?");
                pst.setString(1, jTextFieldLogin.getText());
                pst.setInt(2, (jComboBoxRole.getSelectedIndex() + 1));
                // The id is parsed to an int here, while the password and delete handlers bind the
                // same value as a String.
                pst.setInt(3, Integer.parseInt(idUzivatel));
                pst.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
            }
            naplnTabulku();
            vycistiUzivatelskeVstupy();
        }
    }

    /**
     * Requires a selected user and a non-empty login field, even though only the password is
     * written. The login field is filled by clicking a row, which matters for role 2, where the
     * field is read-only.
     */
    private void jButtonZmenitHesloActionPerformed(ActionEvent evt) {
        if (idUzivatel == null) {
            JOptionPane.showMessageDialog(null, "Není vybrán uživatel", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
        } else if (kontrolaVyplnenosti() && (jPasswordFieldHeslo.getText().compareTo("") != 0)) {
            try {
                PreparedStatement pst = db.CreatePreparedStatement("UPDATE uzivatel SET Heslo = ? WHERE idUzivatel = ?");
                pst.setString(1, PBKDF2WithHmacSHA1.generateStorngPasswordHash(jPasswordFieldHeslo.getText()));
                pst.setString(2, idUzivatel);
                pst.executeUpdate();
            } catch (SQLException | NoSuchAlgorithmException | InvalidKeySpecException ex) {
                Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
            }
            naplnTabulku();
            vycistiUzivatelskeVstupy();
        } else {
            JOptionPane.showMessageDialog(null, "Není vyplněno heslo", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * There is no check that a row was picked and no confirmation. With idUzivatel still null, the
     * WHERE clause compares against null, which matches no row under SQL rules when the driver
     * binds it as SQL NULL.
     */
    private void jButtonSmazatActionPerformed(ActionEvent evt) {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("DELETE FROM uzivatel WHERE idUzivatel = ?");
            pst.setString(1, idUzivatel);
            pst.execute();
            // The deleted user can no longer be edited; a row has to be picked again.
            idUzivatel = null;
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo smazat", "Chyba", JOptionPane.ERROR_MESSAGE);
        }
        naplnTabulku();
        vycistiUzivatelskeVstupy();
    }

    /**
     * Rebuilds the whole table from the database each time. On a SQLException, the table is left
     * with its three headers and whatever rows were added before the failure.
     */
    private void naplnTabulku() {
        try {
            model.setColumnCount(0);
            model.setRowCount(0);

            model.addColumn("ID Uživatele");
            model.addColumn("Jméno");
            model.addColumn("Role");

            // The LEFT JOIN keeps users whose Role_idRole has no matching role, so their Role cell
            // is null. Ordering by idUzivatel keeps rows in a stable order across reloads.
            PreparedStatement pst = db.CreatePreparedStatement(
                    "SELECT idUzivatel,login,nazev FROM belvatia.uzivatel LEFT JOIN belvatia.role ON uzivatel.Role_idRole = role.idRole ORDER BY idUzivatel"
            );
            ResultSet rs = pst.executeQuery();

            while (rs.next()) {
                // Every value is read with getString, including the numeric id, which is why the
                // click handler casts cells to String and parses the id later.
                model.addRow(new String[]{rs.getString("idUzivatel"), rs.getString("login"), rs.getString("nazev")});
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Appends items without clearing the combo first, so it relies on being called only once, from
     * the constructor.
     */
    private void naplnComboBox() {
        try {
            // The combo lists roles in idRole order, which the insert and update handlers turn
            // into Role_idRole, as index plus one.
            PreparedStatement pst = db.CreatePreparedStatement("SELECT nazev FROM belvatia.role ORDER BY idRole");
            ResultSet rs = pst.executeQuery();

            while (rs.next()) {
                jComboBoxRole.addItem(rs.getString("nazev"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Needs at least one role in the combo, because setSelectedIndex(0) on an empty JComboBox
     * throws IllegalArgumentException. idUzivatel is left unchanged here.
     */
    private void vycistiUzivatelskeVstupy() {
        jTextFieldLogin.setText("");
        jPasswordFieldHeslo.setText("");
        jComboBoxRole.setSelectedIndex(0);
    }

    /**
     * Returns false after showing its dialog only when the field is exactly empty; a login made
     * only of spaces passes, because compareTo("") returns zero only for the empty string.
     */
    private boolean kontrolaVyplnenosti() {
        // Only the login is checked here. The password checks for insert and password change are
        // done in their own handlers.
        if (jTextFieldLogin.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněny login", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    // Role 2 may not insert or delete users, nor change logins
    private void jeVedouci() {
        // Upravit and Změnit heslo stay visible for this role. Upravit still writes the login
        // field, which then holds the value copied from the clicked row because the field cannot
        // be edited.
        if (uzivatel.getId_role() == 2) {
            jButtonSmazat.setVisible(false);
            jButtonVLozit.setVisible(false);
            jTextFieldLogin.setEditable(false);
        }
    }
    /**
     * These widget fields are assigned in initComponents, which the constructor calls before any
     * other method reads them.
     */
    private JButton jButtonSmazat;
    private JButton jButtonUpravit;
    private JButton jButtonVLozit;
    private JButton jButtonZmenitHeslo;
    private JComboBox<String> jComboBoxRole;
    private JLabel jLabel2;
    private JLabel jLabelLogin;
    private JLabel jLabelRole;
    private JPanel jPanel2;
    private JPasswordField jPasswordFieldHeslo;
    private JScrollPane jScrollPane1;
    private JTable jTableUzivatele;
    private JTextField jTextFieldLogin;

}
