/*
 * Checks that the main menu enables only the first buttons of a fixed list for a given role, and
 * that each enabled button opens the window with the expected title. Each test starts from the
 * database reset by novaDatabaze. over logs in a user with the role, builds HlavniOkno and walks
 * the button table in order.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.DatovaVrstva.Uzivatel;

import java.awt.Frame;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 2: the main menu by role; each enabled button opens its window. */
public class HlavniOknoTest {

    /**
     * Order matters: over treats the first povolenoDo rows as enabled. Each row pairs the menu's
     * field name with the title of the window it should open.
     */
    private static final String[][] TLACITKA = {
        {"jButtonRozpisPrace", "Belvatia - Rozpis práce"},
        {"jButtonSpravaZakazek", "Belvatia - Správa zakázek"},
        {"jButtonSpravaZakazniku", "Belvatia - Správa zákazníků"},
        {"jButtonSpravaVozidel", "Belvatia - Správa vozidel"},
        {"jButtonReporty", "Belvatia - Reporty"},
        {"jButtonSpravaZamestnancu", "Belvatia - Správa zaměstnanců"},
        {"jButtonSpravaUzivatelu", "Belvatia - Správa uživatelů"}};

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
    }

    /**
     * Only Frame instances are searched, and the title must match exactly; a frame that was opened
     * and disposed is no longer showing.
     */
    private static boolean otevrenoOkno(String titulek) {
        for (Frame okno : Frame.getFrames()) {
            if (okno.isShowing() && titulek.equals(okno.getTitle())) {
                return true;
            }
        }
        return false;
    }

    /** Buttons from index povolenoDo on must be disabled; the others open their windows. */
    private static void over(int role, int povolenoDo) throws Exception {
        // The logged-in user is set before the menu is built, so the enabled state checked below
        // follows this role.
        Uzivatel.GetPrihlasenehoUzivatele(1, "admin", role, 1);
        HlavniOkno menu = new HlavniOkno();
        for (int i = 0; i < TLACITKA.length; i++) {
            JButton tlacitko = pole(menu, TLACITKA[i][0]);
            // For example, over(3, 5) expects indexes 0 to 4 enabled and 5 and 6 (employees,
            // users) disabled.
            assertEquals(i < povolenoDo, tlacitko.isEnabled(), TLACITKA[i][0]);
            if (tlacitko.isEnabled()) {
                // klikni queues the click and waits for the event thread, so the window is
                // expected to be showing by the next line.
                klikni(tlacitko);
                assertTrue(otevrenoOkno(TLACITKA[i][1]), TLACITKA[i][1]);
            }
        }
    }

    @Test
    void role3MaVseKromeZamestnancuAUzivatelu() throws Exception {
        over(3, 5);
    }

    @Test
    void role2MaVse() throws Exception {
        over(2, 7);
    }
}
