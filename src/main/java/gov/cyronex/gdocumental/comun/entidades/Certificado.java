package gov.cyronex.gdocumental.comun.entidades;

import java.util.Date;

/**
 * Plain holder for one certificate event; the fields ending in Turno identify a second turn,
 * separate from the record's own ano, idCirculo, idProceso and idTurno.
 */
public class Certificado {

	/**
	 * These four fields identify the record itself; anoTurno through idTurnoTurno are filled from
	 * the nroturcer_ columns in CertificadoDAO.crearCertificado.
	 */
	private String ano;
	private String idCirculo;
	private long idProceso;
	private String idTurno;
	private String anoTurno;
	private String idCirculoTurno;
	private long idProcesoTurno;
	private String idTurnoTurno;
	private String accion;
	private Date fechaEvento;
	/**
	 * Unlike Anulado, no constructor sets a default here, so tipoMensaje starts at 0 until set.
	 */
	private int tipoMensaje;
	private int enviado;
	
	/**
	 * @return the ano
	 */
	public String getAno() {
		return ano;
	}
	/**
	 * @param ano the ano to set
	 */
	public void setAno(String ano) {
		this.ano = ano;
	}
	/**
	 * @return the idCirculo
	 */
	public String getIdCirculo() {
		return idCirculo;
	}
	/**
	 * @param idCirculo the idCirculo to set
	 */
	public void setIdCirculo(String idCirculo) {
		this.idCirculo = idCirculo;
	}
	/**
	 * @return the idProceso
	 */
	public long getIdProceso() {
		return idProceso;
	}
	/**
	 * @param idProceso the idProceso to set
	 */
	public void setIdProceso(long idProceso) {
		this.idProceso = idProceso;
	}
	/**
	 * @return the idTurno
	 */
	public String getIdTurno() {
		return idTurno;
	}
	/**
	 * @param idTurno the idTurno to set
	 */
	public void setIdTurno(String idTurno) {
		this.idTurno = idTurno;
	}
	/**
	 * @return the anoTurno
	 */
	public String getAnoTurno() {
		return anoTurno;
	}
	/**
	 * @param anoTurno the anoTurno to set
	 */
	public void setAnoTurno(String anoTurno) {
		this.anoTurno = anoTurno;
	}
	/**
	 * @return the idCirculoTurno
	 */
	public String getIdCirculoTurno() {
		return idCirculoTurno;
	}
	/**
	 * @param idCirculoTurno the idCirculoTurno to set
	 */
	public void setIdCirculoTurno(String idCirculoTurno) {
		this.idCirculoTurno = idCirculoTurno;
	}
	/**
	 * @return the idProcesoTurno
	 */
	public long getIdProcesoTurno() {
		return idProcesoTurno;
	}
	/**
	 * @param idProcesoTurno the idProcesoTurno to set
	 */
	public void setIdProcesoTurno(long idProcesoTurno) {
		this.idProcesoTurno = idProcesoTurno;
	}
	/**
	 * @return the idTurnoTurno
	 */
	public String getIdTurnoTurno() {
		return idTurnoTurno;
	}
	/**
	 * @param idTurnoTurno the idTurnoTurno to set
	 */
	public void setIdTurnoTurno(String idTurnoTurno) {
		this.idTurnoTurno = idTurnoTurno;
	}
	/**
	 * @return the accion
	 */
	public String getAccion() {
		return accion;
	}
	/**
	 * @param accion the accion to set
	 */
	public void setAccion(String accion) {
		this.accion = accion;
	}
	/**
	 * @return the fechaEvento
	 */
	public Date getFechaEvento() {
		return fechaEvento;
	}
	/**
	 * @param fechaEvento the fechaEvento to set
	 */
	public void setFechaEvento(Date fechaEvento) {
		this.fechaEvento = fechaEvento;
	}
	/**
	 * @return the tipoMensaje
	 */
	public int getTipoMensaje() {
		return tipoMensaje;
	}
	/**
	 * @param tipoMensaje the tipoMensaje to set
	 */
	public void setTipoMensaje(int tipoMensaje) {
		this.tipoMensaje = tipoMensaje;
	}
	/**
	 * @return the enviado
	 */
	public int getEnviado() {
		return enviado;
	}
	/**
	 * @param enviado the enviado to set
	 */
	public void setEnviado(int enviado) {
		this.enviado = enviado;
	}
	
	
}
