/*
 * Tests the work schedule window of a logged-in mechanic (role 4). Setup plans four orders: A
 * tomorrow, B in two days and C in twenty days for the mechanic, and D tomorrow for another
 * employee. The test checks the default listing, the daily and weekly listings chosen through the
 * date picker, and the state changes start, pause and complete. It reads open states straight from
 * stavzakazky.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.DatovaVrstva.Uzivatel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 11: Rozpis práce of a mechanic. */
public class RozpisPraceTest {

    /**
     * Ids of the mechanic's three orders; the id of D is not kept, as D must never be listed.
     */
    private int a, b, c;

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
        int idUzivatel = novyUzivatel("mechanik", "a", 4);
        int mechanik = novyZamestnanec("Petr", "Novák", idUzivatel);
        // This employee is linked to user 1; D is assigned to him, so it should not appear in the
        // mechanic's listings.
        int jiny = novyZamestnanec("Jan", "Jiný", 1);
        // The mechanic is logged in only after his employee row exists, passing that employee id.
        Uzivatel.GetPrihlasenehoUzivatele(idUzivatel, "mechanik", 4, mechanik);
        LocalDateTime ted = LocalDateTime.now();
        a = naplanuj("Zakázka A", ted.plusDays(1), mechanik);
        // C is created before B, so the ids come out as a < c < d < b.
        c = naplanuj("Zakázka C", ted.plusDays(20), mechanik);
        naplanuj("Zakázka D", ted.plusDays(1), jiny);
        b = naplanuj("Zakázka B", ted.plusDays(2), mechanik);
    }

    /** An order with a closed state 1 and an open state 2 for the employee. */
    private static int naplanuj(String popis, LocalDateTime start, int zamestnanec) throws Exception {
        // The planned end is four hours after the start.
        sql("INSERT INTO zakazka (PopisZakazky, DatumVytvoreni, DatumPlanStart, DatumPlanKonec) VALUES (?, NOW(), ?, ?)",
                popis, start, start.plusHours(4));
        String id = hodnota("SELECT MAX(idZakazka) FROM zakazka");
        // The closed state 1 and the open state 2 both start now; the open state 2 is what
        // otevrenyStav returns before any change.
        sql("INSERT INTO stavzakazky (DatumStartStavu, DatumKonecStavu, Zakazka_idZakazka, Zamestananec_idZamestananec, SeznamStavu_idSeznamStavu)"
                + " VALUES (NOW(), NOW(), ?, ?, 1)", id, zamestnanec);
        sql("INSERT INTO stavzakazky (DatumStartStavu, Zakazka_idZakazka, Zamestananec_idZamestananec, SeznamStavu_idSeznamStavu)"
                + " VALUES (NOW(), ?, ?, 2)", id, zamestnanec);
        return Integer.parseInt(id);
    }

    /**
     * Joins the column-0 values with spaces, for example "3 6"; an empty table gives "".
     */
    private static String ids(JTable tabulka) {
        String ids = "";
        for (int i = 0; i < tabulka.getRowCount(); i++) {
            ids += tabulka.getValueAt(i, 0) + " ";
        }
        return ids.trim();
    }

    private static String otevrenyStav(int zakazka) throws Exception {
        // Lists the open states of an order: one open state 3 gives "3", two give "3,4", and none
        // gives null.
        return hodnota("SELECT GROUP_CONCAT(SeznamStavu_idSeznamStavu) FROM stavzakazky WHERE Zakazka_idZakazka = ? AND DatumKonecStavu IS NULL", zakazka);
    }

    @Test
    void vypisyAZmenyStavu() throws Exception {
        RozpisPrace okno = new RozpisPrace();
        JTable tabulka = pole(okno, "jTablePrace");
        JComboBox<?> stav = pole(okno, "jComboBoxStav");
        JButton zmenit = pole(okno, "jButtonZmenitStav");
        // The default listing holds A and B but neither C, twenty days away, nor D. Changing the
        // state is disabled until a row is clicked.
        assertEquals(a + " " + b, ids(tabulka));
        assertFalse(zmenit.isEnabled());

        // The daily listing for C's day at midnight should contain only C.
        String denC = LocalDate.now().plusDays(20).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " 00:00:00";
        klikni(pole(okno, "jButtonDenni"));
        vyberDatum(denC);
        assertEquals(String.valueOf(c), ids(tabulka));
        klikni(pole(okno, "jButtonTydenni"));
        vyberDatum(LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
        assertEquals(a + " " + b, ids(tabulka));

        // start A: only A is listed and the listings are locked
        klikniNaRadek(tabulka, 0);
        assertEquals("Zakázka A", ((JTextField) pole(okno, "jTextFieldPopis")).getText());
        assertTrue(zmenit.isEnabled() && stav.isEnabled());
        // The indexes used map to states as index plus one: 2 to 3, 3 to 4 and 4 to 5.
        stav.setSelectedIndex(2);
        klikni(zmenit);
        // Once A is started, the listing holds only A and the three listing buttons are disabled,
        // while B keeps its open state 2.
        assertEquals(String.valueOf(a), ids(tabulka));
        assertFalse(((JButton) pole(okno, "jButtonDenni")).isEnabled());
        assertFalse(((JButton) pole(okno, "jButtonTydenni")).isEnabled());
        assertFalse(((JButton) pole(okno, "jButtonRozpracovany")).isEnabled());
        assertEquals("3", otevrenyStav(a));
        assertEquals("2", otevrenyStav(b));

        // pause A: one state-4 row, not completed
        klikniNaRadek(tabulka, 0);
        stav.setSelectedIndex(3);
        klikni(zmenit);
        assertEquals("4", otevrenyStav(a));
        // Pausing adds exactly one state-4 row and leaves the completion date empty.
        assertEquals("1", hodnota("SELECT COUNT(*) FROM stavzakazky WHERE Zakazka_idZakazka = ? AND SeznamStavu_idSeznamStavu = 4", a));
        assertNull(hodnota("SELECT DatumDokonceni FROM zakazka WHERE idZakazka = ?", a));

        // complete A from the rozpracované listing, the frame having been open for ten days
        okno.date = java.sql.Timestamp.valueOf(LocalDateTime.now().minusDays(10));
        klikni(pole(okno, "jButtonRozpracovany"));
        // The rozpracované listing, with a date of yesterday, is expected to find the paused A.
        vyberDatum(LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")));
        assertEquals(String.valueOf(a), ids(tabulka));
        klikniNaRadek(tabulka, 0);
        stav.setSelectedIndex(4);
        klikni(zmenit);
        assertEquals("5", otevrenyStav(a));
        // Completing A sets its DatumDokonceni, leaves B untouched and lists only B.
        assertNotNull(hodnota("SELECT DatumDokonceni FROM zakazka WHERE idZakazka = ?", a));
        assertEquals("2", otevrenyStav(b));
        assertEquals(String.valueOf(b), ids(tabulka));
    }
}
