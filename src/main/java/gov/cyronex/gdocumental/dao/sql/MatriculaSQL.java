/*
 * Builds prepared statements for the sg_documental.id5matricula table: an insert, a delete and a
 * select filtered by envio, a select limited to one turno through a join with id5turno, and an
 * update of envio. Each method writes the SQL into a buffer and prepares it on the given
 * connection. It binds values from a Matricula, a Turno or an int and returns the statement
 * unexecuted, leaving execution and closing to the caller. Rows are matched by ano, id_circulo,
 * id_proceso and id_turno. The numeromatricula column is inserted and selected but appears in no
 * WHERE clause here, so several matriculas of one turno are handled together.
 */
package gov.cyronex.gdocumental.dao.sql;

import gov.cyronex.gdocumental.comun.entidades.Matricula;
import gov.cyronex.gdocumental.comun.entidades.Turno;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MatriculaSQL {

    /**
     * Obtiene el comando insert para insertar una nueva matricula
     *
     * @param con conexion sql
     * @param matricula matricula para insertar
     * @return prepared statement listo para insertar la matricula
     * @throws SQLException
     */
    public static PreparedStatement getInsertMatriculaSQL(Connection con, Matricula matricula) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("INSERT INTO ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5matricula");
        sql.append("(");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("numeromatricula");
        sql.append(", ");
        sql.append("accion");
        sql.append(", ");
        sql.append("fechaevento");
        sql.append(", ");
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("envio");
        // Nine placeholders, one per listed column. The setters below use indexes 1 to 9 in the
        // same order, and the two lists must stay aligned.
        sql.append(") VALUES(?,?,?,?,?,?,?,?,?)");

        p = con.prepareStatement(sql.toString());

        p.setString(1, matricula.getAno());
        p.setString(2, matricula.getIdCirculo());
        p.setLong(3, matricula.getIdProceso());
        p.setString(4, matricula.getIdTurno());
        p.setLong(5, matricula.getNumeroMatricula());
        p.setString(6, matricula.getAccion());
        // A missing event date is replaced by the current time instead of SQL NULL, so every
        // inserted row has a non-null fechaevento.
        if (matricula.getFechaEvento() != null) {
            p.setDate(7, new Date(matricula.getFechaEvento().getTime()));
        } else {
            p.setDate(7, new Date(new java.util.Date().getTime()));
        }
        p.setInt(8, matricula.getTipoMensaje());
        p.setInt(9, matricula.getEnviado());

        return p;
    }

    /**
     * Deletes all matriculas carrying the given envio value across every turno. For example,
     * passing 1 empties every row whose envio is 1.
     */
    public static PreparedStatement getDeleteMatriculasEnviadasSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("DELETE FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5matricula");
        sql.append(" WHERE ");
        sql.append("envio");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);

        return p;
    }

    /**
     * Unfiltered by turno: returns every matricula whose envio equals the argument, with columns
     * in insert order.
     */
    public static PreparedStatement getMatriculasEnviarSQL(Connection con, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("SELECT ");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("numeromatricula");
        sql.append(", ");
        sql.append("accion");
        sql.append(", ");
        sql.append("fechaevento");
        sql.append(", ");
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("envio");
        sql.append(" FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5matricula");
        sql.append(" WHERE ");
        sql.append("envio");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        p.setInt(1, enviado);

        return p;
    }

    /**
     * Returns the same nine columns as the overload above, but only for one turno's key. The inner
     * join also drops any matricula whose key has no row in id5turno.
     */
    public static PreparedStatement getMatriculasEnviarSQL(Connection con, Turno turno, int enviado) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("SELECT ");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        sql.append(", ");
        sql.append("numeromatricula");
        sql.append(", ");
        sql.append("accion");
        sql.append(", ");
        sql.append("fechaevento");
        sql.append(", ");
        // id5turno also has tipomensaje and envio columns, so these two are qualified to return
        // the matricula's own values and avoid an ambiguous column reference. The four USING
        // columns are merged by the join and stay unqualified.
        sql.append("id5matricula");
        sql.append('.');
        sql.append("tipomensaje");
        sql.append(", ");
        sql.append("id5matricula");
        sql.append('.');
        sql.append("envio");
        sql.append(" FROM ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5matricula");
        sql.append(" JOIN ");
        sql.append("sg_documental");
        sql.append('.');
        sql.append("id5turno");
        sql.append(" USING (");
        sql.append("ano");
        sql.append(", ");
        sql.append("id_circulo");
        sql.append(", ");
        sql.append("id_proceso");
        sql.append(", ");
        sql.append("id_turno");
        // The envio test is qualified for the same reason, so the turno's own envio has no effect
        // on which matriculas are returned.
        sql.append(") WHERE ");
        sql.append("id5matricula");
        sql.append('.');
        sql.append("envio");
        sql.append(" = ?");
        sql.append(" AND ");
        sql.append("ano");
        sql.append(" = ?");
        sql.append(" AND ");
        sql.append("id_circulo");
        sql.append(" = ?");
        sql.append(" AND ");
        sql.append("id_proceso");
        sql.append(" = ?");
        sql.append(" AND ");
        sql.append("id_turno");
        sql.append(" = ?");

        p = con.prepareStatement(sql.toString());
        // Bind order: envio first, then the turno's key in WHERE order. The turno id comes from
        // getIdTuno on Turno.
        p.setInt(1, enviado);
        p.setString(2, turno.getAno());
        p.setString(3, turno.getIdCirculo());
        p.setLong(4, turno.getIdProceso());
        p.setString(5, turno.getIdTuno());

        return p;
    }

    /**
     * Updates envio for every matricula sharing the four-part key, because numeromatricula is not
     * in the WHERE. For example, three matriculas of one turno all get the new value from a single
     * call.
     */
    public static PreparedStatement getUpdateMatriculasEnviarSQL(Connection con, Matricula matricula) throws SQLException {
        PreparedStatement p = null;

        StringBuffer sql = new StringBuffer();

        sql.append("UPDATE ");
        // The table name has no schema prefix, unlike the other statements here, so it resolves
        // against the connection's current schema.
        sql.append("  ID5MATRICULA M ");
        sql.append("SET ");
        sql.append("  M.ENVIO = ? ");
        sql.append("WHERE  ");
        sql.append("    M.ANO        = ? ");
        sql.append("AND M.ID_CIRCULO = ? ");
        sql.append("AND M.ID_PROCESO = ? ");
        sql.append("AND M.ID_TURNO   = ? ");

        p = con.prepareStatement(sql.toString());

        p.setInt(1, matricula.getEnviado());

        p.setString(2, matricula.getAno());
        p.setString(3, matricula.getIdCirculo());
        p.setLong(4, matricula.getIdProceso());
        p.setString(5, matricula.getIdTurno());

        return p;
    }
}
