/*
 * Shows a Swing window where the logged-in employee sees work orders from the belvatia database
 * and moves them to another state. Every view goes through naplnTabulku. It first looks for an
 * open state-3 row of this employee, and if one exists it shows only that order. Otherwise it
 * lists orders whose latest state row is by this employee, is in a chosen state and has a planned
 * start inside a date window. Clicking a row stores radek and idZakazka, which the state-change
 * button then uses to close the order's latest state row and insert a new one through insertStav.
 * The combo box index plus one is written as the state id, so the combo's order by idSeznamStavu
 * decides which state is stored.
 */
package belvatia;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DatovaVrstva.Uzivatel;
import belvatia.DialogoveOkno.KalendarDialog;
import belvatia.SpravaOkna.SpravaUzivatelu;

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

public class RozpisPrace extends javax.swing.JFrame {

    
    /**
     * Static, so every instance assigns the same shared reference from Databaze.GetInstance in its
     * constructor.
     */
    private static Databaze db;
    private final Uzivatel uzivatel;
    private final DefaultTableModel model;
    /**
     * Row index under the last table click, as returned by rowAtPoint; naplnTextBox and
     * nastavComboBox read cells at this row.
     */
    private int radek;
    /**
     * Order id parsed from column 0 of the clicked row. insertStav, updateDokoncenoCas and
     * updatePredanoCas all write against it, and it keeps its value across table reloads until the
     * next click.
     */
    private int idZakazka;
    /**
     * Display format for the two planned-date columns.
     */
    private final SimpleDateFormat zobrazovaciFormat;
    /**
     * Matches the MySQL DATETIME text form. It builds the datumOd bound passed to queries and
     * parses the dates read back.
     */
    private final SimpleDateFormat mysqlFormatDATETIME;
    /**
     * Captured once at construction and used only by the start-up view; later reloads build a
     * fresh Date.
     */
    Date date = new Date();
    
   
    /**
     * Order matters here. initComponents must run before model is taken from jTablePrace, and both
     * formats must exist before naplnTabulku uses them. The start-up view lists state-2 orders
     * planned within 7 days of construction time.
     */
    public RozpisPrace() {
        initComponents();
        
        db = Databaze.GetInstance();
        uzivatel = Uzivatel.GetPrihlasenehoUzivatele();
        
        model = (DefaultTableModel) jTablePrace.getModel();
        zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        mysqlFormatDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        naplnTabulku(mysqlFormatDATETIME.format(date), 7, 2);
        // The change controls stay disabled until a row is clicked, because idZakazka is not set
        // before then.
        nastavTlacitka(false);
        naplnComboBox();
        // Runs after naplnComboBox so index 0 exists; with an empty state list setSelectedIndex(0)
        // would throw IllegalArgumentException.
        jComboBoxStav.setSelectedIndex(0);
    }
                     
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTablePrace = new javax.swing.JTable();
        jPanelZakladani1 = new javax.swing.JPanel();
        jTextFieldPopis = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jButtonZmenitStav = new javax.swing.JButton();
        jComboBoxStav = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        jButtonDenni = new javax.swing.JButton();
        jButtonTydenni = new javax.swing.JButton();
        jButtonRozpracovany = new javax.swing.JButton();

        // Closing disposes only this frame, not the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Rozpis práce");
        setMinimumSize(new java.awt.Dimension(900, 580));

        // Placeholder model. naplnTabulku clears its columns and rows and adds its own seven, but
        // keeps this same model object, which the constructor casts and stores.
        jTablePrace.setModel(new javax.swing.table.DefaultTableModel(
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
        jTablePrace.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTablePraceMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jTablePrace);

        // Read-only; it only mirrors the description of the clicked row.
        jTextFieldPopis.setEditable(false);

        jLabel4.setText("Popis:");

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
        jComboBoxStav.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxStavActionPerformed(evt);
            }
        });

        jLabel1.setText("Stav:");

        jButtonDenni.setText("Denní práce - rozpis");
        jButtonDenni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDenniActionPerformed(evt);
            }
        });

        jButtonTydenni.setText("Týdenní práce - rozpis");
        jButtonTydenni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTydenniActionPerformed(evt);
            }
        });

        jButtonRozpracovany.setText("Rozpracovaný práce - rozpis ");
        jButtonRozpracovany.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRozpracovanyActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelZakladani1Layout = new javax.swing.GroupLayout(jPanelZakladani1);
        jPanelZakladani1.setLayout(jPanelZakladani1Layout);
        jPanelZakladani1Layout.setHorizontalGroup(
            jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                        .addComponent(jButtonDenni)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonTydenni)
                        .addGap(291, 291, 291)
                        .addComponent(jButtonRozpracovany))
                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldPopis)))
                .addContainerGap())
            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                .addGap(190, 190, 190)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBoxStav, javax.swing.GroupLayout.PREFERRED_SIZE, 202, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(278, 278, 278)
                .addComponent(jButtonZmenitStav)
                .addGap(0, 301, Short.MAX_VALUE))
        );
        jPanelZakladani1Layout.setVerticalGroup(
            jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonRozpracovany)
                    .addComponent(jButtonTydenni)
                    .addComponent(jButtonDenni))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(jPanelZakladani1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jTextFieldPopis, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanelZakladani1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxStav, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(jButtonZmenitStav))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2)
            .addComponent(jPanelZakladani1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelZakladani1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
        // pack sizes the frame to the layout first, then the null argument centres it on screen.
        setLocationRelativeTo(null);
    }                     

    private void jTablePraceMouseClicked(java.awt.event.MouseEvent evt) {                                         
        // The view row is used as is by the later getValueAt calls; the table has no sorter, so
        // view and model rows match.
        radek = jTablePrace.rowAtPoint(evt.getPoint());
        naplnTextBox();
        nastavComboBox();
        nastavTlacitka(true);
    }                                        

    private void jButtonZmenitStavActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        // Index i stands for state id i+1, so case 2 writes state 3, case 3 state 4, case 4 state
        // 5 and case 5 state 6. Every branch writes the state first and reloads afterwards, so the
        // reload sees the new row.
        switch (jComboBoxStav.getSelectedIndex()) {
            case 2:
                insertStav();
                // The state-3 row just opened for this employee is found by naplnTabulku, which
                // shows only that order and turns the view buttons off itself. The 365-day window
                // from the fixed start matters only if that lookup finds nothing.
                naplnTabulku("2017-08-01 00:00:00", 365,3);
                nastavTlacitka(true);
                nastavTlacitkaVyber(false);
                vycistiUzivatelskeVstupy();
                break;
            case 3:
                insertStav();
                // insertStav has just closed the previous state row. So this lists orders whose
                // latest state is 4 over 365 days from the fixed start, unless the employee still
                // has another open state-3 row.
                naplnTabulku("2017-08-01 00:00:00", 365,4);
                nastavTlacitka(false);
                nastavTlacitkaVyber(true);
                vycistiUzivatelskeVstupy();
                break;
            case 4:
                insertStav();
                // Stamps the completion time after the state row is written, with the database
                // clock in both steps.
                updateDokoncenoCas();
                nastavTlacitkaVyber(true);
                // The window starts now, even if the frame stays open past midnight.
                naplnTabulku(mysqlFormatDATETIME.format(new Date()), 7,2);
                vycistiUzivatelskeVstupy();
                break;
            case 5: 
                insertStav();
                // Same as the completion branch, but stamps the handover time on the order
                // instead.
                updatePredanoCas();
                nastavTlacitkaVyber(true);
                naplnTabulku(mysqlFormatDATETIME.format(new Date()), 7,2);
                vycistiUzivatelskeVstupy();
                break;
            default:
                // Indexes 0 and 1 (state ids 1 and 2) and any index above 5 land here. The state
                // is written and the default 7-day state-2 view is reloaded.
                insertStav();
                nastavTlacitka(false);
                nastavTlacitkaVyber(true);
                naplnTabulku(mysqlFormatDATETIME.format(new Date()), 7,2);
                vycistiUzivatelskeVstupy();
                break;       
        }
    }                                                 

    private void jComboBoxStavMouseClicked(java.awt.event.MouseEvent evt) {                                           
         
    }                                          

    private void jButtonDenniActionPerformed(java.awt.event.ActionEvent evt) {                                             
        denni();
    }                                            

    private void jButtonTydenniActionPerformed(java.awt.event.ActionEvent evt) {                                               
        tydenni();
    }                                              

    private void jButtonRozpracovanyActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        rozpracovane();
    }                                                   

    private void jComboBoxStavActionPerformed(java.awt.event.ActionEvent evt) {                                              
        
    }                                             

    
    
    /**
     * The date is read as soon as setVisible returns, and callers format it at once. A chosen
     * value reaches the caller only if the dialog blocks until the user closes it.
     */
    private Date ukazKalendar(){
        KalendarDialog kalendar = new KalendarDialog(this);
        kalendar.setLocationRelativeTo(null);
        kalendar.setVisible(true);   
        return kalendar.getDatum();
    }
    
    /**
     * Rebuilds the table from scratch. datumOd is the lower bound as DATETIME text, pocetDnu is
     * the window length, and stav is the state id the order's latest row must have. Example:
     * datumOd at day D 00:00:00 with pocetDnu 7 matches planned starts from D 00:00:00 up to and
     * including D+7 00:00:00, because BETWEEN is inclusive at both ends.
     */
    private void naplnTabulku(String datumOd, int pocetDnu, int stav){  
        
        // Stays 0 when the employee has no open state-3 row. If several are open, the while loop
        // keeps the last one returned.
        int probihajici = 0;
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT idStavZakazky FROM `belvatia`.`stavzakazky` WHERE `Zamestananec_idZamestananec` = ? AND `SeznamStavu_idSeznamStavu` = 3 AND `DatumKonecStavu` IS NULL");
            pst.setInt(1, uzivatel.getID_zamestnanec());
            
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {                
                probihajici = rs.getInt("idStavZakazky");
            }
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // A nonzero probihajici overrides the arguments, so datumOd, pocetDnu and stav are ignored
        // in the else branch.
        if(probihajici == 0){
            try {
                // Dropping all columns and rows first keeps repeated reloads from stacking
                // columns.
                model.setColumnCount(0);
                model.setRowCount(0);
                model.addColumn("ID Zakazka");
                model.addColumn("Popis");
                model.addColumn("Datum plánovaného startu");
                model.addColumn("Datum plánovaného konce");
                model.addColumn("Vozidlo");
                model.addColumn("RZ");
                model.addColumn("Stav"); 

                // The derived table t picks the highest idStavZakazky for each order, and joining
                // on it keeps only that latest state row. Filtering on its employee and state
                // therefore means the order is now in state stav and was last moved by this
                // employee. The WHERE on stavzakazky columns drops orders with no state row
                // despite the LEFT JOIN.
                PreparedStatement pst = db.CreatePreparedStatement("select zakazka.idZakazka,\n\tzakazka.PopisZakazky,\n"
                        + "    zakazka.DatumPlanStart,\n"
                        + "    zakazka.DatumPlanKonec,\n"
                        + "    vozidlo.RZ,\n"
                        + "    concat(znackavozidla.NazevZnacky,\" \",modelvozidla.NazevModelu) AS ZnackaModel,\n"
                        + "    seznamstavu.Nazev\n"
                        + "from belvatia.zakazka\n"
                        + "left join (\n"
                        + "    select *\n"    
                        + "    from belvatia.stavzakazky\n"
                        + "    join (\n"
                        + "        select Zakazka_idZakazka, max(idStavZakazky) as idStavZakazky\n"
                        + "        from belvatia.stavzakazky\n"
                        + "        group by Zakazka_idZakazka\n"
                        + "        ) t using (Zakazka_idZakazka, idStavZakazky)\n"
                        + "    ) stavzakazky on zakazka.idZakazka = stavzakazky.Zakazka_idZakazka\n"
                        + "\n"
                        + "left join belvatia.seznamstavu on stavzakazky.SeznamStavu_idSeznamStavu = seznamstavu.idSeznamStavu\n"
                        + "LEFT JOIN belvatia.vozidlo ON zakazka.Vozidlo_idVozidlo = vozidlo.idVozidlo\n"
                        + "LEFT JOIN belvatia.modelvozidla ON vozidlo.ModelVozidla_idModelVozidla = modelvozidla.idModelVozidla\n"
                        + "LEFT JOIN  belvatia.znackavozidla ON modelvozidla.ZnackaVozidla_idZnackaVozidla = znackavozidla.idZnackaVozidla\n"
                        + "WHERE stavzakazky.Zamestananec_idZamestananec = ? AND zakazka.DatumPlanStart BETWEEN ? AND (? + INTERVAL ? DAY)\n"
                        + "AND SeznamStavu_idSeznamStavu = ?\n"
                        + "order by zakazka.idZakazka;"); 
                
                pst.setInt(1, uzivatel.getID_zamestnanec());
                // datumOd is bound twice: once as the lower bound and once as the base of the
                // INTERVAL upper bound.
                pst.setString(2, datumOd); 
                pst.setString(3, datumOd);
                pst.setInt(4, pocetDnu);
                pst.setInt(5, stav);
                
                

                ResultSet rs = pst.executeQuery();
                // Dates are parsed from text and reformatted; DateFormat.parse reads from the
                // start and ignores trailing characters. A ParseException or SQLException ends the
                // loop and leaves the rows added so far in the table.
                while (rs.next()) {
                    model.addRow(new String[]{
                        rs.getString("idZakazka"), 
                        rs.getString("PopisZakazky"), 
                        zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanStart"))),
                        zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanKonec"))),
                        rs.getString("ZnackaModel"),
                        rs.getString("RZ"),
                        rs.getString("Nazev")
                    });
                }            
            
            } catch (SQLException | ParseException ex) {
                Logger.getLogger(RozpisPrace.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            try {
                model.setColumnCount(0);
                model.setRowCount(0);
                model.addColumn("ID Zakazka");
                model.addColumn("Popis");
                model.addColumn("Datum plánovaného startu");
                model.addColumn("Datum plánovaného konce");
                model.addColumn("Vozidlo");
                model.addColumn("RZ");
                model.addColumn("Stav");  
                // Uses the same joins as the query above but keeps only the order whose latest
                // state row is the open one found. That order therefore shows only while the open
                // row is still its newest state, and no date or employee filter applies.
                PreparedStatement pst = db.CreatePreparedStatement("select zakazka.idZakazka,\n"
                        + "zakazka.PopisZakazky,\n"
                        + "zakazka.DatumPlanStart,\n"
                        + "zakazka.DatumPlanKonec,\n"
                        + "vozidlo.RZ,\n"
                        + "concat(znackavozidla.NazevZnacky,\" \",modelvozidla.NazevModelu) AS ZnackaModel,\n"
                        + "seznamstavu.Nazev\n"
                        + "from belvatia.zakazka\n"
                        + "left join (\n"
                        + "select *\n"
                        + "from belvatia.stavzakazky\n"
                        + "join (\n"
                        + "select Zakazka_idZakazka, max(idStavZakazky) as idStavZakazky\n"
                        + "from belvatia.stavzakazky\n"
                        + "group by Zakazka_idZakazka\n"
                        + ") t using (Zakazka_idZakazka, idStavZakazky)\n"
                        + ") stavzakazky on zakazka.idZakazka = stavzakazky.Zakazka_idZakazka\n"
                        + "\n"
                        + "left join belvatia.seznamstavu on stavzakazky.SeznamStavu_idSeznamStavu = seznamstavu.idSeznamStavu\n"
                        + "LEFT JOIN belvatia.vozidlo ON zakazka.Vozidlo_idVozidlo = vozidlo.idVozidlo\n"
                        + "LEFT JOIN belvatia.modelvozidla ON vozidlo.ModelVozidla_idModelVozidla = modelvozidla.idModelVozidla\n"
                        + "LEFT JOIN  belvatia.znackavozidla ON modelvozidla.ZnackaVozidla_idZnackaVozidla = znackavozidla.idZnackaVozidla\n"
                        + " WHERE `idStavZakazky` = ? order by zakazka.idZakazka;");
                pst.setInt(1, probihajici); 
                ResultSet rs = pst.executeQuery();
                while (rs.next()) {
                    model.addRow(new String[]{
                        rs.getString("idZakazka"), 
                        rs.getString("PopisZakazky"), 
                        zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanStart"))),
                        zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumPlanKonec"))),
                        rs.getString("ZnackaModel"),
                        rs.getString("RZ"),
                        rs.getString("Nazev")
                    });
                    
                }
                // While an open state-3 row exists, the day, week and in-progress view buttons are
                // off, so the user stays on that order.
                nastavTlacitkaVyber(false);
            } catch (SQLException | ParseException ex) {
                Logger.getLogger(RozpisPrace.class.getName()).log(Level.SEVERE, null, ex);
            }       
            
        }
        
        
    }

    /**
     * Enables or disables the state combo and its button together.
     */
    private void nastavTlacitka(boolean b){
        jButtonZmenitStav.setEnabled(b);
        jComboBoxStav.setEnabled(b);
    }
    
    private void naplnTextBox(){
        // Column 0 holds the id as the String from rs.getString, hence the cast and the parse.
        idZakazka = Integer.parseInt((String) jTablePrace.getValueAt(radek, 0));
        jTextFieldPopis.setText((String) jTablePrace.getValueAt(radek, 1));
    }
    
    private void vycistiUzivatelskeVstupy(){
        jTextFieldPopis.setText("");
    }
    
    
    /**
     * Names are added in idSeznamStavu order, which lets insertStav take index + 1 as the state
     * id. That mapping holds only if the ids run 1, 2, 3 and on without gaps.
     */
    private void naplnComboBox(){
        try {            
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `Nazev` FROM `belvatia`.`seznamstavu` ORDER BY `seznamstavu`.`idSeznamStavu`");
            ResultSet rs = pst.executeQuery();
            while (rs.next()) {
                jComboBoxStav.addItem(rs.getString("Nazev"));
            }       
            
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }
    
    /**
     * Stamps now() as DatumKonecStavu on the latest state row of idZakazka, then inserts a new
     * open state row for idZakazka and the logged-in employee. Each step has its own try, so a
     * failure in one does not stop the next.
     */
    private void insertStav(){
        // If the order has no state yet, this stays 0 and the UPDATE matches no row.
        int idPredchoziStav = 0;
            
        try {            
            PreparedStatement pst = db.CreatePreparedStatement("SELECT idStavZakazky FROM `belvatia`.`stavzakazky` WHERE `Zakazka_idZakazka` = ? ORDER BY `idStavZakazky` DESC LIMIT 1");
            pst.setInt(1, idZakazka);
            ResultSet rs = pst.executeQuery();
            // LIMIT 1 gives at most one row, the newest state of the order.
            while (rs.next()) {                
                idPredchoziStav = rs.getInt("idStavZakazky");
            }       
            
        } catch (SQLException ex) {
            Logger.getLogger(SpravaUzivatelu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        try {
            // Closing the previous row is what ends an open state-3 row. That releases the
            // single-order view in naplnTabulku.
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`stavzakazky` SET `DatumKonecStavu` = now() WHERE `idStavZakazky` = ?");
            pst.setInt(1, idPredchoziStav);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(RozpisPrace.class.getName()).log(Level.SEVERE, null, ex);
        }     
        
        try {
            // idStavZakazky is passed as null so the database assigns it. The new row starts at
            // now() and stays open with a null end.
            PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`stavzakazky`(`idStavZakazky`," 
                    + "`DatumStartStavu`,`DatumKonecStavu`,`Zakazka_idZakazka`,`Zamestananec_idZamestananec`,`SeznamStavu_idSeznamStavu`)"
                    + "VALUES(null,now(),null,?,?,?)");
            pst.setInt(1, idZakazka);
            pst.setInt(2, uzivatel.getID_zamestnanec());
            // For example, selecting the third name (index 2) writes state id 3.
            pst.setInt(3, jComboBoxStav.getSelectedIndex() + 1);
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(RozpisPrace.class.getName()).log(Level.SEVERE, null, ex);
            // Only this step reports to the user; failures in the two earlier steps are only
            // logged.
            JOptionPane.showMessageDialog(null, "Stav se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
        }      
    }
    
    private void nastavComboBox() {
        // Selects the state name from column 6. Since the combo is not editable, a name not in its
        // list leaves the current selection unchanged.
        jComboBoxStav.setSelectedItem(jTablePrace.getValueAt(radek, 6));
    }

    private void updateDokoncenoCas() {
         try {
            // Uses the database clock, like insertStav, so this stamp agrees with the state row
            // times.
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`zakazka` SET `DatumDokonceni` = now() WHERE `idZakazka` = ?");
            pst.setInt(1, idZakazka);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(RozpisPrace.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    
    private void updatePredanoCas() {
         try {
            // Handover stamp, also taken from the database clock, for the order in idZakazka.
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`zakazka` SET `DatumPredani` = now() WHERE `idZakazka` = ?");
            pst.setInt(1, idZakazka);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(RozpisPrace.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }

    private void denni() {
        // One-day window of state-2 orders starting from the date picked in the calendar.
        naplnTabulku(mysqlFormatDATETIME.format(ukazKalendar()), 1, 2);
    }

    /**
     * Turns the day, week and in-progress view buttons on or off together.
     */
    private void nastavTlacitkaVyber(boolean b){
        jButtonDenni.setEnabled(b);
        jButtonRozpracovany.setEnabled(b);
        jButtonTydenni.setEnabled(b);
    }
    
    private void tydenni() {
        // Seven-day window of state-2 orders, like the start-up view but from a picked start date.
        naplnTabulku(mysqlFormatDATETIME.format(ukazKalendar()), 7, 2);
    }

    private void rozpracovane() {
        // State-4 orders over 365 days from the picked date.
        naplnTabulku(mysqlFormatDATETIME.format(ukazKalendar()), 365,4);
    }
                    
    private javax.swing.JButton jButtonDenni;
    private javax.swing.JButton jButtonRozpracovany;
    private javax.swing.JButton jButtonTydenni;
    private javax.swing.JButton jButtonZmenitStav;
    private javax.swing.JComboBox<String> jComboBoxStav;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanelZakladani1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTablePrace;
    private javax.swing.JTextField jTextFieldPopis;
}
