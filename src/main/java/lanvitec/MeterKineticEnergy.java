/*
 * Measures the kinetic energy of the meter's phase. The static sum also feeds the energy meter, so
 * changing it changes both meters.
 */
package lanvitec;

public class MeterKineticEnergy extends MeterAbstract {
    public MeterKineticEnergy(Simulation sim) {
        super(sim);
        label = "Kinetic Energy";
    }
    public double[] currentValue() {
        return new double[] {sum(phase)};
    }
    /** Sum of p^2/2m over the atoms of the phase. */
    static double sum(Phase phase) {
        double ke = 0.0;
        for (int i = 0; i < phase.atomList.size(); i++) {
            Atom a = (Atom)phase.atomList.get(i);
            ke += 0.5*a.p*a.p/a.mass;
        }
        return ke;
    }
}
