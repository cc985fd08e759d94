/*
 * Builds, without executing, the PreparedStatements for the ID5CertiAsociado table: insert, delete
 * by send flag, update of the send flag and select by send flag. Each method assembles the SQL
 * text, prepares it on the given connection, binds the parameters by position and returns the open
 * statement. The caller executes and closes it. Rows are keyed by their own turno columns (ano,
 * id_circulo, id_proceso, id_turno) and link to another turno through the nroturcer_ columns.
 */
package gov.cyronex.gdocumental.dao.sql;

import gov.cyronex.gdocumental.comun.entidades.Certificado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Clase DAO SQL para establecer las sentencias SQL de la tabla ID5CertiAsociado
 */
public class CertificadoSQL {

    /**
     * Obtiene el prepared statement de INSERT de Certificado
     * @param con
     * @param certificado
     * @return
     * @throws SQLException
     */
    public static PreparedStatement getInsertCertificadoSQL(Connection con, Certificado certificado) throws SQLException {
        // Column order in the list below fixes the parameter indexes. Adding a column means adding
        // a placeholder and shifting every later setX index.
        PreparedStatement p = null;
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ").append("sg_documental").append('.').append("id5certiasociado");
        sql.append("(");
            sql.append("ano").append(", ");
            sql.append("id_circulo").append(", ");
            sql.append("id_proceso").append(", ");
            sql.append("id_turno").append(", ");
            sql.append("nroturcer_ano").append(", ");
            sql.append("nroturcer_id_circulo").append(", ");
            sql.append("nroturcer_id_proceso").append(", ");
            sql.append("nroturcer_id_turno").append(", ");
            sql.append("accion").append(", ");
            sql.append("fechaevento").append(", ");
            sql.append("tipomensaje").append(", ");
            sql.append("envio");
        // Twelve placeholders match the twelve columns listed above one-to-one.
        sql.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
        p = con.prepareStatement(sql.toString());
        p.setString(1, certificado.getAno());
        p.setString(2, certificado.getIdCirculo());
        p.setLong(3, certificado.getIdProceso());
        p.setString(4, certificado.getIdTurno());
        p.setString(5, certificado.getAnoTurno());
        p.setString(6, certificado.getIdCirculoTurno());
        p.setLong(7, certificado.getIdProcesoTurno());
        p.setString(8, certificado.getIdTurnoTurno());
        p.setString(9, certificado.getAccion());
        // When the certificate has no event date, the current date at build time is stored instead
        // of NULL.
        if (certificado.getFechaEvento() != null) {
            p.setDate(10, new java.sql.Date(certificado.getFechaEvento().getTime()));
        } else {
            p.setDate(10, new java.sql.Date(new java.util.Date().getTime()));
        }
        p.setInt(11, certificado.getTipoMensaje());
        p.setInt(12, certificado.getEnviado());
        return p;
    }

    /**
     * Retorna el PreparedStatement para borrar certificados enviados según la opción
     * definida en enviado
     * @param con
     * @param enviado
     * @return
     * @throws SQLException
     */
    public static PreparedStatement getDeleteCertificadosEnviadosSQL(Connection con, int enviado) throws SQLException {
       // Binds enviado as the only parameter, so every row whose envio equals that value is
       // deleted, and none are deleted when nothing matches.
       PreparedStatement p = null;
       StringBuffer sql = new StringBuffer();
       sql.append("DELETE FROM ").append("sg_documental").append('.').append("id5certiasociado").append(" WHERE ")
           .append("envio").append(" = ?");
       p = con.prepareStatement(sql.toString());
       p.setInt(1, enviado);
       return p;
    }
    
    /**
     * Sets ENVIO from certificado.getEnviado() for rows matched on the four nroturcer_ columns,
     * not on the certificate's own key. Every certificate linked to the same associated turno is
     * therefore updated together.
     */
    public static PreparedStatement getUpdateCertificadosEnviadosSQL(Connection con, Certificado certificado) 
        throws SQLException {
     PreparedStatement p = null;
       StringBuffer sql = new StringBuffer();
       // The table name has no sg_documental prefix, unlike the other statements here, so it
       // resolves against the session's default schema.
       sql.append("update id5certiasociado c set c.ENVIO = ? where c.NROTURCER_ANO = ? and c.NROTURCER_ID_CIRCULO = ? and c.NROTURCER_ID_PROCESO = ? and c.NROTURCER_ID_TURNO = ?");
       p = con.prepareStatement(sql.toString());
       p.setInt(1, certificado.getEnviado());
       p.setString(2,certificado.getAnoTurno());
       p.setString(3,certificado.getIdCirculoTurno());
       p.setLong(4,certificado.getIdProcesoTurno());
       p.setString(5, certificado.getIdTurnoTurno());
       
       return p;
    }

    /**
     * Selects the rows whose envio equals the given flag, in the same column order the insert
     * uses. The caller reads the columns by name from the returned statement's result.
     */
    public static PreparedStatement getCertificadosEnviarSQL(Connection con, int enviado) throws SQLException {
       PreparedStatement p = null;
       StringBuffer sql = new StringBuffer();
       sql.append("SELECT ");
            sql.append("ano").append(", ");
            sql.append("id_circulo").append(", ");
            sql.append("id_proceso").append(", ");
            sql.append("id_turno").append(", ");
            sql.append("nroturcer_ano").append(", ");
            sql.append("nroturcer_id_circulo").append(", ");
            sql.append("nroturcer_id_proceso").append(", ");
            sql.append("nroturcer_id_turno").append(", ");
            sql.append("accion").append(", ");
            sql.append("fechaevento").append(", ");
            sql.append("tipomensaje").append(", ");
            sql.append("envio");
       sql.append(" FROM ").append("sg_documental").append('.').append("id5certiasociado").append(" WHERE ")
           .append("envio").append(" = ? ");
       p = con.prepareStatement(sql.toString());
       p.setInt(1, enviado);
       return p;
    }

}
