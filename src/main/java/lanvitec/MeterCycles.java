/*
 * Reports how many intervals have passed since the last reset.
 */
package lanvitec;

public class MeterCycles extends MeterAbstract {
    public MeterCycles(Simulation sim) {
        super(sim);
        label = "Cycles";
    }
    public double[] currentValue() {
        return new double[] {intervals};
    }
}
