package gov.cyronex.gdocumental.dao.datasource;

import gov.cyronex.gdocumental.comun.EntornoBean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Clase que permite obtener el DataSource de la aplicación, la cuál es
 * una clase singleton
 */
public class JMSDataSourceSingleton {

    /**
     * The shared instance is created lazily on the first getInstance call.
     */
    private static JMSDataSourceSingleton jmsDataSource = null;

    /**
     * DataSource obtenido mediante JNDI
     */
    private DataSource myDataSource = null;

    /**
     * Constructor privado, que obtiene el DataSource mediante JNDI
     * @throws javax.naming.NamingException
     */
    private JMSDataSourceSingleton() throws NamingException {
        try {
            Context c = new InitialContext();
            // The JNDI name is taken from EntornoBean. A failed lookup propagates, and no instance
            // is stored.
            myDataSource = (DataSource)c.lookup(EntornoBean.getDatasourceJMS());
        } catch (NamingException nE) {
            throw nE;
        }
    }

    /**
     * Devuelve un instancia del Singleton
     * @return
     */
    public static JMSDataSourceSingleton getInstance() throws NamingException{
        // Once an instance exists, later calls return it without another JNDI lookup.
        if (jmsDataSource == null) {
            jmsDataSource = new JMSDataSourceSingleton();
        }
        return jmsDataSource;
    }

    /**
     * Entrega la conexión hacia la base de datos
     * @return
     */
    public Connection getConnection() throws SQLException {
        try {
            Connection conReturned = myDataSource.getConnection() ;
            // Auto-commit is turned off, so every caller must commit or roll back and close the
            // connection itself.
            conReturned.setAutoCommit(false);
            return conReturned;
        } catch (SQLException sqlE) {
            throw sqlE;
        }
    }

    /**
     * Entrega la conexión a base de datos, para el desarrollo local, usando el driver de Oracle
     * @return conexión a base de datos
     * @throws SQLException
     */
    private Connection getConnectionPruebas() throws SQLException {
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
            Connection conReturned =
                DriverManager.getConnection("jdbc:oracle:thin:@203.0.113.10:1521:SIRTEST2",
                                            "USUARIO", "CONTRASENA");
            // Auto-commit is disabled here too, matching getConnection.
            conReturned.setAutoCommit(false);
            return conReturned;
        } catch (ClassNotFoundException ex) {
            // If the driver class is missing, this returns null instead of throwing.
            return null;
        } catch (SQLException sqlE) {
            throw sqlE;
        }
    }
}
