package gov.cyronex.gdocumental.comun;

/**
 * Shared names for the GestionDocumental tables and columns, the values written to the envio
 * field, the pieces used to build SQL text, and message type codes.
 */
public class Constantes
{
  
/** TABLAS USADAS EN  LA BASE DE DATOS DE GestionDocumental */
public static final String TABLA_ANULADOS = "id5anulado";
/**
 * Table names are plain strings, so they must match the database schema exactly.
 */
public static final String TABLA_CERTIFICADOS = "id5certiasociado";
public static final String TABLA_ESTADOS = "id5estado";
public static final String TABLA_MATRICULAS = "id5matricula";
public static final String TABLA_TURNOS = "id5turno";

/** COLUMNAS TANTO DE ANULADO, CERTIFICADOS
 * COMO DE MATRICULAS
 */
public static final String COLUMNA_ANO = "ano";
public static final String COLUMNA_ID_CIRCULO = "id_circulo";
public static final String COLUMNA_ID_PROCESO = "id_proceso";
public static final String COLUMNA_ID_TURNO = "id_turno";


/** COLUMNAS DE ANULADO */
public static final String COLUMNA_TIPO_MENSAJE = "tipomensaje";
public static final String COLUMNA_ENVIO = "envio";
public static final String COLUMNA_FECHA_ANULACION = "fechaanulacion";
public static final String COLUMNA_ANULADO = "anulado";
/**
 * These four nroturcer_ columns mirror the ano/id_circulo/id_proceso/id_turno key, here pointing
 * at an associated certificate turn.
 */
public static final String COLUMNA_TURNO_CERT_ANO = "nroturcer_ano";
public static final String COLUMNA_TURNO_CERT_ID_CIRCULO = "nroturcer_id_circulo";
public static final String COLUMNA_TURNO_CERT_ID_PROCESO = "nroturcer_id_proceso";
public static final String COLUMNA_TURNO_CERT_ID_TURNO = "nroturcer_id_turno";


/** COLUMNAS EXCLUSIVAS DE LA TABLA CERTIFICADOS ASOCIADOS */
public static final String COLUMNA_ACCION = "accion";
public static final String COLUMNA_FECHA_EVENTO = "fechaevento";
public static final String COLUMNA_USUARIO = "usuario";

/** COLUMNAS EXCLUSIVAS DE LA TABLA DE ESTADOS */
public static final String COLUMNA_FASE = "fase";
public static final String COLUMNA_FECHA_CAMBIO = "fechacambio";


/** COLUMNAS EXCLUSIVAS DE LA TABLA DE MATRICULAS */
public static final String COLUMNA_NUMERO_MATRICULA = "numeromatricula";
public static final String COLUMNA_FECHA_RADICACION = "fecharadicacion";
public static final String COLUMNA_OFICINA_ORIGEN = "oficinaorigen";
public static final String COLUMNA_INSTRUMENTO = "instrumento";
public static final String COLUMNA_NUMERO_DOCUMENTO = "numerodocumento";
public static final String COLUMNA_FECHA_DOCUMENTO = "fechadocumento";
public static final String COLUMNA_CIUDAD = "ciudad";
public static final String COLUMNA_NUMERO_RECIBO = "numerorecibo";
public static final String COLUMNA_SOLICITANTE = "solicitante";
/**
 * The trnpdr_ columns repeat the same four-part turn key, here for a parent turn.
 */
public static final String COLUMNA_PADRE_ANO = "trnpdr_ano";
public static final String COLUMNA_PADRE_ID_CIRCULO = "trnpdr_id_circulo";
public static final String COLUMNA_PADRE_ID_PROCESO = "trnpdr_id_proceso";
public static final String COLUMNA_PADRE_ID_TURNO = "trnpdr_id_turno";
public static final String COLUMNA_DESCRIPCION_INSTRUMENTO = "descinst";


/** COLUMNAS EXCLUSIVAS DE LA TABLA DE TURNOS */
public static final String COLUMNA_TURNO_CERT_ASOCIADO = "turncertasoc";


/** VALORES POSIBLES PARA EL CAMPO ENVIO */
public static final int ENVIADO = 1;
/**
 * These two values are stored in the envio column, so other values written there fall outside this
 * pair.
 */
public static final int NO_ENVIADO = 0;


/** VALORES PARA CONSTRUIR LA SENTENCIA SQL */
public static final String COMA = ", ";
public static final String AND = " AND ";
/**
 * Appending this after a column name gives "columna = ?", a placeholder to be bound as a
 * PreparedStatement parameter.
 */
public static final String IGUAL_INCOGNITA = " = ?";
public static final char PUNTO = '.';
public static final String MENSAJE = "MENSAJE"; 
public static final char MENOR_QUE = '<';
public static final char MAYOR_QUE = '>';
public static final char SLASH = '/';



/**
 * The message codes 1, 2 and 4 are distinct powers of two, so they can be or-ed without colliding:
 * 1 | 4 = 5.
 */
public static final int MENSAJE_T_RADICADOS=1;


public static final int MENSAJE_M_ASOCIADAS=2;


public static final int MENSAJE_T_ANULADOS=4;

/**
 * Plazo "10 días", expresado en milisegundos (equivale a 8 días)
 */
public static final long _10_DIAS = (long)1000*60*60*24*8;


/**
 * Plazo "15 días", expresado en milisegundos (equivale a 16 días)
 */
public static final long _15_DIAS = (long)1000*60*60*24*16;


/**
 * Plazo "20 días", expresado en milisegundos (equivale a 16 días)
 */
public static final long _20_DIAS = (long)1000*60*60*24*16;

public static final String GETION_DOCUMENTAL = "SGDocumental";

///metodo constructor, está vacío
public Constantes() {}

/**
 * Database user name; kept apart from the table constants.
 */
public static final String USUARIO_DB ="sg_documental";


/**
 * Same text as the key that EntornoBean.getConnectionFactory reads, "connectionfactory".
 */
public static final String CONNECTION_FACTORY="connectionfactory";
}
