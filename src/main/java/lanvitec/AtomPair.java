package lanvitec;

/** Two atoms and their nearest-image separation dr = r2 - r1. */
public class AtomPair {
    public final Atom atom1, atom2;
    public final double dr;

    public AtomPair(Atom atom1, Atom atom2, double dr) {
        this.atom1 = atom1;
        this.atom2 = atom2;
        this.dr = dr;
    }
}
