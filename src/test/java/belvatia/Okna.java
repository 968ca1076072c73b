package belvatia;

import belvatia.DatovaVrstva.Databaze;
import belvatia.DatovaVrstva.PBKDF2WithHmacSHA1;
import belvatia.DatovaVrstva.Uzivatel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the program's windows as a user would (clicks, rows, dialogs answered on
 * the screen) and reads the database through the program's own Databaze.
 */
public class Okna {

    /**
     * TRUNCATE also resets each table's auto-increment counter, so ids start at 1 in every test.
     * The tests rely on this when they use ids 1 and 2 directly.
     */
    private static final String[] DATOVE_TABULKY = {"adresa", "kontakty", "zakaznik", "soukromyzakaznik",
        "firemnizakaznik", "znackavozidla", "modelvozidla", "motorvozidla", "servisniintervalvozidla",
        "provedeniservisintervoz", "vozidlo", "zakazka", "stavzakazky"};

    /**
     * Empties every data table; of the users and employees only the first administrator stays.
     * Logs that administrator in and closes the windows of the previous test.
     */
    public static void novaDatabaze() throws Exception {
        // Windows left by the previous test are closed first so okno() and otevreno() cannot find
        // them.
        zavriOkna();
        for (String tabulka : DATOVE_TABULKY) {
            sql("TRUNCATE TABLE " + tabulka);
        }
        // These two tables are only pruned so that row 1, the administrator, stays. MySQL cannot
        // set the counter below the highest id plus one, so the next insert takes id 2.
        sql("DELETE FROM uzivatel WHERE idUzivatel > 1");
        sql("ALTER TABLE uzivatel AUTO_INCREMENT = 1");
        sql("DELETE FROM zamestnanec WHERE idZamestnanec > 1");
        sql("ALTER TABLE zamestnanec AUTO_INCREMENT = 1");
        // Administrator: user 1, role 1, employee 1.
        Uzivatel.GetPrihlasenehoUzivatele(1, "admin", 1, 1);
    }

    public static void zavriOkna() throws Exception {
        // invokeAndWait returns only after every window is disposed.
        naEDT(() -> {
            for (Window okno : Window.getWindows()) {
                okno.dispose();
            }
        });
    }

    /**
     * Values bind to the ? placeholders in order, from parameter 1. Returns the affected row
     * count.
     */
    public static int sql(String sql, Object... hodnoty) throws Exception {
        return dotaz(sql, hodnoty).executeUpdate();
    }

    /** First column of the first row, or null. */
    public static String hodnota(String sql, Object... hodnoty) throws Exception {
        // Read as text. Callers parse ids with Integer.parseInt, which throws when no row matched
        // and null comes back.
        ResultSet rs = dotaz(sql, hodnoty).executeQuery();
        return rs.next() ? rs.getString(1) : null;
    }

    private static PreparedStatement dotaz(String sql, Object... hodnoty) throws Exception {
        PreparedStatement pst = Databaze.GetInstance().CreatePreparedStatement(sql);
        for (int i = 0; i < hodnoty.length; i++) {
            pst.setObject(i + 1, hodnoty[i]);
        }
        return pst;
    }

    public static int novyUzivatel(String login, String heslo, int role) throws Exception {
        sql("INSERT INTO uzivatel (Login, Heslo, Role_idRole) VALUES (?,?,?)", login,
                PBKDF2WithHmacSHA1.generateStorngPasswordHash(heslo), role);
        // The id is looked up by login, so a duplicate login returns whichever matching row comes
        // first.
        return Integer.parseInt(hodnota("SELECT idUzivatel FROM uzivatel WHERE Login = ?", login));
    }

    public static int novyZamestnanec(String jmeno, String prijmeni, int idUzivatel) throws Exception {
        sql("INSERT INTO zamestnanec (Jmeno, Prijmeni, Uzivatel_idUzivatel) VALUES (?,?,?)", jmeno, prijmeni, idUzivatel);
        // MAX(id) is the row just inserted only while nothing else inserts at the same time.
        return Integer.parseInt(hodnota("SELECT MAX(idZamestnanec) FROM zamestnanec"));
    }

    /** A private customer with no address; returns its id. */
    public static int novyZakaznik(String jmeno, String prijmeni) throws Exception {
        sql("INSERT INTO zakaznik (TypZakaznika) VALUES (1)");
        String id = hodnota("SELECT MAX(idZakaznik) FROM zakaznik");
        // The birth number and ID card number are fixed, so every customer made here shares them.
        sql("INSERT INTO soukromyzakaznik (Zakaznik_idZakaznik, Jmeno, Prijmeni, RodneCislo, CisloOP) VALUES (?,?,?,8001011234,'OP1')",
                id, jmeno, prijmeni);
        return Integer.parseInt(id);
    }

    public static int noveVozidlo(String rz, int idZakaznik) throws Exception {
        // The VIN comes from the plate, e.g. "1B11111" gives "VIN1B11111". The dates are fixed.
        sql("INSERT INTO vozidlo (RZ, VIN, RokVyroby, DoProvozu, DatumSTK, DatumEmise, Zakaznik_idZakaznik)"
                + " VALUES (?, ?, '2015-01-01', '2015-03-01', '2025-03-01 00:00:00', '2025-03-01 00:00:00', ?)", rz, "VIN" + rz, idZakaznik);
        return Integer.parseInt(hodnota("SELECT idVozidlo FROM vozidlo WHERE RZ = ?", rz));
    }

    @SuppressWarnings("unchecked")
    public static <T> T pole(Object okno, String nazev) throws Exception {
        // getDeclaredField sees only fields declared on the window's own class, not inherited
        // ones. setAccessible opens private fields.
        Field pole = okno.getClass().getDeclaredField(nazev);
        pole.setAccessible(true);
        return (T) pole.get(okno);
    }

    /** Types the text into the window's text field of that name. */
    public static void napis(Object okno, String pole, String text) throws Exception {
        ((JTextField) pole(okno, pole)).setText(text);
    }

    public static void naEDT(Runnable kod) throws Exception {
        SwingUtilities.invokeAndWait(kod);
    }

    /**
     * Lets the event thread finish what is queued. A modal dialog that opens meanwhile keeps
     * events running, so this returns while the dialog is showing.
     */
    public static void pockej() throws Exception {
        // An empty task: invokeAndWait returns once everything queued before it has run.
        naEDT(() -> {
        });
    }

    public static void klikni(AbstractButton tlacitko) throws Exception {
        // invokeLater rather than invokeAndWait, because a click that opens a modal dialog would
        // otherwise block the test until the dialog closed.
        SwingUtilities.invokeLater(tlacitko::doClick);
        pockej();
    }

    /** A mouse click on a component, as on the date fields. */
    public static void klikniMysi(JComponent komponenta) throws Exception {
        // Clicks at (1, 1).
        klikniMysi(komponenta, new Rectangle(0, 0, 2, 2));
    }

    public static void klikniNaRadek(JTable tabulka, int radek) throws Exception {
        // Clicks inside the row's cell in column 0.
        klikniMysi(tabulka, tabulka.getCellRect(radek, 0, true));
    }

    private static void klikniMysi(JComponent komponenta, Rectangle kde) throws Exception {
        // The click lands one pixel inside the rectangle's corner, e.g. a row at y 16 is clicked
        // at (1, 17). It is one left click.
        SwingUtilities.invokeLater(() -> komponenta.dispatchEvent(new MouseEvent(komponenta, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, kde.x + 1, kde.y + 1, 1, false, MouseEvent.BUTTON1)));
        pockej();
    }

    /** Index of the row whose column holds the value, or -1. */
    public static int radek(JTable tabulka, int sloupec, String hodnota) {
        for (int i = 0; i < tabulka.getRowCount(); i++) {
            // Compared with equals, so only cells holding an equal String match. A numeric cell
            // never does.
            if (hodnota.equals(tabulka.getValueAt(i, sloupec))) {
                return i;
            }
        }
        return -1;
    }

    /** The showing window of the given class, waiting for it a while. */
    public static <T extends Window> T okno(Class<T> trida) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, then returns null.
        for (int i = 0; i < 100; i++) {
            for (Window okno : Window.getWindows()) {
                if (trida.isInstance(okno) && okno.isShowing()) {
                    return trida.cast(okno);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    public static boolean otevreno(Class<? extends Window> trida) {
        for (Window okno : Window.getWindows()) {
            if (trida.isInstance(okno) && okno.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Reads the text of the open message dialog and closes it with OK. */
    public static String zprava() throws Exception {
        // Takes the first showing JDialog, so only one dialog should be open.
        JDialog dialog = okno(JDialog.class);
        JOptionPane pane = najdi(dialog, JOptionPane.class).get(0);
        String text = String.valueOf(pane.getMessage());
        // Disposing ends the modal wait in the code that showed the dialog. pockej() then lets
        // that code go on, e.g. to show the next message.
        naEDT(dialog::dispose);
        pockej();
        return text;
    }

    /** Picks the date and time ("dd.MM.yyyy HH:mm:ss") in the open KalendarDialog and confirms it. */
    public static void vyberDatum(String text) throws Exception {
        // Throws ParseException if the text does not fit the pattern.
        Date datum = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(text);
        JDialog dialog = okno(JDialog.class);
        JSpinner spinner = najdi(dialog, JSpinner.class).get(0);
        naEDT(() -> spinner.setValue(datum));
        potvrd(dialog);
    }

    /** Selects the row with this id in column 0 of the open picker (none for null) and confirms. */
    public static void vyberRadek(String id) throws Exception {
        JDialog dialog = okno(JDialog.class);
        JTable tabulka = najdi(dialog, JTable.class).get(0);
        if (id != null) {
            // The id must be in column 0. Otherwise radek is -1 and the selection call throws.
            int radek = radek(tabulka, 0, id);
            naEDT(() -> tabulka.setRowSelectionInterval(radek, radek));
        }
        potvrd(dialog);
    }

    private static void potvrd(JDialog dialog) throws Exception {
        // Clicks every button with a non-empty label, so the dialog's only labelled button must be
        // its confirm button.
        for (JButton tlacitko : najdi(dialog, JButton.class)) {
            if (!tlacitko.getText().isEmpty()) {
                // invokeAndWait waits for the click, so the confirm must not itself open a modal
                // dialog.
                naEDT(tlacitko::doClick);
            }
        }
        pockej();
    }

    public static <T> List<T> najdi(Container kde, Class<T> trida) {
        List<T> nalezeno = new ArrayList<>();
        // Searches depth-first in component order, so get(0) is the first match in that order.
        for (Component c : kde.getComponents()) {
            if (trida.isInstance(c)) {
                nalezeno.add(trida.cast(c));
            }
            if (c instanceof Container) {
                nalezeno.addAll(najdi((Container) c, trida));
            }
        }
        return nalezeno;
    }
}
