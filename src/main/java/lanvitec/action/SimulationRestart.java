package lanvitec.action;

import lanvitec.Controller;
import lanvitec.Integrator;
import lanvitec.MeterAbstract;
import lanvitec.Phase;
import lanvitec.Simulation;
import lanvitec.graphics.Display;

/** Halts the simulation and puts it back to the start of its configuration; starts nothing. */
public class SimulationRestart {
    private final Simulation simulation;

    public SimulationRestart(Simulation sim) {
        simulation = sim;
    }
    public void actionPerformed() {
        for (int i = 0; i < simulation.controllers.size(); i++) ((Controller)simulation.controllers.get(i)).halt();
        for (int i = 0; i < simulation.phases.size(); i++) {
            Phase phase = (Phase)simulation.phases.get(i);
            phase.getConfiguration().initializeCoordinates(phase);
        }
        for (int i = 0; i < simulation.integrators.size(); i++) ((Integrator)simulation.integrators.get(i)).reset();
        // each meter measures the new start, so the displays show it
        for (int i = 0; i < simulation.meters.size(); i++) {
            ((MeterAbstract)simulation.meters.get(i)).reset();
            ((MeterAbstract)simulation.meters.get(i)).updateSums();
        }
        for (int i = 0; i < simulation.displays.size(); i++) ((Display)simulation.displays.get(i)).doUpdate();
    }
}
