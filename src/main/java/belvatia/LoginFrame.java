package belvatia;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DatovaVrstva.PBKDF2WithHmacSHA1;
import belvatia.DatovaVrstva.Uzivatel;

import java.awt.event.ActionEvent;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Login window opened by HlavniOkno.main. A login and password that match uzivatel set the
 * logged-in user and open the main window; closing this window ends the application.
 */
public class LoginFrame extends javax.swing.JFrame {

    private static Databaze db;

    public LoginFrame() {
        initComponents();
        db = Databaze.GetInstance();
    }

    private void initComponents() {

        jLabelLogin = new javax.swing.JLabel();
        jTextFieldLogin = new javax.swing.JTextField();
        jLabelHeslo = new javax.swing.JLabel();
        jPasswordFieldHeslo = new javax.swing.JPasswordField();
        jButtonPrihlasit = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Belvatia - Přihlášení");
        setResizable(false);

        jLabelLogin.setText("Login:");

        jLabelHeslo.setText("Heslo:");

        jButtonPrihlasit.setText("Přihlásit");
        jButtonPrihlasit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPrihlasitActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelLogin)
                    .addComponent(jLabelHeslo))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jTextFieldLogin, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(jPasswordFieldHeslo)
                    .addComponent(jButtonPrihlasit, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(40, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelLogin)
                    .addComponent(jTextFieldLogin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelHeslo)
                    .addComponent(jPasswordFieldHeslo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jButtonPrihlasit)
                .addContainerGap(30, Short.MAX_VALUE))
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Checks the password against the stored hash of the login, then finds the employee linked to
     * that user. A user without an employee gets employee id 0.
     */
    private void jButtonPrihlasitActionPerformed(ActionEvent evt) {
        int idUzivatel = 0;
        int idRole = 0;
        int idZamestnanec = 0;
        boolean spravneHeslo = false;
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `idUzivatel`,`Heslo`,`Role_idRole` FROM `belvatia`.`uzivatel` WHERE `Login` = ?");
            pst.setString(1, jTextFieldLogin.getText());
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                idUzivatel = rs.getInt("idUzivatel");
                idRole = rs.getInt("Role_idRole");
                spravneHeslo = PBKDF2WithHmacSHA1.validatePassword(new String(jPasswordFieldHeslo.getPassword()), rs.getString("Heslo"));
            }
        } catch (SQLException | NoSuchAlgorithmException | InvalidKeySpecException ex) {
            Logger.getLogger(LoginFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        if (!spravneHeslo) {
            JOptionPane.showMessageDialog(null, "Špatný login nebo heslo", "Přihlášení", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `idZamestnanec` FROM `belvatia`.`zamestnanec` WHERE `Uzivatel_idUzivatel` = ?");
            pst.setInt(1, idUzivatel);
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                idZamestnanec = rs.getInt("idZamestnanec");
            }
        } catch (SQLException ex) {
            Logger.getLogger(LoginFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        Uzivatel.GetPrihlasenehoUzivatele(idUzivatel, jTextFieldLogin.getText(), idRole, idZamestnanec);
        new HlavniOkno().setVisible(true);
        dispose();
    }

    private javax.swing.JButton jButtonPrihlasit;
    private javax.swing.JLabel jLabelHeslo;
    private javax.swing.JLabel jLabelLogin;
    private javax.swing.JPasswordField jPasswordFieldHeslo;
    private javax.swing.JTextField jTextFieldLogin;
}
