/*
 * Builds two text reports from the database and shows each in a message box. Each button first
 * opens a picker dialog and reads back an id, where 0 means nothing was chosen. It then runs one
 * parameterised query through the shared database instance and joins the rows into a single
 * string. The first report totals the time an order spent in each of its states. The second adds a
 * vehicle's service intervals to its last service dates and mileages to give the next due date and
 * kilometre reading for oil, other fluids and timing parts.
 */
package belvatia;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DialogoveOkno.VozidloDialog;
import belvatia.DialogoveOkno.ZakazkyDialog;
import belvatia.SpravaOkna.SpravaZamestnancu;

import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class Reporty extends javax.swing.JFrame {

    /**
     * Static and shared with every Reporty instance; each constructor call assigns it again from
     * Databaze.GetInstance().
     */
    private static Databaze db;
    /**
     * Display pattern for day.month.year, used to reformat dates that mysqlFormatDATETIME has
     * parsed. Held per window because SimpleDateFormat keeps mutable parsing state.
     */
    private final SimpleDateFormat zobrazovaciFormat;
    /**
     * Parses the date-and-time strings the service query returns. The time part is dropped when
     * the result is printed with zobrazovaciFormat.
     */
    private final SimpleDateFormat mysqlFormatDATETIME;
    public Reporty() {        
        initComponents();
        db = Databaze.GetInstance();
        zobrazovaciFormat = new SimpleDateFormat("dd.MM.yyyy");
        mysqlFormatDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jButtonReport1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jButtonReport2 = new javax.swing.JButton();

        // Closing disposes only this window and leaves the rest of the application running, unlike
        // the main menu.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Belvatia - Reporty");
        setResizable(false);

        jLabel1.setText("Report stráveny čas na zakázce:");

        jButtonReport1.setText("Zobraz");
        jButtonReport1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonReport1ActionPerformed(evt);
            }
        });

        jLabel2.setText("Report potřebného servisu:");

        jButtonReport2.setText("Zobraz");
        jButtonReport2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonReport2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(75, 75, 75)
                .addComponent(jLabel2)
                .addContainerGap(56, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(43, 43, 43))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButtonReport1)
                        .addGap(94, 94, 94))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButtonReport2)
                        .addGap(92, 92, 92))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonReport1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonReport2)
                .addContainerGap(61, Short.MAX_VALUE))
        );

        pack();
        setLocationRelativeTo(null);
        
    }

    /**
     * Order-time report. The id comes from ZakazkyDialog. A value of 0 shows an error and no query
     * runs; any other value runs the grouped query and shows one line per state of that order.
     */
    private void jButtonReport1ActionPerformed(ActionEvent evt) {
        int idZakazky=ukazZakazky();
        if(idZakazky!=0)
        {
            String vytisk="";
            try {
                // TIMESTAMPDIFF counts whole seconds across days. For example, a state from
                // 08:00:00 to 09:30:00 gives 5400 s, which SEC_TO_TIME shows as 01:30:00. Rows are
                // summed per state.
                PreparedStatement pst = db.CreatePreparedStatement(" SELECT "
                                    + "\t`seznamstavu`.`Nazev`, "
                                    + "  SEC_TO_TIME(SUM(TIMESTAMPDIFF(SECOND, DatumStartStavu, DatumKonecStavu))) AS Cas, "
                                    + "   `stavzakazky`.`SeznamStavu_idSeznamStavu`"
                                    + " FROM `belvatia`.`stavzakazky` "
                                    + " left join belvatia.seznamstavu "
                                    + " on stavzakazky.SeznamStavu_idSeznamStavu = seznamstavu.idSeznamStavu "
                                    + "  WHERE Zakazka_idZakazka = ? Group by SeznamStavu_idSeznamStavu");
                pst.setInt(1, idZakazky);
                
                ResultSet rs = pst.executeQuery();
                // The header line comes first. If the order has no state rows, the result dialog
                // shows only this line.
                vytisk+="ID zakázky je "+idZakazky+". \n";
                // Reads every grouped row, one line of text for each.
                while (rs.next()) {
                    vytisk+="Stav: ";
                    vytisk+=rs.getString("Nazev");
                    vytisk+=" probíhal ";
                    vytisk+=rs.getString("Cas");
                    vytisk+=" \n";
                }
            } catch (SQLException ex) {
                Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, "Report se nepodařilo vytvořit", "Chyba reportu", JOptionPane.ERROR_MESSAGE);
                return;
            }
            JOptionPane.showMessageDialog(null, vytisk, "Výsledek reportu", JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
           JOptionPane.showMessageDialog(null, "Nebylo vybrána žádná zakázka", "Chyba reportu", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Service report. The id comes from VozidloDialog and 0 means no vehicle was chosen. The query
     * returns at most the values for one vehicle, each formatted into a sentence.
     */
    private void jButtonReport2ActionPerformed(ActionEvent evt) {
        int idVozidlo=ukazVozidlo();
        if(idVozidlo!=0)
        {
            String vytisk="";
            try {
                // Joins the vehicle to its interval row and its last-service row by the two
                // foreign keys on vozidlo. Each due date is the last date plus the interval in
                // months; each due mileage is the last reading plus the interval in km. For
                // example, oil last changed at 50000 km with a 15000 km interval gives 65000. A
                // vehicle missing either linked row yields no result row.
                PreparedStatement pst = db.CreatePreparedStatement(
                        "SELECT "+
                            "    `provedeniservisintervoz`.`OlejDatum` + INTERVAL `servisniintervalvozidla`.`OlejMesic` MONTH "+
                            "as OlejDatum, "+
                            "    `provedeniservisintervoz`.`OlejKM` + `servisniintervalvozidla`.`OlejKM` as OlejKM, "+
                            "    `provedeniservisintervoz`.`OstatniKapalinyDatum` + INTERVAL "+
                            "`servisniintervalvozidla`.`OstatniKapalinyMesic` MONTH "+
                            "as KapaDatum, "+
                            "    `provedeniservisintervoz`.`OstatniKapalinyKM` + `servisniintervalvozidla`.`OstatniKapalinyKM` as KapaKM, "+
                            "    `provedeniservisintervoz`.`RozvodovaSadaDatum` + INTERVAL "+
                            "`servisniintervalvozidla`.`RozvodovaSadaMesic` MONTH "+
                            "as RozvodDatum, "+
                            "    `provedeniservisintervoz`.`RozvodovaSadaKM` + `servisniintervalvozidla`.`RozvodovaSadaKM` as RozvodKM "+
                            "FROM `vozidlo`, "+
                            "`servisniintervalvozidla`, "+
                            "`provedeniservisintervoz` "+
                            "WHERE `vozidlo`.`idVozidlo` = ? "+
                            "AND `servisniintervalvozidla`.`idServisniIntervalVozidla` = `vozidlo`.`ServisniInterval_idServisniInterval` "+
                            "AND `provedeniservisintervoz`.`idProvedeniServisInterVoz` = "+
                            "`vozidlo`.`ProvedeniServisInterVoz_idProvedeniServisInterVoz`");
                pst.setInt(1, idVozidlo);
                
                ResultSet rs = pst.executeQuery();
                // Only the first row is read. The key join on a single vehicle id gives one row
                // per vehicle.
                if (rs.next()) {
                    vytisk+="ID vozu je "+idVozidlo+". ";

                    // Each date arrives as a yyyy-MM-dd HH:mm:ss string, is parsed, and is
                    // reprinted as dd.MM.yyyy. If a parse fails, the text built up to that point
                    // is kept and later shown as is.
                    try {

                        vytisk+="Výměna oleje dne "+zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("OlejDatum")))+". ";
                        vytisk+="nebo v "+rs.getInt("OlejKM")+"km. ";
                        vytisk+="Výměna ostatních kapalin dne "+zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("KapaDatum")))+". ";
                        vytisk+="nebo v "+rs.getInt("KapaKM")+"km. ";
                        vytisk+="Výměna rozvodů dne "+zobrazovaciFormat.format(mysqlFormatDATETIME.parse(rs.getString("RozvodDatum")))+". ";
                        vytisk+="nebo v "+rs.getInt("RozvodKM")+"km. ";
                    } catch (ParseException ex) {
                        Logger.getLogger(Reporty.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "Vybrané vozidlo nemá nastaven servisní interval", "Chyba reportu", JOptionPane.ERROR_MESSAGE);
                }
            } catch (SQLException ex) {
                Logger.getLogger(SpravaZamestnancu.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, "Report se nepodařilo vytvořit", "Chyba reportu", JOptionPane.ERROR_MESSAGE);
                return;
            }
            JOptionPane.showMessageDialog(null, vytisk, "Výsledek reportu", JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Nebylo vybráno žádné vozidlo", "Chyba reportu", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * The id is read right after setVisible returns, so the caller gets whatever the dialog holds
     * at that point. The caller treats 0 as no selection.
     */
    private int ukazZakazky() 
    {
        ZakazkyDialog zakazky = new ZakazkyDialog(this);
        zakazky.setLocationRelativeTo(null);
        zakazky.setVisible(true);
        return zakazky.getIDZakazky();
    }
    
    /**
     * Same pattern as ukazZakazky for vehicles: show the picker, then read back its id, where 0
     * means nothing was chosen.
     */
    private int ukazVozidlo() 
    {
        VozidloDialog vozidlo = new VozidloDialog(this);
        vozidlo.setLocationRelativeTo(null);
        vozidlo.setVisible(true);
        return vozidlo.getIDVozidlo();
    }


    /**
     * Created in initComponents. Only the two buttons have listeners; the labels are fixed text.
     */
    private javax.swing.JButton jButtonReport1;
    private javax.swing.JButton jButtonReport2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
}
