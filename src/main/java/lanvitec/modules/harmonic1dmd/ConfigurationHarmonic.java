package lanvitec.modules.harmonic1dmd;

import lanvitec.Atom;
import lanvitec.Configuration;
import lanvitec.Phase;

/**
 * Places the chain in a sum of normal modes: atom n sits at (n + 1/2) L/N + u_n with
 * u_n = sum_r A_r cos(k_r n) + B_r sin(k_r n), moving with du_n/dt at t = 0.
 */
public class ConfigurationHarmonic extends Configuration {
    public final Modes select;

    public ConfigurationHarmonic(Harmonic1DMD owner, int N, double springConstant) {
        select = new Modes(N/2);
        for (int r = 0; r < N/2; r++) {
            select.waveVector[r] = 2*Math.PI*(r + 1)/N;
            select.frequency[r] = 2*Math.sqrt(springConstant)*Math.sin(select.waveVector[r]/2);  // mass 1
        }
        select.cosCoefficient[owner.modeIndex] = 0.5;
    }

    public void initializeCoordinates(Phase phase) {
        int n = phase.atomList.size();
        for (int i = 0; i < n; i++) {
            Atom a = (Atom)phase.atomList.get(i);
            double u = 0.0, v = 0.0;
            for (int r = 0; r < select.getnModes(); r++) {
                double cos = Math.cos(select.waveVector[r]*i), sin = Math.sin(select.waveVector[r]*i);
                u += select.cosCoefficient[r]*cos + select.sinCoefficient[r]*sin;
                v += select.frequency[r]*(select.cosCoefficient[r]*sin - select.sinCoefficient[r]*cos);
            }
            a.r = (i + 0.5)*phase.length/n + u;
            a.p = a.mass*v;
        }
    }

    /** The modes' arrays, written in place by the table and the equation fields. */
    public static class Modes {
        private final double[] waveVector, frequency, cosCoefficient, sinCoefficient;

        Modes(int nModes) {
            waveVector = new double[nModes];
            frequency = new double[nModes];
            cosCoefficient = new double[nModes];
            sinCoefficient = new double[nModes];
        }
        public int getnModes() {
            return waveVector.length;
        }
        public double[] getWaveVector() {
            return waveVector;
        }
        public double[] getFrequency() {
            return frequency;
        }
        public double[] getCosCoefficient() {
            return cosCoefficient;
        }
        public double[] getSinCoefficient() {
            return sinCoefficient;
        }
    }
}
