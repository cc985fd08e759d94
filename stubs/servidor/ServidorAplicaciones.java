/*
 * Stand-in for the JBoss application server (not the real server): starts an ActiveMQ 5 broker on
 * tcp://localhost:61616 and the JBoss JNP naming server on localhost:1099 (RMI port 1098), and binds
 * the names the programs look up: the connection factory, topic/SGDocumental and the data source
 * of the sg_documental database that stubs/mariadb.sh starts.
 */
package servidor;

import gov.cyronex.gdocumental.comun.EntornoBean;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

public class ServidorAplicaciones {

	private static boolean iniciado = false;

	/** Starts the broker and the naming server once per JVM and binds the names. */
	public static synchronized void iniciar() throws Exception {
		if (iniciado) {
			return;
		}
		// jndi.properties names the remote URL; the naming server's own context must stay local.
		System.setProperty(Context.PROVIDER_URL, "");

		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://localhost:61616");
		broker.start();

		NamingBeanImpl naming = new NamingBeanImpl();
		naming.start();
		Main servidorNombres = new Main();
		servidorNombres.setNamingInfo(naming);
		servidorNombres.setBindAddress("localhost");
		servidorNombres.setPort(1099);
		servidorNombres.setRmiPort(1098);
		servidorNombres.start();

		Context contexto = new InitialContext();
		FabricaConexionesUsuario fabrica = new FabricaConexionesUsuario();
		fabrica.setBrokerURL("tcp://localhost:61616");
		contexto.bind(EntornoBean.getConnectionFactory(), fabrica);
		contexto.createSubcontext("topic");
		String topico = EntornoBean.getTopico("SGDocumental");
		contexto.bind("topic/" + topico, new ActiveMQTopic(topico));

		Reference datasource = new Reference(DataSource.class.getName(),
				"org.apache.commons.dbcp2.BasicDataSourceFactory", null);
		datasource.add(new StringRefAddr("driverClassName", "org.mariadb.jdbc.Driver"));
		datasource.add(new StringRefAddr("url", "jdbc:mariadb://localhost:3306/sg_documental"));
		datasource.add(new StringRefAddr("username", "sg_documental"));
		datasource.add(new StringRefAddr("password", "sg_documental"));
		contexto.bind(EntornoBean.getDatasourceJMS(), datasource);
		iniciado = true;
	}

	public static void main(String[] args) throws Exception {
		iniciar();
		System.out.println("Servidor de aplicaciones (stand-in) en " + EntornoBean.getServidor());
		Thread.currentThread().join();
	}
}
