package gov.cyronex.gdocumental.comun.entidades;

import java.util.Date;

/**
 * Plain holder for one matricula event; instances are also gathered into a Turno through
 * addMatricula.
 */
public class Matricula {

	private String ano;
	private String idCirculo;
	private long idProceso;
	private String idTurno;
	/**
	 * Stored as a long, so leading zeros in a matricula number are not kept.
	 */
	private long numeroMatricula;
	private String accion;
	private Date fechaEvento;
	/**
	 * No default is set here, so tipoMensaje is 0 until set.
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
	 * @return the numeroMatricula
	 */
	public long getNumeroMatricula() {
		return numeroMatricula;
	}
	/**
	 * @param numeroMatricula the numeroMatricula to set
	 */
	public void setNumeroMatricula(long numeroMatricula) {
		this.numeroMatricula = numeroMatricula;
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
