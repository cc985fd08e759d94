/*
 * Stand-in, part of ServidorAplicaciones (not the real application server): the JMS connection
 * factory bound as "ConnectionFactory". A topic connection opened with a user gets that user as its
 * client ID, which the durable subscriber needs; connections opened without one get none.
 */
package servidor;

import javax.jms.JMSException;
import javax.jms.TopicConnection;

import org.apache.activemq.ActiveMQConnectionFactory;

public class FabricaConexionesUsuario extends ActiveMQConnectionFactory {

	@Override
	public TopicConnection createTopicConnection(String usuario, String clave) throws JMSException {
		TopicConnection conexion = super.createTopicConnection(usuario, clave);
		// Plain ActiveMQ gives a generated client ID; here it is the user name.
		conexion.setClientID(usuario);
		return conexion;
	}
}
