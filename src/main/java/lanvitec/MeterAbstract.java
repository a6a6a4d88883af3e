package lanvitec;

/** A meter measures a double[] (length 1 for a scalar) every updateInterval intervals while active. */
public abstract class MeterAbstract implements Integrator.IntervalListener {
    public static final int CURRENT = 0, AVERAGE = 1;
    protected final Simulation simulation;
    protected Phase phase;
    protected String label = "";
    /** Intervals counted since the last reset. */
    protected int intervals;
    private boolean active = true;
    private int updateInterval = 1, count;
    private double[] mostRecent, sum;

    public MeterAbstract(Simulation sim) {
        simulation = sim;
        sim.meters.add(this);
    }
    public abstract double[] currentValue();

    public void setPhase(Phase p) {
        phase = p;
    }
    public void setActive(boolean b) {
        active = b;
    }
    public void setUpdateInterval(int n) {
        updateInterval = n;
    }
    public String getLabel() {
        return label;
    }
    public void intervalAction() {
        if (++intervals % updateInterval == 0 && active) updateSums();
    }
    /** Records the current value as the most recent and adds it to the average. */
    public void updateSums() {
        double[] value = currentValue();
        if (sum == null) sum = new double[value.length];
        for (int i = 0; i < value.length; i++) sum[i] += value[i];
        count++;
        mostRecent = value;
    }
    public double[] getData(int whichValue) {
        if (whichValue == CURRENT) return mostRecent;
        double[] average = new double[sum.length];
        for (int i = 0; i < sum.length; i++) average[i] = sum[i]/count;
        return average;
    }
    /** Clears the average and the interval count; the most recent value stays. */
    public void reset() {
        sum = null;
        count = 0;
        intervals = 0;
    }
}
