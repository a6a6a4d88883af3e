package lanvitec;

import java.util.ArrayList;

/** Holds the elements of a simulation; each element's constructor adds itself to its list. */
public class Simulation {
    /** The simulation made most recently. */
    public static Simulation instance;
    public final Space space;
    public final ArrayList phases = new ArrayList(), species = new ArrayList(), potentials = new ArrayList(),
        integrators = new ArrayList(), controllers = new ArrayList(), meters = new ArrayList(),
        displays = new ArrayList(), devices = new ArrayList();
    public final ElementCoordinator elementCoordinator = new ElementCoordinator();

    public Simulation(Space space) {
        this.space = space;
        instance = this;
    }

    /** Joins the graphical elements; a SimulationGraphic does this. */
    protected void joinGraphics() {
    }

    private static void addNew(ArrayList list, Object element) {
        if (!list.contains(element)) list.add(element);
    }

    public class ElementCoordinator {
        /** Joins the elements that are not joined yet, so a second go() changes nothing. */
        public void go() {
            for (int i = 0; i < phases.size(); i++) {
                Phase phase = (Phase)phases.get(i);
                boolean added = false;
                for (int j = 0; j < species.size(); j++) {
                    if (phase.getAgent((Species)species.get(j)) != null) continue;
                    phase.addAgent((Species)species.get(j));
                    added = true;
                }
                if (added) phase.getConfiguration().initializeCoordinates(phase);
            }
            for (int i = 0; i < integrators.size(); i++) {
                Integrator integrator = (Integrator)integrators.get(i);
                for (int j = 0; j < phases.size(); j++) addNew(integrator.phases, phases.get(j));
                for (int j = 0; j < meters.size(); j++) addNew(integrator.listeners, meters.get(j));
                for (int j = 0; j < displays.size(); j++) addNew(integrator.listeners, displays.get(j));
                for (int j = 0; j < controllers.size(); j++) addNew(((Controller)controllers.get(j)).integrators, integrator);
            }
            joinGraphics();
        }
    }
}
