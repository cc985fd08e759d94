/*
 * Reads and writes Anulado records over a JDBC Connection supplied by the caller. Each operation
 * gets a PreparedStatement from AnuladoSQL, executes it without setting any parameters, and closes
 * it in finally. None of these methods calls close or commit on the connection. Rows selected by
 * an enviado value are mapped one by one through crearAnulado. Static and instance methods are
 * mixed, so getAnulados and actualizarAnuladosEnviados need an AnuladoDAO object.
 */
package gov.cyronex.gdocumental.dao;

import gov.cyronex.gdocumental.comun.entidades.Anulado;
import gov.cyronex.gdocumental.dao.sql.AnuladoSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnuladoDAO {

	/**
	 * If close fails, the error is only printed, so it never replaces the SQLException already
	 * propagating from executeUpdate.
	 */
	public static void insertarAnulado(Connection con, Anulado anulado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=AnuladoSQL.getInsertAnuladoSQL(con, anulado);
			pS.executeUpdate();
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally{
			if(pS != null){
				try {
					pS.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * A null or empty list inserts nothing. Otherwise rows go in list order, one statement each,
	 * and the first failure stops the loop and propagates.
	 */
	public static void insertarAnulados(Connection con, List<Anulado> anulados) throws SQLException{
		if (anulados != null){
			if (anulados.size() > 0){
				int tam = anulados.size();
				for (int i = 0; i < tam; i++){
					insertarAnulado(con, anulados.get(i));
				}
			}
		}
	}
	
	public List<Anulado> getAnulados(Connection con, int enviado) throws SQLException{
		ResultSet rs = null;
		PreparedStatement pS = null;
		List<Anulado> anulados = new ArrayList<Anulado>();
		try {		
			pS = AnuladoSQL.getAnuladosEnviarSQL(con, enviado);
			rs = pS.executeQuery();
			while(rs.next()){
				anulados.add(crearAnulado(rs));
			}
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			if(pS != null){
				try {
					pS.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			// Closing pS first already closes its ResultSet under JDBC, so this second close
			// normally does nothing.
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
		}
		return anulados;
	}
	
	
	public static void eliminarAnuladosEnviados(Connection con, int enviado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=AnuladoSQL.getDeleteAnuladosEnviadosSQL(con, enviado);
			pS.executeUpdate();
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally{
			if(pS != null){
				try {
					pS.close();
				} catch (SQLException sqlPSE) {
					sqlPSE.printStackTrace();
				}
			}
		}
	}
	
	public static Anulado crearAnulado(ResultSet rs) throws SQLException{
		Anulado anulado = null;
		if(rs != null){
			Date fecha = new Date();
			anulado = new Anulado();	
			anulado.setAno(rs.getString("ano"));
			anulado.setAnulado(rs.getString("anulado"));
			// Reads enviado from the envio column by name, as the other DAOs do.
			anulado.setEnviado(rs.getInt("envio"));
			// Copying the millis turns the java.sql.Date into a plain java.util.Date. A NULL
			// fechaanulacion makes getDate return null, and getTime then throws
			// NullPointerException.
			fecha.setTime(rs.getDate("fechaanulacion").getTime());
			anulado.setFechaAnulacion(fecha);
			anulado.setIdCirculo(rs.getString("id_circulo"));
			anulado.setIdProceso(rs.getLong("id_proceso"));
			anulado.setIdTurno(rs.getString("id_turno"));
			anulado.setTipoMensaje(rs.getInt("tipomensaje"));
		}
		return anulado;
	}
	
	/**
	 * Updates the envio of one Anulado row through AnuladoSQL.getUpdateEnviarSQL.
	 */
	public void actualizarAnuladosEnviados(Connection con, Anulado anulado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS = AnuladoSQL.getUpdateEnviarSQL(con, anulado);
			pS.executeUpdate();
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally{			
			if(pS != null){
				try {
					pS.close();
				} catch (SQLException sqlPSE) {
					sqlPSE.printStackTrace();
				}
			}
		}
	}
}
