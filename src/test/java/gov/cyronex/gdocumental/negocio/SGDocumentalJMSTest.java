package gov.cyronex.gdocumental.negocio;

import static gov.cyronex.gdocumental.Pruebas.consultar;
import static gov.cyronex.gdocumental.Pruebas.recibir;
import static gov.cyronex.gdocumental.Pruebas.recibirTipos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.cyronex.gdocumental.Pruebas;
import gov.cyronex.gdocumental.comun.EntornoBean;
import gov.cyronex.gdocumental.comun.UtilidadesXML;
import gov.cyronex.gdocumental.comun.entidades.Anulado;
import gov.cyronex.gdocumental.comun.entidades.Certificado;
import gov.cyronex.gdocumental.comun.entidades.Estado;
import gov.cyronex.gdocumental.comun.entidades.Matricula;
import gov.cyronex.gdocumental.comun.entidades.Turno;
import gov.cyronex.gdocumental.dao.AnuladoDAO;
import gov.cyronex.gdocumental.dao.CertificadoDAO;
import gov.cyronex.gdocumental.dao.EstadoDAO;
import gov.cyronex.gdocumental.dao.MatriculaDAO;
import gov.cyronex.gdocumental.dao.TurnoDAO;
import gov.cyronex.gdocumental.mensajeria.Publisher;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.w3c.dom.Document;

public class SGDocumentalJMSTest {

	// Also bounds @Before, which waits for a connection when a run has left the pool empty.
	@Rule
	public Timeout tiempo = Timeout.seconds(60);

	private TopicSubscriber consumidor;

	@Before
	public void preparar() throws Exception {
		Pruebas.preparar();
		consumidor = Pruebas.escuchar();
	}

	@After
	public void cerrar() throws Exception {
		Pruebas.cerrar();
	}

	/**
	 * The matriculas copy the turno's ano, circulo, proceso and id, so they are stored and re-sent
	 * as belonging to that turno.
	 */
	private static Turno turno(String id, String circulo, long... matriculas) {
		Turno turno = new Turno();
		turno.setAno("2026");
		turno.setIdCirculo(circulo);
		turno.setIdProceso(7);
		turno.setIdTuno(id);
		turno.setFechaRadicacion(new Date());
		turno.setFechaDocumento(new Date());
		turno.setUsuario("ana");
		turno.setTipoMensaje(1);
		for (long numero : matriculas) {
			Matricula matricula = new Matricula();
			matricula.setAno("2026");
			matricula.setIdCirculo(circulo);
			matricula.setIdProceso(7);
			matricula.setIdTurno(id);
			matricula.setNumeroMatricula(numero);
			matricula.setAccion("alta");
			matricula.setFechaEvento(new Date());
			matricula.setTipoMensaje(2);
			turno.addMatricula(matricula);
		}
		return turno;
	}

	private static Anulado anulado(String id, String circulo) {
		Anulado anulado = new Anulado();
		anulado.setAno("2026");
		anulado.setIdCirculo(circulo);
		anulado.setIdProceso(8);
		anulado.setIdTurno(id);
		anulado.setFechaAnulacion(new Date());
		anulado.setAnulado("S");
		return anulado;
	}

	/**
	 * Every estado uses circulo 300, so estados differ only by id, fase and usuario.
	 */
	private static Estado estado(String id, int fase, String usuario) {
		Estado estado = new Estado();
		estado.setAno("2026");
		estado.setIdCirculo("300");
		estado.setIdProceso(9);
		estado.setIdTurno(id);
		estado.setFase(fase);
		estado.setUsuario(usuario);
		estado.setFechaCambio(new Date());
		return estado;
	}

	private static Certificado certificado(String id) {
		Certificado certificado = new Certificado();
		certificado.setAno("2026");
		certificado.setIdCirculo("400");
		certificado.setIdProceso(10);
		certificado.setIdTurno(id);
		certificado.setAnoTurno("2026");
		certificado.setIdCirculoTurno("400");
		certificado.setIdProcesoTurno(11);
		certificado.setIdTurnoTurno("CT" + id);
		certificado.setAccion("asociar");
		certificado.setFechaEvento(new Date());
		return certificado;
	}

	/** Stores the estado's row as already sent. */
	private static void guardarEnviado(Estado estado) throws Exception {
		// With envio already 1, the run has to update this existing row instead of inserting a
		// second one.
		estado.setEnviado(1);
		try (Connection con = Pruebas.conexion()) {
			EstadoDAO.insertarEstado(con, estado);
			con.commit();
		}
	}

	/**
	 * Runs SGDocumentalJMS as a Runnable on a new thread and joins it, so every publish and insert
	 * has finished before the assertions read them.
	 */
	private static void ejecutar(List<?> datos) throws InterruptedException {
		SGDocumentalJMS documentalJMS = new SGDocumentalJMS();
		documentalJMS.setDatosEnviar(datos);
		Thread hilo = new Thread(documentalJMS);
		hilo.start();
		hilo.join();
	}

	@Test
	public void publicaYGuardaCadaElementoDeLaLista() throws Exception {
		// More new estados than the pool has connections (8): a connection left open per item, or per
		// estado stored through the insert branch, would make the run wait forever.
		List<Object> datos = new ArrayList<Object>(Arrays.asList(turno("T1", "100", 11, 12), anulado("A1", "200"),
				certificado("C1"), "ignorado"));
		// 13 items give 12 messages: the String "ignorado" is no entity and produces none.
		List<String> tipos = new ArrayList<String>(Arrays.asList("ID5TURNO", "ID5ANULADO", "ID5CERTIASOCIADO"));
		for (int i = 1; i <= 9; i++) {
			datos.add(estado("E" + i, i, "ana"));
			tipos.add("ID5ESTADO");
		}

		ejecutar(datos);

		assertEquals(tipos, recibirTipos(consumidor, 12));
		// The 500 ms receive returning null shows that nothing beyond the 12 expected messages was
		// published.
		assertNull(consumidor.receive(500));
		assertEquals(Arrays.asList("T1 1"), consultar("SELECT id_turno, envio FROM sg_documental.id5turno"));
		assertEquals(Arrays.asList("11 1", "12 1"),
				consultar("SELECT numeromatricula, envio FROM sg_documental.id5matricula ORDER BY 1"));
		assertEquals(Arrays.asList("A1 1"), consultar("SELECT id_turno, envio FROM sg_documental.id5anulado"));
		assertEquals(Arrays.asList("C1 1"), consultar("SELECT id_turno, envio FROM sg_documental.id5certiasociado"));
		assertEquals(Arrays.asList("E1 1 ana 1", "E9 9 ana 1"), consultar("SELECT id_turno, fase, usuario, envio"
				+ " FROM sg_documental.id5estado WHERE id_turno IN ('E1', 'E9') ORDER BY 1"));
		// All 9 new estados were stored, each with envio 1.
		assertEquals(Arrays.asList("9"), consultar("SELECT COUNT(*) FROM sg_documental.id5estado WHERE envio = 1"));
	}

	@Test
	public void unEstadoConFilaActualizaFaseYUsuario() throws Exception {
		guardarEnviado(estado("E2", 1, "ana"));

		ejecutar(Arrays.asList(estado("E2", 5, "luis")));

		assertEquals(Arrays.asList("ID5ESTADO"), recibirTipos(consumidor, 1));
		// The single row now has fase 5 and usuario luis, so the update replaced both values
		// without adding a row.
		assertEquals(Arrays.asList("E2 5 luis 1"),
				consultar("SELECT id_turno, fase, usuario, envio FROM sg_documental.id5estado"));
	}

	@Test
	public void unEstadoConFilaQueNoSePublicaQuedaPendienteSinDuplicarse() throws Exception {
		guardarEnviado(estado("E6", 1, "ana"));
		// Without its topic the Publisher can't be built, so nothing is published.
		String topico = "topic/" + EntornoBean.getTopico("SGDocumental");
		Context contexto = new InitialContext();
		// The bound object is kept so that the finally block can bind the same topic back for
		// later tests.
		Object enlazado = contexto.lookup(topico);
		contexto.unbind(topico);
		try {
			ejecutar(Arrays.asList(estado("E6", 5, "luis")));
		} finally {
			contexto.bind(topico, enlazado);
		}

		// The row takes the new fase and usuario but keeps envio 0, and there is still only one
		// row.
		assertEquals(Arrays.asList("E6 5 luis 0"),
				consultar("SELECT id_turno, fase, usuario, envio FROM sg_documental.id5estado"));
	}

	@Test
	public void unPublisherQueNoPuedePublicarLanzaLaExcepcion() throws Exception {
		try {
			// An unknown topic name fails at the naming lookup in the constructor.
			new Publisher(EntornoBean.getServidor(), "desconocido");
			fail("un tópico desconocido");
		} catch (NamingException e) {
		}
		Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
		publisher.finalizar();
		try {
			// After finalizar, publishing throws JMSException instead of failing silently.
			publisher.publicarMensaje(UtilidadesXML.crearXML(estado("E7", 1, "ana")), "300");
			fail("un Publisher ya cerrado");
		} catch (JMSException e) {
		}
	}

	@Test
	public void sinListaReenviaLasFilasPendientes() throws Exception {
		try (Connection con = Pruebas.conexion()) {
			// Each pending turno carries only its own matriculas.
			for (Turno turno : Arrays.asList(turno("T3", "100", 31, 32), turno("T5", "100", 51))) {
				TurnoDAO.insertarTurno(con, turno);
				MatriculaDAO.insertarMatriculas(con, turno.getMatriculas());
			}
			AnuladoDAO.insertarAnulado(con, anulado("A3", "200"));
			EstadoDAO.insertarEstado(con, estado("E3", 4, "ana"));
			CertificadoDAO.insertarCertificado(con, certificado("C3"));
			con.commit();
			assertEquals(0, new AnuladoDAO().getAnulados(con, 0).get(0).getEnviado());
			try (ResultSet matriculas = MatriculaDAO.getMatriculas(con, 0)) {
				// MariaDB's driver still reads a closed cursor; others throw at the first read.
				assertFalse(matriculas.isClosed());
				assertTrue(matriculas.next());
			}
		}

		ejecutar(null);

		// The re-send publishes anulados, certificados and estados first, then the two turnos, in
		// either order.
		assertEquals(Arrays.asList("ID5ANULADO", "ID5CERTIASOCIADO", "ID5ESTADO"), recibirTipos(consumidor, 3));
		List<String> turnos = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			Document turno = recibir(consumidor);
			StringBuilder matriculas = new StringBuilder();
			for (int j = 0; j < turno.getElementsByTagName("NUMEROMATRICULA").getLength(); j++) {
				matriculas.append(' ').append(turno.getElementsByTagName("NUMEROMATRICULA").item(j).getTextContent());
			}
			// item(0) is the turno's own ID_TURNO, because ID5TURNO writes it before its nested
			// matriculas.
			turnos.add(turno.getElementsByTagName("ID_TURNO").item(0).getTextContent() + matriculas);
		}
		// Sorting removes the turnos' arrival order, leaving T3 with 31 and 32 and T5 with 51.
		Collections.sort(turnos);
		assertEquals(Arrays.asList("T3 31 32", "T5 51"), turnos);
		// The cross join of 2 turnos with one anulado, one estado and one certificado gives 2
		// rows, each with envio 1 in all four tables.
		assertEquals(Arrays.asList("1 1 1 1", "1 1 1 1"), consultar("SELECT t.envio, a.envio, e.envio, c.envio"
				+ " FROM sg_documental.id5turno t, sg_documental.id5anulado a, sg_documental.id5estado e,"
				+ " sg_documental.id5certiasociado c"));
		assertEquals(Arrays.asList("31 1", "32 1", "51 1"),
				consultar("SELECT numeromatricula, envio FROM sg_documental.id5matricula ORDER BY 1"));
	}

	@Test
	public void elProgramaReenviaSoloLosEstadosPendientes() throws Exception {
		try (Connection con = Pruebas.conexion()) {
			EstadoDAO.insertarEstado(con, estado("E4", 6, "ana"));
			AnuladoDAO.insertarAnulado(con, anulado("A4", "200"));
			con.commit();
		}

		// main re-sends only estados: one ID5ESTADO message, no anulado message, and the anulado
		// row stays at envio 0.
		SGDocumentalJMS.main(new String[0]);

		assertEquals(Arrays.asList("ID5ESTADO"), recibirTipos(consumidor, 1));
		assertNull(consumidor.receive(500));
		assertEquals(Arrays.asList("1"), consultar("SELECT envio FROM sg_documental.id5estado"));
		assertEquals(Arrays.asList("0"), consultar("SELECT envio FROM sg_documental.id5anulado"));
	}
}
