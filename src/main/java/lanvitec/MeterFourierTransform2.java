package lanvitec;

/** Keeps the history of each value of a Fourier transform meter. */
public class MeterFourierTransform2 extends MeterAbstract {
    private final MeterFourierTransform meter;
    private final History[] histories;

    public MeterFourierTransform2(Simulation sim, int n, MeterFourierTransform meter) {
        super(sim);
        this.meter = meter;
        histories = new History[n];
        for (int i = 0; i < n; i++) histories[i] = new History(2*n);
    }
    public History getHistory(int i) {
        return histories[i];
    }
    /** Appends value i of the meter to history i. */
    public double[] currentValue() {
        double[] value = meter.getData(CURRENT);
        for (int i = 0; i < histories.length; i++) histories[i].add(value[i]);
        return value;
    }
    public void reset() {
        super.reset();
        for (int i = 0; i < histories.length; i++) histories[i].clear();
    }
}
