package belvatia.DatovaVrstva;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Process-wide holder of one JDBC connection, created lazily on the first GetInstance call.
 */
public class Databaze {   
    
    private static Databaze instance = null;
    private final String pripojovaciRetezec = "jdbc:mysql://localhost:3306/Belvatia?autoReconnect=true&useSSL=false";
    private final String uzivatelDB = "pripojenikDB";
    private final String hesloDB = "DB_PASSWORD_PLACEHOLDER";
    
    private static Connection connection;
    private static PreparedStatement preparedStatement;
    
    /**
     * A failed connect shows a dialog and logs, and leaves connection unset, so the next
     * GetInstance call tries again.
     */
    private Databaze(){       
        try { 
           connection = DriverManager.getConnection(pripojovaciRetezec, uzivatelDB, hesloDB);
        } catch (Exception ex){
           JOptionPane.showMessageDialog(null,"Problém s připojením k DB","Připojení k DB",JOptionPane.ERROR_MESSAGE);
           System.out.println(ex.getMessage());
           Logger.getLogger(Databaze.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Only the first call that connects opens a connection. After Close() the same closed instance
     * keeps being returned.
     */
    public static Databaze GetInstance(){
        if(instance == null || connection == null){
            instance = new Databaze();
        }
        return instance;
    }
    
    /**
     * Each call replaces the shared static statement. The caller owns the returned statement.
     */
    public PreparedStatement CreatePreparedStatement(String sql) throws SQLException{
        preparedStatement = connection.prepareStatement(sql);
        return preparedStatement;
    }
    
    public boolean IsClosed() throws SQLException{
        return connection.isClosed();
    }
    
    public void Close() throws SQLException{
        connection.close();
    }
}
