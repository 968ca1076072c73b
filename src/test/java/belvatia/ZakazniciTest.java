/*
 * Tests the customer window for private and company customers: insert, edit, delete and field
 * validation. Both kinds of customer enter the same address, so the address row is expected to be
 * reused while each customer gets its own contact row. Rows that another customer or an employee
 * still uses must survive edits and deletes unchanged. The window and table opened in setup are
 * shared by the steps of each test.
 */
package belvatia;

import static belvatia.Okna.*;
import static org.junit.jupiter.api.Assertions.*;

import belvatia.SpravaOkna.SpravaZakazniku;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 3: Správa zákazníků. */
public class ZakazniciTest {

    private SpravaZakazniku okno;
    private JTable tabulka;

    @BeforeEach
    void priprava() throws Exception {
        novaDatabaze();
        okno = new SpravaZakazniku();
        tabulka = pole(okno, "jTableZakaznici");
    }

    /**
     * The address is the same on every call so that the next customer reuses the address row; only
     * the landline number varies.
     */
    private void adresaAKontakty(String telefon) throws Exception {
        napis(okno, "jTextFieldUlice", "Dlouhá");
        napis(okno, "jTextFieldCisloPopisne", "5");
        napis(okno, "jTextFieldMesto", "Praha");
        napis(okno, "jTextFieldPSC", "11000");
        napis(okno, "jTextFieldTelefon", telefon);
        napis(okno, "jTextFieldMobil", "777000111");
        napis(okno, "jTextFieldEmail", "info@example.cz");
    }

    /**
     * Clicking a type radio button switches the form between private and company fields.
     */
    private void typ(String radio) throws Exception {
        klikni(pole(okno, radio));
    }

    @Test
    void vlozitUpravitSmazat() throws Exception {
        napis(okno, "jTextFieldJmeno", "Eva");
        napis(okno, "jTextFieldPrijmeni", "Malá");
        // The birth number is typed with a slash, and the table is expected to show it without
        // one.
        napis(okno, "jTextFieldRodneCislo", "855501/1234");
        napis(okno, "jTextFieldCisloOP", "123456789");
        adresaAKontakty("222111000");
        klikni(pole(okno, "jButtonVLozit"));

        // The company customer is expected to be stored with TypZakaznika 2.
        typ("jRadioButtonFiremniZakaznik");
        napis(okno, "jTextFieldNazevFirmy", "Autodoprava s.r.o.");
        napis(okno, "jTextFieldICO", "12345678");
        napis(okno, "jTextFieldDIC", "CZ12345678");
        adresaAKontakty("222333444");
        klikni(pole(okno, "jButtonVLozit"));

        assertEquals(2, tabulka.getRowCount());
        assertEquals("Malá", tabulka.getValueAt(0, 2));
        assertEquals("8555011234", tabulka.getValueAt(0, 3));
        assertEquals("Autodoprava s.r.o.", tabulka.getValueAt(1, 5));
        assertEquals("CZ12345678", tabulka.getValueAt(1, 6));
        assertEquals("Dlouhá", tabulka.getValueAt(1, 8));
        // The state combo is never touched, yet the table is expected to show Česká republika for
        // the company.
        assertEquals("Česká republika", tabulka.getValueAt(1, 12));
        // the same address is one row, the contacts two
        assertEquals("1", hodnota("SELECT COUNT(*) FROM adresa"));
        assertEquals("2", hodnota("SELECT COUNT(*) FROM kontakty"));
        assertEquals("2", hodnota("SELECT TypZakaznika FROM zakaznik WHERE idZakaznik = 2"));

        // an employee shares Eva's contact and address; her edits must not change them
        sql("INSERT INTO zamestnanec (Jmeno, Prijmeni, Adresa_idAdresa, Kontakty_idKontakty) VALUES ('Petr', 'Novák', 1, 1)");
        klikniNaRadek(tabulka, 0);
        assertEquals("Eva", ((JTextField) pole(okno, "jTextFieldJmeno")).getText());
        napis(okno, "jTextFieldJmeno", "Eliška");
        napis(okno, "jTextFieldEmail", "eliska@example.cz");
        klikni(pole(okno, "jButtonUpravit"));
        assertEquals("Eliška", tabulka.getValueAt(0, 1));
        assertEquals("Dlouhá", tabulka.getValueAt(0, 8));
        assertEquals("eliska@example.cz", tabulka.getValueAt(0, 15));
        // The shared contact row keeps the old email while the table shows the new one, so Eva's
        // edit is expected to write to a contact row of her own.
        assertEquals("info@example.cz", hodnota("SELECT Email FROM kontakty WHERE idKontakty = 1"));

        // deleting the company keeps the address the other customer still uses
        klikniNaRadek(tabulka, 1);
        klikni(pole(okno, "jButtonSmazat"));
        assertEquals(1, tabulka.getRowCount());
        // The company's subtype row is removed, while Eva's address still shows and two contact
        // rows remain.
        assertNull(hodnota("SELECT NazevFirmy FROM firemnizakaznik"));
        assertEquals("Dlouhá", tabulka.getValueAt(0, 8));
        assertEquals("2", hodnota("SELECT COUNT(*) FROM kontakty"));

        // only the state of the address changes
        klikniNaRadek(tabulka, 0);
        JComboBox<?> stat = pole(okno, "jComboBoxStat");
        // The selection is made on the event thread because changing the combo fires its
        // listeners. Index 1 shows as Slovensko.
        naEDT(() -> stat.setSelectedIndex(1));
        klikni(pole(okno, "jButtonUpravit"));
        assertEquals("Slovensko", tabulka.getValueAt(0, 12));
        // Address 1 is still used by the employee and keeps state id 1, while Eva's row shows
        // Slovensko.
        assertEquals("1", hodnota("SELECT Stat_idStat FROM adresa WHERE idAdresa = 1"));
    }

    @Test
    void prazdnePoleJeOdmitnuto() throws Exception {
        napis(okno, "jTextFieldJmeno", "Eva");
        napis(okno, "jTextFieldRodneCislo", "8555011234");
        napis(okno, "jTextFieldCisloOP", "123456789");
        adresaAKontakty("222111000");
        klikni(pole(okno, "jButtonVLozit"));
        // The surname is left empty, so the insert is expected to be refused with this message.
        assertEquals("Není vyplněno datum příjmení", zprava());
        napis(okno, "jTextFieldPrijmeni", "Malá");
        // A phone number with spaces is expected to fail the digits-only check.
        napis(okno, "jTextFieldTelefon", "222 111 000");
        klikni(pole(okno, "jButtonVLozit"));
        assertEquals("PSČ, telefon, mobil a rodné číslo musí být čísla bez mezer", zprava());

        typ("jRadioButtonFiremniZakaznik");
        napis(okno, "jTextFieldNazevFirmy", "Autodoprava s.r.o.");
        napis(okno, "jTextFieldDIC", "CZ12345678");
        // The company form is refused without an IČO. Across all three attempts no customer is
        // stored.
        klikni(pole(okno, "jButtonVLozit"));
        assertEquals("Není vyplněno IČO", zprava());
        assertEquals("0", hodnota("SELECT COUNT(*) FROM zakaznik"));
    }
}
