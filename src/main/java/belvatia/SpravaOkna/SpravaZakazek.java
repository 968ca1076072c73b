/*
 * Manages repair orders in a Swing window. A table lists every order, each joined with its newest
 * state, its vehicle registration and its customer, and a form below it edits the selected order.
 * Clicking a row copies that row's values into the form. It also looks up the vehicle and customer
 * ids from the row's text, loads the order's newest state and employee into the two combo boxes,
 * and only then enables the edit, delete and state controls. Insert, edit, delete and state
 * changes write to the database through prepared statements; after each one the table is reloaded,
 * the inputs are cleared and those controls are disabled again. State history is kept as rows in
 * stavzakazky, and adding a new row stamps an end time on the previous one.
 */
package belvatia.SpravaOkna;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DatovaVrstva.Uzivatel;
import belvatia.DialogoveOkno.KalendarDialog;
import belvatia.DialogoveOkno.VozidloDialog;
import belvatia.DialogoveOkno.ZakaznikDialog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * The fields radek, idZakazka, idVozidla and idZakaznika hold the current selection. The row click
 * and the dialogs write them, and the database methods read them, so every write acts on whatever
 * was selected last.
 */
public class SpravaZakazek extends javax.swing.JFrame {

    /**
     * Static, so it is shared by all instances. Each constructor reassigns it from
     * Databaze.GetInstance before any query runs.
     */
    private static Databaze db;                     //Databáze
    private final Uzivatel uzivatel;                //Přihlášený uživatel
    /**
     * This is the table's own model, so rows added to it appear in jTableZakazky. naplnTabulku
     * rebuilds both its columns and its rows on every refresh.
     */
    private final DefaultTableModel model;          //Model tabulky
    /**
     * Index of the row clicked last. naplnTextBox, vratIDVozidlo and vratIDZakaznika read cells of
     * this row, so it must be set before they run.
     */
    private int radek;                              //Řádek tabulky
    /**
     * Zero means no vehicle is chosen. kontrolaVyplnenosti rejects the form while it is 0, and
     * vycistiUzivatelskeVstupy resets it to 0 after every action.
     */
    private int idVozidla;                          //ID vozidla, které je vybrané
    /**
     * Follows the same rule as idVozidla. Saving stays blocked until a customer id arrives from a
     * row click or from the customer dialog.
     */
    private int idZakaznika;                        //ID zákazníka, které je vybrané
    /**
     * Set by a row click, or by the generated key after an insert. vycistiUzivatelskeVstupy does
     * not clear it. Delete, edit, the state changes and the time stamps all act on this value.
     */
    private int idZakazka;                          //ID zákazky, která je vybrána
    /**
     * Day-first pattern used in the table and in the date fields. Insert and update parse the
     * field text back through it, so the text in those fields must keep exactly this pattern.
     */
    private final SimpleDateFormat zobrazovaciFormat;       //Formát času zobrazený v programu
    /**
     * Pattern of the DATETIME text read from and written to the database. Each date crosses
     * between the two patterns by parsing with one format and formatting with the other.
     */
    private final SimpleDateFormat mysqlFormatDATETIME;     //Formát času uložený a čtený z databáze
    
    //GUI 
    private javax.swing.JButton jButtonEditovat;
    private javax.swing.JButton jButtonSmazat;
    private javax.swing.JButton jButtonVlozit;
    private javax.swing.JButton jButtonVozidlo;
    private javax.swing.JButton jButtonZakaznik;
    private javax.swing.JButton jButtonZmenitStav;
    /**
     * Items are the state names in idSeznamStavu order, so the selected index plus one is the
     * state id that insertStav stores.
     */
    private javax.swing.JComboBox<String> jComboBoxStav;
    /**
     * Each item begins with the employee id followed by ". ". insertStav parses that number back
     * out, and nastavComboBox matches on it.
     */
    private javax.swing.JComboBox<String> jComboBoxZamestnanec;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanelZakladani1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTableZakazky;
    private javax.swing.JTextField jTextFieldDatumPlanKonec;
    private javax.swing.JTextField jTextFieldDatumPlanStart;
    private javax.swing.JTextField jTextFieldPopis;
    
    /**
     * Konstruktor
     */
    public SpravaZakazek() {
        //Nastavení default komponent (formulář, tabulka)
        initComponents();
        
        //Připojení k databázi
        db = Databaze.GetInstance();
        
        //Načtení přihlášeného uživatele
        uzivatel = Uzivatel.GetPrihlasenehoUzivatele();
        
        //Nastavení modelu tabulky a formátů data
        model = (DefaultTableModel) jTableZakazky.getModel();
        // Both formats must exist before naplnTabulku runs below, because it converts every stored
        // date into the display pattern.
        zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        mysqlFormatDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        //Načtení tabulky z databáze
        naplnTabulku();
        
        //Nastavení "Editovat", "Smazat", "Změnit stav" a combo boxů na nepřístupné
        nastavTlacitka(false);
        
        //Naplnění combo boxů z databáze   
        naplnComboBox();
        
        //Výběr první položky stavu a zaměstnance
        jComboBoxStav.setSelectedIndex(0);
        // Index 0 can only be selected after naplnComboBox has filled both boxes. These selections
        // stay in place while the boxes are disabled, and insertStav reads whatever is selected
        // when a new order is inserted.
        jComboBoxZamestnanec.setSelectedIndex(0);    
    }

    // <editor-fold defaultstate="collapsed" desc="GUI">
    private void initComponents() {
        
        jScrollPane2 = new javax.swing.JScrollPane();
        jTableZakazky = new javax.swing.JTable();
        jPanelZakladani1 = new javax.swing.JPanel();
        jTextFieldPopis = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldDatumPlanStart = new javax.swing.JTextField();
        jTextFieldDatumPlanKonec = new javax.swing.JTextField();
        jButtonVlozit = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jButtonEditovat = new javax.swing.JButton();
        jButtonSmazat = new javax.swing.JButton();
        jButtonVozidlo = new javax.swing.JButton();
        jButtonZakaznik = new javax.swing.JButton();
        jButtonZmenitStav = new javax.swing.JButton();
        jComboBoxZamestnanec = new javax.swing.JComboBox<>();
        jComboBoxStav = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        // Closing this window disposes only this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Správa zakázek");
        setMinimumSize(new java.awt.Dimension(900, 580));

        // Placeholder model with four empty rows. naplnTabulku later clears its columns and rows
        // and builds the eleven real columns.
        jTableZakazky.setModel(new DefaultTableModel(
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
        // A row click is the only path that calls nastavTlacitka(true), so edit, delete and state
        // changes always need a clicked row first.
        jTableZakazky.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTableZakazkyMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jTableZakazky);

        jLabel4.setText("Popis:");

        // Read-only, so a date can only come from the calendar dialog opened by the mouse listener
        // below or from a clicked table row. Both give text in the display pattern, which insert
        // and update then parse back.
        jTextFieldDatumPlanStart.setEditable(false);
        jTextFieldDatumPlanStart.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldDatumPlanStartMouseClicked(evt);
            }
        });
        jTextFieldDatumPlanStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldDatumPlanStartActionPerformed(evt);
            }
        });

        // Same read-only rule as the start field: the end date comes from the calendar or from a
        // table row.
        jTextFieldDatumPlanKonec.setEditable(false);
        jTextFieldDatumPlanKonec.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldDatumPlanKonecMouseClicked(evt);
            }
        });

        jButtonVlozit.setText("Vložit");
        jButtonVlozit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVlozitActionPerformed(evt);
            }
        });

        jLabel11.setText("Datum plánovaného konce:");

        jLabel12.setText("Datum plánovaného startu:");

        jButtonEditovat.setText("Editovat");
        jButtonEditovat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditovatActionPerformed(evt);
            }
        });

        jButtonSmazat.setText("Smazat");
        jButtonSmazat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSmazatActionPerformed(evt);
            }
        });

        jButtonVozidlo.setText("Vozidlo");
        jButtonVozidlo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVozidloActionPerformed(evt);
            }
        });

        jButtonZakaznik.setText("Zákazník");
        jButtonZakaznik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonZakaznikActionPerformed(evt);
            }
        });

        jButtonZmenitStav.setText("Změnit stav");
        jButtonZmenitStav.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonZmenitStavActionPerformed(evt);
            }
        });

        jComboBoxStav.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jComboBoxStavMouseClicked(evt);
            }
        });

        jLabel1.setText("Stav:");

        jLabel2.setText("Zaměstnanec:");

        // Lays out the form panel. The top row holds the date fields and the vehicle and customer
        // buttons. Below it are the description field and the insert, edit and delete buttons. The
        // state and employee combo boxes and the state button sit on the right.
        javax.swing.GroupLayout jPanelZakladani1Layout = new javax.swing.GroupLayout(jPanelZakladani1);
        jPanelZakladani1.setLayout(jPanelZakladani1Layout);
        jPanelZakladani1Layout.setHorizontalGroup(
            jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                        .addGap(843, 843, 843)
                        .addComponent(jLabel1)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanelZakladani1Layout.createSequentialGroup()
                        .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                .addComponent(jLabel12)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldDatumPlanStart, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel11)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldDatumPlanKonec, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonVozidlo)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jButtonZakaznik))
                            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                        .addComponent(jButtonVlozit)
                                        .addGap(275, 275, 275)
                                        .addComponent(jButtonEditovat)
                                        .addGap(259, 259, 259)
                                        .addComponent(jButtonSmazat))
                                    .addComponent(jTextFieldPopis, javax.swing.GroupLayout.PREFERRED_SIZE, 731, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelZakladani1Layout.createSequentialGroup()
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jComboBoxStav, 0, 202, Short.MAX_VALUE)
                                    .addComponent(jComboBoxZamestnanec, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(29, 29, 29))
                            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                        .addGap(61, 61, 61)
                                        .addComponent(jLabel2))
                                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                        .addGap(67, 67, 67)
                                        .addComponent(jButtonZmenitStav)))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
        );
        jPanelZakladani1Layout.setVerticalGroup(
            jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                        .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel11)
                                    .addComponent(jLabel12)
                                    .addComponent(jTextFieldDatumPlanKonec, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jTextFieldDatumPlanStart, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jButtonVozidlo)))
                            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)))
                        .addGap(6, 6, 6))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelZakladani1Layout.createSequentialGroup()
                        .addComponent(jButtonZakaznik)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                                .addComponent(jComboBoxStav, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jComboBoxZamestnanec, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jTextFieldPopis, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(18, 18, 18)
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonSmazat)
                    .addComponent(jButtonEditovat)
                    .addComponent(jButtonVlozit)
                    .addComponent(jButtonZmenitStav))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The table's scroll pane takes all extra width and height. The form panel keeps its
        // preferred height beneath it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 1027, Short.MAX_VALUE)
            .addComponent(jPanelZakladani1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 425, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelZakladani1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame from its layouts first, so the centering that follows uses the
        // final size.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Události">   
    
    private void jTableZakazkyMouseClicked(java.awt.event.MouseEvent evt) {                                           
        //Výběr zakázky podle řádku
        radek = jTableZakazky.rowAtPoint(evt.getPoint());
        
        //Získání ID vozidla
        idVozidla = vratIDVozidlo();
        
        //Získání ID zákazníka
        idZakaznika = vratIDZakaznika();
        
        //Naplnění formuláře hodnotami dané zakázky
        naplnTextBox();
        
        //Nastavení comboBoxů
        nastavComboBox();
        
        //Přístupnost tlačítek
        nastavTlacitka(true);
    }                                          

    /**
     * Editing needs a prior row click, which set idZakazka and the vehicle and customer ids.
     * updateZakazka shows no dialog when it fails, yet the table is still reloaded and the inputs
     * cleared, so a failed edit shows up only as the old values reappearing.
     */
    private void jButtonEditovatActionPerformed(java.awt.event.ActionEvent evt) {                                                
        //Filtr správně vyplněné formuláře
        if (kontrolaVyplnenosti()) { 
            
            //Úprava zakázky
            updateZakazka();
            
            //Update tabulky
            naplnTabulku();
            
            //Vyčištění vstupů bez tlačítka "Vymazat"
            vycistiUzivatelskeVstupy();
            
            //Nastavení tlačítek
            nastavTlacitka(false);
        }
    }                                               

    /**
     * A new order gets its first state only if its insert succeeded, because insertStav needs the
     * idZakazka taken from the generated key. That state and its employee come from the current
     * combo selections. The inputs are cleared even after a failed insert, so the user must fill
     * the form again.
     */
    private void jButtonVlozitActionPerformed(java.awt.event.ActionEvent evt) {                                              
        //Filtr správně vyplněného formuláře
        if (kontrolaVyplnenosti()) {                        
            
            //Insert zakázky
            if (insertZakazku()) {
                //Insert stavu
                insertStav();
            }
            
            //Vyčištění vstupů bez tlačítka "Vymazat"
            vycistiUzivatelskeVstupy();
            
            //Update tabulky
            naplnTabulku();
            
            //Nastavení tlačítek
            nastavTlacitka(false);
        }
    }                                             


    /**
     * Opens the calendar and writes the chosen date into the end field in the display pattern,
     * ready to be parsed back on save.
     */
    private void jTextFieldDatumPlanKonecMouseClicked(java.awt.event.MouseEvent evt) {                                                      
        //Získání datumu pomocí kalendáře
        jTextFieldDatumPlanKonec.setText(zobrazovaciFormat.format(ukazKalendar()));
    }                                                     

    private void jTextFieldDatumPlanStartActionPerformed(java.awt.event.ActionEvent evt) {                                                         
    }                                                        

    /**
     * Same as the end field, for the planned start date.
     */
    private void jTextFieldDatumPlanStartMouseClicked(java.awt.event.MouseEvent evt) {                                                      
        //Získání datumu pomocí kalendáře
        jTextFieldDatumPlanStart.setText(zobrazovaciFormat.format(ukazKalendar()));
    }                                                     

    /**
     * Replaces any customer id taken from a clicked row with the one the dialog returns. That
     * value is what the next insert or edit stores.
     */
    private void jButtonZakaznikActionPerformed(java.awt.event.ActionEvent evt) {                                                
        //Získání ID zákazníka
        idZakaznika = ukazZakaznika();
    }                                               

    /**
     * Vehicle counterpart of the customer button: the dialog's result becomes idVozidla for the
     * next insert or edit.
     */
    private void jButtonVozidloActionPerformed(java.awt.event.ActionEvent evt) {                                               
        //Získání ID vozidla
        idVozidla = ukazVozidlo();
    }                                              

    /**
     * Deletes the order clicked last, since this button is enabled only after a row click has set
     * idZakazka. A failed delete is logged and reported in an error dialog. The refresh, clearing
     * and disabling below run whether or not it succeeded.
     */
    private void jButtonSmazatActionPerformed(java.awt.event.ActionEvent evt) {                                              
        //Delete z databáze
        try {
            PreparedStatement pst = db.CreatePreparedStatement("DELETE FROM `belvatia`.`zakazka` WHERE `idZakazka` = ?");
            pst.setInt(1, idZakazka);
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidelMotor.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Zakázku se nepodařilo smazat", "Chyba", JOptionPane.ERROR_MESSAGE);
        }
        
        //Update tabulky
        naplnTabulku();
        
        //Vyčištění vstupů bez tlačítka "Vymazat"
        vycistiUzivatelskeVstupy();
        
        //Nastavení tlačítek
        nastavTlacitka(false);
        
    }                                             

    /**
     * Every branch records the new state; index 4 also stamps the completion time and index 5 the
     * handover time. Because the combo box follows idSeznamStavu order, index 4 stores state id 5
     * and index 5 stores state id 6.
     */
    private void jButtonZmenitStavActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        //Pokud bylo vybráno "Dokončeno"
        if (jComboBoxStav.getSelectedIndex() == 4) {
            // The state row is written first and the time stamp second, each in its own try block,
            // so a failed time update leaves the new state in place.
            insertStav();
            updateDokoncenoCas();
        //Pokud bylo vybráno "Předáno"
        } else if (jComboBoxStav.getSelectedIndex() == 5) {
            insertStav();
            updatePredanoCas();
        //Jinak
        } else {
            // Any other state only adds a state record. The completion and handover times stay as
            // they were.
            insertStav();
        }
        
        //Vyčištění vstupů bez tlačítka "Vymazat"
        vycistiUzivatelskeVstupy();
        
        //Update tabulky
        naplnTabulku();
        
        //Nastavení tlačítek
        nastavTlacitka(false);
    }                                                 

    private void jComboBoxStavMouseClicked(java.awt.event.MouseEvent evt) {                                           
    }                                      

    //</editor-fold>
    
    //Metoda vrací datum z kalendáře
    private Date ukazKalendar() {
        //Vytvoření kalendáře
        KalendarDialog kalendar = new KalendarDialog(this);
        
        //Vycentrování kalendáře
        kalendar.setLocationRelativeTo(null);
        
        //Načtení kalendáře
        kalendar.setVisible(true);
        
        //Vrátí vybraný datum
        return kalendar.getDatum();
    }
    
    //Metoda vrací idZakaznika z ZakaznikaDialogu
    private int ukazZakaznika() {
        //Vytvoření seznamu zákazníků
        ZakaznikDialog zakaznik = new ZakaznikDialog(this);
        
        //Vycentruje dialogové okno
        zakaznik.setLocationRelativeTo(null);
        
        //Načte zákazníka
        zakaznik.setVisible(true);
        
        //Vrátí ID zákazníka
        return zakaznik.getIDZakaznika();
    }
    
    //Metoda vrací idVozidla z VozidloDialogu
    private int ukazVozidlo() {
        //Vytvoření seznamu vozidel
        VozidloDialog vozidlo = new VozidloDialog(this);
        
        //Vycentruje dialogové okno
        vozidlo.setLocationRelativeTo(null);
        
        //Načte vozidlo
        vozidlo.setVisible(true);
        
        //Vrátí ID vozidla
        return vozidlo.getIDVozidlo();
    }
    
    //Metoda naplní tabulku z databáze
    private void naplnTabulku() {
        // Any SQL or parse error below is only logged. The table can then end up partly filled,
        // because rows added before the failing one remain.
        try {
            // Columns are cleared as well as rows because the model starts out as the four-column
            // placeholder. Rebuilding them keeps the positions the other methods read: 0 id, 1
            // description, 2 and 3 planned dates, 7 registration, and 8 to 10 customer names.
            model.setColumnCount(0);    //Nulování sloupců          
            model.setRowCount(0);       //Nulování řádků
            
            model.addColumn("ID Zakazka");
            model.addColumn("Popis");
            model.addColumn("Datum plánovaného startu");
            model.addColumn("Datum plánovaného konce");
            model.addColumn("Datum dokončení");
            model.addColumn("Datum předání");
            model.addColumn("Stav");
            model.addColumn("RZ vozidla");
            model.addColumn("Jmeno");
            model.addColumn("Prijmeni");
            model.addColumn("Firma");
            
            // For each order, the derived table keeps only the stavzakazky row with the highest
            // idStavZakazky, so the Stav column shows the newest state. Every join is a left join,
            // so orders with no state, vehicle or customer record still appear, with null cells.
            // Both the private and the company customer tables are joined, and whichever has a row
            // for the customer fills its columns.
            PreparedStatement pst = db.CreatePreparedStatement("select zakazka.idZakazka,zakazka.PopisZakazky,zakazka.DatumVytvoreni,zakazka.DatumPlanStart,zakazka.DatumPlanKonec,zakazka.DatumDokonceni,zakazka.DatumPredani,seznamstavu.Nazev,vozidlo.RZ,soukromyzakaznik.Jmeno,soukromyzakaznik.Prijmeni,firemnizakaznik.NazevFirmy from belvatia.zakazka "
                    + "left join (select * from belvatia.stavzakazky join ( select Zakazka_idZakazka, max(idStavZakazky) as idStavZakazky from belvatia.stavzakazky group by Zakazka_idZakazka ) t using (Zakazka_idZakazka, idStavZakazky) ) stavzakazky on zakazka.idZakazka = stavzakazky.Zakazka_idZakazka "
                    + "left join belvatia.seznamstavu on stavzakazky.SeznamStavu_idSeznamStavu = seznamstavu.idSeznamStavu "
                    + "LEFT JOIN belvatia.vozidlo ON zakazka.Vozidlo_idVozidlo = vozidlo.idVozidlo "
                    + "LEFT JOIN belvatia.soukromyzakaznik ON zakazka.Zakaznik_idZakaznik = soukromyzakaznik.Zakaznik_idZakaznik "
                    + "LEFT JOIN belvatia.firemnizakaznik ON zakazka.Zakaznik_idZakaznik = firemnizakaznik.Zakaznik_idZakaznik "
                    + "order by zakazka.idZakazka");
            ResultSet rs = pst.executeQuery();
            while(rs.next()) {  
                String datumDokonceni;
                String datumPredani;
                // Completion and handover times stay null until a state change sets them. Null
                // shows as empty text and is never parsed.
                if(rs.getString("DatumDokonceni") == null){
                    datumDokonceni = "";
                } else {
                    datumDokonceni = zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumDokonceni")));
                }
                if(rs.getString("DatumPredani") == null){
                    datumPredani = "";
                } else {
                    datumPredani = zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPredani")));
                }
                // Every cell is a String, which naplnTextBox relies on when it casts table values.
                // A left join with no match leaves its cell null. For a private customer, for
                // example, Firma stays null, and vratIDZakaznika uses that to pick its query.
                model.addRow(new String[] {
                    rs.getString("idZakazka"),
                    rs.getString("PopisZakazky"),
                    zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanStart"))),
                    zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanKonec"))),
                    datumDokonceni,
                    datumPredani,
                    rs.getString("Nazev"),
                    rs.getString("RZ"),
                    rs.getString("Jmeno"),
                    rs.getString("Prijmeni"),
                    rs.getString("NazevFirmy"),
                });
            }
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    //Metoda nastaví přístupnost tlačítek a combo boxů podle hodnoty
    private void nastavTlacitka(boolean b) {
        // Called with false after every save, delete or state change, so these controls stay
        // disabled until the next row click. The insert button is not in this list and stays
        // enabled.
        jButtonEditovat.setEnabled(b);
        jButtonSmazat.setEnabled(b);
        jButtonZmenitStav.setEnabled(b);
        jComboBoxStav.setEnabled(b);
        jComboBoxZamestnanec.setEnabled(b);
    }
    
    //Metoda načte informace o vybrané zakázce do textových polí formuláře
    private void naplnTextBox() {
        // Column 0 of the clicked row becomes idZakazka, the target of later edits, deletes and
        // state changes. The date cells are already in the display pattern, so they go straight
        // into the fields and parse back cleanly on save.
        idZakazka = Integer.parseInt((String) jTableZakazky.getValueAt(radek, 0));
        jTextFieldPopis.setText((String) jTableZakazky.getValueAt(radek, 1));
        jTextFieldDatumPlanStart.setText((String) jTableZakazky.getValueAt(radek, 2));
        jTextFieldDatumPlanKonec.setText((String) jTableZakazky.getValueAt(radek, 3));
    }
    
    //Metoda vloží zakázku do databáze a vrací, zda se to povedlo
    private boolean insertZakazku() {
        //Vložení zakázky
        try {
            // idZakazka is sent as null so the database assigns the key, DatumVytvoreni takes the
            // server time, and the completion and handover times start empty. The five
            // placeholders are the description, the two planned dates and the vehicle and customer
            // ids.
            PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`zakazka`("
                    + "`idZakazka`,"
                    + "`PopisZakazky`,"
                    + "`DatumVytvoreni`,"
                    + "`DatumPlanStart`,"
                    + "`DatumPlanKonec`,"
                    + "`DatumDokonceni`,"
                    + "`DatumPredani`,"
                    + "`Vozidlo_idVozidlo`,"
                    + "`Zakaznik_idZakaznik`)"
                    + "VALUES(null,?,now(),?,?,null,null,?,?)");
            pst.setString(1, jTextFieldPopis.getText());
            // The displayed date is converted back to the database format. An empty or malformed
            // field throws ParseException, and the row is then not inserted.
            pst.setString(2, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumPlanStart.getText())));
            pst.setString(3, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumPlanKonec.getText())));
            // Ids of 0 do not reach this point, because the insert button calls
            // kontrolaVyplnenosti first and it rejects them.
            pst.setInt(4, idVozidla);
            pst.setInt(5, idZakaznika);
            pst.execute();
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Zakázku se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
            // Returning false stops the caller from adding a state for an order that was never
            // created.
            return false;
        }
        
        //Získání idZakazka
        try {
            // The new order's id is the key this connection has just generated by the insert.
            PreparedStatement pst = db.CreatePreparedStatement("SELECT LAST_INSERT_ID()");
            ResultSet rs = pst.executeQuery();
            // The query yields a single row, so the loop assigns once. A failure here is only
            // logged and the method still returns true, since the order row itself has already
            // been saved.
            while(rs.next()) { 
                idZakazka = rs.getInt(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
        }
        return true;
    }
    
    //Metoda vyčistí uživatelské vstupy bez tlačítka "Vymazat"
    private void vycistiUzivatelskeVstupy() {
        // Resets only the form text and the chosen vehicle and customer. idZakazka and the combo
        // selections are kept.
        jTextFieldPopis.setText("");
        jTextFieldDatumPlanStart.setText("");
        jTextFieldDatumPlanKonec.setText("");
        idVozidla = 0;
        idZakaznika = 0;
    }
        
    //Metoda kontroluje vyplněnost jednotlivých součástí formuláře
    private boolean kontrolaVyplnenosti() {
        //Kontrola vyplnění nutných údajů
        if(jTextFieldPopis.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn Popis", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Checks run in a fixed order: description, planned end, planned start, vehicle, customer.
        // Only the first gap is reported, with one dialog per click. The test is for exact
        // emptiness, so text made only of spaces passes.
        if(jTextFieldDatumPlanKonec.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn datum plánovaného dokončení", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if(jTextFieldDatumPlanStart.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn datum plánovaného začátku", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // 0 is the unset value left by vycistiUzivatelskeVstupy. The row lookups also return it
        // when they find no match.
        if(idVozidla == 0) {
            JOptionPane.showMessageDialog(null, "Není vybrané vozidlo", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if(idZakaznika == 0) {
            JOptionPane.showMessageDialog(null, "Není vybrán zákazník", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // True only when all five inputs are present. Date format is not checked here; a bad date
        // would surface later as a ParseException in the save method.
        return true;
    }
    
    //Metoda updatuje údaje o zakázce
    private void updateZakazka() {
        // Writes the form over the selected order. Creation, completion and handover times are
        // left untouched. A parse or SQL error is only logged, with no message to the user.
        try {
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`zakazka` SET"
                    + "`PopisZakazky` = ?,"
                    + "`DatumPlanStart` = ?,"
                    + "`DatumPlanKonec` = ?,"
                    + "`Vozidlo_idVozidlo` = ?,"
                    + "`Zakaznik_idZakaznik` = ? "
                    + "WHERE `idZakazka` = ?");
            pst.setString(1, jTextFieldPopis.getText());
            pst.setString(2, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumPlanStart.getText())));
            pst.setString(3, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumPlanKonec.getText())));
            pst.setInt(4, idVozidla);
            pst.setInt(5, idZakaznika);
            // The last placeholder selects the order by the idZakazka taken from the last row
            // click.
            pst.setInt(6, idZakazka);
            pst.executeUpdate();
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex); 
        }
    }
    
    //Metoda vrací idVozidlo na základě RZ
    private int vratIDVozidlo() {
        // Finds the vehicle by the registration text in column 7 of the clicked row, and returns 0
        // when no row matches. An empty registration cell also finds nothing, because SQL never
        // treats NULL as equal. If several vehicles share a registration, the row the database
        // returns first is used.
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `idVozidlo` FROM `belvatia`.`vozidlo` WHERE RZ = ?");
            pst.setString(1, (String)jTableZakazky.getValueAt(radek, 7));
            ResultSet rs = pst.executeQuery();
            if (!rs.next())
                return 0;
            else
                return rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }
    
    //Metoda vrací idZakaznika na základě jména/názvu firmy zákazníka dané zakázky
    private int vratIDZakaznika() {
        //Pokud jde o firmu
        if (jTableZakazky.getValueAt(radek, 10) != null) {
            // A non-null Firma cell marks a company customer. A company name alone could match
            // several customers, so the subquery also requires the customer id stored on this
            // order. The result is therefore that order's own customer, or 0.
            try {
                PreparedStatement pst = db.CreatePreparedStatement("SELECT `Zakaznik_idZakaznik` FROM `belvatia`.`firemnizakaznik` WHERE `NazevFirmy` = ?"
                        + " AND `Zakaznik_idZakaznik` = (SELECT `Zakaznik_idZakaznik` FROM `belvatia`.`zakazka` WHERE `idZakazka` = ?)");
                pst.setString(1, (String)jTableZakazky.getValueAt(radek, 10));
                pst.setString(2, (String)jTableZakazky.getValueAt(radek, 0));
                ResultSet rs = pst.executeQuery();
                if (!rs.next())
                    return 0;
                else
                    return rs.getInt(1);
            } catch (SQLException ex) {
                Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
                return 0;
            }
        //Jinak
        } else {
            // Private-customer branch: the first and last name from columns 8 and 9 must match
            // together with the order's stored customer id, otherwise 0 is returned.
            try {
                PreparedStatement pst = db.CreatePreparedStatement("SELECT `Zakaznik_idZakaznik` FROM `belvatia`.`soukromyzakaznik` WHERE Jmeno = ? AND Prijmeni = ?"
                        + " AND `Zakaznik_idZakaznik` = (SELECT `Zakaznik_idZakaznik` FROM `belvatia`.`zakazka` WHERE `idZakazka` = ?)");
                pst.setString(1, (String)jTableZakazky.getValueAt(radek, 8));
                pst.setString(2, (String)jTableZakazky.getValueAt(radek, 9));
                pst.setString(3, (String)jTableZakazky.getValueAt(radek, 0));
                ResultSet rs = pst.executeQuery();
                if (!rs.next()) 
                    return 0;
                else
                    return rs.getInt(1);
            } catch (SQLException ex) {
                Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
                return 0;
            }
        }
    }
    
    //Metoda naplní combo boxy z databáze
    private void naplnComboBox() {
        //ComboBox stav
        try {
            // State names are read in idSeznamStavu order. Combo index i therefore corresponds to
            // state id i+1, a mapping that holds only while those ids run 1, 2, 3 and so on
            // without gaps.
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `Nazev` FROM `belvatia`.`seznamstavu` ORDER BY `seznamstavu`.`idSeznamStavu`;");
            ResultSet rs = pst.executeQuery();
            while(rs.next()) {  
                jComboBoxStav.addItem(rs.getString("Nazev"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //ComboBox zaměstnanec
        try {
            // Each item reads as the id, ". ", first name, last name, " | " and role name. An
            // employee with id 12, for example, gives an item beginning "12. ". The user and role
            // tables are joined only to supply the role name.
            PreparedStatement pst = db.CreatePreparedStatement("SELECT concat(idZamestnanec,\". \", `Jmeno`,\" \",`Prijmeni`,\" | \",`Nazev`)"
                    + " FROM `belvatia`.`zamestnanec`"
                    + " LEFT JOIN `belvatia`.`uzivatel` ON `Uzivatel_idUzivatel` = `idUzivatel`"
                    + " LEFT JOIN `belvatia`.`role` ON `Role_idRole` = `idRole`"
                    + " ORDER BY idZamestnanec");
            ResultSet rs = pst.executeQuery();
            while(rs.next()) {  
                jComboBoxZamestnanec.addItem(rs.getString(1));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    //Metoda insertuje nový stav
    private void insertStav() {
        //Získání posledního stavu dané zakázky
        int idPredchoziStav = 0;
        // Finds the newest state row of idZakazka. If the order has none, as with a freshly
        // inserted order, idPredchoziStav stays 0. This lookup must run before the insert below,
        // or it would find the new row itself.
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT idStavZakazky FROM `belvatia`.`stavzakazky` WHERE `Zakazka_idZakazka` = ? ORDER BY `idStavZakazky` DESC LIMIT 1");
            pst.setInt(1, idZakazka);
            ResultSet rs = pst.executeQuery();
            while(rs.next()) {  
                idPredchoziStav = rs.getInt("idStavZakazky");
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //Update reprezentující konec starého stavu
        try {
            // Stamps an end time on the previous state. When no previous state exists, the update
            // is bound to id 0. Each of the three steps has its own try block, so a failure is
            // logged and the next step still runs.
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`stavzakazky` SET `DatumKonecStavu` = now() WHERE `idStavZakazky` = ?");
            pst.setInt(1, idPredchoziStav);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //Zahájení nového stavu
        try {
            // Opens a new state row: the start is the server time, and the end stays null until
            // the next state change closes it.
            PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`stavzakazky`("
                    + "`idStavZakazky`,"
                    + "`DatumStartStavu`,"
                    + "`DatumKonecStavu`,"
                    + "`Zakazka_idZakazka`,"
                    + "`Zamestananec_idZamestananec`,"
                    + "`SeznamStavu_idSeznamStavu`)"
                    + "VALUES(null,now(),null,?,?,?)");
            pst.setInt(1, idZakazka);
            // The employee id is the leading number of the selected item. With the delimiter \D+
            // (any run of non-digits) as the separator, an item beginning "12. " yields 12.
            pst.setInt(2, new java.util.Scanner((String) jComboBoxZamestnanec.getSelectedItem()).useDelimiter("\\D+").nextInt());
            // The state id is the combo index plus one; index 0 stores 1 and index 4 stores 5.
            pst.setInt(3, jComboBoxStav.getSelectedIndex() + 1);
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
   //Metoda vrací ID zaměstnance a stavu z posledního záznamu stavzakazky dané zakázky
    private int[] vratIDuStavuZakazky() {
        // Reads the employee and state ids from the newest state row of idZakazka. {0, 0} is
        // returned when the order has no state row or the query fails.
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT Zamestananec_idZamestananec , SeznamStavu_idSeznamStavu FROM `belvatia`.`stavzakazky`"
                    + "WHERE `Zakazka_idZakazka` = ? ORDER BY `idStavZakazky` DESC LIMIT 1");
            pst.setInt(1, idZakazka);
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {
                return new int[]{rs.getInt(1), rs.getInt(2)};
            } 
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new int[]{0, 0};
    }
    
    //Metoda nastaví comboBoxy podle posledního stavu zakázky
    private void nastavComboBox() {
        // pole[0] holds the employee id and pole[1] the state id, in the order the query selects
        // them.
        int[] pole = vratIDuStavuZakazky();
        for(int i = 0; i < pole.length; i++) {
            // Both ids are lowered by one. The state id then is the combo index, relying on the
            // contiguous numbering from 1. If the order has no state record, both values are 0 and
            // become -1, which clears the selection in both combo boxes.
            pole[i]--;
        }
        // Employee ids may have gaps, so the employee is the item that starts with his id and
        // ". ", as naplnComboBox builds it.
        jComboBoxZamestnanec.setSelectedIndex(-1);
        for (int i = 0; i < jComboBoxZamestnanec.getItemCount(); i++) {
            // Example: employee id 7 is first lowered to 6, and 6 + 1 gives the prefix "7. ". That
            // prefix matches an item beginning "7. " but not one beginning "17. ", since only the
            // start of the text is compared. The loop does not stop at a match, so the last
            // matching item is the one left selected.
            if (jComboBoxZamestnanec.getItemAt(i).startsWith((pole[0] + 1) + ". ")) {
                jComboBoxZamestnanec.setSelectedIndex(i);
            }
        }
        // A state id of 3, lowered to 2, selects the third item in the combo box.
        jComboBoxStav.setSelectedIndex(pole[1]);
    }
    
    //Metoda updatuje údaj o datumu dokončení zakázky (pokud je úkol stavu dokončen)
    private void updateDokoncenoCas() {
        // Stamps the completion time with the server clock. It runs on every change to combo index
        // 4, so choosing that state again overwrites the earlier time.
        try {
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`zakazka` SET `DatumDokonceni` = now() WHERE `idZakazka` = ?");
            pst.setInt(1, idZakazka);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    //Metoda updatuje údaj o datumu předání zakázky (pokud je úkol stavu předan)
    private void updatePredanoCas() {
        // Handover counterpart of the completion stamp, run on every change to combo index 5, with
        // the same overwrite behaviour.
        try {
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`zakazka` SET `DatumPredani` = now() WHERE `idZakazka` = ?");
            pst.setInt(1, idZakazka);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZakazek.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
