package lanvitec;

/**
 * The displacements u_n of the atoms from their lattice sites (n + 1/2) L/N, or their spatial
 * transform (1/N) sum_n u_n cos(x n) (real) or sin(x n), at x_j = 2 pi j/N - pi.
 */
public class MeterFourierTransform extends MeterAbstract implements DataSource {
    private final boolean real;
    private boolean transform = true;

    public MeterFourierTransform(Simulation sim, boolean real) {
        super(sim);
        this.real = real;
    }
    public void setTRANSFORM(boolean b) {
        transform = b;
    }
    public double[] getX() {
        double[] x = new double[phase.atomList.size()];
        for (int j = 0; j < x.length; j++) x[j] = 2*Math.PI*j/x.length - Math.PI;
        return x;
    }
    public String getXLabel() {
        return null;
    }
    public double[] currentValue() {
        int n = phase.atomList.size();
        double[] u = new double[n];
        for (int i = 0; i < n; i++) u[i] = ((Atom)phase.atomList.get(i)).r - (i + 0.5)*phase.length/n;
        if (!transform) return u;
        double[] x = getX(), value = new double[n];
        for (int j = 0; j < n; j++) {
            for (int i = 0; i < n; i++) value[j] += u[i]*(real ? Math.cos(x[j]*i) : Math.sin(x[j]*i))/n;
        }
        return value;
    }
}
