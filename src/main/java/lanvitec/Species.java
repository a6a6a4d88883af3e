package lanvitec;

public abstract class Species {
    final Simulation simulation;
    private int nMolecules = 20;

    public Species(Simulation sim) {
        simulation = sim;
        sim.species.add(this);
    }
    public void setNMolecules(int n) {
        nMolecules = n;
    }
    protected abstract Atom makeMolecule();

    /** The species' agent in a phase: a group atom with the molecules as its children, in order. */
    Atom makeAgent(Phase phase) {
        Atom agent = new Atom();
        AtomTreeNodeGroup group = new AtomTreeNodeGroup(phase, 0);
        agent.node = group;
        for (int i = 0; i < nMolecules; i++) {
            Atom atom = makeMolecule();
            atom.node = new AtomTreeNode(phase, i);
            group.childList.add(atom);
        }
        return agent;
    }
}
