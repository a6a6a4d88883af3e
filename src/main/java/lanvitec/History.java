/*
 * Keeps at most length recent values of a series, dropping the oldest first. A plot reads them
 * either raw against the time index or, by default, through a Fourier transform against
 * frequencies spread from -pi up to pi.
 */
package lanvitec;

import lanvitec.utility.Transform;

/** The last values of a series, given raw (x = 0, 1, 2, ...) or through a transform. */
public class History implements DataSource {
    private final int length;
    private double[] values = new double[0];
    private Transform transform = new Transform.Fourier();
    private String xLabel;

    public History(int length) {
        this.length = length;
    }
    void add(double value) {
        // With length 3 and values [a,b,c], n is 3 and copying starts at index 1, giving
        // [b,c,new]. While the series is shorter, n grows by one and copying starts at 0.
        int n = Math.min(values.length + 1, length);
        double[] v = new double[n];
        System.arraycopy(values, values.length - n + 1, v, 0, n - 1);
        v[n - 1] = value;
        values = v;
    }
    void clear() {
        values = new double[0];
    }
    public void setTransform(Transform t) {
        transform = t;
    }
    public void setXLabel(String label) {
        xLabel = label;
    }
    public String getXLabel() {
        return xLabel;
    }
    /** Frequencies -pi..pi under the transform, else the time index. */
    public double[] getX() {
        double[] x = new double[values.length];
        for (int j = 0; j < x.length; j++) x[j] = transform == null ? j : 2*Math.PI*j/x.length - Math.PI;
        return x;
    }
    public double[] getData(int whichValue) {
        return transform == null ? values : transform.transform(values);
    }
}
