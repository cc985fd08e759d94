/*
 * Publishes an XML document as a persistent text message on a JMS topic found through JNDI,
 * tagging it with an id_circulo property that durable subscribers can filter on. The constructor
 * sets up the connection, session and publisher. publicarMensaje converts the document, sends it
 * and then closes the connection, so each instance serves one publish. On failure, both the
 * constructor and publicarMensaje log the error, close the connection and rethrow.
 */
package gov.cyronex.gdocumental.mensajeria;

import gov.cyronex.gdocumental.comun.Constantes;
import gov.cyronex.gdocumental.comun.EntornoBean;
import gov.cyronex.gdocumental.comun.LogJMS;
import gov.cyronex.gdocumental.comun.UtilidadesXML;

import java.util.Properties;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.w3c.dom.Document;

public class Publisher {

    private TopicConnection topicConnection = null;
    private TopicConnectionFactory topicConnectionFactory = null;
    private TopicSession topicSession = null;
    private Topic topic = null;
    private TopicPublisher topicPublisher = null;
    /**
     * Static, so every Publisher instance overwrites and shares the same logger reference.
     */
    public static LogJMS log;

    /**
     * Builds the JNDI context for the given server and looks up the factory and the topic, whose
     * name gets a "topic/" prefix here. Errors are logged, the connection is closed and the error
     * is thrown to the caller.
     */
    public Publisher(String servidor, String nombreTopico) throws JMSException, NamingException {
        try {
            Properties properties = new Properties();
            properties.setProperty(
              "java.naming.factory.initial",
              "org.jnp.interfaces.NamingContextFactory");
            properties.setProperty("java.naming.factory.url.pkgs", "org.jboss.naming");
            properties.setProperty("java.naming.provider.url", servidor);
            Context context = new InitialContext(properties);

            // The factory name comes from EntornoBean rather than from the arguments; only the
            // server URL and the topic name vary per instance.
            topicConnectionFactory = (TopicConnectionFactory) context.lookup(EntornoBean.getConnectionFactory());

            // No user or password is passed here, unlike the subscriber's connection.
            topicConnection = topicConnectionFactory.createTopicConnection();

            topicSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);

            topic = (Topic) context.lookup("topic/" + nombreTopico);

            topicPublisher = topicSession.createPublisher(topic);

        } catch (JMSException ex) {
            log = LogJMS.getInstance();
            log.error(this.getClass(), ex.getMessage(), ex);
            // Closing before rethrowing releases a connection already created when a later lookup
            // or creation step fails; finalizar skips this when no connection exists.
            finalizar();
            throw ex;
        } catch (NamingException ex) {
            log = LogJMS.getInstance();
            log.error(this.getClass(),"Publicó excepción al servidor " + ex.getMessage(), ex);
            finalizar();
            throw ex;
        }
    }

    /** Publica un mensaje
     * 
     * @param doc mensaje a grabar
     */
    public void publicarMensaje(Document doc, String circulo) throws JMSException {
        TextMessage mensaje = null;
        try {
        	mensaje = topicSession.createTextMessage();
        	// A subscriber selector such as id_circulo = '100' matches on this property.
        	mensaje.setStringProperty("id_circulo", circulo);
            mensaje.setText(UtilidadesXML.documentToString(doc));
            // Tiempo de vida en milisegundos (16 días)
            topicPublisher.publish(mensaje,DeliveryMode.PERSISTENT,Message.DEFAULT_PRIORITY, Constantes._15_DIAS);
            // Closing the connection also closes its session and publisher, so a second
            // publicarMensaje on the same instance cannot send.
            finalizar();  
            log = LogJMS.getInstance();
            log.debug(this.getClass(),"Publicó mensaje al servidor '" + EntornoBean.getServidor() +
                    " al Topic '" + EntornoBean.getTopico("SGDocumental") + "'");
            log.debug(this.getClass(),"Mensaje publicado:\n" + mensaje.getText());
        } catch(Exception e) {
        	log = LogJMS.getInstance();
            log.error(this.getClass(),"Publicó excepción al servidor " + e.getMessage(),e);
            finalizar();
            throw e;
        }
    }

    public void finalizar() {
        if (topicConnection != null) {
            try {
                // Close errors are only printed, so callers never see them.
                topicConnection.close();
            } catch (JMSException jmsE) {
                jmsE.printStackTrace();
            }
        }
    }
}
