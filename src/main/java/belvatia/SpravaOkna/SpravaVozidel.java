/*
 * A Swing window for listing, adding, editing and deleting vehicle rows in a MySQL-style database,
 * creating or renaming brand and model rows as a side effect. The constructor builds the widgets,
 * takes the shared Databaze instance, fills the table from a joined query and the colour and body
 * combo boxes, then disables the buttons that need a selected row. A table click stores the row
 * index and vehicle id in fields and copies the row into the form, which the edit, delete and
 * detail buttons then read. Dates are kept in the form in display formats, converted to database
 * formats on write and back on read. The owner chosen through the customer dialog is held in
 * idZakaznika until the next insert or update sets it back to 0.
 */
package belvatia.SpravaOkna;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DialogoveOkno.KalendarDialog;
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
 * Vehicle management frame. All working state sits in instance fields written by event handlers
 * and read by later handlers, so the order of user actions (click a row, pick an owner, press a
 * button) decides what each button acts on.
 */
public class SpravaVozidel extends javax.swing.JFrame {

    /**
     * Static, yet assigned again in every constructor from Databaze.GetInstance(). All queries in
     * this class go through its CreatePreparedStatement.
     */
    private static Databaze db;
    /**
     * The table's own model, cast once in the constructor. naplnTabulku rebuilds its columns and
     * rows on every refresh, so it must be the model actually installed on jTableVozidla.
     */
    private final DefaultTableModel model;
    
    /**
     * radek is the view row index of the last table click, and idVozidla is the id parsed from
     * column 0 of that row. idZakaznika is the customer id from the dialog, where 0 means no
     * customer chosen. The insert and update code resets it to 0 after each write.
     */
    private int radek, idVozidla, idZakaznika;
    
    /**
     * Display format for full dates, e.g. 5 March 2019 is shown as "05.03.2019". Every date field
     * except the year uses it, and insert and update parse those fields back with it.
     */
    private final SimpleDateFormat zobrazovaciFormat;
    /**
     * Database text form with time, e.g. "2019-03-05 00:00:00". It is used to write all three full
     * dates and to read DatumSTK and DatumEmise back.
     */
    private final SimpleDateFormat mysqlFormatDATETIME;
    /**
     * Year-only format. Parsing "2015" with it yields 1 January 2015, which mysqlFormatDATE then
     * writes as "2015-01-01".
     */
    private final SimpleDateFormat zobrazovaciPouzeRok;
    /**
     * Date-only database form, e.g. "2015-01-01". It is used to write RokVyroby and to read
     * RokVyroby and DoProvozu back for display.
     */
    private final SimpleDateFormat mysqlFormatDATE;
        
    /**
     * Builds the window and loads its data. initComponents must run first, because the model field
     * is taken from the table it creates, and naplnTabulku needs both that model and the date
     * formats, which are created before it.
     */
    public SpravaVozidel() {
        initComponents();
        
        // Every query in this frame goes through this instance, so it has to be set before
        // naplnTabulku and naplnComboBox run.
        db = Databaze.GetInstance();
        // This captures the placeholder DefaultTableModel installed in initComponents.
        // naplnTabulku later replaces its columns and rows in place rather than setting a new
        // model.
        model = (DefaultTableModel) jTableVozidla.getModel();
        
        zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy");
        mysqlFormatDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        zobrazovaciPouzeRok = new SimpleDateFormat("yyyy");
        mysqlFormatDATE = new SimpleDateFormat("yyyy-MM-dd");
        
        // Fills the table before any row can be clicked, so the column indices read in
        // naplnTextBox exist from the start.
        naplnTabulku();
        // Combo items are loaded once here. Nothing in this class reloads them, so names added to
        // the database later appear only in a new window.
        naplnComboBox();
        
        // No row is selected yet, so edit, delete and the three detail buttons start disabled.
        // They would otherwise act on idVozidla 0.
        nastavTlacitka(false);
    }

    /**
     * Creates every widget, wires each one to its handler method and lays out the form panel under
     * the table. The handler bodies are separate private methods further down.
     */
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTableVozidla = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldRZ = new javax.swing.JTextField();
        jTextFieldVIN = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldRokVyroby = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldDatumDoProvozu = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldDatumSTK = new javax.swing.JTextField();
        jTextFieldDatumEmise = new javax.swing.JTextField();
        jComboBoxKaroserie = new javax.swing.JComboBox<>();
        jComboBoxBarva = new javax.swing.JComboBox<>();
        jButtonVlozit = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldModel = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldZnacka = new javax.swing.JTextField();
        jButtonInterval = new javax.swing.JButton();
        jButtonProvedeni = new javax.swing.JButton();
        jButtonInfoMotor = new javax.swing.JButton();
        jButtonMajitel = new javax.swing.JButton();
        jButtonEditovat = new javax.swing.JButton();
        jButtonSmazat = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();

        // Closing disposes only this frame and does not end the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Správa vozidel");
        setMinimumSize(new java.awt.Dimension(900, 580));

        // Four empty rows with generic titles. naplnTabulku clears both rows and columns, so none
        // of this survives construction.
        jTableVozidla.setModel(new javax.swing.table.DefaultTableModel(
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
        // A click on a row is the only way a vehicle becomes selected. The handler copies the row
        // into the form and enables the row buttons.
        jTableVozidla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTableVozidlaMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jTableVozidla);

        jLabel2.setText("RZ:");

        jLabel3.setText("VIN:");

        jLabel1.setText("Rok výroby:");

        // The year field is read-only and can only be filled through the calendar, so its text
        // always has the "yyyy" form that insertVozidlo and updateVozidlo parse.
        jTextFieldRokVyroby.setEditable(false);
        jTextFieldRokVyroby.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldRokVyrobyMouseClicked(evt);
            }
        });

        jLabel4.setText("Datum do provozu:");

        // Read-only like the other date fields, so its text comes only from the calendar or a
        // table row and stays in "dd.MM.yyyy" form.
        jTextFieldDatumDoProvozu.setEditable(false);
        jTextFieldDatumDoProvozu.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldDatumDoProvozuMouseClicked(evt);
            }
        });

        jLabel5.setText("Datum STK:");

        jLabel6.setText("Datum Emise:");

        jLabel7.setText("Karoserie:");

        jLabel8.setText("Barva:");

        // Read-only and filled by clicking. The action listener added below has an empty handler.
        jTextFieldDatumSTK.setEditable(false);
        jTextFieldDatumSTK.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldDatumSTKMouseClicked(evt);
            }
        });
        jTextFieldDatumSTK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldDatumSTKActionPerformed(evt);
            }
        });

        // Read-only. A click opens the calendar and writes the picked date in display form.
        jTextFieldDatumEmise.setEditable(false);
        jTextFieldDatumEmise.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextFieldDatumEmiseMouseClicked(evt);
            }
        });

        // The handler is empty, so choosing a body type only changes the combo selection. That
        // selection is read later by insert and update.
        jComboBoxKaroserie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxKaroserieActionPerformed(evt);
            }
        });

        // Inserts a new vehicle from the form. It needs every text field filled and an owner
        // picked through the Majitel button.
        jButtonVlozit.setText("Vložit");
        jButtonVlozit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVlozitActionPerformed(evt);
            }
        });

        jLabel9.setText("Model:");

        jLabel10.setText("Značka:");

        // Opens the service interval window for the selected vehicle. It is enabled only after a
        // row click.
        jButtonInterval.setText("Interval servisních intervalů");
        jButtonInterval.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonIntervalActionPerformed(evt);
            }
        });

        jButtonProvedeni.setText("Provedení servisních intervalů");
        jButtonProvedeni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonProvedeniActionPerformed(evt);
            }
        });

        // Opens the engine detail window for the selected vehicle. It is enabled only after a row
        // click.
        jButtonInfoMotor.setText("Detailní informace o motoru");
        jButtonInfoMotor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonInfoMotorActionPerformed(evt);
            }
        });

        // Opens the customer dialog. This button is never disabled, so an owner can be chosen
        // before either insert or edit.
        jButtonMajitel.setText("Výběr majitele vozu");
        jButtonMajitel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMajitelActionPerformed(evt);
            }
        });

        // Edit writes brand, then model, then vehicle for the row in idVozidla. It is enabled only
        // after a row click.
        jButtonEditovat.setText("Editovat");
        jButtonEditovat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditovatActionPerformed(evt);
            }
        });

        // Delete acts on idVozidla. nastavTlacitka keeps it disabled until a row has been clicked.
        jButtonSmazat.setText("Smazat");
        jButtonSmazat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSmazatActionPerformed(evt);
            }
        });

        jLabel13.setText("Doplnující informace:");

        jLabel14.setText("Povinné informace:");

        // Form panel with three field columns (VIN, year, in-service date / brand, RZ, body,
        // colour / model, emission, STK) and a fourth column of detail buttons. The insert, edit
        // and delete buttons sit on the bottom row.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldRokVyroby))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jTextFieldDatumDoProvozu, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldVIN)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel8)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jComboBoxBarva, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel7)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jComboBoxKaroserie, 0, 157, Short.MAX_VALUE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldRZ)
                                .addGap(8, 8, 8))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(78, 78, 78)
                                .addComponent(jButtonVlozit)
                                .addGap(217, 217, 217)
                                .addComponent(jButtonEditovat))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel14)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 122, Short.MAX_VALUE)
                                .addComponent(jLabel10)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldZnacka, javax.swing.GroupLayout.PREFERRED_SIZE, 167, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)))
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel6)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jTextFieldDatumEmise, javax.swing.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel5)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jTextFieldDatumSTK)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldModel, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButtonMajitel, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jButtonProvedeni, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(45, 45, 45)
                            .addComponent(jButtonSmazat))
                        .addComponent(jButtonInterval, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonInfoMotor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel13))
                .addContainerGap())
        );
        // Vertical layout in five baseline-aligned rows, top to bottom: headings with model and
        // brand, then VIN/RZ/emission, then year/body/STK, then in-service date/colour with the
        // engine and owner buttons, then the action buttons.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(jTextFieldModel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13)
                    .addComponent(jLabel10)
                    .addComponent(jTextFieldZnacka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14))
                .addGap(8, 8, 8)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextFieldVIN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonInterval)
                    .addComponent(jTextFieldRZ, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel6)
                    .addComponent(jTextFieldDatumEmise, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTextFieldRokVyroby, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(jComboBoxKaroserie, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonProvedeni)
                    .addComponent(jLabel5)
                    .addComponent(jTextFieldDatumSTK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldDatumDoProvozu, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jComboBoxBarva, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(jButtonInfoMotor)
                    .addComponent(jButtonMajitel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonVlozit)
                    .addComponent(jButtonEditovat)
                    .addComponent(jButtonSmazat))
                .addGap(0, 10, Short.MAX_VALUE))
        );

        // The content pane stacks the table's scroll pane above the form panel. The panel keeps
        // its preferred height, so resizing the window grows or shrinks only the table area.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2)
                .addGap(6, 6, 6)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame to its layout, bounded below by the 900x580 minimum set earlier.
        // Passing null centres the frame on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * This handler is empty and changes nothing.
     */
    private void jComboBoxKaroserieActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * radek must be stored before naplnTextBox and nastavComboBox, since both read the row through
     * it. The buttons are enabled last, once idVozidla holds the clicked vehicle's id.
     */
    private void jTableVozidlaMouseClicked(java.awt.event.MouseEvent evt) {
        radek = jTableVozidla.rowAtPoint(evt.getPoint());
                
        naplnTextBox();
        nastavComboBox();
        
        nastavTlacitka(true);
    }

    /**
     * Only the year of the picked date is kept, e.g. any day in 2015 becomes "2015". The table
     * shows the year in the same form.
     */
    private void jTextFieldRokVyrobyMouseClicked(java.awt.event.MouseEvent evt) {
        jTextFieldRokVyroby.setText(zobrazovaciPouzeRok.format(ukazKalendar()));
    }

    /**
     * Writes the picked date as "dd.MM.yyyy", the form that insertVozidlo and updateVozidlo parse
     * back.
     */
    private void jTextFieldDatumDoProvozuMouseClicked(java.awt.event.MouseEvent evt) {
        jTextFieldDatumDoProvozu.setText(zobrazovaciFormat.format(ukazKalendar()));
    }

    /**
     * This handler is empty. Only the mouse listener changes this field.
     */
    private void jTextFieldDatumSTKActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Writes the picked STK date as "dd.MM.yyyy".
     */
    private void jTextFieldDatumSTKMouseClicked(java.awt.event.MouseEvent evt) {
        jTextFieldDatumSTK.setText(zobrazovaciFormat.format(ukazKalendar()));
    }

    /**
     * Writes the picked emission date as "dd.MM.yyyy".
     */
    private void jTextFieldDatumEmiseMouseClicked(java.awt.event.MouseEvent evt) {
        jTextFieldDatumEmise.setText(zobrazovaciFormat.format(ukazKalendar()));
    }

    /**
     * Insert flow. The form is validated and an owner is required. The brand is found or created,
     * then the model under that brand, and the vehicle is stored only if no row has the same RZ
     * and VIN. If validation fails while no owner is chosen, the user sees two messages: the
     * missing field, then the missing customer.
     */
    private void jButtonVlozitActionPerformed(java.awt.event.ActionEvent evt) {
        if (kontrolaVyplnenosti() && idZakaznika != 0) {
            // The brand is matched by its exact name. A brand row is created only when none
            // exists, and the model lookup that follows depends on that row.
            if (vratIDZnacka(jTextFieldZnacka.getText()) == 0)
                insertZnacku();
            
            // The brand id is looked up again rather than cached, so a brand inserted one line
            // earlier is found by its new id.
            if (vratIDModelu(jTextFieldModel.getText(), vratIDZnacka(jTextFieldZnacka.getText())) == 0) 
                insertModel();
                
            // A duplicate needs both RZ and VIN to match one row. A new RZ with an existing VIN,
            // or the reverse, is inserted as a new vehicle.
            if (vratIDVozidla(jTextFieldRZ.getText(), jTextFieldVIN.getText()) == 0)
                insertVozidlo(vratIDModelu(jTextFieldModel.getText(), vratIDZnacka(jTextFieldZnacka.getText())));
            else
                JOptionPane.showMessageDialog(null, "Vozidlo již existuje!", "Duplicitní vozidlo", JOptionPane.ERROR_MESSAGE);

            // The table is refreshed and the form cleared even after the duplicate message. In
            // that case insertVozidlo is not called, so idZakaznika keeps the chosen owner.
            naplnTabulku();
            vycistiUzivatelskeVstupy();
            nastavTlacitka(false);
        } else if (idZakaznika == 0) {
            JOptionPane.showMessageDialog(null, "Není vybrán zákazník", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
        }
        
    }

    /**
     * The dialog's result replaces any earlier choice. The next insert or update writes it and
     * then resets it to 0.
     */
    private void jButtonMajitelActionPerformed(java.awt.event.ActionEvent evt) {
        idZakaznika = ukazZakaznika();
    }

    /**
     * Edit flow. updateZnacku returns the brand id for the typed name, updateModel uses it to
     * return the model id, and updateVozidlo links the vehicle to that model. No owner check is
     * made here, because updateVozidlo keeps the current owner when none was picked.
     */
    private void jButtonEditovatActionPerformed(java.awt.event.ActionEvent evt) {
        if (kontrolaVyplnenosti()) {
            updateVozidlo(updateModel(updateZnacku()));
            naplnTabulku();
            vycistiUzivatelskeVstupy();
            nastavTlacitka(false);
        }
    }

    /**
     * Deletes only the vehicle row, without confirmation. Its brand and model rows stay in the
     * database. The table is refreshed and the form reset even when the delete fails and is only
     * logged.
     */
    private void jButtonSmazatActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("DELETE FROM `belvatia`.`vozidlo` WHERE `idVozidlo` = ?");
            // idVozidla is the last clicked row; the button is enabled only after a click.
            pst.setInt(1, idVozidla);
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
        naplnTabulku();
        vycistiUzivatelskeVstupy();
        nastavTlacitka(false);
    }

    /**
     * Reads the engine reference of the selected vehicle. JDBC getInt returns 0 for SQL NULL, and
     * idMotoru also stays 0 when no row matches or the query fails. The engine window opens in
     * every case, with whatever id was found.
     */
    private void jButtonInfoMotorActionPerformed(java.awt.event.ActionEvent evt) {
        int idMotoru = 0;
        
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `MotorVozidla_idMotorVozidla` FROM `belvatia`.`vozidlo` WHERE `idVozidlo` = ?");
            pst.setInt(1, idVozidla);
            ResultSet rs = pst.executeQuery();
            
            if (rs.next())
                idMotoru = rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        new SpravaVozidelMotor(idVozidla, idMotoru).setVisible(true);
    }

    /**
     * Same pattern as the engine button, for the service interval reference. 0 is passed when the
     * column is NULL, the row is missing or the query fails.
     */
    private void jButtonIntervalActionPerformed(java.awt.event.ActionEvent evt) {
        int idInterval = 0;
        
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `ServisniInterval_idServisniInterval` FROM `belvatia`.`vozidlo` WHERE `idVozidlo` = ?");
            pst.setInt(1, idVozidla);
            ResultSet rs = pst.executeQuery();
            
            if (rs.next())
                idInterval = rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        new SpravaVozidelInterval(idVozidla, idInterval).setVisible(true);
    }

    /**
     * Same pattern, for the performed-service reference. Its result is passed to
     * SpravaVozidelIntervalProveden along with the vehicle id.
     */
    private void jButtonProvedeniActionPerformed(java.awt.event.ActionEvent evt) {
        int idInterval = 0;
        
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `ProvedeniServisInterVoz_idProvedeniServisInterVoz` FROM `belvatia`.`vozidlo` WHERE `idVozidlo` = ?");
            pst.setInt(1, idVozidla);
            ResultSet rs = pst.executeQuery();
            
            if (rs.next())
                idInterval = rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        new SpravaVozidelIntervalProveden(idVozidla, idInterval).setVisible(true);
    }

    /**
     * Shows the calendar centred on the screen and returns its date, read as soon as setVisible
     * returns. All four date fields call this method.
     */
    private Date ukazKalendar() {
        KalendarDialog kalendar = new KalendarDialog(this);
        kalendar.setLocationRelativeTo(null);
        kalendar.setVisible(true);
        
        return kalendar.getDatum();
    }
    
    /**
     * Shows the customer dialog centred on the screen and returns its customer id, read as soon as
     * setVisible returns.
     */
    private int ukazZakaznika() {
        ZakaznikDialog zakaznik = new ZakaznikDialog(this);
        zakaznik.setLocationRelativeTo(null);
        zakaznik.setVisible(true);
        
        return zakaznik.getIDZakaznika();
    }
    
    /**
     * Rebuilds the table from the database. It joins each vehicle with its model, brand, colour
     * and body names and turns the stored dates into display text. A SQL or parse failure is
     * logged and ends the loop, so rows read before it stay in the table and the rest are missing.
     */
    private void naplnTabulku() {
        try {
            // Both counts are set to zero because addColumn appends. Without clearing, every
            // refresh would add another eleven header columns.
            model.setColumnCount(0);
            model.setRowCount(0);
            
            // This column order defines the indices 0 to 10 that naplnTextBox and nastavComboBox
            // read: 0 id, 1 RZ, 2 VIN, 3 brand, 4 model, 5 colour, 6 body, 7 year, 8 in-service
            // date, 9 STK, 10 emission.
            model.addColumn("ID Vozidla");
            model.addColumn("RZ");
            model.addColumn("VIN");
            model.addColumn("Výrobce");
            model.addColumn("Model");
            model.addColumn("Barva");
            model.addColumn("Karoserie");
            model.addColumn("Rok výroby");
            model.addColumn("Do provozu");
            model.addColumn("Datum STK");
            model.addColumn("Datum Emise");
            
            // LEFT JOINs keep vehicles whose model, brand, colour or body link is missing. Their
            // name columns then come back as SQL NULL. Rows are ordered by vehicle id.
            PreparedStatement pst = db.CreatePreparedStatement("SELECT "+ 
                                                               "`vozidlo`.`idVozidlo`,"+
                                                               "`vozidlo`.`RZ`,"+
                                                               "`vozidlo`.`VIN`,"+
                                                               "`znackavozidla`.`NazevZnacky`,"+
                                                               "`modelvozidla`.`NazevModelu`,"+
                                                               "`barvavozidla`.`NazevBarvy`,"+
                                                               "`karoserievozidla`.`NazevKaroserie`,"+
                                                               "`vozidlo`.`RokVyroby`,"+
                                                               "`vozidlo`.`DoProvozu`,"+
                                                               "`vozidlo`.`DatumSTK`,"+
                                                               "`vozidlo`.`DatumEmise`"+
                                                               "FROM `belvatia`.`vozidlo`"+
                                                               "LEFT JOIN `belvatia`.`modelvozidla` "+
                                                               "ON `vozidlo`.`ModelVozidla_idModelVozidla` = `modelvozidla`.`idModelVozidla`"+
                                                               "LEFT JOIN  `belvatia`.`znackavozidla`"+
                                                               "ON `modelvozidla`.`ZnackaVozidla_idZnackaVozidla` = `znackavozidla`.`idZnackaVozidla`"+
                                                               "LEFT JOIN `belvatia`.`barvavozidla`"+
                                                               "ON `vozidlo`.`BarvaVozidla_idBarvaVozidla` = `barvavozidla`.`idBarvaVozidla`"+
                                                               "LEFT JOIN `belvatia`.`karoserievozidla`"+
                                                               "ON `vozidlo`.`KaroserieVozidla_idKaroserieVozidla` = `karoserievozidla`.`idKaroserieVozidla`"+
                                                               "ORDER BY `vozidlo`.`idVozidlo`;");
            
            // Column labels below are read by name, so the table aliases in the SELECT do not
            // affect the mapping.
            ResultSet rs = pst.executeQuery();
            
            // Every cell is stored as a String, including the id. naplnTextBox relies on this when
            // it casts cells to String and parses column 0 back to an int.
            while (rs.next()) {
                model.addRow(new String[]{rs.getString("idVozidlo"), 
                                          rs.getString("RZ"), 
                                          rs.getString("VIN"), 
                                          rs.getString("NazevZnacky"), 
                                          rs.getString("NazevModelu"),
                                          rs.getString("NazevBarvy"),
                                          rs.getString("NazevKaroserie"),
                                          zobrazovaciPouzeRok.format(mysqlFormatDATE.parse(rs.getString("RokVyroby"))),
                                          zobrazovaciFormat.format(mysqlFormatDATE.parse(rs.getString("DoProvozu"))),
                                          zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumSTK"))),
                                          zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("DatumEmise")))
                                          });
            } 
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Appends every colour and body name to the combo boxes in query order. Nothing is cleared
     * first, so a second call would list each name twice.
     */
    private void naplnComboBox() {
        try {
            // The stored ids are looked up by the selected names, so the combo order does not
            // matter.
            PreparedStatement pstBarva = db.CreatePreparedStatement("SELECT NazevBarvy FROM BarvaVozidla");
            ResultSet rsBarva = pstBarva.executeQuery();
            
            while(rsBarva.next())
                jComboBoxBarva.addItem(rsBarva.getString("NazevBarvy"));
            
            PreparedStatement pstKaroserie = db.CreatePreparedStatement("SELECT NazevKaroserie FROM KaroserieVozidla");
            ResultSet rsKaroserie = pstKaroserie.executeQuery();
            
            while(rsKaroserie.next())
                jComboBoxKaroserie.addItem(rsKaroserie.getString("NazevKaroserie"));
            
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Turns the five buttons that need a selected vehicle on or off together. Insert and the owner
     * button are never touched here.
     */
    private void nastavTlacitka(boolean b) {
        jButtonEditovat.setEnabled(b);
        jButtonSmazat.setEnabled(b);
        jButtonInfoMotor.setEnabled(b);
        jButtonInterval.setEnabled(b);
        jButtonProvedeni.setEnabled(b);
    }

    /**
     * Copies the clicked row into the form and takes the vehicle id from column 0. Dates arrive
     * already in display form (year "2015", dates "05.03.2019"), so a later edit can parse them
     * unchanged. Columns 5 and 6 are handled by nastavComboBox.
     */
    private void naplnTextBox() {
        // The id cell is the string form of idVozidlo, e.g. "17" becomes 17. Delete, edit and the
        // detail buttons all use this value.
        idVozidla = Integer.parseInt((String) jTableVozidla.getValueAt(radek, 0));
        jTextFieldRZ.setText((String) jTableVozidla.getValueAt(radek, 1));
        jTextFieldVIN.setText((String) jTableVozidla.getValueAt(radek, 2));
        jTextFieldZnacka.setText((String) jTableVozidla.getValueAt(radek, 3));
        jTextFieldModel.setText((String) jTableVozidla.getValueAt(radek, 4));
        jTextFieldRokVyroby.setText((String) jTableVozidla.getValueAt(radek, 7));
        jTextFieldDatumDoProvozu.setText((String) jTableVozidla.getValueAt(radek, 8));
        jTextFieldDatumSTK.setText((String) jTableVozidla.getValueAt(radek, 9));
        jTextFieldDatumEmise.setText((String) jTableVozidla.getValueAt(radek, 10));
    }
    
    /**
     * Selects the colour and body names shown in the clicked row. Both combos hold plain names, so
     * a match needs the exact string.
     */
    private void nastavComboBox() {
        jComboBoxBarva.setSelectedItem(jTableVozidla.getValueAt(radek, 5));
        jComboBoxKaroserie.setSelectedItem(jTableVozidla.getValueAt(radek, 6));
    }
    
    /**
     * Returns the brand id for an exact name match, or 0 when there is no match or the query
     * fails. If several rows carry the same name, the first one the query returns is used.
     */
    private int vratIDZnacka(String znacka) {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `znackavozidla`.`idZnackaVozidla` FROM `belvatia`.`znackavozidla` WHERE  `znackavozidla`.`NazevZnacky` = ?");
            pst.setString(1, znacka);
            ResultSet rs = pst.executeQuery();
            
            if (!rs.next())
                return 0;
            
            return rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }
    
    /**
     * Inserts the brand typed in the form, not a passed value. The id column gets null, so the key
     * is left to the database. Failures are only logged, and the next vratIDZnacka then returns 0.
     */
    private void insertZnacku() {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`znackavozidla`"+
                                                               "(`idZnackaVozidla`,`NazevZnacky`)"+
                                                               "VALUES(null,?)");
            pst.setString(1, jTextFieldZnacka.getText());
            
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Brand step of an edit. If fewer than two vehicles use the old brand and the typed name is
     * new, the old brand row is renamed, e.g. "Skoda" to "Škoda". With two or more vehicles, a new
     * brand row is created and the old one is left for the others. If the typed name already
     * exists, nothing is written and its id is reused.
     */
    private int updateZnacku() {
        try {
             // Počet vozidel, jejichž model se odkazuje na současnou značku
            PreparedStatement pstCount = db.CreatePreparedStatement("SELECT COUNT(*) FROM `belvatia`.`vozidlo` JOIN `belvatia`.`modelvozidla`"
                    + " ON `ModelVozidla_idModelVozidla` = `idModelVozidla` WHERE `ZnackaVozidla_idZnackaVozidla` = ?;");
            // The count uses the brand id of the name shown in the selected row. If that name is
            // no longer in the database the id is 0, and the count is of vehicles with brand 0.
            pstCount.setInt(1, vratIDZnacka((String)jTableVozidla.getValueAt(radek, 3)));
            
            // COUNT(*) always returns exactly one row, so next() is called without checking its
            // result.
            ResultSet rs = pstCount.executeQuery();
            rs.next();
            
            // pokud je jenom jeden, co se odkazuje
            if (rs.getInt(1) < 2) {
                // a zadaná značka neexistuje v databázi, současná značka se přejmenuje
                if (vratIDZnacka(jTextFieldZnacka.getText()) == 0) {
                    PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`znackavozidla` SET"+
                                                                       "`NazevZnacky` = ?"+
                                                                       "WHERE `idZnackaVozidla` = ?;");
                    pst.setString(1, jTextFieldZnacka.getText());
                    // The row to rename is found again by the old name from the table, not by a
                    // stored id.
                    pst.setInt(2, vratIDZnacka((String)jTableVozidla.getValueAt(radek, 3)));

                    pst.executeUpdate();
                }
            } else {
                // pokud je více než jeden, co se odkazuje a zadaná značka neexistuje v databázi...
                if(vratIDZnacka(jTextFieldZnacka.getText()) == 0)
                    insertZnacku();
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Read after any rename or insert. It gives the id of the typed brand, or 0 if that name
        // is still missing because a write failed.
        return vratIDZnacka(jTextFieldZnacka.getText());
    }
    
    /**
     * Returns the model id for an exact name under the given brand, or 0 when there is no match or
     * the query fails. The same model name under two brands is two separate rows.
     */
    private int vratIDModelu(String model, int idZnacky) {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `modelvozidla`.`idModelVozidla`"+
                                                               "FROM `belvatia`.`modelvozidla` "+
                                                               "WHERE `modelvozidla`.`NazevModelu` = ? AND `modelvozidla`.`ZnackaVozidla_idZnackaVozidla` = ?");
            pst.setString(1, model);
            pst.setInt(2, idZnacky);
            ResultSet rs = pst.executeQuery();
            
            if (!rs.next())
                return 0;
            
            return rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }
    
    /**
     * Inserts the typed model under the brand currently found by the typed brand name. Callers
     * create the brand first; if none is found, 0 is stored as the brand reference.
     */
    private void insertModel() {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`modelvozidla`"+
                                                               "(`idModelVozidla`,`NazevModelu`,`ZnackaVozidla_idZnackaVozidla`)"+
                                                               "VALUES(null,?,?)");
            pst.setString(1, jTextFieldModel.getText());
            pst.setInt(2, vratIDZnacka(jTextFieldZnacka.getText()));
            pst.execute();
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Model step of an edit. It counts vehicles that share this vehicle's current model. With
     * fewer than two and a new name, the current model row is renamed and moved to the brand
     * idZnacky, e.g. to "Octavia" under brand 3. With two or more, a new model row is inserted for
     * this vehicle and the shared one stays unchanged.
     */
    private int updateModel(int idZnacky) {
        try {
            // Počet vozidel, které se odkazují na současný model
            PreparedStatement pstCount = db.CreatePreparedStatement("SELECT COUNT(*) FROM `belvatia`.`vozidlo` WHERE `vozidlo`.`ModelVozidla_idModelVozidla` = "
                    + "(SELECT `ModelVozidla_idModelVozidla` FROM `belvatia`.`vozidlo` WHERE `idVozidlo` = ?);");
            // The model reference count is taken over vehicles, not models, so a model shared by
            // two vehicles is copied rather than renamed. The current model is the one this
            // vehicle links to.
            pstCount.setInt(1, idVozidla);
            
            ResultSet rs = pstCount.executeQuery();
            // COUNT(*) always yields one row, so next() needs no check.
            rs.next();
            
            // pokud je jenom jeden, co se odkazuje
            if (rs.getInt(1) < 2) {
                
                // a zadaný model neexistuje v databázi, současný model se přejmenuje
                if (vratIDModelu(jTextFieldModel.getText(), idZnacky) == 0) {      
                     // The row is found through this vehicle's model reference, so only the model
                     // this vehicle uses is renamed. The brand column is rewritten too, which
                     // moves the model when the brand changed.
                     PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`modelvozidla` SET"+
                                                                        "`NazevModelu` = ?,"+
                                                                        "`ZnackaVozidla_idZnackaVozidla` = ? "+
                                                                        "WHERE `idModelVozidla` = (SELECT `ModelVozidla_idModelVozidla` FROM `belvatia`.`vozidlo` WHERE `idVozidlo` = ?)");
                     pst.setString(1, jTextFieldModel.getText());
                     pst.setInt(2, idZnacky);
                     pst.setInt(3, idVozidla);

                     pst.executeUpdate();
                }
            } else {
                // pokud více než jeden se odkazují navzájem a zadaný model neexistuje v databázi...
                if (vratIDModelu(jTextFieldModel.getText(), idZnacky) == 0)
                        insertModel();
            } 
        } catch (SQLException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The id returned is that of the new model name under the brand from updateZnacku. If that
        // model already existed, the vehicle is relinked to the existing row, and the old model is
        // left unchanged.
        return vratIDModelu(jTextFieldModel.getText(), idZnacky);
    }
    
    /**
     * Returns the id of the vehicle with both the given RZ and VIN, or 0 when there is none or the
     * query fails. The insert button uses it as its duplicate check.
     */
    private int vratIDVozidla(String RZ, String VIN) {
        try {
            PreparedStatement pst = db.CreatePreparedStatement("SELECT `idVozidlo` FROM `belvatia`.`vozidlo` WHERE RZ = ? AND VIN = ?");
            pst.setString(1, RZ);
            pst.setString(2, VIN);
            ResultSet rs = pst.executeQuery();
            
            if (!rs.next())
                return 0;
            
            return rs.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }
    
    /**
     * Inserts the form as a new vehicle linked to idModelu and the chosen customer. Engine,
     * service interval and performed-service references start as NULL. Year "2015" is written as
     * "2015-01-01", and "05.03.2019" as "2019-03-05 00:00:00". A SQL or parse failure is logged
     * and reported to the user, and idZakaznika is reset either way.
     */
    private void insertVozidlo(int idModelu){
        try {
            PreparedStatement pst = db.CreatePreparedStatement("INSERT INTO `belvatia`.`vozidlo`"+
                                                               "(`idVozidlo`,`RZ`,`VIN`,`RokVyroby`,`DoProvozu`,`DatumSTK`,`DatumEmise`,"+
                                                               "`ModelVozidla_idModelVozidla`,`MotorVozidla_idMotorVozidla`,`BarvaVozidla_idBarvaVozidla`,"+
                                                               "`ServisniInterval_idServisniInterval`,`ProvedeniServisInterVoz_idProvedeniServisInterVoz`,"+
                                                               "`KaroserieVozidla_idKaroserieVozidla`,`Zakaznik_idZakaznik`)"+
                                                               "VALUES(null,?,?,?,?,?,?,?,null,(SELECT idBarvaVozidla FROM barvavozidla WHERE NazevBarvy = ?),"+
                                                               "null,null,(SELECT idKaroserieVozidla FROM karoserievozidla WHERE NazevKaroserie = ?),?)");
            pst.setString(1, jTextFieldRZ.getText());
            pst.setString(2, jTextFieldVIN.getText());
            // The year is parsed with the year-only format and written as a date on 1 January of
            // that year.
            pst.setString(3, mysqlFormatDATE.format(zobrazovaciPouzeRok.parse(jTextFieldRokVyroby.getText())));
            // All three full dates are parsed from "dd.MM.yyyy" and written as "yyyy-MM-dd
            // HH:mm:ss" with a midnight time.
            pst.setString(4, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumDoProvozu.getText())));
            pst.setString(5, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumSTK.getText())));
            pst.setString(6, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumEmise.getText())));
            pst.setInt(7, idModelu);
            // The stored colour and body ids are those of the selected names. With no selection
            // NULL is stored.
            pst.setString(8, (String) jComboBoxBarva.getSelectedItem());
            pst.setString(9, (String) jComboBoxKaroserie.getSelectedItem());
            // The customer id from the dialog. The insert button only calls this method when it is
            // not 0.
            pst.setInt(10, idZakaznika);
            
            pst.execute();
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Vozidlo se nepodařilo uložit", "Chyba", JOptionPane.ERROR_MESSAGE);
        }
        // při vkládání dalšího vozidla je třeba nově vybrat zákazníka
        idZakaznika = 0;
    }
    
    /**
     * Clears only the eight text fields. The combo selections, radek and idVozidla keep their
     * values, so callers also disable the row buttons through nastavTlacitka(false).
     */
    private void vycistiUzivatelskeVstupy() {
        jTextFieldRZ.setText("");
        jTextFieldVIN.setText("");
        jTextFieldModel.setText("");
        jTextFieldZnacka.setText("");
        jTextFieldDatumDoProvozu.setText("");
        jTextFieldRokVyroby.setText("");
        jTextFieldDatumSTK.setText("");
        jTextFieldDatumEmise.setText("");
    }
    
    /**
     * Checks the eight text fields in a fixed order and reports only the first empty one. Only the
     * empty string fails, so a field holding just spaces passes. The combo boxes and the owner are
     * not checked here.
     */
    private boolean kontrolaVyplnenosti() {
        if (jTextFieldModel.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněny model", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldZnacka.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn výrobce", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldVIN.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn VIN", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldRZ.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněná RZ", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldDatumEmise.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn datum emise", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldRokVyroby.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn rok výroby", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldDatumSTK.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn datum stk", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (jTextFieldDatumDoProvozu.getText().compareTo("") == 0) {
            JOptionPane.showMessageDialog(null, "Není vyplněn datum do provozu", "Vyplněnost údajů", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    /**
     * Vehicle step of an edit. It writes the form values, the model id from updateModel, the
     * selected colour and body, and an owner into the row idVozidla. A parse or SQL failure is
     * only logged, with no message, and nothing is written when parsing fails, since parsing comes
     * before executeUpdate.
     */
    private void updateVozidlo(int idModelu) {
        try {
           // With no owner picked, the current owner is kept by reading it from the database. The
           // loop leaves the last matching row's value. If no row matches, idZakaznika stays 0 and
           // 0 is written.
           if(idZakaznika == 0) {
                PreparedStatement pst = db.CreatePreparedStatement("SELECT Zakaznik_idZakaznik FROM vozidlo WHERE RZ = ? AND VIN = ?");
                // The old RZ and VIN come from the table row, not from the fields, because the
                // fields may already hold the edited values.
                pst.setString(1, (String)jTableVozidla.getValueAt(radek, 1));
                pst.setString(2, (String)jTableVozidla.getValueAt(radek, 2));
                
                ResultSet rs = pst.executeQuery();
                
                while (rs.next())
                    idZakaznika = rs.getInt("Zakaznik_idZakaznik");
            }
            
            // Every column the form shows is overwritten, including RZ and VIN. The engine and
            // service references are not touched by this statement.
            PreparedStatement pst = db.CreatePreparedStatement("UPDATE `belvatia`.`vozidlo` SET "+ 
                                                               "`RZ` = ?,"+
                                                               "`VIN` = ?,"+
                                                               "`RokVyroby` = ?,"+
                                                               "`DoProvozu` = ?,"+
                                                               "`DatumSTK` = ?,"+
                                                               "`DatumEmise` = ?,"+
                                                               "`ModelVozidla_idModelVozidla` = ?,"+
                                                               "`BarvaVozidla_idBarvaVozidla` = (SELECT idBarvaVozidla FROM barvavozidla WHERE NazevBarvy = ?),"+
                                                               "`KaroserieVozidla_idKaroserieVozidla` = (SELECT idKaroserieVozidla FROM karoserievozidla WHERE NazevKaroserie = ?),"+
                                                               "`Zakaznik_idZakaznik` = ? "+
                                                               "WHERE `idVozidlo` = ?");
            pst.setString(1, jTextFieldRZ.getText());
            pst.setString(2, jTextFieldVIN.getText());
            // The same conversions as in insertVozidlo: year "2015" becomes "2015-01-01", and
            // "05.03.2019" becomes "2019-03-05 00:00:00".
            pst.setString(3, mysqlFormatDATE.format(zobrazovaciPouzeRok.parse(jTextFieldRokVyroby.getText())));
            pst.setString(4, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumDoProvozu.getText())));
            pst.setString(5, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumSTK.getText())));
            pst.setString(6, mysqlFormatDATETIME.format(zobrazovaciFormat.parse(jTextFieldDatumEmise.getText())));
            pst.setInt(7, idModelu);
            // The colour and body ids are those of the selected names, so nastavComboBox must have
            // selected the matching item first. If the table value is not in the list, the
            // selection is left unchanged and the old choice is written.
            pst.setString(8, (String) jComboBoxBarva.getSelectedItem());
            pst.setString(9, (String) jComboBoxKaroserie.getSelectedItem());
            // Either the owner chosen in the dialog or the current owner found above.
            pst.setInt(10, idZakaznika);
            // The WHERE clause uses the id from the clicked row, so the edit applies to that
            // vehicle even when RZ or VIN changed.
            pst.setInt(11, idVozidla);
            
            pst.executeUpdate();
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(SpravaVozidel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // při editování dalšího vozidla je třeba nově vybrat zákazníka
        idZakaznika = 0;
    }
    
    /**
     * These widget fields are assigned only in initComponents. The constructor calls it before
     * anything else reads them.
     */
    private javax.swing.JButton jButtonEditovat;
    private javax.swing.JButton jButtonInfoMotor;
    private javax.swing.JButton jButtonInterval;
    private javax.swing.JButton jButtonMajitel;
    private javax.swing.JButton jButtonProvedeni;
    private javax.swing.JButton jButtonSmazat;
    private javax.swing.JButton jButtonVlozit;
    /**
     * Both combo boxes hold names, not ids. Insert and update turn the selected name into an id
     * inside the SQL.
     */
    private javax.swing.JComboBox<String> jComboBoxBarva;
    private javax.swing.JComboBox<String> jComboBoxKaroserie;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * After each refresh its rows follow the vehicle id order of the query, and every cell holds a
     * String or null.
     */
    private javax.swing.JTable jTableVozidla;
    private javax.swing.JTextField jTextFieldDatumDoProvozu;
    private javax.swing.JTextField jTextFieldDatumEmise;
    private javax.swing.JTextField jTextFieldDatumSTK;
    private javax.swing.JTextField jTextFieldModel;
    private javax.swing.JTextField jTextFieldRZ;
    private javax.swing.JTextField jTextFieldRokVyroby;
    private javax.swing.JTextField jTextFieldVIN;
    private javax.swing.JTextField jTextFieldZnacka;

}
