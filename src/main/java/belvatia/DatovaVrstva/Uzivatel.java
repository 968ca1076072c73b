/*
 * Holds the logged-in user as one shared object. The four-argument GetPrihlasenehoUzivatele
 * creates it on the first call and overwrites its fields on later calls. The no-argument form only
 * hands the same object back for reading.
 */
package belvatia.DatovaVrstva;

public class Uzivatel {
    private static Uzivatel uzivatel = null;
    private int id_uzivatele;
    private String login;
    private int id_role;
    private int id_zamestnanec;
    
    private Uzivatel(int id_uzivatele, String login, int role, int zamestnanec){
        this.id_uzivatele = id_uzivatele;
        this.login = login;
        this.id_role = role;
        this.id_zamestnanec = zamestnanec;
    }
    
    public static Uzivatel GetPrihlasenehoUzivatele(int id_uzivatele, String login, int role, int zamestnanec) {
            if(uzivatel == null){
                uzivatel = new Uzivatel(id_uzivatele, login, role, zamestnanec);
            }
            else {
                uzivatel.id_uzivatele = id_uzivatele;
                uzivatel.login = login;
                uzivatel.id_role = role;
                uzivatel.id_zamestnanec = zamestnanec;
            } 	
            return uzivatel;
    }
    
    /**
     * Returns null until the four-argument form has been called once.
     */
    public static Uzivatel GetPrihlasenehoUzivatele(){
        return uzivatel;
    }

    public int getId_uzivatele() {
        return id_uzivatele;
    }

    public String getLogin() {
        return login;
    }

    public int getId_role() {
        return id_role;
    }
    
    public int getID_zamestnanec() {
        return id_zamestnanec;
    }

    @Override
    public String toString() {
        return "PrihlasenyUzivatel{" + "id_uzivatele=" + id_uzivatele + ", login=" + login + ", id_role=" + id_role + '}';
    }
}
