/*
 * Tests the order window: inserting, editing, changing state and deleting an order, and the
 * refusals when no vehicle or no customer is picked. Setup leaves gaps in the customer, vehicle
 * and employee ids, gives two customers the same name, and pairs employees with users in crossed
 * order. These gaps and crossings make any code that confuses a list position, a name or a user id
 * with the record's own id fail the checks. All tests share the window and combos opened at the
 * end of setup.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.SpravaOkna.SpravaZakazek;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 10: Správa zakázek, with the vehicle and customer pickers. */
public class ZakazkyTest {

    private SpravaZakazek okno;
    private JTable tabulka;
    private JComboBox<?> stav, zamestnanec;

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
        // customer 2 and vehicle 2 are deleted, so the ids have a gap
        novyZakaznik("Eva", "Malá");
        novyZakaznik("Karel", "Dvořák");
        novyZakaznik("Jana", "Veselá");
        novyZakaznik("Jana", "Veselá");
        // The private-customer row of customer 2 is deleted along with its zakaznik row. Customers
        // 3 and 4 keep the same name.
        sql("DELETE FROM zakaznik WHERE idZakaznik = 2");
        sql("DELETE FROM soukromyzakaznik WHERE Zakaznik_idZakaznik = 2");
        noveVozidlo("1B11111", 1);
        // Vehicles 2 and 3 belong to customer 3. Deleting vehicle 2 leaves ids 1 and 3, so id 3 is
        // no longer the third row.
        noveVozidlo("2B22222", 3);
        noveVozidlo("3B33333", 3);
        sql("DELETE FROM vozidlo WHERE idVozidlo = 2");
        // employee 2 has user 3 and employee 3 has user 2
        int mechanik1 = novyUzivatel("mechanik1", "a", 4);
        int mechanik2 = novyUzivatel("mechanik2", "b", 4);
        novyZamestnanec("Ota", "Druhý", mechanik2);
        novyZamestnanec("Ivo", "Třetí", mechanik1);
        // employee 4 was deleted, so employee 5 is the fourth in the list
        sql("INSERT INTO zamestnanec (idZamestnanec, Jmeno, Prijmeni, Uzivatel_idUzivatel) VALUES (5, 'Leo', 'Pátý', ?)", mechanik2);
        okno = new SpravaZakazek();
        tabulka = pole(okno, "jTableZakazky");
        stav = pole(okno, "jComboBoxStav");
        zamestnanec = pole(okno, "jComboBoxZamestnanec");
    }

    private void vyplnPopisADatumy(String popis) throws Exception {
        napis(okno, "jTextFieldPopis", popis);
        klikniMysi(pole(okno, "jTextFieldDatumPlanStart"));
        // The planned start and end are picked, not typed. The table is expected to show the start
        // in the same day-first form.
        vyberDatum("10.01.2027 08:00:00");
        klikniMysi(pole(okno, "jTextFieldDatumPlanKonec"));
        vyberDatum("11.01.2027 16:30:00");
    }

    @Test
    void vlozitUpravitZmenitStavSmazat() throws Exception {
        vyplnPopisADatumy("Výměna brzd");
        klikni(pole(okno, "jButtonVozidlo"));
        // Picker row "3" is expected to select vehicle 3B33333, which sits in position 2 after the
        // deletion.
        vyberRadek("3");
        klikni(pole(okno, "jButtonZakaznik"));
        vyberRadek("4");
        klikni(pole(okno, "jButtonVlozit"));

        assertEquals(1, tabulka.getRowCount());
        assertEquals("10.01.2027 08:00:00", tabulka.getValueAt(0, 2));
        // A newly inserted order is expected to start in state Nová, which is column 6 of the
        // table.
        assertEquals("Nová", tabulka.getValueAt(0, 6));
        assertEquals("3B33333", tabulka.getValueAt(0, 7));
        assertEquals("Veselá", tabulka.getValueAt(0, 9));
        assertEquals("4", hodnota("SELECT Zakaznik_idZakaznik FROM zakazka"));

        // the edit keeps customer 4, though customer 3 has the same name
        klikniNaRadek(tabulka, 0);
        napis(okno, "jTextFieldPopis", "Výměna brzd a kotoučů");
        klikni(pole(okno, "jButtonEditovat"));
        assertEquals("Výměna brzd a kotoučů", tabulka.getValueAt(0, 1));
        assertEquals("4", hodnota("SELECT Zakaznik_idZakaznik FROM zakazka"));

        // a date that does not parse stores neither an order nor a state
        vyplnPopisADatumy("Servis");
        napis(okno, "jTextFieldDatumPlanStart", "zítra");
        klikni(pole(okno, "jButtonVozidlo"));
        vyberRadek("1");
        klikni(pole(okno, "jButtonZakaznik"));
        vyberRadek("1");
        klikni(pole(okno, "jButtonVlozit"));
        assertEquals("Zakázku se nepodařilo uložit", zprava());
        // The failed insert adds no state either, so only the first order's single state row
        // remains.
        assertEquals("1", hodnota("SELECT COUNT(*) FROM stavzakazky"));

        // Dokončeno for employee 3 (user 2)
        klikniNaRadek(tabulka, 0);
        // State index 4 is expected to be Dokončeno, stored as state id 5. Employee index 2 is
        // employee 3, Ivo, who is linked to user 2.
        stav.setSelectedIndex(4);
        zamestnanec.setSelectedIndex(2);
        klikni(pole(okno, "jButtonZmenitStav"));
        assertEquals("Dokončeno", tabulka.getValueAt(0, 6));
        assertNotEquals("", tabulka.getValueAt(0, 4));
        assertEquals("3", hodnota("SELECT Zamestananec_idZamestananec FROM stavzakazky WHERE SeznamStavu_idSeznamStavu = 5"));
        // Only the newest state is left open, so the change is expected to close the previous
        // state when it adds the new one.
        assertEquals("1", hodnota("SELECT COUNT(*) FROM stavzakazky WHERE DatumKonecStavu IS NULL"));

        // a row click shows the employee of the latest state, and the next change keeps him
        klikniNaRadek(tabulka, 0);
        assertEquals("3. Ivo Třetí | Mechanik", zamestnanec.getSelectedItem());
        stav.setSelectedIndex(5);
        // Index 3 is Leo, employee 5, because employee 4 is missing. He is expected to be stored
        // with state 6, Předáno.
        zamestnanec.setSelectedIndex(3);
        klikni(pole(okno, "jButtonZmenitStav"));
        assertEquals("Předáno", tabulka.getValueAt(0, 6));
        assertNotEquals("", tabulka.getValueAt(0, 5));
        assertEquals("5", hodnota("SELECT Zamestananec_idZamestananec FROM stavzakazky WHERE SeznamStavu_idSeznamStavu = 6"));
        // The combo is reset on the event thread first, so the next row click must select Leo
        // itself rather than keep the earlier choice.
        naEDT(() -> zamestnanec.setSelectedIndex(0));
        klikniNaRadek(tabulka, 0);
        assertEquals("5. Leo Pátý | Mechanik", zamestnanec.getSelectedItem());

        klikniNaRadek(tabulka, 0);
        klikni(pole(okno, "jButtonSmazat"));
        assertEquals(0, tabulka.getRowCount());
        assertEquals("0", hodnota("SELECT COUNT(*) FROM zakazka"));
    }

    @Test
    void bezVybranehoVozidlaAZakaznika() throws Exception {
        vyplnPopisADatumy("Servis");
        klikni(pole(okno, "jButtonVozidlo"));
        // Passing null to vyberRadek leaves the vehicle picker without a choice, so the insert is
        // expected to fail on the vehicle check first.
        vyberRadek(null);
        klikni(pole(okno, "jButtonVlozit"));
        assertEquals("Není vybrané vozidlo", zprava());

        klikni(pole(okno, "jButtonVozidlo"));
        vyberRadek("1");
        klikni(pole(okno, "jButtonVlozit"));
        // With a vehicle chosen but no customer, the insert is refused, and across both attempts
        // no order is stored.
        assertEquals("Není vybrán zákazník", zprava());
        assertEquals("0", hodnota("SELECT COUNT(*) FROM zakazka"));
    }
}
