package gov.cyronex.gdocumental.dao.sql;

import gov.cyronex.gdocumental.comun.entidades.Anulado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Clase DAO SQL para establecer las sentencias SQL de la tabla ID5Anulado
 */
public class AnuladoSQL {

    /**
     * Regresa el PreparedStatement para insertar un anulado
     * @param con, la conexión con la cuál se van a formular las consultas
     * @param anulado, el anulado que se va a insertar
     * @return
     * @throws SQLException
     */
    public static PreparedStatement getInsertAnuladoSQL(Connection con,
                                                        Anulado anulado) throws SQLException {
        PreparedStatement p = null;
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ").append("sg_documental").append(".").append("id5anulado");
        sql.append("(");
            sql.append("ano").append(", ");
            sql.append("id_circulo").append(", ");
            sql.append("id_proceso").append(", ");
            sql.append("id_turno").append(", ");
            sql.append("fechaanulacion").append(", ");
            sql.append("tipomensaje").append(", ");
            sql.append("anulado").append(", ");
            sql.append("envio");
        // The eight placeholders map by position to the column list above. Keep the two in the
        // same order.
        sql.append(") VALUES(?,?,?,?,?,?,?,?)");
        p = con.prepareStatement(sql.toString());
        p.setString(1, anulado.getAno());
        p.setString(2, anulado.getIdCirculo());
        p.setLong(3, anulado.getIdProceso());
        p.setString(4, anulado.getIdTurno());
        // A null fechaanulacion is stored as the current time, so the column is always filled.
        if (anulado.getFechaAnulacion() != null) {
            // java.sql.Date keeps the millisecond value, but a DATE column may drop the time of
            // day depending on the driver.
            p.setDate(5, new java.sql.Date(anulado.getFechaAnulacion().getTime()));
        } else {
            p.setDate(5, new java.sql.Date(new java.util.Date().getTime()));
        }
        p.setInt(6, anulado.getTipoMensaje());
        p.setString(7, anulado.getAnulado());
        p.setInt(8, anulado.getEnviado());
        return p;
    }

    /**
     * Obtiene el PreparedStatement para borrar anulados según corresponda al
     * valor enviado
     * @param con, la conexión con la cuál se van a formular las consultas
     * @param enviado, la cuál indica si los registros están o no enviados
     * @return
     * @throws SQLException
     */
    public static PreparedStatement getDeleteAnuladosEnviadosSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;
        StringBuffer sql = new StringBuffer();
        // Removes every anulado row whose envio equals the given value, with no other condition.
        sql.append("DELETE FROM ").append("sg_documental").append('.').append("id5anulado").append(" WHERE ")
        .append("envio").append(" = ?");
        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);
        return p;
    }

    /**
     * Retorna el PreparedStatement para obtener los anulados que corresponda
     * enviar / no enviar según la opción enviada
     * @param con, la conexión con la cuál se van a formular las consultas
     * @param enviado, indica si los registros están o no enviados
     * @return
     * @throws SQLException
     */
    public static PreparedStatement getAnuladosEnviarSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
            sql.append("ano").append(", ");
            sql.append("id_circulo").append(", ");
            sql.append("id_proceso").append(", ");
            sql.append("id_turno").append(", ");
            sql.append("fechaanulacion").append(", ");
            sql.append("tipomensaje").append(", ");
            sql.append("anulado").append(", ");
            sql.append("envio");
        // Selects the same columns the insert writes, filtered only by envio.
        sql.append(" FROM ").append("sg_documental").append('.').append("id5anulado").append(" WHERE ")
        .append("envio").append(" = ?");
        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);
        return p;
    }

    /**
     * Devuelve el preparedStatement con la consulta para actualizar el envío de anulados
     * @param con
     * @param anulado
     * @return
     */
    public static PreparedStatement getUpdateEnviarSQL(Connection con, Anulado anulado) throws SQLException {

          PreparedStatement p = null;
          StringBuffer sql = new StringBuffer();
          // Only ENVIO changes. The row is matched on ano, ID_CIRCULO, ID_PROCESO and ID_TURNO.
          sql.append("update SG_DOCUMENTAL.ID5ANULADO set ENVIO = ? where ano = ? and ID_CIRCULO = ? and ID_PROCESO = ? and ID_TURNO = ? ");
          p = con.prepareStatement(sql.toString());
          // Parameter 1 is the new envio value. Parameters 2 to 5 identify the row.
          p.setInt(1, anulado.getEnviado());
          p.setString(2, anulado.getAno());
          p.setString(3, anulado.getIdCirculo());
          p.setLong(4, anulado.getIdProceso());
          p.setString(5, anulado.getIdTurno());
          return p;
      }


}
