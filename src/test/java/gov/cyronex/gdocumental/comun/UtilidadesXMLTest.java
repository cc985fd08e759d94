/*
 * Checks how UtilidadesXML turns the entities into message text and back. crearXML builds a DOM
 * under a MENSAJE root with one element per entity type, documentToString serializes it, and
 * stringToDOMDocument parses such text again. The tests compare the serialized text with exact or
 * partial strings, so element names and their order matter as much as the values. Because the text
 * must start with <MENSAJE>, the serializer writes no XML declaration.
 */
package gov.cyronex.gdocumental.comun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.cyronex.gdocumental.comun.entidades.Anulado;
import gov.cyronex.gdocumental.comun.entidades.Certificado;
import gov.cyronex.gdocumental.comun.entidades.Estado;
import gov.cyronex.gdocumental.comun.entidades.Matricula;
import gov.cyronex.gdocumental.comun.entidades.Turno;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.w3c.dom.Document;

public class UtilidadesXMLTest {

	/**
	 * Builds a matricula of turno T1 in circulo 100. Only the number and the accion vary, so the
	 * two matriculas added to the turno differ just in those elements.
	 */
	private static Matricula matricula(long numero, String accion) {
		Matricula matricula = new Matricula();
		matricula.setAno("2026");
		matricula.setIdCirculo("100");
		matricula.setIdProceso(7);
		matricula.setIdTurno("T1");
		matricula.setNumeroMatricula(numero);
		matricula.setAccion(accion);
		// GregorianCalendar counts months from zero, so (2026, 0, 2, 3, 4, 5) must be written as
		// 2026/01/02 03:04:05 in FECHAEVENTO.
		matricula.setFechaEvento(new GregorianCalendar(2026, 0, 2, 3, 4, 5).getTime());
		matricula.setTipoMensaje(2);
		return matricula;
	}

	@Test
	public void turnoConSusMatriculasEnOrden() throws Exception {
		Turno turno = new Turno();
		turno.setAno("2026");
		turno.setIdCirculo("100");
		turno.setIdProceso(7);
		turno.setIdTuno("T1");
		// Month 4 is May and the hour 13 is kept as 13, so the expected FECHARADICACION is
		// 2026/05/06 13:30:00 on a 24-hour clock.
		turno.setFechaRadicacion(new GregorianCalendar(2026, 4, 6, 13, 30, 0).getTime());
		turno.setOficinaOrigen("Oficina");
		turno.setInstrumento("Escritura");
		turno.setNumeroDocumento("D-9");
		turno.setCiudad("Ciudad");
		turno.setNumeroRecibo(55);
		turno.setUsuario("ana");
		turno.setSolicitante("Luis");
		turno.setAnoPadre("2025");
		turno.setIdCirculoPadre("101");
		turno.setIdProcesoPadre(3);
		turno.setIdTurnoPadre("P1");
		turno.setTipoMensaje(1);
		turno.setDescripcionInstrumento("Compraventa");
		turno.setTurnoCertAsociado("C1");
		// Matriculas are nested inside ID5TURNO in the order they are added, and the index checks
		// below depend on that order.
		turno.addMatricula(matricula(11, "alta"));
		turno.addMatricula(matricula(22, "baja"));

		String texto = UtilidadesXML.documentToString(UtilidadesXML.crearXML(turno));

		assertTrue(texto, texto.startsWith("<MENSAJE><ID5TURNO><ANO>2026</ANO><ID_CIRCULO>100</ID_CIRCULO>"
				+ "<ID_PROCESO>7</ID_PROCESO><ID_TURNO>T1</ID_TURNO>"
				+ "<FECHARADICACION>2026/05/06 13:30:00</FECHARADICACION>"));
		// Oficina, instrumento, documento and ciudad are not pinned here. This block only requires
		// NUMERORECIBO through TURNCERTASOC to be contiguous and to be followed by the first
		// ID5MATRICULA.
		assertTrue(texto, texto.contains("<NUMERORECIBO>55</NUMERORECIBO><USUARIO>ana</USUARIO>"
				+ "<SOLICITANTE>Luis</SOLICITANTE><TRNPDR_ANO>2025</TRNPDR_ANO>"
				+ "<TRNPDR_ID_CIRCULO>101</TRNPDR_ID_CIRCULO><TRNPDR_ID_PROCESO>3</TRNPDR_ID_PROCESO>"
				+ "<TRNPDR_ID_TURNO>P1</TRNPDR_ID_TURNO><TIPOMENSAJE>1</TIPOMENSAJE>"
				+ "<DESCINST>Compraventa</DESCINST><TURNCERTASOC>C1</TURNCERTASOC><ID5MATRICULA>"));
		int primera = texto.indexOf("<NUMEROMATRICULA>11</NUMEROMATRICULA><ACCION>alta</ACCION>"
				+ "<FECHAEVENTO>2026/01/02 03:04:05</FECHAEVENTO><TIPOMENSAJE>2</TIPOMENSAJE>");
		int segunda = texto.indexOf("<NUMEROMATRICULA>22</NUMEROMATRICULA><ACCION>baja</ACCION>");
		// indexOf gives -1 for a missing block, so this check requires both blocks to be found and
		// 11 to come before 22.
		assertTrue(texto, primera > 0 && segunda > primera);
		assertTrue(texto, texto.endsWith("</ID5MATRICULA></ID5TURNO></MENSAJE>"));

		// The text that travels is parsed back into the same message.
		Document recibido = UtilidadesXML.stringToDOMDocument(texto);
		// Serializing the parsed document must give back exactly the same text, so nothing is
		// lost, added or reordered between sending and receiving.
		assertEquals(texto, UtilidadesXML.documentToString(recibido));
		assertEquals(2, recibido.getElementsByTagName("ID5MATRICULA").getLength());
	}

	@Test
	public void cadaTipoDeMensajeSeEscribeConSuEtiqueta() throws Exception {
		Anulado anulado = new Anulado();
		anulado.setAno("2026");
		anulado.setIdCirculo("100");
		anulado.setIdTurno("T2");
		anulado.setAnulado("S");
		anulado.setFechaAnulacion(new GregorianCalendar(2026, 1, 3).getTime());
		// Fields that are never set still appear: ID_PROCESO as 0, and TIPOMENSAJE as 4 for an
		// anulado even though setTipoMensaje is not called, while estado and certificado below
		// print 0. A date without a time prints as 00:00:00.
		assertEquals("<MENSAJE><ID5ANULADO><ANO>2026</ANO><ID_CIRCULO>100</ID_CIRCULO><ID_PROCESO>0</ID_PROCESO>"
				+ "<ID_TURNO>T2</ID_TURNO><FECHAANULACION>2026/02/03 00:00:00</FECHAANULACION>"
				+ "<TIPOMENSAJE>4</TIPOMENSAJE><ANULADO>S</ANULADO></ID5ANULADO></MENSAJE>",
				UtilidadesXML.documentToString(UtilidadesXML.crearXML(anulado)));

		Estado estado = new Estado();
		estado.setAno("2026");
		estado.setIdCirculo("100");
		estado.setIdTurno("T3");
		estado.setFase(4);
		estado.setUsuario("ana");
		estado.setFechaCambio(new GregorianCalendar(2026, 1, 3).getTime());
		// The estado's enviado value is not written; the element list ends with TIPOMENSAJE.
		assertEquals("<MENSAJE><ID5ESTADO><ANO>2026</ANO><ID_CIRCULO>100</ID_CIRCULO><ID_PROCESO>0</ID_PROCESO>"
				+ "<ID_TURNO>T3</ID_TURNO><FASE>4</FASE><USUARIO>ana</USUARIO>"
				+ "<FECHACAMBIO>2026/02/03 00:00:00</FECHACAMBIO><TIPOMENSAJE>0</TIPOMENSAJE></ID5ESTADO></MENSAJE>",
				UtilidadesXML.documentToString(UtilidadesXML.crearXML(estado)));

		Certificado certificado = new Certificado();
		certificado.setAno("2026");
		certificado.setIdCirculo("100");
		certificado.setIdTurno("T4");
		certificado.setAnoTurno("2025");
		certificado.setIdCirculoTurno("101");
		certificado.setIdProcesoTurno(9);
		certificado.setIdTurnoTurno("C9");
		certificado.setAccion("asociar");
		certificado.setFechaEvento(new GregorianCalendar(2026, 1, 3).getTime());
		assertEquals("<MENSAJE><ID5CERTIASOCIADO><ANO>2026</ANO><ID_CIRCULO>100</ID_CIRCULO>"
				+ "<ID_PROCESO>0</ID_PROCESO><ID_TURNO>T4</ID_TURNO><NROTURCER_ANO>2025</NROTURCER_ANO>"
				+ "<NROTURCER_ID_CIRCULO>101</NROTURCER_ID_CIRCULO><NROTURCER_ID_PROCESO>9</NROTURCER_ID_PROCESO>"
				+ "<NROTURCER_ID_TURNO>C9</NROTURCER_ID_TURNO><ACCION>asociar</ACCION>"
				+ "<FECHAEVENTO>2026/02/03 00:00:00</FECHAEVENTO><TIPOMENSAJE>0</TIPOMENSAJE>"
				+ "</ID5CERTIASOCIADO></MENSAJE>",
				UtilidadesXML.documentToString(UtilidadesXML.crearXML(certificado)));
	}

	@Test
	public void unValorConMarcasYAcentosSeEscribeEscapadoYSeLeeIgual() throws Exception {
		Estado estado = new Estado();
		// The accents break the parse back when the text goes through the platform's charset.
		estado.setUsuario("Peña & <Luís>");
		estado.setFechaCambio(new GregorianCalendar(2026, 1, 3).getTime());

		String texto = UtilidadesXML.documentToString(UtilidadesXML.crearXML(estado));

		// The markup characters are escaped as &amp;, &lt; and &gt;, and the accented letters are
		// written unchanged; parsing the text back restores the original value.
		assertTrue(texto, texto.contains("<USUARIO>Peña &amp; &lt;Luís&gt;</USUARIO>"));
		assertEquals("Peña & <Luís>", UtilidadesXML.stringToDOMDocument(texto).getElementsByTagName("USUARIO")
				.item(0).getTextContent());
	}

	@Test
	public void unTextoConDoctypeSeRechaza() {
		// stringToDOMDocument returns null, rather than throwing, for text that declares a DOCTYPE
		// with an internal entity.
		assertNull(UtilidadesXML.stringToDOMDocument(
				"<?xml version=\"1.0\"?><!DOCTYPE MENSAJE [<!ENTITY e \"x\">]><MENSAJE><ID5ESTADO>&e;</ID5ESTADO></MENSAJE>"));
	}
}
