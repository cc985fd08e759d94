package gov.cyronex.gdocumental.mensajeria;

import gov.cyronex.gdocumental.comun.EntornoBean;
import gov.cyronex.gdocumental.comun.LogJMS;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;

/**
 * Suscriptor durable a un tópico JMS que recibe, mediante un listener, los
 * mensajes que cumplen el selector del círculo.
 */
public class DurableSubscriber {

	private InitialContext contexto = null;
	private TopicConnectionFactory topicConnectionFactory = null;
	private TopicConnection topicConnection = null;
	private TopicSession topicSession = null;
	private Topic topic = null;
	private TopicSubscriber topicSubscriber = null;
	private TextListener topicListener = null;
	private String circulo = null;
	private LogJMS log;
	
	/**
	 * Connects through JNDI and prepares the session and topic. Failures are only logged, so a
	 * failed setup leaves the fields null. The later methods then fail inside their own try blocks
	 * and only log the error.
	 */
	public DurableSubscriber(
			String servidor,
			String connectionFactory,
			String nombreTopico,
			String usuario,
			String clave,
			String circulo) {
		try {
			// Used as the message selector in startSubscriber, for example "id_circulo = '100'".
			// It matches the property the Publisher sets.
			this.circulo = circulo;
			// Create a JNDI API InitialContext object
			Properties properties = new Properties();
			properties.setProperty(
				"java.naming.factory.initial",
				"org.jnp.interfaces.NamingContextFactory");
			properties.setProperty("java.naming.factory.url.pkgs", "org.jboss.naming");
			properties.setProperty("java.naming.provider.url", servidor);
			contexto = new InitialContext(properties);
			// lookup the connection factory
			topicConnectionFactory = (TopicConnectionFactory) contexto.lookup(connectionFactory);
			// create topic connection
			topicConnection =
				topicConnectionFactory.createTopicConnection(usuario, clave);
			// create topic session
			topicSession = topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			// lookup the Topic property
			topic = (Topic) contexto.lookup(nombreTopico);
		} catch (Exception e) {
			log = LogJMS.getInstance();
			log.error(this.getClass(), "Publicó excepción al servidor " + e.getMessage(),e);
		}
	}

	/**
	 * Crea el suscriptor durable y empieza a recibir mensajes.
	 */
	public void startSubscriber() {
		try {
			// Delivery stays stopped while the listener is attached, so no message arrives before
			// it is set. It starts again at the end of the method.
			topicConnection.stop();
			topicSession.createConsumer(topic, null, true);
			// crear el suscriptor durable
			topicSubscriber = topicSession.createDurableSubscriber(topic, EntornoBean.getNombreSuscriptor("SGDocumental"), circulo, false);
			// crear el listener de mensajes
			topicListener = new TextListener();
			// asignar el listener al suscriptor
			topicSubscriber.setMessageListener(topicListener);
			// empezar a aceptar mensajes
			topicConnection.start();
		} catch (Exception e) {
			log = LogJMS.getInstance();
			log.error(this.getClass(), "Publicó excepción al servidor " + e.getMessage(),e);
		}
	}

	/**
	 * Espera hasta que se recibe el mensaje final y después cierra el
	 * suscriptor.
	 */
	public void closeSubscriber() {
		try {
			// Blocks until the listener receives a non-text message. If none arrives, this call
			// never returns.
			topicListener.monitor.espera();
			topicSubscriber.close();
		} catch (Exception e) {
			log = LogJMS.getInstance();
			log.error(this.getClass(), "Publicó excepción al servidor " + e.getMessage(),e);
		}
	}

	/**
	 * Cierra la conexión JMS.
	 */
	public void finish() {
		// Null when the constructor failed before the connection was created.
		if (topicConnection != null) {
			try {
				topicConnection.close();
			} catch (JMSException jmsE) {
				log = LogJMS.getInstance();
				log.error(this.getClass(), "Publicó excepción al servidor " + jmsE.getMessage(),jmsE);
			}  
		}
	}
}
