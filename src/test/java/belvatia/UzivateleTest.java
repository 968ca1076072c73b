/*
 * Drives the user-management window through its buttons and checks each outcome in two places: the
 * window's table and the uzivatel rows read back with SQL. The first test runs insert, edit,
 * password change and delete in one sequence on the same row, so each step relies on the state the
 * previous one left. The second test sets a logged-in user before the window is built and checks
 * which buttons and fields that login sees.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.DatovaVrstva.PBKDF2WithHmacSHA1;
import belvatia.DatovaVrstva.Uzivatel;
import belvatia.SpravaOkna.SpravaUzivatelu;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: Správa uživatelů. */
public class UzivateleTest {

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
    }

    /**
     * Validates a candidate password against the stored hash of user 2, which is the row the first
     * test inserts beside the single user present after setup. It reads the hash anew on every
     * call, so it always sees the latest password change.
     */
    private static boolean heslo(String heslo) throws Exception {
        return PBKDF2WithHmacSHA1.validatePassword(heslo, hodnota("SELECT Heslo FROM uzivatel WHERE idUzivatel = 2"));
    }

    @Test
    void vlozitUpravitZmenitHesloSmazat() throws Exception {
        SpravaUzivatelu okno = new SpravaUzivatelu();
        JTable tabulka = pole(okno, "jTableUzivatele");
        JTextField login = pole(okno, "jTextFieldLogin");
        JPasswordField heslo = pole(okno, "jPasswordFieldHeslo");
        JComboBox<?> role = pole(okno, "jComboBoxRole");

        // A login with no row selected and no password typed: Upravit is expected to refuse for
        // lack of a selection, Vložit for lack of a password, and the user count stays at 1.
        login.setText("bezhesla");
        klikni(pole(okno, "jButtonUpravit"));
        assertEquals("Není vybrán uživatel", zprava());
        klikni(pole(okno, "jButtonVLozit"));
        assertEquals("Není vyplněno heslo", zprava());
        assertEquals("1", hodnota("SELECT COUNT(*) FROM uzivatel"));

        login.setText("recepce");
        heslo.setText("heslo1");
        // Role index 2 is expected to show as Přijímací technik in the table, and further down
        // index 3 is expected to be stored as role id 4.
        role.setSelectedIndex(2);
        klikni(pole(okno, "jButtonVLozit"));
        assertEquals("recepce", tabulka.getValueAt(1, 1));
        assertEquals("Přijímací technik", tabulka.getValueAt(1, 2));
        assertTrue(heslo("heslo1"));

        // Row 1 is the new user; row 0 holds the user that existed before the test.
        klikniNaRadek(tabulka, 1);
        login.setText("prijem");
        role.setSelectedIndex(3);
        klikni(pole(okno, "jButtonUpravit"));
        assertEquals("prijem", tabulka.getValueAt(1, 1));
        assertEquals("4", hodnota("SELECT Role_idRole FROM uzivatel WHERE idUzivatel = 2"));

        klikniNaRadek(tabulka, 1);
        // The password field is expected to be empty at this point, so the change is refused
        // before heslo2 is typed and saved.
        klikni(pole(okno, "jButtonZmenitHeslo"));
        assertEquals("Není vyplněno heslo", zprava());
        heslo.setText("heslo2");
        klikni(pole(okno, "jButtonZmenitHeslo"));
        assertTrue(heslo("heslo2"));
        assertFalse(heslo("heslo1"));

        klikniNaRadek(tabulka, 1);
        klikni(pole(okno, "jButtonSmazat"));
        // After the delete only the original user remains. A password change is then expected to
        // fail because no user is selected any more.
        assertEquals(1, tabulka.getRowCount());
        assertEquals("1", hodnota("SELECT COUNT(*) FROM uzivatel"));
        heslo.setText("heslo3");
        klikni(pole(okno, "jButtonZmenitHeslo"));
        assertEquals("Není vybrán uživatel", zprava());
    }

    @Test
    void vedouciNemuzeVkladatMazatAniMenitLogin() throws Exception {
        // The logged-in user is set before the window exists, because the checks below expect the
        // constructor to have already hidden or locked the controls for that login.
        Uzivatel.GetPrihlasenehoUzivatele(1, "admin", 2, 1);
        SpravaUzivatelu okno = new SpravaUzivatelu();
        assertFalse(((JButton) pole(okno, "jButtonVLozit")).isVisible());
        assertFalse(((JButton) pole(okno, "jButtonSmazat")).isVisible());
        assertTrue(((JButton) pole(okno, "jButtonZmenitHeslo")).isVisible());
        assertFalse(((JTextField) pole(okno, "jTextFieldLogin")).isEditable());
    }
}
