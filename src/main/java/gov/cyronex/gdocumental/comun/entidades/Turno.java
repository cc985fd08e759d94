package gov.cyronex.gdocumental.comun.entidades;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Plain holder for a turn; the Padre fields identify a parent turn and matriculas holds the
 * associated Matricula records.
 */
public class Turno {

	private String ano;
	private String idCirculo;
	private long idProceso;
	/**
	 * The field and its accessors are spelled idTuno, unlike idTurno in the other entities; code
	 * matching by name must use this spelling.
	 */
	private String idTuno;
	private Date fechaRadicacion;
	private String oficinaOrigen;
	private String instrumento;
	private String numeroDocumento;
	private Date fechaDocumento;
	private String ciudad;
	private long numeroRecibo;
	private String usuario;
	private String solicitante;
	private String anoPadre;
	private String idCirculoPadre;
	private long idProcesoPadre;
	private String idTurnoPadre;
	private int tipoMensaje;
	private String descripcionInstrumento;
	private String turnoCertAsociado;
	private int enviado;
	/**
	 * Left null until addMatricula or addMatriculas is first called, so getMatriculas can return
	 * null.
	 */
	private List<Matricula> matriculas;
	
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
	 * @return the idTuno
	 */
	public String getIdTuno() {
		return idTuno;
	}
	/**
	 * @param idTuno the idTuno to set
	 */
	public void setIdTuno(String idTuno) {
		this.idTuno = idTuno;
	}
	/**
	 * @return the fechaRadicacion
	 */
	public Date getFechaRadicacion() {
		return fechaRadicacion;
	}
	/**
	 * @param fechaRadicacion the fechaRadicacion to set
	 */
	public void setFechaRadicacion(Date fechaRadicacion) {
		this.fechaRadicacion = fechaRadicacion;
	}
	/**
	 * @return the oficinaOrigen
	 */
	public String getOficinaOrigen() {
		return oficinaOrigen;
	}
	/**
	 * @param oficinaOrigen to set
	 */
	public void setOficinaOrigen(String oficinaOrigen) {
		this.oficinaOrigen = oficinaOrigen;
	}
	/**
	 * @return the instrumento
	 */
	public String getInstrumento() {
		return instrumento;
	}
	/**
	 * @param instrumento the instrumento to set
	 */
	public void setInstrumento(String instrumento) {
		this.instrumento = instrumento;
	}
	/**
	 * @return the numeroDocumento
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	/**
	 * @param numeroDocumento the numeroDocumento to set
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	/**
	 * @return the fechaDocumento
	 */
	public Date getFechaDocumento() {
		return fechaDocumento;
	}
	/**
	 * @param fechaDocumento the fechaDocumento to set
	 */
	public void setFechaDocumento(Date fechaDocumento) {
		this.fechaDocumento = fechaDocumento;
	}
	/**
	 * @return the ciudad
	 */
	public String getCiudad() {
		return ciudad;
	}
	/**
	 * @param ciudad the ciudad to set
	 */
	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}
	/**
	 * @return the numeroRecibo
	 */
	public long getNumeroRecibo() {
		return numeroRecibo;
	}
	/**
	 * @param numeroRecibo the numeroRecibo to set
	 */
	public void setNumeroRecibo(long numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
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
	 * @return the solicitante
	 */
	public String getSolicitante() {
		return solicitante;
	}
	/**
	 * @param solicitante the solicitante to set
	 */
	public void setSolicitante(String solicitante) {
		this.solicitante = solicitante;
	}
	/**
	 * @return the anoPadre
	 */
	public String getAnoPadre() {
		return anoPadre;
	}
	/**
	 * @param anoPadre the anoPadre to set
	 */
	public void setAnoPadre(String anoPadre) {
		this.anoPadre = anoPadre;
	}
	/**
	 * @return the idCirculoPadre
	 */
	public String getIdCirculoPadre() {
		return idCirculoPadre;
	}
	/**
	 * @param idCirculoPadre the idCirculoPadre to set
	 */
	public void setIdCirculoPadre(String idCirculoPadre) {
		this.idCirculoPadre = idCirculoPadre;
	}
	/**
	 * @return the idProcesoPadre
	 */
	public long getIdProcesoPadre() {
		return idProcesoPadre;
	}
	/**
	 * @param idProcesoPadre the idProcesoPadre to set
	 */
	public void setIdProcesoPadre(long idProcesoPadre) {
		this.idProcesoPadre = idProcesoPadre;
	}
	/**
	 * @return the idTurnoPadre
	 */
	public String getIdTurnoPadre() {
		return idTurnoPadre;
	}
	/**
	 * @param idTurnoPadre the idTurnoPadre to set
	 */
	public void setIdTurnoPadre(String idTurnoPadre) {
		this.idTurnoPadre = idTurnoPadre;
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
	 * @return the descripcionInstrumento
	 */
	public String getDescripcionInstrumento() {
		return descripcionInstrumento;
	}
	/**
	 * @param descripcionInstrumento the descripcionInstrumento to set
	 */
	public void setDescripcionInstrumento(String descripcionInstrumento) {
		this.descripcionInstrumento = descripcionInstrumento;
	}
	/**
	 * @return the turnoCertAsociado
	 */
	public String getTurnoCertAsociado() {
		return turnoCertAsociado;
	}
	/**
	 * @param turnoCertAsociado the turnoCertAsociado to set
	 */
	public void setTurnoCertAsociado(String turnoCertAsociado) {
		this.turnoCertAsociado = turnoCertAsociado;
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
	
	/*METODOS ASOCIADOS MATRICULAS*/
	
	/**
	 * Agregar una matricula a la coleccion.
	 */
	public void addMatricula(Matricula matricula) {
		if(matriculas == null){
			matriculas = new ArrayList<Matricula>();
		}
		matriculas.add(matricula);
	}
	
	/**
	 * Agregar todas las matriculas a la coleccion.
	 */
	public void addMatriculas(List<Matricula> matriculas) {
		if(this.matriculas == null){
			this.matriculas = new ArrayList<Matricula>();
		}
		this.matriculas.addAll(matriculas);
	}
	
	/**
	 * Returns the internal list itself, not a copy, so changes made by callers alter this Turno;
	 * returns null if nothing was added.
	 */
	public List<Matricula> getMatriculas(){
		return this.matriculas;
	}
}
