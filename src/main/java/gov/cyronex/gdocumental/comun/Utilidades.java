/*
 * Converts dates to and from text, all using the single pattern "yyyy/MM/dd HH:mm:ss". Because of
 * that, text produced by either formatter parses back with the parser. A new formatter is built on
 * each call, so no instance is shared between threads.
 */
package gov.cyronex.gdocumental.comun;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class Utilidades
{
  ///constructor vacio de la clase
  public Utilidades() {}
  
   ///Devuelve una fecha como String
  public static String fechaToString(GregorianCalendar fecha) {
    final String FORMATO = "yyyy/MM/dd HH:mm:ss";
    SimpleDateFormat formato = new SimpleDateFormat(FORMATO);
    // A null calendar is formatted as the current moment instead of failing.
    return formato.format( fecha!=null?fecha.getTime():new GregorianCalendar().getTime() );
  }

    ///Devuelve una fecha como String
  public static String fechaToString(Date fecha) {
    final String FORMATO = "yyyy/MM/dd HH:mm:ss";
    SimpleDateFormat formato = new SimpleDateFormat(FORMATO);
    return formato.format( fecha!=null?fecha:new Date() );
  }
  
  ///Convierte un String a una fecha GregorianCalendar
  public static GregorianCalendar fechaToGregorianCalendar(String fecha)
    throws ParseException {
    GregorianCalendar fechaRetorno = null;
    final String FORMATO = "yyyy/MM/dd HH:mm:ss";
    SimpleDateFormat formato = new SimpleDateFormat(FORMATO);
    fechaRetorno = new GregorianCalendar();
    // Throws ParseException when the text does not match the pattern; the default lenient
    // formatter rolls out-of-range fields, such as month 13, into the next unit.
    fechaRetorno.setTime( formato.parse(fecha) );
    return fechaRetorno;
  }
}
