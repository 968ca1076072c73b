/*
 * Tests the employee window: insert, edit, delete, and refusal of an empty first name. Setup
 * creates two users before the window opens, so its user combo can offer them by login. The checks
 * expect the employee to store the user's own id, the address row to be reused, each employee to
 * get a separate contact row, and an edit of one employee to leave rows shared with another
 * unchanged.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.SpravaOkna.SpravaZamestnancu;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 8: Správa zaměstnanců. */
public class ZamestnanciTest {

    private SpravaZamestnancu okno;
    private JTable tabulka;

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
        // Given the single user present after setup, novak is expected to get user id 2 and
        // svoboda user id 3, which the assertions below check.
        novyUzivatel("novak", "a", 4);
        novyUzivatel("svoboda", "b", 3);
        okno = new SpravaZamestnancu();
        tabulka = pole(okno, "jTableZamestnanci");
    }

    private void vypln(String jmeno, String prijmeni, String login, String ulice, String telefon) throws Exception {
        napis(okno, "jTextFieldJmeno", jmeno);
        napis(okno, "jTextFieldPrijmeni", prijmeni);
        ((JComboBox<?>) pole(okno, "jComboBoxUzivatel")).setSelectedItem(login);
        napis(okno, "jTextFieldUlice", ulice);
        napis(okno, "jTextFieldCisloPopisne", "12");
        napis(okno, "jTextFieldMesto", "Brno");
        napis(okno, "jTextFieldPSC", "60200");
        ((JComboBox<?>) pole(okno, "jComboBoxStat")).setSelectedIndex(1);
        napis(okno, "jTextFieldTelefon", telefon);
        napis(okno, "jTextFieldMobil", "777111222");
        napis(okno, "jTextFieldEmail", "dilna@belvatia.cz");
    }

    @Test
    void vlozitUpravitSmazat() throws Exception {
        vypln("Petr", "Novák", "novak", "Dlouhá", "541111111");
        klikni(pole(okno, "jButtonVLozit"));
        vypln("Jan", "Svoboda", "svoboda", "Dlouhá", "541222222");
        klikni(pole(okno, "jButtonVLozit"));

        // Row 0 is the employee present before the test, so the two new employees are rows 1 and
        // 2.
        assertEquals(3, tabulka.getRowCount());
        assertEquals("novak", tabulka.getValueAt(1, 3));
        assertEquals("Slovensko", tabulka.getValueAt(2, 8));
        // the user's own id is stored; the same address is reused, the contacts are two rows
        assertEquals("3", hodnota("SELECT Uzivatel_idUzivatel FROM zamestnanec WHERE Prijmeni = 'Svoboda'"));
        assertEquals("1", hodnota("SELECT COUNT(*) FROM adresa"));
        assertEquals("2", hodnota("SELECT COUNT(*) FROM kontakty"));

        // editing Svoboda's street adds a new address and leaves Novák's shared one alone
        klikniNaRadek(tabulka, 2);
        assertEquals("Jan", ((JTextField) pole(okno, "jTextFieldJmeno")).getText());
        napis(okno, "jTextFieldUlice", "Krátká");
        napis(okno, "jTextFieldTelefon", "541333333");
        klikni(pole(okno, "jButtonUpravit"));
        // Svoboda's row shows the new street while Novák's row keeps Dlouhá, so the shared address
        // row is not rewritten.
        assertEquals("Krátká", tabulka.getValueAt(2, 4));
        assertEquals("Dlouhá", tabulka.getValueAt(1, 4));
        // the contact used by Svoboda alone is rewritten in place
        assertEquals("2", hodnota("SELECT COUNT(*) FROM kontakty"));
        assertEquals("541333333", hodnota("SELECT Telefon FROM kontakty JOIN zamestnanec ON Kontakty_idKontakty = idKontakty WHERE Jmeno = 'Jan'"));

        // Row 1 is Novák. After the delete, two rows remain and no Novák is left in zamestnanec.
        klikniNaRadek(tabulka, 1);
        klikni(pole(okno, "jButtonSmazat"));
        assertEquals(2, tabulka.getRowCount());
        assertNull(hodnota("SELECT idZamestnanec FROM zamestnanec WHERE Prijmeni = 'Novák'"));
    }

    @Test
    void prazdneJmenoJeOdmitnuto() throws Exception {
        // An empty first name with every other field filled is expected to be refused, and the
        // only employee left is the one present before the test.
        vypln("", "Novák", "novak", "Dlouhá", "541111111");
        klikni(pole(okno, "jButtonVLozit"));
        assertEquals("Není vyplněno jméno", zprava());
        assertEquals("1", hodnota("SELECT COUNT(*) FROM zamestnanec"));
    }
}
