/*
 * Converts registry message objects to and from XML text. The crearXML overloads build a DOM tree
 * with a MENSAJE root holding one record element and its upper-case field elements.
 * documentToString reads the name of the root's first child and hands the whole document to the
 * matching leer method. That method walks every record element of that name and writes each field
 * by hand as an opening tag, escaped text and closing tag. stringToDOMDocument parses received
 * text into a DOM that can take the same path, and the class keeps no state between calls.
 */
package gov.cyronex.gdocumental.comun;

import gov.cyronex.gdocumental.comun.entidades.Anulado;
import gov.cyronex.gdocumental.comun.entidades.Certificado;
import gov.cyronex.gdocumental.comun.entidades.Estado;
import gov.cyronex.gdocumental.comun.entidades.Matricula;
import gov.cyronex.gdocumental.comun.entidades.Turno;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 
 * Clase con utilidades para generar sentencias XML a partir de objetos y
 * objetos a partir de XMLs.
 */
public class UtilidadesXML {

	/**
	 * Builds MENSAJE > ID5ANULADO with seven field children in a fixed order. For a null argument
	 * the returned document has no root element, so it must not be passed to documentToString,
	 * which reads the root's first child.
	 */
	public static Document crearXML(Anulado anulado)
			throws ParserConfigurationException {

		Document doc = null;
		// A new factory and builder are made on every call; nothing is cached or shared between
		// calls or threads.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		doc = docBuilder.newDocument();
		if (anulado != null) {

			Element root = doc.createElement("MENSAJE");
			// Tag names are written in lower case and upper-cased at run time, so every element
			// name in the tree is upper case, e.g. ID5ANULADO and ID_CIRCULO. The leer methods
			// look records up with the same upper-cased names, because getElementsByTagName is
			// case sensitive.
			Element elementoAnulado = doc.createElement("id5anulado"
					.toUpperCase());

			Element ano = doc.createElement("ano".toUpperCase());
			ano.appendChild(doc.createTextNode(anulado.getAno()));

			Element circulo = doc.createElement("id_circulo".toUpperCase());
			circulo.appendChild(doc.createTextNode(anulado.getIdCirculo()));

			Element proceso = doc.createElement("id_proceso".toUpperCase());
			// Non-string values such as the process id go through String.valueOf before they
			// become text.
			proceso.appendChild(doc.createTextNode(String.valueOf(anulado
					.getIdProceso())));

			Element idTurno = doc.createElement("id_turno".toUpperCase());
			idTurno.appendChild(doc.createTextNode(anulado.getIdTurno()));

			Element fecha = doc.createElement("fechaanulacion".toUpperCase());
			// Dates become text through Utilidades.fechaToString, and the leer methods copy that
			// text unchanged, so the serialized date format is whatever that method produces.
			fecha.appendChild(doc.createTextNode(Utilidades
					.fechaToString(anulado.getFechaAnulacion())));

			Element tipoMensaje = doc.createElement("tipomensaje"
					.toUpperCase());
			tipoMensaje.appendChild(doc.createTextNode(String.valueOf(anulado
					.getTipoMensaje())));

			Element campoAnulado = doc.createElement("anulado".toUpperCase());
			campoAnulado.appendChild(doc.createTextNode(anulado.getAnulado()));

			// This append order is the order the fields appear in the serialized message, since
			// the leer methods walk child nodes in document order; reordering these lines changes
			// the output.
			elementoAnulado.appendChild(ano);
			elementoAnulado.appendChild(circulo);
			elementoAnulado.appendChild(proceso);
			elementoAnulado.appendChild(idTurno);
			elementoAnulado.appendChild(fecha);
			elementoAnulado.appendChild(tipoMensaje);
			elementoAnulado.appendChild(campoAnulado);

			root.appendChild(elementoAnulado);
			// The root is attached last, and a Document accepts only one element child, so each
			// document carries a single record.
			doc.appendChild(root);
		}
		return doc;
	}

	/**
	 * Same shape as the Anulado overload, producing MENSAJE > ID5ESTADO with eight fields; a null
	 * estado likewise yields a document with no root.
	 */
	public static Document crearXML(Estado estado)
			throws ParserConfigurationException {

		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		doc = docBuilder.newDocument();
		if (estado != null) {

			Element root = doc.createElement("MENSAJE");
			Element elementoEstado = doc.createElement("id5estado"
					.toUpperCase());

			Element ano = doc.createElement("ano".toUpperCase());
			ano.appendChild(doc.createTextNode(estado.getAno()));

			Element circulo = doc.createElement("id_circulo".toUpperCase());
			circulo.appendChild(doc.createTextNode(estado.getIdCirculo()));

			Element proceso = doc.createElement("id_proceso".toUpperCase());
			proceso.appendChild(doc.createTextNode(String.valueOf(estado
					.getIdProceso())));

			Element idTurno = doc.createElement("id_turno".toUpperCase());
			idTurno.appendChild(doc.createTextNode(estado.getIdTurno()));

			Element fase = doc.createElement("fase".toUpperCase());
			fase.appendChild(doc
					.createTextNode(String.valueOf(estado.getFase())));

			Element usuario = doc.createElement("usuario".toUpperCase());
			usuario.appendChild(doc.createTextNode(estado.getUsuario()));

			Element fecha = doc.createElement("fechacambio".toUpperCase());
			fecha.appendChild(doc.createTextNode(Utilidades
					.fechaToString(estado.getFechaCambio())));

			Element tipoMensaje = doc.createElement("tipomensaje"
					.toUpperCase());
			tipoMensaje.appendChild(doc.createTextNode(String.valueOf(estado
					.getTipoMensaje())));

			elementoEstado.appendChild(ano);
			elementoEstado.appendChild(circulo);
			elementoEstado.appendChild(proceso);
			elementoEstado.appendChild(idTurno);
			elementoEstado.appendChild(fase);
			elementoEstado.appendChild(usuario);
			elementoEstado.appendChild(fecha);
			elementoEstado.appendChild(tipoMensaje);
			root.appendChild(elementoEstado);
			doc.appendChild(root);
		}
		return doc;
	}

	/**
	 * Builds MENSAJE > ID5TURNO with twenty scalar fields, followed by one ID5MATRICULA element
	 * per registration in the turn's list. A null turno yields a document with no root.
	 */
	public static Document crearXML(Turno turno)
			throws ParserConfigurationException {

		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		doc = docBuilder.newDocument();

		if (turno != null) {

			Element root = doc.createElement("MENSAJE");
			Element elementoTurno = doc.createElement("id5turno".toUpperCase());

			Element ano = doc.createElement("ano".toUpperCase());
			ano.appendChild(doc.createTextNode(turno.getAno()));

			Element circulo = doc.createElement("id_circulo".toUpperCase());
			circulo.appendChild(doc.createTextNode(turno.getIdCirculo()));

			Element proceso = doc.createElement("id_proceso".toUpperCase());
			proceso.appendChild(doc.createTextNode(String.valueOf(turno
					.getIdProceso())));

			Element idTurno = doc.createElement("id_turno".toUpperCase());
			idTurno.appendChild(doc.createTextNode(turno.getIdTuno()));

			Element fRadicacion = doc
					.createElement("fecharadicacion".toUpperCase());
			fRadicacion
					.appendChild(doc.createTextNode(Utilidades
							.fechaToString(turno.getFechaRadicacion())));

			Element oOrigen = doc.createElement("oficinaorigen".toUpperCase());
			oOrigen.appendChild(doc.createTextNode(turno.getOficinaOrigen()));

			Element instrumento = doc.createElement("instrumento".toUpperCase());
			instrumento.appendChild(doc.createTextNode(turno.getInstrumento()));

			Element nDocumento = doc.createElement("numerodocumento"
					.toUpperCase());
			nDocumento.appendChild(doc.createTextNode(turno
					.getNumeroDocumento()));

			Element fDocumento = doc
					.createElement("fechadocumento".toUpperCase());
			fDocumento.appendChild(doc.createTextNode(Utilidades
					.fechaToString(turno.getFechaDocumento())));

			Element ciudad = doc.createElement("ciudad".toUpperCase());
			ciudad.appendChild(doc.createTextNode(turno.getCiudad()));

			Element nRecibo = doc.createElement("numerorecibo".toUpperCase());
			nRecibo.appendChild(doc.createTextNode(String.valueOf(turno
					.getNumeroRecibo())));

			Element usuario = doc.createElement("usuario".toUpperCase());
			usuario.appendChild(doc.createTextNode(turno.getUsuario()));

			Element solicitante = doc
					.createElement("solicitante".toUpperCase());
			solicitante.appendChild(doc.createTextNode(turno.getSolicitante()));

			// The TRNPDR_ fields carry the four identifiers from the turn's Padre getters, in the
			// same order as the turn's own four identifiers at the top of the record.
			Element anoPadre = doc.createElement("trnpdr_ano".toUpperCase());
			anoPadre.appendChild(doc.createTextNode(turno.getAnoPadre()));

			Element idCirculoPadre = doc
					.createElement("trnpdr_id_circulo".toUpperCase());
			idCirculoPadre.appendChild(doc.createTextNode(turno
					.getIdCirculoPadre()));

			Element idProcesoPadre = doc
					.createElement("trnpdr_id_proceso".toUpperCase());
			idProcesoPadre.appendChild(doc.createTextNode(String.valueOf(turno
					.getIdProcesoPadre())));

			Element idTurnoPadre = doc.createElement("trnpdr_id_turno"
					.toUpperCase());
			idTurnoPadre.appendChild(doc.createTextNode(turno.getIdTurnoPadre()));

			Element tipoMensaje = doc.createElement("tipomensaje"
					.toUpperCase());
			tipoMensaje.appendChild(doc.createTextNode(String.valueOf(turno
					.getTipoMensaje())));

			Element desInstrumento = doc.createElement("descinst"
					.toUpperCase());
			desInstrumento.appendChild(doc.createTextNode(turno
					.getDescripcionInstrumento()));

			Element certAsociado = doc
					.createElement("turncertasoc".toUpperCase());
			certAsociado.appendChild(doc.createTextNode(turno
					.getTurnoCertAsociado()));

			elementoTurno.appendChild(ano);
			elementoTurno.appendChild(circulo);
			elementoTurno.appendChild(proceso);
			elementoTurno.appendChild(idTurno);
			elementoTurno.appendChild(fRadicacion);
			elementoTurno.appendChild(oOrigen);
			elementoTurno.appendChild(instrumento);
			elementoTurno.appendChild(nDocumento);
			elementoTurno.appendChild(fDocumento);
			elementoTurno.appendChild(ciudad);
			elementoTurno.appendChild(nRecibo);
			elementoTurno.appendChild(usuario);
			elementoTurno.appendChild(solicitante);
			elementoTurno.appendChild(anoPadre);
			elementoTurno.appendChild(idCirculoPadre);
			elementoTurno.appendChild(idProcesoPadre);
			elementoTurno.appendChild(idTurnoPadre);
			elementoTurno.appendChild(tipoMensaje);
			elementoTurno.appendChild(desInstrumento);
			elementoTurno.appendChild(certAsociado);

			// Registrations are appended after all scalar fields, so in the output they come last
			// inside ID5TURNO; leerTurnos recognises them by name and descends one level.
			crearMatriculasXML(doc, elementoTurno, turno.getMatriculas());

			root.appendChild(elementoTurno);
			doc.appendChild(root);
		}
		return doc;
	}

	/**
	 * Appends one ID5MATRICULA element with eight fields to the given turn element for each list
	 * entry, in list order. Example: a list of two registrations adds two ID5MATRICULA siblings
	 * after TURNCERTASOC; a null or empty list adds nothing.
	 */
	private static void crearMatriculasXML(Document doc, Element turno,
			List<Matricula> matriculas) {

		int tam = 0;
		// Short-circuit evaluation means size() is called, and tam assigned, only when the list is
		// non-null.
		if (matriculas != null && (tam = matriculas.size()) > 0) {

			for (int i = 0; i < tam; i++) {

				Element elementoMatricula = doc.createElement("id5matricula"
						.toUpperCase());

				Element ano = doc.createElement("ano".toUpperCase());
				ano.appendChild(doc.createTextNode(matriculas.get(i).getAno()));

				Element circulo = doc.createElement("id_circulo".toUpperCase());
				circulo.appendChild(doc.createTextNode(matriculas.get(i)
						.getIdCirculo()));

				Element proceso = doc
						.createElement("id_proceso".toUpperCase());
				proceso.appendChild(doc.createTextNode(String.valueOf(matriculas
						.get(i).getIdProceso())));

				Element idTurno = doc.createElement("id_turno".toUpperCase());
				idTurno.appendChild(doc.createTextNode(matriculas.get(i)
						.getIdTurno()));

				Element nMatricula = doc.createElement("numeromatricula"
						.toUpperCase());
				nMatricula.appendChild(doc.createTextNode(String
						.valueOf(matriculas.get(i).getNumeroMatricula())));

				Element accion = doc.createElement("accion".toUpperCase());
				accion.appendChild(doc.createTextNode(matriculas.get(i)
						.getAccion()));

				Element fEvento = doc
						.createElement("fechaevento".toUpperCase());
				fEvento.appendChild(doc.createTextNode(Utilidades
						.fechaToString(matriculas.get(i).getFechaEvento())));

				Element tipoMensaje = doc.createElement("tipomensaje"
						.toUpperCase());
				tipoMensaje.appendChild(doc.createTextNode(String
						.valueOf(matriculas.get(i).getTipoMensaje())));

				elementoMatricula.appendChild(ano);
				elementoMatricula.appendChild(circulo);
				elementoMatricula.appendChild(proceso);
				elementoMatricula.appendChild(idTurno);
				elementoMatricula.appendChild(nMatricula);
				elementoMatricula.appendChild(accion);
				elementoMatricula.appendChild(fEvento);
				elementoMatricula.appendChild(tipoMensaje);

				// Each registration element goes directly under the turn element, with no wrapper
				// between them.
				turno.appendChild(elementoMatricula);
			}
		}
	}

	/**
	 * Builds MENSAJE > ID5CERTIASOCIADO with eleven fields: the turn's four identifiers, four
	 * NROTURCER_ identifiers, then action, event date and message type. The record is always
	 * built; there is no branch that leaves the document empty.
	 */
	public static Document crearXML(Certificado certificado)
			throws ParserConfigurationException {

		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		doc = docBuilder.newDocument();

		Element root = doc.createElement("MENSAJE");
		Element elementoCertificado = doc.createElement("id5certiasociado"
				.toUpperCase());

		Element ano = doc.createElement("ano".toUpperCase());
		ano.appendChild(doc.createTextNode(certificado.getAno()));

		Element circulo = doc.createElement("id_circulo".toUpperCase());
		circulo.appendChild(doc.createTextNode(certificado.getIdCirculo()));

		Element proceso = doc.createElement("id_proceso".toUpperCase());
		proceso.appendChild(doc.createTextNode(String.valueOf(certificado
				.getIdProceso())));

		Element idTurno = doc.createElement("id_turno".toUpperCase());
		idTurno.appendChild(doc.createTextNode(certificado.getIdTurno()));

		// The NROTURCER_ group takes its values from getAnoTurno, getIdCirculoTurno,
		// getIdProcesoTurno and getIdTurnoTurno, in the same order as the turn's own identifiers
		// above.
		Element certAno = doc.createElement("nroturcer_ano".toUpperCase());
		certAno.appendChild(doc.createTextNode(certificado.getAnoTurno()));

		Element certCirculo = doc
				.createElement("nroturcer_id_circulo".toUpperCase());
		certCirculo.appendChild(doc.createTextNode(certificado
				.getIdCirculoTurno()));

		Element certProceso = doc
				.createElement("nroturcer_id_proceso".toUpperCase());
		certProceso.appendChild(doc.createTextNode(String
				.valueOf(certificado.getIdProcesoTurno())));

		Element certIdTurno = doc
				.createElement("nroturcer_id_turno".toUpperCase());
		certIdTurno
				.appendChild(doc.createTextNode(certificado.getIdTurnoTurno()));

		Element accion = doc.createElement("accion".toUpperCase());
		accion.appendChild(doc.createTextNode(certificado.getAccion()));

		Element fEvento = doc.createElement("fechaevento".toUpperCase());
		fEvento.appendChild(doc.createTextNode(Utilidades
				.fechaToString(certificado.getFechaEvento())));

		Element tipoMensaje = doc.createElement("tipomensaje".toUpperCase());
		tipoMensaje.appendChild(doc.createTextNode(String.valueOf(certificado
				.getTipoMensaje())));

		elementoCertificado.appendChild(ano);
		elementoCertificado.appendChild(circulo);
		elementoCertificado.appendChild(proceso);
		elementoCertificado.appendChild(idTurno);
		elementoCertificado.appendChild(certAno);
		elementoCertificado.appendChild(certCirculo);
		elementoCertificado.appendChild(certProceso);
		elementoCertificado.appendChild(certIdTurno);
		elementoCertificado.appendChild(accion);
		elementoCertificado.appendChild(fEvento);
		elementoCertificado.appendChild(tipoMensaje);

		root.appendChild(elementoCertificado);
		doc.appendChild(root);
		return doc;
	}

	/**
	 * Serializa el documento segun el tipo de mensaje indicado por la primera
	 * etiqueta dentro de la raiz.
	 */
	public static String documentToString(Document doc) {

		String xmlString = null;
		// doc.getFirstChild() is the root and its first child is the record element, so the
		// document needs a root with at least one child. That child must be the record itself; a
		// text node there, such as whitespace after the opening MENSAJE tag in parsed input, is
		// named #text and matches no branch.
		String etiqueta = doc.getFirstChild().getFirstChild().getNodeName();

		// Names are compared ignoring case, but each leer method then searches case sensitively
		// for the upper-case name. A lower-case id5turno passes this check, yet leerTurnos finds
		// no ID5TURNO and returns only the empty MENSAJE wrapper. Any other name leaves the result
		// null.
		if ("id5turno".equalsIgnoreCase(etiqueta)) {
			xmlString = leerTurnos(doc);

		} else if ("id5estado".equalsIgnoreCase(etiqueta)) {
			xmlString = leerEstados(doc);

		} else if ("id5anulado".equalsIgnoreCase(etiqueta)) {
			xmlString = leerAnulados(doc);

		} else if ("id5certiasociado".equalsIgnoreCase(etiqueta)) {
			xmlString = leerCretificados(doc);
		}
		return xmlString;
	}

	/**
	 * Parses message text into a DOM. The parser refuses DOCTYPE declarations, does not expand
	 * entity references and does not process XInclude. Text containing a DOCTYPE fails with a
	 * SAXException, so it takes the same printed-error path as malformed text.
	 */
	public static Document stringToDOMDocument(String s) {

		Document doc = null;
		DocumentBuilder builder = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Se rechazan DOCTYPE y entidades externas en el mensaje recibido
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException error) {
			error.printStackTrace();
		}

		try {
			// The text is read as characters, so no charset comes between it and the parser. A
			// parse error is printed and null is returned.
			doc = builder.parse(new InputSource(new StringReader(s)));
		} catch (SAXException error) {
			error.printStackTrace();
		} catch (IOException error) {
			error.printStackTrace();
		}
		return doc;
	}

	/**
	 * Escapa los caracteres de marcado de un valor; un valor nulo se escribe como antes.
	 */
	private static String escaparTexto(String valor) {
		// The ampersand is replaced first; otherwise the ampersand in each &lt; or &gt; just
		// written would be escaped again. Trace: a<b&c becomes a<b&amp;c, then a&lt;b&amp;c.
		// Quotes are left alone because values are written only as element text, never inside
		// attributes.
		return valor == null ? null : valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Writes every ID5ANULADO element found in the document inside one MENSAJE wrapper, copying
	 * child names and escaped text in document order. With no matching elements the result is just
	 * <MENSAJE></MENSAJE>. Example: one record whose ANO text is x begins
	 * <MENSAJE><ID5ANULADO><ANO>x</ANO>.
	 */
	public static String leerAnulados(Document doc) {
		StringBuffer strAnulados = new StringBuffer();

		// getElementsByTagName searches all descendants, not only children of the root, and
		// matches names exactly.
		NodeList anulados = doc.getElementsByTagName("id5anulado".toUpperCase());
		if (anulados != null) {
			strAnulados.append('<');
			strAnulados.append("MENSAJE");
			strAnulados.append('>');

			int numAnulados = anulados.getLength();

			for (int i = 0; i < numAnulados; i++) {

				strAnulados.append('<');
				// Record and field tags reuse getNodeName, so they keep the case the DOM has,
				// while the wrapper name MENSAJE is fixed text.
				strAnulados.append(anulados.item(i).getNodeName());
				strAnulados.append('>');

				// getChildNodes returns nodes of every kind, so each child must be a field
				// element. A whitespace text node between fields would be written as a #text tag
				// and would have no first child to read.
				NodeList elementosAnulados = anulados.item(i).getChildNodes();

				int numElementos = elementosAnulados.getLength();

				for (int j = 0; j < numElementos; j++) {
					strAnulados.append('<');
					strAnulados.append(elementosAnulados.item(j).getNodeName());
					strAnulados.append('>');
					// Each field element is expected to have a text node as its first child.
					// crearXML always adds one, even for an empty value. Its markup characters are
					// escaped, so the value stays text in the message.
					strAnulados.append(escaparTexto(elementosAnulados.item(j)
							.getFirstChild().getNodeValue()));
					strAnulados.append('<');
					strAnulados.append('/');
					strAnulados.append(elementosAnulados.item(j).getNodeName());
					strAnulados.append('>');
				}
				strAnulados.append('<');
				strAnulados.append('/');
				strAnulados.append(anulados.item(i).getNodeName());
				strAnulados.append('>');
			}
			strAnulados.append('<');
			strAnulados.append('/');
			strAnulados.append("MENSAJE");
			strAnulados.append('>');

		} else {
			System.out.println("No se encontraron anulados");
		}
		return strAnulados.toString();
	}

	/**
	 * Same walk as leerAnulados for ID5ESTADO records, with the same rule that each record's
	 * children are field elements holding a text child.
	 */
	public static String leerEstados(Document doc) {
		StringBuffer strEstados = new StringBuffer();

		NodeList estados = doc.getElementsByTagName("id5estado".toUpperCase());
		if (estados != null) {
			strEstados.append('<');
			strEstados.append("MENSAJE");
			strEstados.append('>');

			int numEstados = estados.getLength();

			for (int i = 0; i < numEstados; i++) {

				strEstados.append('<');
				strEstados.append(estados.item(i).getNodeName());
				strEstados.append('>');

				NodeList elementosEstado = estados.item(i).getChildNodes();

				int numElementos = elementosEstado.getLength();
				for (int j = 0; j < numElementos; j++) {

					strEstados.append('<');
					strEstados.append(elementosEstado.item(j).getNodeName());
					strEstados.append('>');
					// Values are escaped as they are copied, so a USUARIO value containing < is
					// written as &lt;.
					strEstados.append(escaparTexto(elementosEstado.item(j).getFirstChild()
							.getNodeValue()));
					strEstados.append('<');
					strEstados.append('/');
					strEstados.append(elementosEstado.item(j).getNodeName());
					strEstados.append('>');
				}

				strEstados.append('<');
				strEstados.append('/');
				strEstados.append(estados.item(i).getNodeName());
				strEstados.append('>');
			}

			strEstados.append('<');
			strEstados.append('/');
			strEstados.append("MENSAJE");
			strEstados.append('>');
		} else {
			System.out.println("No se encontraron estados");
		}
		return strEstados.toString();
	}

	/**
	 * Like the other leer methods, but one level deeper. A child named ID5MATRICULA is written as
	 * a wrapper whose own children are copied field by field, while every other child is copied as
	 * a single text field. Example: a turn with one registration ends
	 * <TURNCERTASOC>t</TURNCERTASOC><ID5MATRICULA><ANO>a</ANO>…</ID5MATRICULA></ID5TURNO>.
	 */
	public static String leerTurnos(Document doc) {
		StringBuffer retorno = new StringBuffer();

		// Only ID5TURNO records are collected here; the registrations nested inside them are
		// reached through their parent, not by a separate search.
		NodeList turnos = doc.getElementsByTagName("id5turno".toUpperCase());
		if (turnos != null) {
			retorno.append('<');
			retorno.append("MENSAJE");
			retorno.append('>');

			int numTurnos = turnos.getLength();

			for (int i = 0; i < numTurnos; i++) {

				retorno.append('<');
				retorno.append(turnos.item(i).getNodeName());
				retorno.append('>');

				NodeList elementosTurno = turnos.item(i).getChildNodes();

				int numElementos = elementosTurno.getLength();
				for (int j = 0; j < numElementos; j++) {

					retorno.append('<');
					retorno.append(elementosTurno.item(j).getNodeName());
					retorno.append('>');

					// Las matriculas son elementos anidados dentro del turno
					if (elementosTurno.item(j).getNodeName()
							.equalsIgnoreCase("id5matricula")) {

						NodeList elementosMatricula = elementosTurno.item(j)
								.getChildNodes();
						int numElementosMatricula = elementosMatricula
								.getLength();
						for (int k = 0; k < numElementosMatricula; k++) {

							retorno.append('<');
							retorno.append(elementosMatricula.item(k)
									.getNodeName());
							retorno.append('>');
							retorno.append(escaparTexto(elementosMatricula.item(k)
									.getFirstChild().getNodeValue()));
							retorno.append('<');
							retorno.append('/');
							retorno.append(elementosMatricula.item(k)
									.getNodeName());
							retorno.append('>');
						}
					} else {
						// Scalar fields take their value from the first child, as in the other
						// leer methods.
						retorno.append(escaparTexto(elementosTurno.item(j).getFirstChild()
								.getNodeValue()));
					}

					// Both branches share this closing tag, so a registration's closing
					// ID5MATRICULA is written here, after its fields.
					retorno.append('<');
					retorno.append('/');
					retorno.append(elementosTurno.item(j).getNodeName());
					retorno.append('>');

				}

				retorno.append('<');
				retorno.append('/');
				retorno.append(turnos.item(i).getNodeName());
				retorno.append('>');

			}

			retorno.append('<');
			retorno.append('/');
			retorno.append("MENSAJE");
			retorno.append('>');
		} else {
			System.out.println("No se encontraron turnos");
		}
		return retorno.toString();
	}

	/**
	 * Same walk as leerAnulados for ID5CERTIASOCIADO records, which hold eleven fields each when
	 * built by crearXML.
	 */
	public static String leerCretificados(Document doc) {
		StringBuffer retorno = new StringBuffer();

		NodeList certificados = doc.getElementsByTagName("id5certiasociado"
				.toUpperCase());
		if (certificados != null) {
			retorno.append('<');
			retorno.append("MENSAJE");
			retorno.append('>');

			int numCertificados = certificados.getLength();

			for (int i = 0; i < numCertificados; i++) {

				retorno.append('<');
				retorno.append(certificados.item(i).getNodeName());
				retorno.append('>');

				NodeList elementosCertificado = certificados.item(i)
						.getChildNodes();

				int numElementos = elementosCertificado.getLength();

				for (int j = 0; j < numElementos; j++) {
					retorno.append('<');
					retorno.append(elementosCertificado.item(j).getNodeName());
					retorno.append('>');
					// The NROTURCER_ fields need no special case: they are plain text fields,
					// copied like the others in document order.
					retorno.append(escaparTexto(elementosCertificado.item(j).getFirstChild()
							.getNodeValue()));
					retorno.append('<');
					retorno.append('/');
					retorno.append(elementosCertificado.item(j).getNodeName());
					retorno.append('>');

				}

				retorno.append('<');
				retorno.append('/');
				retorno.append(certificados.item(i).getNodeName());
				retorno.append('>');

			}

			retorno.append('<');
			retorno.append('/');
			retorno.append("MENSAJE");
			retorno.append('>');
		} else {
			System.out.println("No se encontraron certificados");
		}
		return retorno.toString();
	}
}
