/*
 * Stores and reads Estado records through EstadoSQL statements on a caller's JDBC Connection. It
 * offers insert, select by enviado, delete by enviado and a send-marker update. actualizarEstado
 * also reports whether its update touched any row. Every method closes its PreparedStatement in
 * finally and never calls close or commit on the connection.
 */
package gov.cyronex.gdocumental.dao;

import gov.cyronex.gdocumental.comun.entidades.Estado;
import gov.cyronex.gdocumental.dao.sql.EstadoSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EstadoDAO {

	public static void insertarEstado(Connection con, Estado estado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=EstadoSQL.getInsertEstadoSQL(con, estado);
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
	 * Returns false when executeUpdate reports 0 rows and true for any other count, for example 1.
	 * The early return still runs finally, so the statement is closed either way.
	 */
	public static boolean actualizarEstado(Connection con, Estado estado) throws SQLException{
		PreparedStatement pS = null;
		int i;
		try {
			pS=EstadoSQL.getUpdateEstadoSQL(con, estado);
			i=pS.executeUpdate();
			if (i==0){
				return false;
			}
				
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
		return true;
	}
	
	
	/**
	 * Does nothing for a null or empty list. Each element gets its own insert, and the first
	 * SQLException halts the loop.
	 */
	public static void insertarEstados(Connection con, List<Estado> estados) throws SQLException{
		if (estados != null){
			if (estados.size() > 0){
				int tam = estados.size();
				for (int i = 0; i < tam; i++){
					insertarEstado(con, estados.get(i));
				}
			}
		}
	}
	
	public List<Estado> getEstados(Connection con, int enviado) throws SQLException{
		ResultSet rs = null;
		PreparedStatement pS = null;
		List<Estado> estados = new ArrayList<Estado>();
		try {		
			pS = EstadoSQL.getEstadosEnviarSQL(con, enviado);
			rs = pS.executeQuery();
			while(rs.next()){
				estados.add(crearEstado(rs));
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
			// pS.close has already closed this ResultSet under JDBC, so this close normally does
			// nothing, and any error it raises is only printed.
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
		}
		return estados;
	}
	
	public static void eliminarEstadosEnviados(Connection con, int enviado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=EstadoSQL.getDeleteEstadosEnviadosSQL(con, enviado);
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
	
	/**
	 * Maps the current row only and never advances the cursor, so callers must call next first. A
	 * NULL fechacambio makes getTime throw NullPointerException, and the copy yields a plain
	 * java.util.Date.
	 */
	public static Estado crearEstado(ResultSet rs) throws SQLException{
		Estado estado = null;
		if(rs != null){
			estado = new Estado();
			Date fechaCambio = new Date();
			estado.setAno(rs.getString("ano"));
			estado.setEnviado(rs.getInt("envio"));
			estado.setFase(rs.getInt("fase"));
			fechaCambio.setTime(rs.getDate("fechacambio").getTime());
			estado.setFechaCambio(fechaCambio);
			estado.setIdCirculo(rs.getString("id_circulo"));
			estado.setIdProceso(rs.getLong("id_proceso"));
			estado.setIdTurno(rs.getString("id_turno"));
			estado.setTipoMensaje(rs.getInt("tipomensaje"));
			estado.setUsuario(rs.getString("usuario"));
		}
		return estado;
	}
	
	/**
	 * Like getEstados, this is an instance method and needs an EstadoDAO object. The columns it
	 * changes are set by EstadoSQL.getUpdateEstadosEnviadosSQL.
	 */
	public void actualizarEstadosEnviados(Connection con, Estado estado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS = EstadoSQL.getUpdateEstadosEnviadosSQL(con, estado);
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
