package lanvitec;

/** A pair potential acting on the pairs its iterator gives. */
public abstract class Potential2 {
    AtomPairIterator iterator;

    public void setSpecies(Species species) {
        species.simulation.potentials.add(this);
    }
    public void setIterator(AtomPairIterator api) {
        iterator = api;
    }
    /** Energy of a pair at separation r. */
    public abstract double energy(double r);
    /** Derivative of the energy with respect to the separation. */
    public abstract double du(double r);
}
