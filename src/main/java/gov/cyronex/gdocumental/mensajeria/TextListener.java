package gov.cyronex.gdocumental.mensajeria;

import gov.cyronex.gdocumental.comun.LogJMS;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/** 
 * TextListener muestra el mensaje que fue recibido por el cliente 
 * o por el suscriptor.
 */
public class TextListener implements MessageListener {

    final Monitor monitor = new Monitor();
    private LogJMS log;

    public TextListener () {}

    /** 
     * Muestra los mensajes de texto recibidos; cualquier otro tipo de mensaje
     * marca el fin de la recepción.
     */
    public void onMessage(Message message) {
        // Text messages are only printed. Any other message type signals the end and releases
        // closeSubscriber.
        if( message instanceof TextMessage) {
            TextMessage msg = (TextMessage)message;
            try {
                System.out.println("Recibiendo mensaje del circulo : " + msg.getStringProperty("id_circulo"));
                System.out.println(msg.getText());
            } catch ( JMSException e ) {
                log = LogJMS.getInstance();
                log.error(this.getClass(),"Publicó excepción al servidor " + e.getMessage(), e);
            }
        } else {
            monitor.finalizado();
        }
    }
}
