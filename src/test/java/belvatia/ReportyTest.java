/*
 * Exercises both report buttons of Reporty. Each click opens a picker dialog; vyberRadek selects a
 * row by its id in column 0, or none, and confirms. The resulting message text is read with
 * zprava. Rows are inserted with SQL right after novaDatabaze truncates the tables, so MySQL
 * restarts their ids at 1 and the hard-coded ids 1 and 2 hold. The first test checks the time
 * spent in each order state; the second checks the next service dates and mileages of a vehicle.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.DialogoveOkno.ZakazkyDialog;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: the two reports. */
public class ReportyTest {

    private Reporty okno;

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
        okno = new Reporty();
    }

    /**
     * Adds a state row for order 1 and employee 1 on 2026-12-01; a null konec leaves the state
     * open. For example, stav(3, "09:00:00", "10:00:00") lasts one hour.
     */
    private static void stav(int stav, String od, String konec) throws Exception {
        sql("INSERT INTO stavzakazky (DatumStartStavu, DatumKonecStavu, Zakazka_idZakazka, Zamestananec_idZamestananec, SeznamStavu_idSeznamStavu)"
                + " VALUES (?, ?, 1, 1, ?)", "2026-12-01 " + od, konec == null ? null : "2026-12-01 " + konec, stav);
    }

    @Test
    void casStravenyNaZakazce() throws Exception {
        noveVozidlo("1B11111", novyZakaznik("Eva", "Malá"));
        sql("INSERT INTO zakazka (PopisZakazky, DatumVytvoreni, DatumPlanStart, DatumPlanKonec, DatumDokonceni, DatumPredani, Vozidlo_idVozidlo, Zakaznik_idZakaznik)"
                + " VALUES ('Servis', '2026-12-01 08:00:00', '2026-12-01 09:00:00', '2026-12-01 12:00:00', '2026-12-01 12:00:00', '2026-12-01 12:00:00', 1, 1)");
        stav(1, "08:00:00", "08:30:00");
        stav(2, "08:30:00", "09:00:00");
        stav(3, "09:00:00", "10:00:00");
        stav(4, "10:00:00", "10:30:00");
        // State 3 appears twice, lasting 1:00 and 0:45. The report is expected to list it once as
        // 01:45:00.
        stav(3, "10:30:00", "11:15:00");
        stav(5, "11:15:00", "12:00:00");
        // The open final state is expected to show in the report as "probíhal null".
        stav(6, "12:00:00", null);
        // A second order handed over straight from Naplánováno has no completion date.
        sql("INSERT INTO zakazka (PopisZakazky, DatumVytvoreni, DatumPlanStart, DatumPlanKonec, DatumPredani, Vozidlo_idVozidlo, Zakaznik_idZakaznik)"
                + " VALUES ('Myti', '2026-12-02 08:00:00', '2026-12-02 09:00:00', '2026-12-02 10:00:00', '2026-12-02 10:00:00', 1, 1)");
        // Runs from 16:00 to 10:00 the next day, 18 hours across midnight, and the report expects
        // 18:00:00.
        sql("INSERT INTO stavzakazky (DatumStartStavu, DatumKonecStavu, Zakazka_idZakazka, Zamestananec_idZamestananec, SeznamStavu_idSeznamStavu)"
                + " VALUES ('2026-12-01 16:00:00', '2026-12-02 10:00:00', 2, 1, 2)");
        sql("INSERT INTO stavzakazky (DatumStartStavu, Zakazka_idZakazka, Zamestananec_idZamestananec, SeznamStavu_idSeznamStavu)"
                + " VALUES ('2026-12-02 10:00:00', 2, 1, 6)");

        klikni(pole(okno, "jButtonReport1"));
        JTable zakazky = najdi(okno(ZakazkyDialog.class), JTable.class).get(0);
        assertEquals(2, zakazky.getRowCount());
        // The second order has no DatumDokonceni, so column 4 of its row is expected to be an
        // empty string.
        assertEquals("", zakazky.getValueAt(1, 4));
        vyberRadek("1");
        assertEquals("ID zakázky je 1. \nStav: Nová probíhal 00:30:00 \nStav: Naplánováno probíhal 00:30:00 \n"
                + "Stav: Probíhá probíhal 01:45:00 \nStav: Rozpracováno probíhal 00:30:00 \nStav: Dokončeno probíhal 00:45:00 \n"
                + "Stav: Předáno probíhal null \n", zprava());

        // fewer than five states, one of them over midnight
        klikni(pole(okno, "jButtonReport1"));
        vyberRadek("2");
        assertEquals("ID zakázky je 2. \nStav: Naplánováno probíhal 18:00:00 \nStav: Předáno probíhal null \n", zprava());

        klikni(pole(okno, "jButtonReport1"));
        vyberRadek(null);
        assertEquals("Nebylo vybrána žádná zakázka", zprava());
    }

    @Test
    void pristiServis() throws Exception {
        noveVozidlo("1B11111", novyZakaznik("Eva", "Malá"));
        // The second vehicle also belongs to customer 1; only it gets a service interval and a
        // record of done services.
        noveVozidlo("2B22222", 1);
        // The expected text adds each interval to its matching record. 2025-05-10 plus 12 months
        // and 120000 plus 15000 km give 10.05.2026 and 135000 km. 2024-05-11 plus 24 months and
        // 100000 plus 60000 give 11.05.2026 and 160000. 2023-05-12 plus 60 months and 90000 plus
        // 120000 give 12.05.2028 and 210000.
        sql("INSERT INTO servisniintervalvozidla VALUES (1, 12, 15000, 24, 60000, 60, 120000)");
        sql("INSERT INTO provedeniservisintervoz VALUES (1, '2025-05-10 00:00:00', 120000, '2024-05-11 00:00:00', 100000, '2023-05-12 00:00:00', 90000)");
        sql("UPDATE vozidlo SET ServisniInterval_idServisniInterval = 1, ProvedeniServisInterVoz_idProvedeniServisInterVoz = 1 WHERE idVozidlo = 2");

        klikni(pole(okno, "jButtonReport2"));
        vyberRadek("2");
        assertEquals("ID vozu je 2. Výměna oleje dne 10.05.2026. nebo v 135000km. Výměna ostatních kapalin dne 11.05.2026. "
                + "nebo v 160000km. Výměna rozvodů dne 12.05.2028. nebo v 210000km. ", zprava());

        klikni(pole(okno, "jButtonReport2"));
        vyberRadek("1");
        // A vehicle without an interval yields the warning and then a second message with empty
        // text, so zprava is called twice.
        assertEquals("Vybrané vozidlo nemá nastaven servisní interval", zprava());
        assertEquals("", zprava());

        klikni(pole(okno, "jButtonReport2"));
        vyberRadek(null);
        // Confirming the picker with no row selected gives its own message.
        assertEquals("Nebylo vybráno žádné vozidlo", zprava());
    }
}
