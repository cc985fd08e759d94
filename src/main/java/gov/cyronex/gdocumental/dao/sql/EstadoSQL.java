/*
 * Builds prepared statements for the sg_documental.id5estado table: one insert, two updates, a
 * delete and a select. Rows are keyed by ano, id_circulo, id_proceso and id_turno, or filtered by
 * the envio column. Each method writes the SQL text into a buffer and prepares it on the caller's
 * connection. It then binds values from an Estado or an int and returns the statement without
 * executing it, so the caller must run and close it. The envio value links the methods: rows are
 * inserted with one value, later selected or deleted by a value, and one update rewrites it for a
 * single key.
 */
package gov.cyronex.gdocumental.dao.sql;

import gov.cyronex.gdocumental.comun.entidades.Estado;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EstadoSQL {

    /**
     * Obtiene el comando insert para insertar un nuevo estado
     *
     * @param con conexion sql
     * @param estado estado para insertar
     * @return prepared statement listo para insertar el estado
     * @throws SQLException
     */
    public static PreparedStatement getInsertEstadoSQL(Connection con, Estado estado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("INSERT INTO ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5estado");
        sql.append("(");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("fase");
        sql.append(", ");
        sql.append("usuario");
        sql.append(", ");
        sql.append("fechacambio");
        sql.append(", ");
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("envio");
        // The nine placeholders match the nine listed columns one to one. Adding a column needs
        // the column name, another placeholder and a setter with the next index, or preparing or
        // executing fails.
        sql.append(") VALUES(?,?,?,?,?,?,?,?,?)");

        p = con.prepareStatement(sql.toString());

        p.setString(1, estado.getAno());
        p.setString(2, estado.getIdCirculo());
        p.setLong(3, estado.getIdProceso());
        p.setString(4, estado.getIdTurno());
        p.setInt(5, estado.getFase());
        p.setString(6, estado.getUsuario());
        // A null change date is never stored as SQL NULL. The current system time is bound
        // instead, converted through epoch milliseconds into java.sql.Date.
        if (estado.getFechaCambio() != null) {
            p.setDate(7, new Date(estado.getFechaCambio().getTime()));
        } else {
            p.setDate(7, new Date(new java.util.Date().getTime()));
        }
        p.setInt(8, estado.getTipoMensaje());
        p.setInt(9, estado.getEnviado());

        return p;
    }

    public static PreparedStatement getUpdateEstadoSQL(Connection con, Estado estado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        // Only fase and usuario change; fechacambio, tipomensaje and envio keep their stored
        // values. The table name has no schema prefix, so it resolves against the connection's
        // current schema.
        sql.append("UPDATE ID5ESTADO E SET E.FASE = ?, E.USUARIO = ?  ");
        sql.append("WHERE  ID_CIRCULO = ? AND ANO = ? AND ID_TURNO = ? AND ID_PROCESO = ? ");

        p = con.prepareStatement(sql.toString());

        p.setInt(1, estado.getFase());
        p.setString(2, estado.getUsuario());

        // The key parameters follow the WHERE order here (circulo, ano, turno, proceso), not the
        // insert order. Reordering the clause means reordering these indexes.
        p.setString(3, estado.getIdCirculo());
        p.setString(4, estado.getAno());
        p.setString(5, estado.getIdTurno());
        p.setLong(6, estado.getIdProceso());

        return p;
    }

    /**
     * Removes every row whose envio equals the argument, whatever its key. With no matching row
     * the statement affects zero rows and raises no error.
     */
    public static PreparedStatement getDeleteEstadosEnviadosSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("DELETE FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5estado");
        sql.append(" WHERE ");
        sql.append("envio");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);

        return p;
    }

    public static PreparedStatement getUpdateEstadosEnviadosSQL(Connection con, Estado estado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        // Rewrites only the envio value of the rows matching the four-part key taken from the
        // Estado; fase, usuario and the date stay untouched.
        sql.append("update SG_DOCUMENTAL.ID5ESTADO set ENVIO = ? where ano = ? and ID_CIRCULO = ? and ID_PROCESO = ? and ID_TURNO = ?");

        p = con.prepareStatement(sql.toString());

        p.setInt(1, estado.getEnviado());
        p.setString(2, estado.getAno());
        p.setString(3, estado.getIdCirculo());
        p.setLong(4, estado.getIdProceso());
        p.setString(5, estado.getIdTurno());

        return p;
    }

    public static PreparedStatement getEstadosEnviarSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        // The columns are selected in the same order as the insert lists them, so a reader can map
        // result positions 1 to 9 straight back to the Estado fields.
        sql.append("SELECT ");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("fase");
        sql.append(", ");
        sql.append("usuario");
        sql.append(", ");
        sql.append("fechacambio");
        sql.append(", ");
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("envio");
        sql.append(" FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5estado");
        sql.append(" WHERE ");
        sql.append("envio");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);

        return p;
    }
}
