package gov.cyronex.gdocumental.mensajeria;

/** 
 * Monitor protege el acceso concurrente a la variable de estado; cada método
 * sincroniza sobre la instancia.
 */
public class Monitor {

    boolean hecho = false;

    // Si lo que se espera no ha ocurrido todavia, espere
    public void espera() {

        synchronized ( this ) {
            // The loop re-checks the flag, so a notify sent before the wait is not lost.
            // Interrupts are swallowed and the wait continues.
            while( !hecho ) {
                try {
                    this.wait();
                }
                catch( InterruptedException ie ) {
                }
            }
        }
    }

    // Marca el proceso como finalizado y avisa al que espera
    public void finalizado() {

        synchronized ( this ) {
            hecho = true;
            // Wakes only one waiting thread.
            this.notify();
        }
    }
}
