/*
 * Drives the login window that HlavniOkno.main opens: prihlas fills the login and password fields
 * by reflection and clicks the login button. The tests then check which windows are showing, the
 * logged-in user's role and employee id, and which menu buttons that role gets. Each test starts
 * from a reset database, where only the first administrator exists.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.DatovaVrstva.Uzivatel;

import javax.swing.JButton;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 1: the login window that main opens. */
public class PrihlaseniTest {

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
    }

    /**
     * main runs anew on each call; okno polls up to 100 times at 50 ms for a showing LoginFrame
     * and returns null if none appears.
     */
    private LoginFrame prihlas(String login, String heslo) throws Exception {
        HlavniOkno.main(new String[0]);
        LoginFrame login_ = okno(LoginFrame.class);
        napis(login_, "jTextFieldLogin", login);
        ((JPasswordField) pole(login_, "jPasswordFieldHeslo")).setText(heslo);
        klikni(pole(login_, "jButtonPrihlasit"));
        return login_;
    }

    private static boolean povoleno(HlavniOkno menu, String tlacitko) throws Exception {
        return ((JButton) pole(menu, tlacitko)).isEnabled();
    }

    @Test
    void administratorOtevreHlavniOknoSeVsemiTlacitky() throws Exception {
        LoginFrame login = prihlas("admin", "admin");
        HlavniOkno menu = okno(HlavniOkno.class);
        assertNotNull(menu);
        assertFalse(login.isShowing());
        // The administrator kept by novaDatabaze has id 1; a successful login must leave it with
        // role 1 and employee 1.
        assertEquals(1, Uzivatel.GetPrihlasenehoUzivatele().getId_role());
        assertEquals(1, Uzivatel.GetPrihlasenehoUzivatele().getID_zamestnanec());
        for (String tlacitko : new String[]{"jButtonRozpisPrace", "jButtonSpravaZakazek", "jButtonSpravaZakazniku",
            "jButtonSpravaVozidel", "jButtonSpravaZamestnancu", "jButtonSpravaUzivatelu", "jButtonReporty"}) {
            assertTrue(povoleno(menu, tlacitko), tlacitko);
        }
    }

    @Test
    void mechanikMaJenRozpisPrace() throws Exception {
        // Role 4 with an employee linked to the new user; the login must pick up that employee's
        // id, not 1.
        int id = novyUzivatel("mechanik", "klic", 4);
        int idZamestnanec = novyZamestnanec("Petr", "Novák", id);
        prihlas("mechanik", "klic");
        HlavniOkno menu = okno(HlavniOkno.class);
        assertEquals(idZamestnanec, Uzivatel.GetPrihlasenehoUzivatele().getID_zamestnanec());
        assertTrue(povoleno(menu, "jButtonRozpisPrace"));
        for (String tlacitko : new String[]{"jButtonSpravaZakazek", "jButtonSpravaZakazniku", "jButtonSpravaVozidel",
            "jButtonSpravaZamestnancu", "jButtonSpravaUzivatelu", "jButtonReporty"}) {
            assertFalse(povoleno(menu, tlacitko), tlacitko);
        }
    }

    @Test
    void spatneHesloJeOdmitnuto() throws Exception {
        LoginFrame login = prihlas("admin", "spatne");
        // zprava waits for the JDialog, reads its JOptionPane message and closes it. The login
        // window must stay open afterwards.
        assertEquals("Špatný login nebo heslo", zprava());
        assertTrue(login.isShowing());
        assertFalse(otevreno(HlavniOkno.class));
    }
}
