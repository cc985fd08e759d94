/*
 * Builds prepared statements for the sg_documental.id5turno table. They insert a full 21-column
 * row, update the envio value for one turno, and delete or select rows filtered by envio. Every
 * method composes the SQL in a buffer, prepares it on the caller's connection and binds values
 * from a Turno or an int. It returns the statement without executing it, so the caller runs and
 * closes it. A turno is keyed by ano, id_circulo, id_proceso and id_turno. It also carries a
 * second key of the same shape in the trnpdr_ columns, filled from the Turno's Padre getters.
 */
package gov.cyronex.gdocumental.dao.sql;

import gov.cyronex.gdocumental.comun.entidades.Turno;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TurnoSQL {

    /**
     * Obtiene el comando insert para insertar un nuevo turno
     *
     * @param con conexion sql
     * @param turno turno para insertar
     * @return prepared statement listo para insertar el turno
     * @throws SQLException
     */
    public static PreparedStatement getInsertTurnoSQL(Connection con, Turno turno) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("INSERT INTO ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5turno");
        sql.append("(");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("fecharadicacion");
        sql.append(", ");
        sql.append("oficinaorigen");
        sql.append(", ");
        sql.append("instrumento");
        sql.append(", ");
        sql.append("numerodocumento");
        sql.append(", ");
        sql.append("fechadocumento");
        sql.append(", ");
        sql.append("ciudad");
        sql.append(", ");
        sql.append("numerorecibo");
        sql.append(", ");
        sql.append("usuario");
        sql.append(", ");
        sql.append("solicitante");
        sql.append(", ");
        sql.append("trnpdr_ano");
        sql.append(", ");
        sql.append("trnpdr_id_circulo");
        sql.append(", ");
        sql.append("trnpdr_id_proceso");
        sql.append(", ");
        sql.append("trnpdr_id_turno");
        sql.append(", ");
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("descinst");
        sql.append(", ");
        sql.append("turncertasoc");
        sql.append(", ");
        sql.append("envio");
        // Twenty-one placeholders for the twenty-one listed columns. Each setter below uses the
        // matching index from 1 to 21, so a new column needs a placeholder, a name and a setter at
        // the same position.
        sql.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        p = con.prepareStatement(sql.toString());

        p.setString(1, turno.getAno());
        p.setString(2, turno.getIdCirculo());
        p.setLong(3, turno.getIdProceso());
        // The turno id is read through getIdTuno, the getter name the Turno entity exposes.
        p.setString(4, turno.getIdTuno());
        // Each of the two dates falls back to the current time on its own when null, never to SQL
        // NULL. A Turno with neither date therefore gets two timestamps taken a moment apart.
        if (turno.getFechaRadicacion() != null) {
            p.setDate(5, new Date(turno.getFechaRadicacion().getTime()));
        } else {
            p.setDate(5, new Date(new java.util.Date().getTime()));
        }
        p.setString(6, turno.getOficinaOrigen());
        p.setString(7, turno.getInstrumento());
        p.setString(8, turno.getNumeroDocumento());
        if (turno.getFechaDocumento() != null) {
            p.setDate(9, new Date(turno.getFechaDocumento().getTime()));
        } else {
            p.setDate(9, new Date(new java.util.Date().getTime()));
        }
        p.setString(10, turno.getCiudad());
        p.setLong(11, turno.getNumeroRecibo());
        p.setString(12, turno.getUsuario());
        p.setString(13, turno.getSolicitante());
        // Positions 14 to 17 hold the parent turno key in the same order as the turno's own key in
        // positions 1 to 4.
        p.setString(14, turno.getAnoPadre());
        p.setString(15, turno.getIdCirculoPadre());
        p.setLong(16, turno.getIdProcesoPadre());
        p.setString(17, turno.getIdTurnoPadre());
        p.setInt(18, turno.getTipoMensaje());
        p.setString(19, turno.getDescripcionInstrumento());
        p.setString(20, turno.getTurnoCertAsociado());
        // The envio value set here is the one the delete and select below filter on.
        p.setInt(21, turno.getEnviado());

        return p;
    }

    public static PreparedStatement getUpdateTurnoSQL(Connection con, Turno turno) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        // Only ENVIO changes; every other column keeps its stored value. The table name has no
        // schema prefix, so it resolves against the connection's current schema.
        sql.append("UPDATE ");
        sql.append("  ID5TURNO T ");
        sql.append("SET ");
        sql.append("  T.ENVIO = ?   ");
        sql.append("WHERE ");
        sql.append("  T.ANO            = ? ");
        sql.append("  AND T.ID_CIRCULO = ? ");
        sql.append("  AND T.ID_PROCESO = ? ");
        sql.append("  AND T.ID_TURNO   = ? ");

        p = con.prepareStatement(sql.toString());

        // The new envio value is bound first, then the key in WHERE order, taken from the same
        // Turno.
        p.setInt(1, turno.getEnviado());

        p.setString(2, turno.getAno());
        p.setString(3, turno.getIdCirculo());
        p.setLong(4, turno.getIdProceso());
        p.setString(5, turno.getIdTuno());

        return p;
    }

    /**
     * Deletes every turno with the given envio value, whatever its key. If nothing matches, zero
     * rows are affected.
     */
    public static PreparedStatement getDeleteTurnosEnviadosSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("DELETE FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5turno");
        sql.append(" WHERE ");
        sql.append("envio");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);

        return p;
    }

    public static PreparedStatement getTurnosEnviarSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        // The 21 columns are selected in insert order, so result positions line up with the Turno
        // setters used in the insert. Only rows whose envio equals the argument are returned.
        sql.append("SELECT ");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("fecharadicacion");
        sql.append(", ");
        sql.append("oficinaorigen");
        sql.append(", ");
        sql.append("instrumento");
        sql.append(", ");
        sql.append("numerodocumento");
        sql.append(", ");
        sql.append("fechadocumento");
        sql.append(", ");
        sql.append("ciudad");
        sql.append(", ");
        sql.append("numerorecibo");
        sql.append(", ");
        sql.append("usuario");
        sql.append(", ");
        sql.append("solicitante");
        sql.append(", ");
        sql.append("trnpdr_ano");
        sql.append(", ");
        sql.append("trnpdr_id_circulo");
        sql.append(", ");
        sql.append("trnpdr_id_proceso");
        sql.append(", ");
        sql.append("trnpdr_id_turno");
        sql.append(", ");
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("descinst");
        sql.append(", ");
        sql.append("turncertasoc");
        sql.append(", ");
        sql.append("envio");
        sql.append(" FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5turno");
        sql.append(" WHERE ");
        sql.append("envio");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);

        return p;
    }
}
