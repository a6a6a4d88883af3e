package lanvitec;

import java.util.HashMap;

/** A periodic box of length Default.BOX_SIZE holding one agent for each species. */
public class Phase {
    public final double length = Default.BOX_SIZE;
    /** The leaf atoms of every agent, in order. */
    public final AtomList atomList = new AtomList();
    private final HashMap agents = new HashMap();
    private Configuration configuration;

    public Phase(Simulation sim) {
        sim.phases.add(this);
    }
    public Atom getAgent(Species species) {
        return (Atom)agents.get(species);
    }
    void addAgent(Species species) {
        Atom agent = species.makeAgent(this);
        agents.put(species, agent);
        atomList.addAll(((AtomTreeNodeGroup)agent.node).childList);
    }
    public Atom firstAtom() {
        return (Atom)atomList.get(0);
    }
    public Atom lastAtom() {
        return (Atom)atomList.get(atomList.size() - 1);
    }
    public void setConfiguration(Configuration c) {
        configuration = c;
    }
    public Configuration getConfiguration() {
        return configuration;
    }
}
