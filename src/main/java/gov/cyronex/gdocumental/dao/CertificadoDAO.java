/*
 * Persists and reads Certificado records on a caller-owned JDBC Connection, using statements that
 * CertificadoSQL returns ready to execute. insertarCertificados repeats insertarCertificado for
 * each list element. getCertificados selects rows by an enviado value and maps each row through
 * crearCertificado. actualizarCertificadosEnviados and eliminarCertificadosEnviados update or
 * delete rows through their own CertificadoSQL statements. Each method closes the statement it
 * opened.
 */
package gov.cyronex.gdocumental.dao;

import gov.cyronex.gdocumental.comun.entidades.Certificado;
import gov.cyronex.gdocumental.dao.sql.CertificadoSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertificadoDAO {

	/**
	 * Close errors are printed, not thrown, so the caller sees only a failure from executeUpdate.
	 */
	public static void insertarCertificado(Connection con, Certificado certificado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=CertificadoSQL.getInsertCertificadoSQL(con, certificado);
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
	 * Null or empty input does nothing. Elements are inserted in order, and an exception on
	 * element i leaves elements 0 to i-1 already executed.
	 */
	public static void insertarCertificados(Connection con, List<Certificado> certificados) throws SQLException{
		if (certificados != null){
			if (certificados.size() > 0){
				int tam = certificados.size();
				for (int i = 0; i < tam; i++){
					insertarCertificado(con, certificados.get(i));
				}
			}
		}
	}
	
	/**
	 * This is the only instance method in the class. It returns an empty list when no row matches,
	 * and its ResultSet is released when closing pS closes it under JDBC.
	 */
	public List<Certificado> getCertificados(Connection con, int enviado) throws SQLException{
		ResultSet rs = null;
		PreparedStatement pS = null;
		List<Certificado> certificados = new ArrayList<Certificado>();
		try {
			pS = CertificadoSQL.getCertificadosEnviarSQL(con, enviado);
			rs = pS.executeQuery();
			while(rs.next()){
				certificados.add(crearCertificado(rs));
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
		}
		return certificados;
	}
	
	public static void eliminarCertificadosEnviados(Connection con, int enviado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=CertificadoSQL.getDeleteCertificadosEnviadosSQL(con, enviado);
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
	
	public static void actualizarCertificadosEnviados(Connection con, Certificado certificado) throws SQLException{
		PreparedStatement pS = null;
		try {
			pS=CertificadoSQL.getUpdateCertificadosEnviadosSQL(con, certificado);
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
	 * A null ResultSet yields null. The nroturcer_ columns fill the Turno fields, a second ano,
	 * circulo, proceso and turno key beside the record's own. The event date is copied into a new
	 * java.util.Date, and a NULL fechaevento throws NullPointerException at getTime.
	 */
	public static Certificado crearCertificado(ResultSet rs) throws SQLException{
		Certificado certificado = null;
		if (rs != null){
			certificado = new Certificado();
			Date fechaEvento = new Date();
			certificado.setAccion(rs.getString("accion"));
			certificado.setAno(rs.getString("ano"));
			certificado.setAnoTurno(rs.getString("nroturcer_ano"));
			// Enviado comes from the column named envio.
			certificado.setEnviado(rs.getInt("envio"));
			fechaEvento.setTime(rs.getDate("fechaevento").getTime());
			certificado.setFechaEvento(fechaEvento);
			certificado.setIdCirculo(rs.getString("id_circulo"));
			certificado.setIdCirculoTurno(rs.getString("nroturcer_id_circulo"));
			certificado.setIdProceso(rs.getLong("id_proceso"));
			certificado.setIdProcesoTurno(rs.getLong("nroturcer_id_proceso"));
			certificado.setIdTurno(rs.getString("id_turno"));
			certificado.setIdTurnoTurno(rs.getString("nroturcer_id_turno"));
			certificado.setTipoMensaje(rs.getInt("tipomensaje"));
		}
		return certificado;
	}
	
}
