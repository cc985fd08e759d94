/*
 * Starts a durable subscriber built from EntornoBean settings, with a selector that admits only
 * messages whose id_circulo is '100', lets it receive, then closes it and its connection.
 */
package gov.cyronex.gdocumental.mensajeria;

import gov.cyronex.gdocumental.comun.EntornoBean;

import java.util.GregorianCalendar;

/**
 * Cliente mínimo de prueba del suscriptor durable.
 */
public class DurableSubscriberTest {

	public static void main(String[] args) {

		DurableSubscriber test = new DurableSubscriber(
                EntornoBean.getServidor(),
                EntornoBean.getConnectionFactory(),
                "topic/" + EntornoBean.getTopico("SGDocumental"),
                EntornoBean.getUsuario("SGDocumental"),
                EntornoBean.getClave("SGDocumental"),
                "id_circulo = '100'"
               );

		test.startSubscriber();

		long tiempoIni = new GregorianCalendar().getTimeInMillis();
		int diferencia = 0;
		// Busy-waits about 6000 ms while the listener receives; closeSubscriber afterwards still
		// blocks until a non-text message arrives.
		while (diferencia < 6000) {
			diferencia = (int) (new GregorianCalendar().getTimeInMillis() - tiempoIni);
		}
		test.closeSubscriber();
		test.finish();
	}
}
