/*
 * Moves registration records between Java objects and the MATRICULA table by pairing each
 * operation with a PreparedStatement built in MatriculaSQL, executing it and closing it in a
 * finally block. Writes (insert, update and delete by send flag) run on the caller's connection
 * and never commit, so the caller sets the transaction boundary. Reads either map every row
 * through crearMatricula into a list or hand back the live ResultSet for the caller to close.
 * Close failures are only printed, so they never replace an exception thrown by the statement
 * itself.
 */
package gov.cyronex.gdocumental.dao;

import gov.cyronex.gdocumental.comun.entidades.Matricula;
import gov.cyronex.gdocumental.comun.entidades.Turno;
import gov.cyronex.gdocumental.dao.sql.MatriculaSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase DAO para establecer las relaciones con los DAO de tipo SQL de la
 * tabla MATRICULA.
 */
public class MatriculaDAO {

    /**
     * Builds the INSERT from the entity and runs it. The SQLException is rethrown unchanged, so
     * the finally block still closes the statement before the exception propagates.
     */
    public static void insertarMatricula(Connection con, Matricula matricula) throws SQLException {
        PreparedStatement pS = null;
        try {
            pS = MatriculaSQL.getInsertMatriculaSQL(con, matricula);
            pS.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            if (pS != null) {
                try {
                    pS.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the statement that MatriculaSQL.getUpdateMatriculasEnviarSQL builds for this matricula.
     * The affected-row count is discarded, so an update that matches no row passes silently.
     */
    public static void actualizarMatricula(Connection con, Matricula matricula) throws SQLException {
        PreparedStatement pS = null;
        try {
            pS = MatriculaSQL.getUpdateMatriculasEnviarSQL(con, matricula);
            pS.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            if (pS != null) {
                try {
                    pS.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * A null or empty list does nothing. Each element is inserted with its own statement; if one
     * fails, the loop stops and the earlier inserts stay pending in the caller's transaction.
     */
    public static void insertarMatriculas(Connection con, List<Matricula> matriculas) throws SQLException {
        if (matriculas != null && matriculas.size() > 0) {
            int tam = matriculas.size();
            for (int i = 0; i < tam; i++) {
                insertarMatricula(con, matriculas.get(i));
            }
        }
    }

    /**
     * This is an instance method, unlike its neighbours, so callers need a MatriculaDAO object. No
     * matching rows gives an empty list, never null.
     */
    public List<Matricula> getMatriculas(Connection con, Turno turno, int enviado) throws SQLException {
        ResultSet rs = null;
        PreparedStatement pS = null;
        List<Matricula> matriculas = new ArrayList<Matricula>();
        try {
            pS = MatriculaSQL.getMatriculasEnviarSQL(con, turno, enviado);
            rs = pS.executeQuery();
            while (rs.next()) {
                matriculas.add(crearMatricula(rs));
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            if (pS != null) {
                try {
                    pS.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return matriculas;
    }

    /**
     * Hands the cursor back still open. The caller must iterate it and close it, and closing it
     * also closes the statement.
     */
    public static ResultSet getMatriculas(Connection con, int enviado) throws SQLException {
        ResultSet rs = null;
        PreparedStatement pS = null;
        try {
            pS = MatriculaSQL.getMatriculasEnviarSQL(con, enviado);
            // The cursor is returned open; the statement closes when the caller closes it.
            pS.closeOnCompletion();
            rs = pS.executeQuery();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            // Closes the statement here only when no ResultSet was produced, meaning preparing or
            // executing failed. Closing it on success would invalidate the cursor being returned.
            if (pS != null && rs == null) {
                try {
                    pS.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return rs;
    }

    public static void eliminarMatriculasEnviados(Connection con, int enviado) throws SQLException {
        PreparedStatement pS = null;
        try {
            pS = MatriculaSQL.getDeleteMatriculasEnviadasSQL(con, enviado);
            pS.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            if (pS != null) {
                try {
                    pS.close();
                } catch (SQLException sqlPSE) {
                    sqlPSE.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the current row without moving the cursor, so callers must already have called next().
     * A null ResultSet yields null rather than an exception.
     */
    public static Matricula crearMatricula(ResultSet rs) throws SQLException {
        Matricula matricula = null;
        if (rs != null) {
            java.util.Date fechaEvento = new java.util.Date();
            matricula = new Matricula();
            matricula.setAccion(rs.getString("accion"));
            matricula.setAno(rs.getString("ano"));
            matricula.setEnviado(rs.getInt("envio"));
            // Copies the SQL date into a java.util.Date. A NULL fechaevento makes getDate return
            // null, and this line then throws NullPointerException.
            fechaEvento.setTime(rs.getDate("fechaevento").getTime());
            matricula.setFechaEvento(fechaEvento);
            matricula.setIdCirculo(rs.getString("id_circulo"));
            // JDBC getLong and getInt return 0 for SQL NULL, so a missing id_proceso,
            // numeromatricula or tipomensaje reads as 0.
            matricula.setIdProceso(rs.getLong("id_proceso"));
            matricula.setIdTurno(rs.getString("id_turno"));
            matricula.setNumeroMatricula(rs.getLong("numeromatricula"));
            matricula.setTipoMensaje(rs.getInt("tipomensaje"));
        }
        return matricula;
    }

}
