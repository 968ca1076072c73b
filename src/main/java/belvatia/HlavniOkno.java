/*
 * Shows the main menu that opens the application's management and report windows. The constructor
 * builds seven buttons, then enables or disables them by the role id of the logged-in user, then
 * takes the shared database instance. Each button opens a new window of its own. Closing the menu
 * closes the database connection if it is still open and ends the whole process. main does not
 * build this menu: it sets the Nimbus look and feel and opens LoginFrame on the Swing event
 * thread.
 */
package belvatia;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DatovaVrstva.Uzivatel;
import belvatia.SpravaOkna.SpravaUzivatelu;
import belvatia.SpravaOkna.SpravaVozidel;
import belvatia.SpravaOkna.SpravaZakazek;
import belvatia.SpravaOkna.SpravaZakazniku;
import belvatia.SpravaOkna.SpravaZamestnancu;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UnsupportedLookAndFeelException;

public class HlavniOkno extends javax.swing.JFrame {

    /**
     * Set only by zobrazTlacitkaPodlePrav during construction and not refreshed later, so a change
     * of logged-in user does not reach an open menu.
     */
    private Uzivatel uzivatel;
    /**
     * Static, so every instance of this window shares it, and each construction assigns it again
     * from Databaze.GetInstance(). The close listener reads it at close time.
     */
    private static Databaze db;
    
    public HlavniOkno() {
        // Must run first because the button fields are null until initComponents creates them.
        // zobrazTlacitkaPodlePrav calls setEnabled on them and would throw a NullPointerException
        // if run earlier.
        initComponents();
        zobrazTlacitkaPodlePrav();
        // Assigned before any close event can arrive, because the anonymous listener below reads
        // db.
        db = Databaze.GetInstance();
        // With DO_NOTHING_ON_CLOSE set in initComponents, this listener is the only thing that
        // reacts to closing the window. It ends the JVM, so every other open window of the
        // application closes too.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e){
                try {
                    // Checking IsClosed first means Close is called only on an open connection. If
                    // either call throws SQLException, the exception is logged, System.exit is
                    // skipped and the window stays open.
                    if (db.IsClosed()) {
                        System.exit(0);
                    } else {
                        db.Close();
                        System.exit(0);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(HlavniOkno.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    private void initComponents() {

        jPanelMenu = new javax.swing.JPanel();
        jButtonSpravaZakazniku = new javax.swing.JButton();
        jButtonSpravaVozidel = new javax.swing.JButton();
        jButtonSpravaUzivatelu = new javax.swing.JButton();
        jButtonSpravaZamestnancu = new javax.swing.JButton();
        jButtonSpravaZakazek = new javax.swing.JButton();
        jButtonRozpisPrace = new javax.swing.JButton();
        jButtonReporty = new javax.swing.JButton();

        // Closing is left to the WindowListener added in the constructor, so the connection can be
        // closed before exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Belvatia - Hlavní okno");
        setResizable(false);

        jButtonSpravaZakazniku.setText("Správa zakazníků");
        jButtonSpravaZakazniku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpravaZakaznikuActionPerformed(evt);
            }
        });

        jButtonSpravaVozidel.setText("Správa vozidel");
        jButtonSpravaVozidel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpravaVozidelActionPerformed(evt);
            }
        });

        jButtonSpravaUzivatelu.setText("Správa uživatelů");
        jButtonSpravaUzivatelu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpravaUzivateluActionPerformed(evt);
            }
        });

        jButtonSpravaZamestnancu.setText("Správa zaměstnanců");
        jButtonSpravaZamestnancu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpravaZamestnancuActionPerformed(evt);
            }
        });

        jButtonSpravaZakazek.setText("Správa zakázek");
        jButtonSpravaZakazek.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpravaZakazekActionPerformed(evt);
            }
        });

        jButtonRozpisPrace.setText("Rozpis práce");
        jButtonRozpisPrace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRozpisPraceActionPerformed(evt);
            }
        });

        jButtonReporty.setText("Reporty");
        jButtonReporty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonReportyActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelMenuLayout = new javax.swing.GroupLayout(jPanelMenu);
        jPanelMenu.setLayout(jPanelMenuLayout);
        // All seven buttons sit in one non-resizable parallel group with maximum size
        // Short.MAX_VALUE, so they all stretch to the widest button. The column keeps a fixed 100
        // px gap on the right and a flexible gap of at least 100 px on the left.
        jPanelMenuLayout.setHorizontalGroup(
            jPanelMenuLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelMenuLayout.createSequentialGroup()
                .addContainerGap(100, Short.MAX_VALUE)
                .addGroup(jPanelMenuLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButtonSpravaZamestnancu, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonSpravaVozidel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonSpravaZakazniku, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonSpravaUzivatelu, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonSpravaZakazek, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonRozpisPrace, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonReporty, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(100, 100, 100))
        );
        // The top-to-bottom order here, not the creation order above, sets what the user sees:
        // Rozpis práce first. A stretchable gap before Reporty pins that button to the bottom of
        // the panel.
        jPanelMenuLayout.setVerticalGroup(
            jPanelMenuLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMenuLayout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jButtonRozpisPrace)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSpravaZakazek)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSpravaZakazniku)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSpravaVozidel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSpravaZamestnancu)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonSpravaUzivatelu)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonReporty)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel is kept at its preferred size. The trailing gaps, 0 wide and up to 16 high by
        // preference, take any spare frame space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelMenu, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelMenu, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 16, Short.MAX_VALUE))
        );

        // pack computes the frame size from the layouts above. setLocationRelativeTo(null) then
        // centres the frame on screen, so it must follow pack, because centring needs the final
        // size.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Every click builds a new window and keeps no reference to it, so repeated clicks open
     * several independent copies. The same holds for every handler below.
     */
    private void jButtonSpravaZakaznikuActionPerformed(ActionEvent evt) {
        new SpravaZakazniku().setVisible(true);
    }

    private void jButtonSpravaUzivateluActionPerformed(ActionEvent evt) {
        new SpravaUzivatelu().setVisible(true);
    }

    private void jButtonSpravaVozidelActionPerformed(ActionEvent evt) {
        new SpravaVozidel().setVisible(true);
    }

    private void jButtonSpravaZamestnancuActionPerformed(ActionEvent evt) {
        new SpravaZamestnancu().setVisible(true);
    }

    private void jButtonSpravaZakazekActionPerformed(ActionEvent evt) {
        new SpravaZakazek().setVisible(true);
    }

    private void jButtonRozpisPraceActionPerformed(ActionEvent evt) {
        new RozpisPrace().setVisible(true);
    }

    private void jButtonReportyActionPerformed(ActionEvent evt) {
        new Reporty().setVisible(true);
    }
    
  
    /**
     * Entry point. The look and feel must be set before any Swing component is created, or
     * already-built components would keep the old one.
     */
    public static void main(String args[]) {
        
        try {
            // Stops at the first installed look and feel named Nimbus. If none is installed the
            // loop ends without a change and the platform default stays in use.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure in any of the four ways to set the look and feel is only logged. Startup
            // continues with whatever look and feel is active.
            java.util.logging.Logger.getLogger(HlavniOkno.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(HlavniOkno.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(HlavniOkno.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(HlavniOkno.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Swing components are created on the event dispatch thread through invokeLater rather
        // than on the main thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new LoginFrame().setVisible(true);
            }
        });
    }

    /**
     * Maps the logged-in user's role id to button states. Roles 1 and 2 enable all seven buttons.
     * Role 3 enables five and disables employee and user management. Any other id enables only
     * Rozpis práce. For example, role id 3 leaves Správa zaměstnanců and Správa uživatelů greyed
     * out. The returned user is dereferenced at once, so a logged-in user must exist before this
     * window is constructed.
     */
    private void zobrazTlacitkaPodlePrav() 
    {
        uzivatel = Uzivatel.GetPrihlasenehoUzivatele();

        // Every branch sets all seven buttons explicitly, so the result does not depend on their
        // default enabled state.
        switch (uzivatel.getId_role()) {
            case 1:
                jButtonRozpisPrace.setEnabled(true);
                jButtonSpravaZakazek.setEnabled(true);
                jButtonSpravaZakazniku.setEnabled(true);
                jButtonSpravaVozidel.setEnabled(true);
                jButtonSpravaZamestnancu.setEnabled(true);
                jButtonSpravaUzivatelu.setEnabled(true);
                jButtonReporty.setEnabled(true);
                break;
            case 2:
                jButtonRozpisPrace.setEnabled(true);
                jButtonSpravaZakazek.setEnabled(true);
                jButtonSpravaZakazniku.setEnabled(true);
                jButtonSpravaVozidel.setEnabled(true);
                jButtonSpravaZamestnancu.setEnabled(true);
                jButtonSpravaUzivatelu.setEnabled(true);
                jButtonReporty.setEnabled(true);
                break;
            case 3:
                jButtonRozpisPrace.setEnabled(true);
                jButtonSpravaZakazek.setEnabled(true);
                jButtonSpravaZakazniku.setEnabled(true);
                jButtonSpravaVozidel.setEnabled(true);
                jButtonSpravaZamestnancu.setEnabled(false);
                jButtonSpravaUzivatelu.setEnabled(false);
                jButtonReporty.setEnabled(true);
                break;
            default:
                jButtonRozpisPrace.setEnabled(true);
                jButtonSpravaZakazek.setEnabled(false);
                jButtonReporty.setEnabled(false);
                jButtonSpravaZakazniku.setEnabled(false);
                jButtonSpravaVozidel.setEnabled(false);
                jButtonSpravaZamestnancu.setEnabled(false);
                jButtonSpravaUzivatelu.setEnabled(false);
                break;
        }
    }

 
    /**
     * Created in initComponents and used by the layout and by zobrazTlacitkaPodlePrav. They must
     * not be read before initComponents runs.
     */
    private javax.swing.JButton jButtonReporty;
    private javax.swing.JButton jButtonRozpisPrace;
    private javax.swing.JButton jButtonSpravaUzivatelu;
    private javax.swing.JButton jButtonSpravaVozidel;
    private javax.swing.JButton jButtonSpravaZakazek;
    private javax.swing.JButton jButtonSpravaZakazniku;
    private javax.swing.JButton jButtonSpravaZamestnancu;
    private javax.swing.JPanel jPanelMenu;

}
