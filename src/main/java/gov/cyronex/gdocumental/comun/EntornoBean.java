/*
 * Loads a properties bundle once, when the class is initialized, and serves its entries through
 * static getters. The server value is read at that time and cached; every other getter looks up
 * its key on each call, and several build the key from a fixed prefix plus the given topic name. A
 * missing bundle or "servidor" key makes class initialization fail, and a missing key in a getter
 * throws MissingResourceException.
 */
package gov.cyronex.gdocumental.comun;

import java.util.PropertyResourceBundle;

public class EntornoBean
{
  private static String nombreProperties = "gov/cyronex/gdocumental/comun/properties/configuracion";
  
  private static String servidor =null;
  
  private static PropertyResourceBundle configuracion;
  
  static{
	    configuracion = (PropertyResourceBundle) PropertyResourceBundle
		.getBundle(nombreProperties);
	    servidor = configuracion.getString("servidor");

  }
  
  
  public static String getServidor(){
	  return servidor;
  }
  
  public static String getTopicoPrueba(){
	  return configuracion.getString("topico.prueba");
  }
  
  public static String getUsuarioPrueba(){
	  return configuracion.getString("usuario.prueba");
  }
  
  public static String getClavePrueba(){
	  return configuracion.getString("clave.prueba");
  }
  
  /**
   * The key is "topico." followed by the argument, so "ventas" looks up "topico.ventas".
   */
  public static String getTopico(String topico){
	  return configuracion.getString("topico."+topico);
  }
  
  public static String getUsuario(String nombreTopico){
	  return configuracion.getString("usuario."+nombreTopico);
  }
  
  public static String getClave(String nombreTopico){
	  return configuracion.getString("clave."+nombreTopico);
  }
  
  
  public static String getDatasourceJMS(){
	  return configuracion.getString("datasource");
  }
  
  public static String getNombreSuscriptor(String nombreTopico){
	  return configuracion.getString("suscriptor."+nombreTopico);
  }
  
public static String getConnectionFactory(){
	  return configuracion.getString("connectionfactory");
  }


}
