package gov.cyronex.gdocumental.comun.entidades;

import java.util.Date;

/**
 * Plain holder for one state change of a turn (fase and usuario at fechaCambio); every field is
 * set through setters, so any may be left null or zero.
 */
public class Estado {

	/**
	 * Ids are text except idProceso; a number never set stays 0 and is still written, e.g.
	 * <ID_PROCESO>0</ID_PROCESO>.
	 */
	private String ano;
	private String idCirculo;
	private long idProceso;
	private String idTurno;
	private int fase;
	private String usuario;
	private Date fechaCambio;
	/**
	 * Left at 0 unless set, so an estado built without it carries <TIPOMENSAJE>0</TIPOMENSAJE>.
	 */
	private int tipoMensaje;
	/**
	 * Kept as the row's envio: 1 once published, 0 (the default) pending, so a run without a list
	 * publishes that row again.
	 */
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
	 * @return the fase
	 */
	public int getFase() {
		return fase;
	}
	/**
	 * @param fase the fase to set
	 */
	public void setFase(int fase) {
		this.fase = fase;
	}
	/**
	 * @return the usuario
	 */
	public String getUsuario() {
		return usuario;
	}
	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	/**
	 * @return the fechaCambio
	 */
	public Date getFechaCambio() {
		return fechaCambio;
	}
	/**
	 * @param fechaCambio the fechaCambio to set
	 */
	public void setFechaCambio(Date fechaCambio) {
		this.fechaCambio = fechaCambio;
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
