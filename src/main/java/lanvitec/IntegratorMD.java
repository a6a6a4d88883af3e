/*
 * Adds a time step for subclasses to step by, starting at Default.TIME_STEP.
 */
package lanvitec;

public abstract class IntegratorMD extends Integrator {
    protected double timeStep = Default.TIME_STEP;

    public IntegratorMD(Simulation sim) {
        super(sim);
    }
    public void setTimeStep(double dt) {
        timeStep = dt;
    }
    public double getTimeStep() {
        return timeStep;
    }
}
