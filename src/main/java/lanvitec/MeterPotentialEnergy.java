/*
 * Measures the potential energy of every pair potential in the simulation. The static sum also
 * feeds the energy meter.
 */
package lanvitec;

public class MeterPotentialEnergy extends MeterAbstract {
    public MeterPotentialEnergy(Simulation sim) {
        super(sim);
        label = "Potential Energy";
    }
    public double[] currentValue() {
        return new double[] {sum(simulation)};
    }
    /** Sum of the energy of every potential's pairs. */
    static double sum(Simulation sim) {
        double u = 0.0;
        for (int i = 0; i < sim.potentials.size(); i++) {
            Potential2 potential = (Potential2)sim.potentials.get(i);
            // The force pass leaves the iterator exhausted, so each sum must reset it first.
            potential.iterator.reset();
            while (potential.iterator.hasNext()) u += potential.energy(potential.iterator.next().dr);
        }
        return u;
    }
}
