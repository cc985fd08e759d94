/*
 * Publishes document records of four kinds (anulados, estados, certificados, and turnos with their
 * matriculas) as XML to the SGDocumental topic. Each record is also stored in the database with an
 * enviado flag. As a Runnable it first walks the list given to setDatosEnviar and sends each
 * element through the enviarMensaje overload for its type. If publishing or storing fails, the
 * record is stored as NO_ENVIADO on a fresh connection; if that also fails, only its XML in the
 * log remains. It then runs pending passes that reread the NO_ENVIADO rows, publish them again and
 * flip them to ENVIADO.
 */
package gov.cyronex.gdocumental.negocio;

import gov.cyronex.gdocumental.comun.Constantes;
import gov.cyronex.gdocumental.comun.EntornoBean;
import gov.cyronex.gdocumental.comun.LogJMS;
import gov.cyronex.gdocumental.comun.UtilidadesXML;
import gov.cyronex.gdocumental.comun.entidades.Anulado;
import gov.cyronex.gdocumental.comun.entidades.Certificado;
import gov.cyronex.gdocumental.comun.entidades.Estado;
import gov.cyronex.gdocumental.comun.entidades.Matricula;
import gov.cyronex.gdocumental.comun.entidades.Turno;
import gov.cyronex.gdocumental.dao.AnuladoDAO;
import gov.cyronex.gdocumental.dao.CertificadoDAO;
import gov.cyronex.gdocumental.dao.EstadoDAO;
import gov.cyronex.gdocumental.dao.MatriculaDAO;
import gov.cyronex.gdocumental.dao.TurnoDAO;
import gov.cyronex.gdocumental.dao.datasource.JMSDataSourceSingleton;
import gov.cyronex.gdocumental.mensajeria.Publisher;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Keeps no connection between calls: each method that touches the database opens its own from
 * JMSDataSourceSingleton and closes it in its finally block. Instances share only the log field
 * and the list to send.
 */
public class SGDocumentalJMS implements Runnable {

    /**
     * Reassigned from LogJMS.getInstance() right before each use in every path here, so it is
     * never read before being set.
     */
    private LogJMS log;
    /**
     * Raw list of mixed records. Null makes run go straight to the pending passes, and elements of
     * any type other than the four handled are ignored.
     */
    private List datosEnviar = null;

    /**
     * Publishes one turno with its matriculas, then stores both in one transaction marked ENVIADO.
     * If any step throws, it stores them again on a new connection marked NO_ENVIADO for
     * enviarTurnosPendientes. Publishing comes first, so a turno whose publish worked but whose
     * insert failed is stored as NO_ENVIADO and is published a second time by that pass.
     */
    private void enviarMensaje(Turno turno) {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            // A new Publisher is built for every message from the server and SGDocumental topic in
            // EntornoBean. A failure here or while publishing reaches the catch with con still
            // null.
            Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
            publisher.publicarMensaje(UtilidadesXML.crearXML(turno),turno.getIdCirculo());
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            // Flags are set before the inserts so the stored turno and matricula rows carry
            // ENVIADO.
            marcarEnvio(turno, Constantes.ENVIADO);
            TurnoDAO.insertarTurno(con, turno);
            MatriculaDAO.insertarMatriculas(con, turno.getMatriculas());
            // One commit covers the turno and all its matriculas, so they are saved together or
            // not at all.
            con.commit();
            log = LogJMS.getInstance();
            // Logged only after the commit, so this message means the turno was both published and
            // stored.
            log.debug(getClass(), "Publicó mensaje al servidor '" + EntornoBean.getServidor() + " al Topic '" + EntornoBean.getTopico("SGDocumental") + "'");

        } catch (Exception ex) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor. Turno " + turno + ex.getMessage(), ex);
            try {
                datasourceJMS = JMSDataSourceSingleton.getInstance();
                // A connection whose insert or commit failed is rolled back and closed first.
                if (con != null) {
                    con.rollback();
                    con.close();
                }
                // Fallback path: a fresh connection, the same inserts with NO_ENVIADO, and its own
                // commit.
                con = datasourceJMS.getConnection();
                marcarEnvio(turno, Constantes.NO_ENVIADO);
                TurnoDAO.insertarTurno(con, turno);
                MatriculaDAO.insertarMatriculas(con, turno.getMatriculas());
                con.commit();
            } catch (Exception e) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor. Turno " + turno + e.getMessage(), e);
                try {
                    // Last resort when even the NO_ENVIADO store fails: the record's XML goes to
                    // the log, the only place it is kept.
                    log.error(getClass(), "Datos no guardados:\n" + UtilidadesXML.documentToString(UtilidadesXML.crearXML(turno)), e);
                } catch (ParserConfigurationException ex1) {
                    log.error(getClass(), "Publicó excepción al servidor " + ex1.getMessage(), ex1);
                }
            }
        } finally {
            // Runs on every path. A rollback after a successful commit discards nothing; it only
            // drops uncommitted work left by a failed step before closing. A SQLException here,
            // including one from a connection already closed in the catch, is only logged.
            if (con != null) {
                try {
                    con.rollback();
                    con.close();
                } catch (SQLException sqlE) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
                }
            }
        }

    }

    /**
     * Sets the enviado flag of the turno and of each of its matriculas, which are stored with it.
     */
    private void marcarEnvio(Turno turno, int enviado) {
        turno.setEnviado(enviado);
        // A turno with a null matricula list gets only its own flag set.
        if (turno.getMatriculas() != null) {
            for (Matricula matricula : turno.getMatriculas()) {
                matricula.setEnviado(enviado);
            }
        }
    }

    /**
     * Same publish-then-store flow as the turno overload, for a single anulado row with no
     * children. On failure the row is stored as NO_ENVIADO for enviarAnuladosPendientes.
     */
    private void enviarMensaje(Anulado anulado) {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
            publisher.publicarMensaje(UtilidadesXML.crearXML(anulado),anulado.getIdCirculo());
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            anulado.setEnviado(Constantes.ENVIADO);
            AnuladoDAO.insertarAnulado(con, anulado);
            con.commit();
        } catch (Exception ex) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
            try {
                datasourceJMS = JMSDataSourceSingleton.getInstance();
                // A connection whose insert or commit failed is rolled back and closed first.
                if (con != null) {
                    con.rollback();
                    con.close();
                }
                con = datasourceJMS.getConnection();
                // NO_ENVIADO is what makes enviarAnuladosPendientes select this anulado later.
                anulado.setEnviado(Constantes.NO_ENVIADO);
                AnuladoDAO.insertarAnulado(con, anulado);
                con.commit();
            } catch (Exception e) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + e.getMessage(), e);
                try {
                    log.error(getClass(), "Datos no guardados:\n" + UtilidadesXML.documentToString(UtilidadesXML.crearXML(anulado)), e);
                } catch (ParserConfigurationException ex1) {
                    log.error(getClass(), "Publicó excepción al servidor " + ex1.getMessage(), ex1);
                }
            }
        } finally {
            if (con != null) {
                try {
                    con.rollback();
                    con.close();
                } catch (SQLException sqlE) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
                }
            }
        }
    }

    /**
     * Publishes an estado, then tries an update first; an insert follows only when
     * actualizarEstado returns false. The flag is set to ENVIADO only before that insert, so the
     * update runs with the estado's flag as it came in.
     */
    private void enviarMensaje(Estado estado) {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
            publisher.publicarMensaje(UtilidadesXML.crearXML(estado),estado.getIdCirculo());
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            if (!(EstadoDAO.actualizarEstado(con, estado))) {
                /*Si no hay registros para actualizar se insertan*/
                estado.setEnviado(Constantes.ENVIADO);
                EstadoDAO.insertarEstado(con, estado);
            }  
            con.commit();
        } catch (Exception ex) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
            try {
                datasourceJMS = JMSDataSourceSingleton.getInstance();
                // A connection whose insert or commit failed is rolled back and closed first.
                if (con != null) {
                    con.rollback();
                    con.close();
                }
                con = datasourceJMS.getConnection();
                // An estado whose row exists gets its fase and usuario and enviado=0 there; only
                // an estado with no row is inserted.
                estado.setEnviado(Constantes.NO_ENVIADO);
                // The update and actualizarEstadosEnviados share one transaction and are committed
                // together by the commit below.
                if (EstadoDAO.actualizarEstado(con, estado)) {
                    new EstadoDAO().actualizarEstadosEnviados(con, estado);
                } else {
                    EstadoDAO.insertarEstado(con, estado);
                }
                con.commit();
            } catch (Exception e) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + e.getMessage(), e);
                try {
                    log.error(getClass(), "Datos no guardados:\n" + UtilidadesXML.documentToString(UtilidadesXML.crearXML(estado)), e);
                } catch (ParserConfigurationException ex1) {
                    log.error(getClass(), "Publicó excepción al servidor " + ex1.getMessage(), ex1);
                }
            }
        } finally {
            if (con != null) {
                try {
                    con.rollback();
                    con.close();
                } catch (SQLException sqlE) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
                }
            }
        }
    }

    /**
     * Same flow as the anulado overload, for a certificado. A failed publish or insert leaves it
     * stored as NO_ENVIADO for enviarCertificadosPendientes.
     */
    private void enviarMensaje(Certificado certificado) {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
            publisher.publicarMensaje(UtilidadesXML.crearXML(certificado),certificado.getIdCirculo());
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            certificado.setEnviado(Constantes.ENVIADO);
            CertificadoDAO.insertarCertificado(con, certificado);
            con.commit();
        } catch (Exception ex) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
            try {
                datasourceJMS = JMSDataSourceSingleton.getInstance();
                // A connection whose insert or commit failed is rolled back and closed first.
                if (con != null) {
                    con.rollback();
                    con.close();
                }
                con = datasourceJMS.getConnection();
                certificado.setEnviado(Constantes.NO_ENVIADO);
                CertificadoDAO.insertarCertificado(con, certificado);
                con.commit();
            } catch (Exception e) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + e.getMessage(), e);
                try {
                    log.error(getClass(), "Datos no guardados:\n" + UtilidadesXML.documentToString(UtilidadesXML.crearXML(certificado)), e);
                } catch (ParserConfigurationException ex1) {
                    log.error(getClass(), "Publicó excepción al servidor " + ex1.getMessage(), ex1);
                }
            }
        } finally {
            if (con != null) {
                try {
                    con.rollback();
                    con.close();
                } catch (SQLException sqlE) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        
        try {
            if(this.datosEnviar != null) {
              // The size is read once, so the list must not change length while the thread walks
              // it. For example, with [anulado, a String, turno] the anulado and then the turno
              // are sent, and the String is skipped.
              int tam = datosEnviar.size();
              
              //El thread recorre la lista de datos y los envia al servidor de publicaciones de la entidad
              for(int i=0;i<tam;i++) {
                Object obj = datosEnviar.get(i);                
                if(obj instanceof Anulado) {
                    enviarMensaje((Anulado)obj);
                } else if (obj instanceof Estado) {
                    enviarMensaje((Estado)obj);
                } else if (obj instanceof Certificado) {
                    enviarMensaje((Certificado)obj);
                } else if (obj instanceof Turno) {
                    enviarMensaje((Turno)obj);
                }
              }
            }     
            // Pending passes run after the new records, so a record just stored as NO_ENVIADO by
            // the dispatch above is retried within this same run.
            enviarMensajesPendientes();
        } catch (Exception e) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + e.getMessage(), e);
        }
    }

    /**
     * Each pass catches its own NamingException and SQLException, so one failing pass does not
     * stop the next. Only an unchecked exception ends the remaining passes here.
     */
    private void enviarMensajesPendientes() {
        try {
            enviarAnuladosPendientes();
            enviarCertificadosPendientes();
            enviarEstadosPendientes();
            enviarTurnosPendientes();
        } catch (Exception e) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + e.getMessage(), e);
        }
    }

    /**
     * Reads the anulados still NO_ENVIADO over one connection, publishes each again, flips it to
     * ENVIADO and commits per row. Rows already handled stay committed if a later one fails.
     */
    private void enviarAnuladosPendientes() {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;

        try {
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            AnuladoDAO anuladoDAO = new AnuladoDAO();
            // NO_ENVIADO selects only rows still marked as not sent.
            List<Anulado> anulados = anuladoDAO.getAnulados(con,Constantes.NO_ENVIADO);
            for (Anulado anulado : anulados) {
               // Only publish and XML errors are caught per row: such a row keeps NO_ENVIADO and
               // the loop moves on. A SQLException leaves the loop for the outer catch. With three
               // pending rows and an update failure on the second, the first stays ENVIADO and the
               // third is not reached in this pass.
               try{
                    Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
                    publisher.publicarMensaje(UtilidadesXML.crearXML(anulado),anulado.getIdCirculo());
                    anulado.setEnviado(Constantes.ENVIADO); 
                    anuladoDAO.actualizarAnuladosEnviados(con, anulado);
                    con.commit();
               } catch (JMSException jmsE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + jmsE.getMessage(), jmsE);
               } catch (ParserConfigurationException pCE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + pCE.getMessage(), pCE);
               }             
            }
        } catch (NamingException nE) {
           log = LogJMS.getInstance();
           log.error(getClass(), "Publicó excepción al servidor " + nE.getMessage(), nE);
        } catch (SQLException sqlE) {
               log = LogJMS.getInstance();
               log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
        } finally {
            // Only closes, with no rollback, since each row is committed inside the loop.
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
                }
            }            
        }


    }

    /**
     * Same pass as for anulados, over estados still NO_ENVIADO, with updates made through the
     * EstadoDAO instance.
     */
    private void enviarEstadosPendientes() {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            EstadoDAO estadoDAO = new EstadoDAO();
            List<Estado> estados= estadoDAO.getEstados(con,Constantes.NO_ENVIADO);
            for (Estado estado : estados) {
               try{
                    Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
                    publisher.publicarMensaje(UtilidadesXML.crearXML(estado),estado.getIdCirculo());
                    estado.setEnviado(Constantes.ENVIADO); 
                    estadoDAO.actualizarEstadosEnviados(con, estado);
                    con.commit();
               } catch (JMSException jmsE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + jmsE.getMessage(), jmsE);
               } catch(ParserConfigurationException pCE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + pCE.getMessage(), pCE);
               }
            }
        } catch (NamingException nE) {
           log = LogJMS.getInstance();
           log.error(getClass(), "Publicó excepción al servidor " + nE.getMessage(), nE);
        } catch (SQLException sqlE) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Same pass as for anulados, over certificados still NO_ENVIADO. Rows are read through the
     * certificadoDAO instance, while the update is a static call.
     */
    private void enviarCertificadosPendientes() {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            CertificadoDAO certificadoDAO = new CertificadoDAO();
            List<Certificado> certificados= certificadoDAO.getCertificados(con,Constantes.NO_ENVIADO);
            for (Certificado certificado : certificados) {
               try{
                    Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
                    publisher.publicarMensaje(UtilidadesXML.crearXML(certificado),certificado.getIdCirculo());
                    certificado.setEnviado(Constantes.ENVIADO); 
                    CertificadoDAO.actualizarCertificadosEnviados(con, certificado);
                    con.commit();
               } catch (JMSException jmsE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + jmsE.getMessage(), jmsE);
               } catch (ParserConfigurationException pCE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + pCE.getMessage(), pCE);
               }
            }
        } catch (NamingException nE) {
           log = LogJMS.getInstance();
           log.error(getClass(), "Publicó excepción al servidor " + nE.getMessage(), nE);
        } catch (SQLException sqlE) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
                }
            }           
        }
    }

    /**
     * For each pending turno, loads its NO_ENVIADO matriculas, flags and updates each one, and
     * attaches them to the turno. It then publishes the turno and updates it, with one commit per
     * turno.
     */
    private void enviarTurnosPendientes() {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        
        try {
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            TurnoDAO turnoDAO = new TurnoDAO();
            List<Turno> turnos= turnoDAO.getTurnos(con,Constantes.NO_ENVIADO);
            for (Turno turno : turnos) {
               try{

                    MatriculaDAO matriculaDAO = new MatriculaDAO();
                    // Only this turno's matriculas still at NO_ENVIADO are loaded, so ones already
                    // sent are not published with it again.
                    List<Matricula> matriculas = matriculaDAO.getMatriculas(con,turno,Constantes.NO_ENVIADO);

                    for (Matricula matricula: matriculas) {
                        // Null entries are skipped for the update but still remain in the list
                        // passed to addMatriculas.
                        if(matricula != null) {
                          matricula.setEnviado(Constantes.ENVIADO);
                          MatriculaDAO.actualizarMatricula(con, matricula);
                        }
                    }
                    Publisher publisher = new Publisher(EntornoBean.getServidor(), EntornoBean.getTopico("SGDocumental"));
                    // Attached before crearXML is called, so the turno it serializes already holds
                    // them.
                    turno.addMatriculas(matriculas);
		    publisher.publicarMensaje(UtilidadesXML.crearXML(turno),turno.getIdCirculo());
                    turno.setEnviado(Constantes.ENVIADO); 
                    TurnoDAO.actualizarTurno(con, turno);
                    // This commit saves the matricula updates and the turno update together.
                    con.commit();
               } catch (JMSException jmsE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + jmsE.getMessage(), jmsE);
               } catch (ParserConfigurationException pCE) {
                   log = LogJMS.getInstance();
                   log.error(getClass(), "Publicó excepción al servidor " + pCE.getMessage(), pCE);
               }
            }
        } catch (NamingException nE) {
           log = LogJMS.getInstance();
           log.error(getClass(), "Publicó excepción al servidor " + nE.getMessage(), nE);
        } catch (SQLException sqlE) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Deletes the rows flagged ENVIADO from five tables. Each delete has its own try and commit,
     * so a failure in one table does not stop the others. Matriculas are deleted before turnos.
     */
    private void eliminarMensajesEnviados() {
        JMSDataSourceSingleton datasourceJMS = null;
        Connection con = null;
        try {
            datasourceJMS = JMSDataSourceSingleton.getInstance();
            con = datasourceJMS.getConnection();
            try {
                // ENVIADO selects rows already marked as sent. Rows still at 0 are kept for
                // the pending passes.
                AnuladoDAO.eliminarAnuladosEnviados(con, Constantes.ENVIADO);
                con.commit();
            } catch (SQLException sqlE) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
            }
            try {
                EstadoDAO.eliminarEstadosEnviados(con, Constantes.ENVIADO);
                con.commit();
            } catch (SQLException sqlE) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
            }

            try {
                CertificadoDAO.eliminarCertificadosEnviados(con, Constantes.ENVIADO);
                con.commit();
            } catch (SQLException sqlE) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
            }
            try {
                MatriculaDAO.eliminarMatriculasEnviados(con, Constantes.ENVIADO);
                con.commit();
            } catch (SQLException sqlE) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
            }
            try {
                TurnoDAO.eliminarTurnosEnviados(con, Constantes.ENVIADO);
                con.commit();
            } catch (SQLException sqlE) {
                log = LogJMS.getInstance();
                log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
            }            

        } catch (SQLException sqlE) {
            log = LogJMS.getInstance();
            log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
        } catch (NamingException nE) {
           log = LogJMS.getInstance();
           log.error(getClass(), "Publicó excepción al servidor " + nE.getMessage(), nE);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException sqlE) {
                    log = LogJMS.getInstance();
                    log.error(getClass(), "Publicó excepción al servidor " + sqlE.getMessage(), sqlE);
                }
            }
            
        }
    }

    /**
     * Must be called before the thread runs run. The list is kept by reference, so later changes
     * to it are seen by run.
     */
    public void setDatosEnviar(List datosEnviar) {
        this.datosEnviar = datosEnviar;
    }

    /**
     * Runs only the estados pending pass, directly on the calling thread, with no list to send.
     */
    public static void main(String[] args) {
       SGDocumentalJMS documentalJMS = new SGDocumentalJMS();
       documentalJMS.enviarEstadosPendientes();
    }
}
