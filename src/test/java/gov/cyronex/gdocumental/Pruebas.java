package gov.cyronex.gdocumental;

import static org.junit.Assert.assertEquals;

import gov.cyronex.gdocumental.comun.EntornoBean;
import gov.cyronex.gdocumental.comun.UtilidadesXML;
import gov.cyronex.gdocumental.dao.datasource.JMSDataSourceSingleton;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.w3c.dom.Document;

import servidor.ServidorAplicaciones;

/**
 * Test helpers: the application-server stand-in started once, the tables of sg_documental, and
 * a plain JMS connection of the test's own, looked up through the same naming as the programs.
 */
public class Pruebas {

	/**
	 * Replaced by every preparar; cerrar closes only the connection, which in JMS also closes its
	 * session and subscribers.
	 */
	private static TopicConnection conexionJMS;
	private static TopicSession sesion;
	private static Topic topico;

	/** Starts the stand-in, empties the tables and opens the test's own JMS session. */
	public static void preparar() throws Exception {
		ServidorAplicaciones.iniciar();
		// Each test starts from empty tables, so the rows and counts it asserts come only from its
		// own inserts.
		ejecutar("DELETE FROM sg_documental.id5anulado", "DELETE FROM sg_documental.id5certiasociado",
				"DELETE FROM sg_documental.id5estado", "DELETE FROM sg_documental.id5matricula",
				"DELETE FROM sg_documental.id5turno");
		Properties propiedades = new Properties();
		propiedades.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		propiedades.setProperty(Context.PROVIDER_URL, EntornoBean.getServidor());
		Context contexto = new InitialContext(propiedades);
		conexionJMS = ((TopicConnectionFactory) contexto.lookup(EntornoBean.getConnectionFactory()))
				.createTopicConnection();
		sesion = conexionJMS.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
		topico = (Topic) contexto.lookup("topic/" + EntornoBean.getTopico("SGDocumental"));
		// Until start() the connection delivers nothing and a receive only waits out its timeout.
		conexionJMS.start();
	}

	public static void cerrar() throws Exception {
		conexionJMS.close();
	}

	public static Connection conexion() throws Exception {
		return JMSDataSourceSingleton.getInstance().getConnection();
	}

	public static void ejecutar(String... sentencias) throws Exception {
		// The statements are committed together after all ran; one that fails throws before the
		// commit.
		try (Connection con = conexion(); Statement st = con.createStatement()) {
			for (String sql : sentencias) {
				st.executeUpdate(sql);
			}
			con.commit();
		}
	}

	/** The rows of a query, each as its columns joined by spaces. */
	public static List<String> consultar(String sql) throws Exception {
		List<String> filas = new ArrayList<String>();
		try (Connection con = conexion(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			int columnas = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				StringBuilder fila = new StringBuilder();
				for (int i = 1; i <= columnas; i++) {
					// Columns are joined by one space, e.g. "T1" and 1 give "T1 1"; a SQL NULL
					// appends as the text null.
					fila.append(i > 1 ? " " : "").append(rs.getString(i));
				}
				filas.add(fila.toString());
			}
		}
		return filas;
	}

	public static TopicSubscriber escuchar() throws Exception {
		// Not durable: it gets only what is published after it exists, so tests create it before
		// running a program.
		return sesion.createSubscriber(topico);
	}

	/**
	 * Receives the next message, checks that its id_circulo property is the one in its text, and
	 * returns the text parsed back.
	 */
	public static Document recibir(TopicSubscriber consumidor) throws Exception {
		// Waits at most 10 s; nothing received fails on null, and a message that is not text fails
		// the cast.
		TextMessage mensaje = (TextMessage) consumidor.receive(10000);
		Document doc = UtilidadesXML.stringToDOMDocument(mensaje.getText());
		assertEquals(doc.getElementsByTagName("ID_CIRCULO").item(0).getTextContent(),
				mensaje.getStringProperty("id_circulo"));
		return doc;
	}

	/** The root elements of the next n messages, in their order. */
	public static List<String> recibirTipos(TopicSubscriber consumidor, int n) throws Exception {
		List<String> tipos = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// The root's first child names the type, e.g. ID5TURNO.
			tipos.add(recibir(consumidor).getDocumentElement().getFirstChild().getNodeName());
		}
		return tipos;
	}

	/** Publishes a message that is not text, for the given circulo. */
	public static void publicarFin(String circulo) throws Exception {
		// Has no body; DurableSubscriberTest stops at the first message that is not text.
		Message fin = sesion.createMessage();
		fin.setStringProperty("id_circulo", circulo);
		sesion.createPublisher(topico).publish(fin);
	}
}
