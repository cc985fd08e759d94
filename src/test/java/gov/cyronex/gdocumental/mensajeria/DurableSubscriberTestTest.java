/*
 * Runs DurableSubscriberTest's main on its own thread with System.out captured, and checks what it
 * prints. A first DurableSubscriber with the selector id_circulo = '100' creates the durable
 * subscription and closes it. Messages published afterwards are then held for that subscription,
 * including one sent before main connects. join returns only once main stops, which it does on the
 * non-text message; otherwise the 60-second rule ends the test.
 */
package gov.cyronex.gdocumental.mensajeria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.cyronex.gdocumental.Pruebas;
import gov.cyronex.gdocumental.comun.EntornoBean;
import gov.cyronex.gdocumental.comun.UtilidadesXML;
import gov.cyronex.gdocumental.comun.entidades.Estado;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class DurableSubscriberTestTest {

	@Rule
	public Timeout tiempo = Timeout.seconds(60);

	@Before
	public void preparar() throws Exception {
		Pruebas.preparar();
	}

	@After
	public void cerrar() throws Exception {
		Pruebas.cerrar();
	}

	/**
	 * Publishes an estado for the given circulo. That circulo is also passed alongside the
	 * document, and the subscriber's selector filters on it.
	 */
	private static void publicar(String circulo, String turno) throws Exception {
		Estado estado = new Estado();
		estado.setAno("2026");
		estado.setIdCirculo(circulo);
		estado.setIdTurno(turno);
		new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"))
				.publicarMensaje(UtilidadesXML.crearXML(estado), circulo);
	}

	@Test
	public void imprimeLosMensajesDelCirculo100HastaUnoQueNoEsTexto() throws Exception {
		// A first run of the client leaves the durable subscription behind it, closed.
		DurableSubscriber primera = new DurableSubscriber(EntornoBean.getServidor(),
				EntornoBean.getConnectionFactory(), "topic/" + EntornoBean.getTopico("SGDocumental"),
				EntornoBean.getUsuario("SGDocumental"), EntornoBean.getClave("SGDocumental"), "id_circulo = '100'");
		primera.startSubscriber();
		primera.finish();
		publicar("100", "CERRADO");
		publicar("200", "OTRO");

		PrintStream salida = System.out;
		ByteArrayOutputStream impreso = new ByteArrayOutputStream();
		// Autoflush makes every println land in the buffer before it is read after join.
		System.setOut(new PrintStream(impreso, true));
		try {
			Thread cliente = new Thread(() -> DurableSubscriberTest.main(new String[0]));
			cliente.start();
			publicar("100", "ABIERTO");
			Pruebas.publicarFin("100");
			cliente.join();
		} finally {
			// Restoring the stream in finally keeps later output on the console even if join is
			// interrupted.
			System.setOut(salida);
		}

		String texto = impreso.toString();
		assertTrue(texto, texto.contains("Recibiendo mensaje del circulo : 100"));
		assertTrue(texto, texto.contains("<ID_TURNO>CERRADO</ID_TURNO>"));
		assertTrue(texto, texto.contains("<ID_TURNO>ABIERTO</ID_TURNO>"));
		// The circulo 200 message is excluded by the selector, so its turno must never be printed.
		assertFalse(texto, texto.contains("OTRO"));
	}
}
