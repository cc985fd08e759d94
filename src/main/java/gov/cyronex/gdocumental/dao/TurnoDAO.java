/*
 * Moves request records between Turno objects and the Turno table. Each method takes its statement
 * from TurnoSQL, executes it on the caller's connection and closes it in a finally block. Nothing
 * here commits, so inserts, updates and deletes stay inside whatever transaction the caller
 * manages. getTurnos turns every row of the send-flag query into a Turno through crearTurno, which
 * expects both the regular and the parent (trnpdr_) key columns in the result.
 */
package gov.cyronex.gdocumental.dao;

import gov.cyronex.gdocumental.comun.entidades.Turno;
import gov.cyronex.gdocumental.dao.sql.TurnoSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase DAO para establecer las relaciones con los DAO de tipo SQL de la
 * tabla Turno.
 */
public class TurnoDAO {

    /**
     * Prepares the INSERT from the entity and executes it. A close failure is printed, not thrown,
     * so it cannot mask the insert's own SQLException.
     */
    public static void insertarTurno(Connection con, Turno turno) throws SQLException {
        PreparedStatement pS = null;
        try {
            pS = TurnoSQL.getInsertTurnoSQL(con, turno);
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
     * Runs the statement TurnoSQL.getUpdateTurnoSQL builds. The affected-row count is ignored, so
     * updating a missing row raises no error.
     */
    public static void actualizarTurno(Connection con, Turno turno) throws SQLException {
        PreparedStatement pS = null;
        try {
            pS = TurnoSQL.getUpdateTurnoSQL(con, turno);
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
     * A null or empty list is a no-op. Rows are inserted one by one, and the first failure aborts
     * the rest while leaving the earlier rows uncommitted on the connection.
     */
    public static void insertarTurnos(Connection con, List<Turno> turnos) throws SQLException {
        if (turnos != null && turnos.size() > 0) {
            int tam = turnos.size();
            for (int i = 0; i < tam; i++) {
                insertarTurno(con, turnos.get(i));
            }
        }
    }

    /**
     * This is an instance method, so callers must create a TurnoDAO. The list is created before
     * the query, so no rows gives an empty list rather than null.
     */
    public List<Turno> getTurnos(Connection con, int enviado) throws SQLException {
        ResultSet rs = null;
        PreparedStatement pS = null;
        List<Turno> turnos = new ArrayList<Turno>();
        try {
            pS = TurnoSQL.getTurnosEnviarSQL(con, enviado);
            rs = pS.executeQuery();
            while (rs.next()) {
                turnos.add(crearTurno(rs));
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
        return turnos;
    }

    /**
     * Deletes by send flag through TurnoSQL and discards the affected-row count, so nothing to
     * delete still succeeds.
     */
    public static void eliminarTurnosEnviados(Connection con, int enviado) throws SQLException {
        PreparedStatement pS = null;
        try {
            pS = TurnoSQL.getDeleteTurnosEnviadosSQL(con, enviado);
            pS.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } catch (NullPointerException nE) {
            nE.printStackTrace();
            throw nE;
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
     * Maps the current row only; callers must have positioned the cursor with next(). A null
     * ResultSet returns null.
     */
    public static Turno crearTurno(ResultSet rs) throws SQLException {
        Turno turno = null;
        if (rs != null) {
            turno = new Turno();
            java.util.Date fechaDocumento = new java.util.Date();
            java.util.Date fechaRadicacion = new java.util.Date();
            turno.setAno(rs.getString("ano"));
            turno.setAnoPadre(rs.getString("trnpdr_ano"));
            turno.setCiudad(rs.getString("ciudad"));
            turno.setDescripcionInstrumento(rs.getString("descinst"));
            turno.setEnviado(rs.getInt("envio"));
            // fechadocumento and fecharadicacion must be non-NULL, because getDate returns null
            // for SQL NULL and getTime would then throw NullPointerException.
            fechaDocumento.setTime(rs.getDate("fechadocumento").getTime());
            turno.setFechaDocumento(fechaDocumento);
            fechaRadicacion.setTime(rs.getDate("fecharadicacion").getTime());
            turno.setFechaRadicacion(fechaRadicacion);
            turno.setIdCirculo(rs.getString("id_circulo"));
            turno.setIdCirculoPadre(rs.getString("trnpdr_id_circulo"));
            // getLong returns 0 for SQL NULL, so a turno without a parent gets idProcesoPadre 0
            // rather than null. The same holds for numerorecibo and the int columns.
            turno.setIdProceso(rs.getLong("id_proceso"));
            turno.setIdProcesoPadre(rs.getLong("trnpdr_id_proceso"));
            turno.setIdTuno(rs.getString("id_turno"));
            turno.setIdTurnoPadre(rs.getString("trnpdr_id_turno"));
            turno.setInstrumento(rs.getString("instrumento"));
            turno.setNumeroDocumento(rs.getString("numerodocumento"));
            turno.setNumeroRecibo(rs.getLong("numerorecibo"));
            turno.setOficinaOrigen(rs.getString("oficinaorigen"));
            turno.setSolicitante(rs.getString("solicitante"));
            turno.setTipoMensaje(rs.getInt("tipomensaje"));
            turno.setTurnoCertAsociado(rs.getString("turncertasoc"));
            turno.setUsuario(rs.getString("usuario"));
        }
        return turno;
    }

}
