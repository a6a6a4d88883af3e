package lanvitec;

/** Each molecule is one atom of mass 1 and diameter Default.ATOM_SIZE. */
public class SpeciesSpheresMono extends Species {
    public SpeciesSpheresMono(Simulation sim) {
        super(sim);
    }
    protected Atom makeMolecule() {
        Atom atom = new Atom();
        atom.diameter = Default.ATOM_SIZE;
        return atom;
    }
}
