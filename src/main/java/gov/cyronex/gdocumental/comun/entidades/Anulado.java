package gov.cyronex.gdocumental.comun.entidades;

import gov.cyronex.gdocumental.comun.Constantes;

import java.util.Date;

/**
 * Plain holder for one cancellation record read from or written to the database; every field is
 * set through setters, so any may be left null or zero.
 */
public class Anulado {

	private String ano;
	private String idCirculo;
	private long idProceso;
	private String idTurno;
	private Date fechaAnulacion;
	private int tipoMensaje;
	private String anulado;
	private int enviado;
	
	/**
	 * The default constructor fixes tipoMensaje at MENSAJE_T_ANULADOS (4), while Certificado and
	 * Matricula leave it at 0 until set.
	 */
	public Anulado(){
		tipoMensaje = Constantes.MENSAJE_T_ANULADOS;
	}
	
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
	 * @return the fechaAnulacion
	 */
	public Date getFechaAnulacion() {
		return fechaAnulacion;
	}
	/**
	 * @param fechaAnulacion the fechaAnulacion to set
	 */
	public void setFechaAnulacion(Date fechaAnulacion) {
		this.fechaAnulacion = fechaAnulacion;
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
	 * @return the anulado
	 */
	public String getAnulado() {
		return anulado;
	}
	/**
	 * @param anulado the anulado to set
	 */
	public void setAnulado(String anulado) {
		this.anulado = anulado;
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
