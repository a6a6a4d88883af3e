package lanvitec;

/** An atom on a line: position r, momentum p, and f, the force the integrator last computed. */
public class Atom {
    public AtomTreeNode node;
    public double r, p, f;
    public double mass = 1.0;
    public double diameter;
}
