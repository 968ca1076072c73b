/*
 * Tests the vehicle window and the engine, service-interval and done-service windows it opens for
 * a selected vehicle. Text fields are filled by name, dates are set by clicking a field and
 * picking a value, and owners are chosen from a picker. Results are read from the table and by SQL
 * on vozidlo and its linked tables. Most checks concern shared rows: when a brand, model or
 * interval is used by several vehicles, editing one vehicle must leave the row the others use
 * unchanged.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.SpravaOkna.SpravaVozidel;
import belvatia.SpravaOkna.SpravaVozidelInterval;
import belvatia.SpravaOkna.SpravaVozidelIntervalProveden;
import belvatia.SpravaOkna.SpravaVozidelMotor;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 to 7: Správa vozidel and the engine, interval and done-service windows of a vehicle. */
public class VozidlaTest {

    /**
     * Replaced on every otevri call, so detail always works on a freshly loaded list that reflects
     * earlier changes.
     */
    private SpravaVozidel okno;
    private JTable tabulka;

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
        // Two customers are created so that owner picks "1" and "2" lead to different customer
        // ids.
        novyZakaznik("Eva", "Malá");
        novyZakaznik("Jana", "Veselá");
    }

    private void otevri() throws Exception {
        okno = new SpravaVozidel();
        tabulka = pole(okno, "jTableVozidla");
    }

    /**
     * Fills every field except the owner. The brand is always Škoda, so vehicles share one brand
     * row unless the brand field is overwritten afterwards. Colour index 1 and body index 2 show
     * in the table as Černá and Kombi.
     */
    private void vypln(String rz, String vin, String model) throws Exception {
        napis(okno, "jTextFieldRZ", rz);
        napis(okno, "jTextFieldVIN", vin);
        napis(okno, "jTextFieldZnacka", "Škoda");
        napis(okno, "jTextFieldModel", model);
        ((JComboBox<?>) pole(okno, "jComboBoxBarva")).setSelectedIndex(1);
        ((JComboBox<?>) pole(okno, "jComboBoxKaroserie")).setSelectedIndex(2);
        // Each date field is opened with a mouse click and set through the date picker rather than
        // typed. The year of manufacture appears in the table as 2015 only.
        klikniMysi(pole(okno, "jTextFieldRokVyroby"));
        vyberDatum("15.06.2015 00:00:00");
        klikniMysi(pole(okno, "jTextFieldDatumDoProvozu"));
        vyberDatum("01.03.2016 00:00:00");
        klikniMysi(pole(okno, "jTextFieldDatumSTK"));
        vyberDatum("01.03.2026 00:00:00");
        klikniMysi(pole(okno, "jTextFieldDatumEmise"));
        vyberDatum("02.03.2026 00:00:00");
    }

    @Test
    void vlozitUpravitSmazat() throws Exception {
        otevri();
        vypln("1AB2345", "VIN0001", "Octavia");
        // Inserting without an owner is expected to be refused.
        klikni(pole(okno, "jButtonVlozit"));
        assertEquals("Není vybrán zákazník", zprava());
        klikni(pole(okno, "jButtonMajitel"));
        // Picker row "2" selects customer 2, and that id is what vozidlo is expected to store.
        vyberRadek("2");
        klikni(pole(okno, "jButtonVlozit"));
        assertEquals(1, tabulka.getRowCount());
        assertArrayEquals(new Object[]{"1", "1AB2345", "VIN0001", "Škoda", "Octavia", "Černá", "Kombi", "2015", "01.03.2016", "01.03.2026", "02.03.2026"},
                new Object[]{tabulka.getValueAt(0, 0), tabulka.getValueAt(0, 1), tabulka.getValueAt(0, 2), tabulka.getValueAt(0, 3),
                    tabulka.getValueAt(0, 4), tabulka.getValueAt(0, 5), tabulka.getValueAt(0, 6), tabulka.getValueAt(0, 7),
                    tabulka.getValueAt(0, 8), tabulka.getValueAt(0, 9), tabulka.getValueAt(0, 10)});
        assertEquals("2", hodnota("SELECT Zakaznik_idZakaznik FROM vozidlo"));

        vypln("2CD6789", "VIN0002", "Fabia");
        klikni(pole(okno, "jButtonMajitel"));
        vyberRadek("1");
        klikni(pole(okno, "jButtonVlozit"));
        assertEquals(2, tabulka.getRowCount());
        // Both vehicles are Škoda, so the test expects one brand row but two model rows.
        assertEquals("1", hodnota("SELECT COUNT(*) FROM znackavozidla"));
        assertEquals("2", hodnota("SELECT COUNT(*) FROM modelvozidla"));

        // the model used by this vehicle alone is renamed; the owner stays
        klikniNaRadek(tabulka, 0);
        napis(okno, "jTextFieldModel", "Octavia RS");
        klikni(pole(okno, "jButtonEditovat"));
        assertEquals("Octavia RS", tabulka.getValueAt(0, 4));
        // The rename keeps two model rows, so the Octavia row is expected to be updated in place
        // rather than a third row being added.
        assertEquals("2", hodnota("SELECT COUNT(*) FROM modelvozidla"));
        assertEquals("2", hodnota("SELECT Zakaznik_idZakaznik FROM vozidlo WHERE RZ = '1AB2345'"));

        // Row 1 is the Fabia. After the delete the form is expected to be cleared, so the RZ field
        // reads empty.
        klikniNaRadek(tabulka, 1);
        klikni(pole(okno, "jButtonSmazat"));
        assertEquals(1, tabulka.getRowCount());
        assertEquals("1", hodnota("SELECT COUNT(*) FROM vozidlo"));
        assertEquals("", ((JTextField) pole(okno, "jTextFieldRZ")).getText());

        vypln("1AB2345", "VIN0001", "Octavia");
        klikni(pole(okno, "jButtonMajitel"));
        vyberRadek("1");
        klikni(pole(okno, "jButtonVlozit"));
        // Reusing the plate and VIN of the remaining vehicle is expected to be refused as a
        // duplicate, and no row is added.
        assertEquals("Vozidlo již existuje!", zprava());
        assertEquals("1", hodnota("SELECT COUNT(*) FROM vozidlo"));

        // Fabia of another brand, for two vehicles; one of them then changes the brand alone
        for (String rz : new String[]{"3EF0003", "4GH0004"}) {
            // Deriving the VIN from the plate keeps both VINs distinct, so only the brand and
            // model are shared between the two vehicles.
            vypln(rz, "VIN" + rz, "Fabia");
            napis(okno, "jTextFieldZnacka", "VW");
            klikni(pole(okno, "jButtonMajitel"));
            vyberRadek("1");
            klikni(pole(okno, "jButtonVlozit"));
        }
        // radek finds the row by its plate in column 1, so these checks do not depend on the order
        // of the table rows.
        assertEquals("VW", tabulka.getValueAt(radek(tabulka, 1, "3EF0003"), 3));
        klikniNaRadek(tabulka, radek(tabulka, 1, "4GH0004"));
        napis(okno, "jTextFieldZnacka", "Seat");
        klikni(pole(okno, "jButtonEditovat"));
        // Changing 4GH0004 to Seat must leave 3EF0003 on VW, and the edited vehicle keeps its
        // Fabia model.
        assertEquals("VW", tabulka.getValueAt(radek(tabulka, 1, "3EF0003"), 3));
        assertEquals("Seat", tabulka.getValueAt(radek(tabulka, 1, "4GH0004"), 3));
        assertEquals("Fabia", tabulka.getValueAt(radek(tabulka, 1, "4GH0004"), 4));
    }

    /** Opens the window of the selected vehicle behind the button. */
    private <T extends JFrame> T detail(String tlacitko, Class<T> trida) throws Exception {
        // Closing every window and reopening the list before selecting 2B22222 makes okno(trida)
        // find only the detail window just opened, with data read after the previous step.
        zavriOkna();
        otevri();
        klikniNaRadek(tabulka, radek(tabulka, 1, "2B22222"));
        klikni(pole(okno, tlacitko));
        return okno(trida);
    }

    /**
     * The column name is joined into the SQL text, so only fixed column names written in this test
     * are passed in.
     */
    private static String vozidlo(String sloupec) throws Exception {
        return hodnota("SELECT " + sloupec + " FROM vozidlo WHERE RZ = '2B22222'");
    }

    @Test
    void motorIntervalAProvedeniServisu() throws Exception {
        // Vehicle 1B11111 exists only so that an interval can be shared with it later; every
        // detail window works on 2B22222.
        noveVozidlo("1B11111", 1);
        noveVozidlo("2B22222", 2);

        SpravaVozidelMotor motor = detail("jButtonInfoMotor", SpravaVozidelMotor.class);
        napis(motor, "jTextFieldKod", "CJSA");
        napis(motor, "jTextFieldObjem", "1798");
        napis(motor, "jTextFieldVykon", "132");
        napis(motor, "jTextFieldPocetValcu", "4");
        ((JComboBox<?>) pole(motor, "jComboBoxPalivo")).setSelectedIndex(1);
        klikni(pole(motor, "jButtonVlozit"));
        // The vehicle's engine link must equal the id of the engine row matching the code and fuel
        // just entered.
        assertEquals(hodnota("SELECT idMotorVozidla FROM motorvozidla WHERE KodMotoru = 'CJSA' AND Palivo_idPalivo = 2"),
                vozidlo("MotorVozidla_idMotorVozidla"));
        // the same window edits the engine it has just linked
        napis(motor, "jTextFieldVykon", "140");
        klikni(pole(motor, "jButtonUpravit"));
        assertEquals("140", hodnota("SELECT Vykon FROM motorvozidla"));
        // Editing the power updates the linked engine row; the count of 1 shows that no second
        // engine row was inserted.
        assertEquals("1", hodnota("SELECT COUNT(*) FROM motorvozidla"));
        // Reopening the window loads the linked engine into the fields. Odstranit then clears the
        // vehicle's link and deletes the engine row.
        motor = detail("jButtonInfoMotor", SpravaVozidelMotor.class);
        assertEquals("140", ((JTextField) pole(motor, "jTextFieldVykon")).getText());
        klikni(pole(motor, "jButtonOdstranit"));
        assertNull(vozidlo("MotorVozidla_idMotorVozidla"));
        assertEquals("0", hodnota("SELECT COUNT(*) FROM motorvozidla"));

        SpravaVozidelInterval interval = detail("jButtonInterval", SpravaVozidelInterval.class);
        // Field names and values are paired by index, so the two arrays must keep the same length
        // and order.
        String[] pole = {"jTextFieldOlejKM", "jTextFieldOlejMesic", "jTextFieldKapalinyKM", "jTextFieldKapalinyMesice", "jTextFieldRozvodyKM", "jTextFieldRozvodyMesice"};
        String[] hodnoty = {"15000", "12", "60000", "24", "120000", "60"};
        for (int i = 0; i < pole.length; i++) {
            napis(interval, pole[i], hodnoty[i]);
        }
        klikni(pole(interval, "jButtonVlozit"));
        assertEquals("1", vozidlo("ServisniInterval_idServisniInterval"));
        assertEquals("12", hodnota("SELECT OlejMesic FROM servisniintervalvozidla"));
        // Reopening is expected to show the saved values, proving that the window loads the
        // interval linked to the vehicle.
        interval = detail("jButtonInterval", SpravaVozidelInterval.class);
        assertEquals("15000", ((JTextField) pole(interval, "jTextFieldOlejKM")).getText());
        napis(interval, "jTextFieldOlejKM", "20000");
        klikni(pole(interval, "jButtonUpravit"));
        assertEquals("20000", hodnota("SELECT OlejKM FROM servisniintervalvozidla WHERE idServisniIntervalVozidla = 1"));
        assertEquals("1", vozidlo("ServisniInterval_idServisniInterval"));
        // the other vehicle shares interval 1; new values and then an edit leave it alone
        sql("UPDATE vozidlo SET ServisniInterval_idServisniInterval = 1 WHERE RZ = '1B11111'");
        napis(interval, "jTextFieldOlejKM", "25000");
        // Interval 1 is now shared with 1B11111, so Vložit is expected to create interval 2 for
        // this vehicle rather than overwrite interval 1.
        klikni(pole(interval, "jButtonVlozit"));
        assertEquals("2", vozidlo("ServisniInterval_idServisniInterval"));
        napis(interval, "jTextFieldOlejKM", "30000");
        klikni(pole(interval, "jButtonUpravit"));
        // Editing after the new insert changes interval 2 only; the shared interval 1 keeps 20000.
        assertEquals("20000", hodnota("SELECT OlejKM FROM servisniintervalvozidla WHERE idServisniIntervalVozidla = 1"));
        assertEquals("30000", hodnota("SELECT OlejKM FROM servisniintervalvozidla WHERE idServisniIntervalVozidla = 2"));
        // Removing clears this vehicle's link and leaves one interval row: interval 1, which
        // 1B11111 still uses.
        klikni(pole(interval, "jButtonOdstranit"));
        assertNull(vozidlo("ServisniInterval_idServisniInterval"));
        assertEquals("1", hodnota("SELECT COUNT(*) FROM servisniintervalvozidla"));

        SpravaVozidelIntervalProveden provedeni = detail("jButtonProvedeni", SpravaVozidelIntervalProveden.class);
        napis(provedeni, "jTextFieldOlejKM", "120000");
        napis(provedeni, "jTextFieldKapalinyKM", "100000");
        napis(provedeni, "jTextFieldRozvodyKM", "90000");
        klikniMysi(pole(provedeni, "jTextFieldOlejDatum"));
        // Three different dates are picked so that each date column can be told apart in the
        // stored row.
        vyberDatum("10.05.2025 00:00:00");
        klikniMysi(pole(provedeni, "jTextFieldKapalinyDatum"));
        vyberDatum("11.05.2024 00:00:00");
        klikniMysi(pole(provedeni, "jTextFieldRozvodyDatum"));
        vyberDatum("12.05.2023 00:00:00");
        klikni(pole(provedeni, "jButtonVlozit"));
        assertEquals("1", vozidlo("ProvedeniServisInterVoz_idProvedeniServisInterVoz"));
        // The date picked as 10.05.2025 is expected to be stored in the year-first form shown.
        assertEquals("2025-05-10 00:00:00", hodnota("SELECT OlejDatum FROM provedeniservisintervoz"));
        napis(provedeni, "jTextFieldOlejKM", "125000");
        klikni(pole(provedeni, "jButtonUpravit"));
        assertEquals("125000", hodnota("SELECT OlejKM FROM provedeniservisintervoz"));
        // Upravit changes the existing record, so the vehicle still links to id 1.
        assertEquals("1", vozidlo("ProvedeniServisInterVoz_idProvedeniServisInterVoz"));
        klikni(pole(provedeni, "jButtonOdstranit"));
        assertNull(vozidlo("ProvedeniServisInterVoz_idProvedeniServisInterVoz"));
        assertEquals("0", hodnota("SELECT COUNT(*) FROM provedeniservisintervoz"));
    }
}
