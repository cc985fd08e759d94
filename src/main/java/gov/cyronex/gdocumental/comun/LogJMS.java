package gov.cyronex.gdocumental.comun;

import java.net.URL;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Wraps a log4j Logger and prefixes each message with "[clase] ".
 */
public class LogJMS
{
    
   ///objeto que se usa para escribir mensajes al archivo de log
   public static Logger logger;

   public static LogJMS log;

   ///Configura los mensajes de Log a partir del log4j.properties del paquete
   public LogJMS()
   {
     // The static logger is reassigned on every construction, so all instances share the last one
     // set.
     logger = Logger.getLogger( LogJMS.class.getName() );
     ClassLoader loader=Thread.currentThread().getContextClassLoader();
     String rutaPaq = this.getClass().getPackage().getName();
     // Resolves to "gov/cyronex/gdocumental/comun/log4j.properties" on the context class loader's
     // classpath.
     String classRelPath = rutaPaq.replace('.', '/') + "/log4j.properties";
     // Null when that file is not on the classpath.
     URL url = loader.getResource(classRelPath);
     PropertyConfigurator.configure(url);
   }
   
   	///obtiene el singleton para este objeto
	public static LogJMS getInstance() {
		// Created lazily on the first call; later calls return the same instance.
		if (log == null) {
			log = new LogJMS();
		}
		return log;
	}

	///registra a la bitácora un error
	public void error( Object clase, Object mensaje ) {
		// Built here only so the log entry carries the stack trace of this call.
		Throwable throwable = new Throwable();
		String strMensaje = "";
		if(mensaje != null) {
			strMensaje = mensaje.toString();
		}
		// A null mensaje gives just "[clase] ".
		String messageFin = "[" + clase +"] " + strMensaje;
		logger.error( messageFin, throwable );
		}
	
	///registra a la bitácora un error
	public void error( Object clase, Object mensaje, Throwable throwable ) {
		String strMensaje = "";
		if(mensaje != null) {
			strMensaje = mensaje.toString();
		}
		String messageFin = "[" + clase +"] " + strMensaje;
		logger.error( messageFin, throwable );
	}

	///registra a la bitácora un mensaje de depuración
	public void debug( Object clase, Object mensaje ) {
		String strMensaje = "";
		if(mensaje != null) {
			strMensaje = mensaje.toString();
		}
		String messageFin = "[" + clase +"] " + strMensaje;
		logger.debug( messageFin );
		}
	
	///registra a la bitácora un mensaje de depuración
	public void debug( Object clase, Object mensaje, Throwable throwable ) {
		String strMensaje = "";
		if(mensaje != null) {
			strMensaje = mensaje.toString();
		}
		String messageFin = "[" + clase +"] " + strMensaje;
		logger.debug( messageFin, throwable );
	}
	
	///Registra a la bitácora una información específica
	public void info( Object clase, Object mensaje ) {
		String strMensaje = "";
		if(mensaje != null) {
			strMensaje = mensaje.toString();
		}
		String messageFin = "[" + clase +"] " + strMensaje;
		logger.info( messageFin );
		}
	
   
}
