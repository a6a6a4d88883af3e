/*
 * Adds the phase's kinetic energy to the potential energy summed over every potential in the
 * simulation.
 */
package lanvitec;

/** Kinetic plus potential energy. */
public class MeterEnergy extends MeterAbstract {
    public MeterEnergy(Simulation sim) {
        super(sim);
        label = "Energy";
    }
    public double[] currentValue() {
        return new double[] {MeterKineticEnergy.sum(phase) + MeterPotentialEnergy.sum(simulation)};
    }
}
