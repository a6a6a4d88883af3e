/*
 * Maps one array of samples to another. Fourier computes the magnitude of a direct discrete
 * transform, scaled by 1/n, at n frequencies from -pi up to just under pi, using n squared
 * operations.
 */
package lanvitec.utility;

public interface Transform {
    double[] transform(double[] data);

    /** Magnitude of the discrete Fourier transform over the length, at frequencies 2 pi j/n - pi. */
    public static class Fourier implements Transform {
        public double[] transform(double[] data) {
            int n = data.length;
            double[] magnitude = new double[n];
            for (int j = 0; j < n; j++) {
                // j = n/2 gives w = 0, so the zero-frequency term sits in the middle; for example,
                // j = 8 of 16.
                double w = 2*Math.PI*j/n - Math.PI, re = 0.0, im = 0.0;
                for (int t = 0; t < n; t++) {
                    re += data[t]*Math.cos(w*t);
                    im -= data[t]*Math.sin(w*t);
                }
                magnitude[j] = Math.sqrt(re*re + im*im)/n;
            }
            return magnitude;
        }
    }
}
