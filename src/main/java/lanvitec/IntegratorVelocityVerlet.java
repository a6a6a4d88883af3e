/*
 * Advances each phase by velocity Verlet: half kicks of the momenta around a drift of the
 * positions, with the forces recomputed from the pair potentials in between. The first step uses
 * the forces from a reset run beforehand, which Integrator.run provides.
 */
package lanvitec;

public class IntegratorVelocityVerlet extends IntegratorMD {
    public IntegratorVelocityVerlet(Simulation sim) {
        super(sim);
    }
    /** p += dt F/2; r += dt p/m; forces; p += dt F/2. */
    public void doStep() {
        for (int i = 0; i < phases.size(); i++) {
            AtomList atoms = ((Phase)phases.get(i)).atomList;
            for (int j = 0; j < atoms.size(); j++) {
                Atom a = (Atom)atoms.get(j);
                a.p += 0.5*timeStep*a.f;
                a.r += timeStep*a.p/a.mass;
            }
        }
        // The second half kick needs the forces at the new positions, whereas the first used the
        // forces at the old ones.
        reset();
        for (int i = 0; i < phases.size(); i++) {
            AtomList atoms = ((Phase)phases.get(i)).atomList;
            for (int j = 0; j < atoms.size(); j++) ((Atom)atoms.get(j)).p += 0.5*timeStep*((Atom)atoms.get(j)).f;
        }
    }
    /** Computes the forces from every potential of the simulation. */
    public void reset() {
        for (int i = 0; i < phases.size(); i++) {
            AtomList atoms = ((Phase)phases.get(i)).atomList;
            // Each potential adds to f, so the forces are zeroed first.
            for (int j = 0; j < atoms.size(); j++) ((Atom)atoms.get(j)).f = 0.0;
        }
        for (int i = 0; i < simulation.potentials.size(); i++) {
            Potential2 potential = (Potential2)simulation.potentials.get(i);
            potential.iterator.reset();
            while (potential.iterator.hasNext()) {
                AtomPair pair = potential.iterator.next();
                double du = potential.du(pair.dr);
                // du is the derivative with respect to dr = r2 - r1, so the force -dU/dr1 on atom1
                // is +du, and atom2 gets -du.
                pair.atom1.f += du;
                pair.atom2.f -= du;
            }
        }
    }
}
