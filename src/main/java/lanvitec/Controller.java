package lanvitec;

import java.util.ArrayList;

/** Starts, pauses, resumes and halts the simulation's integrators. */
public class Controller {
    public final Simulation simulation;
    final ArrayList integrators = new ArrayList();

    public Controller(Simulation sim) {
        simulation = sim;
        sim.controllers.add(this);
    }
    /** Starts each integrator that is not running and returns at once. */
    public void run() {
        for (int i = 0; i < integrators.size(); i++) {
            if (!((Integrator)integrators.get(i)).isRunning()) ((Integrator)integrators.get(i)).start();
        }
    }
    public void pause() {
        for (int i = 0; i < integrators.size(); i++) ((Integrator)integrators.get(i)).pause();
    }
    public void resume() {
        for (int i = 0; i < integrators.size(); i++) ((Integrator)integrators.get(i)).resume();
    }
    public void halt() {
        for (int i = 0; i < integrators.size(); i++) ((Integrator)integrators.get(i)).halt();
    }
}
