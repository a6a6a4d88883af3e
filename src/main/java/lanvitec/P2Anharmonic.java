package lanvitec;

/** u(r) = k r^2/2 + e r^4/4; in a periodic ring the harmonic dynamics need no rest length. */
public class P2Anharmonic extends Potential2 {
    private final double springConstant;
    private double anharmonicConstant;

    public P2Anharmonic(double springConstant) {
        this.springConstant = springConstant;
    }
    public double getAnharmonicConstant() {
        return anharmonicConstant;
    }
    public void setAnharmonicConstant(double e) {
        anharmonicConstant = e;
    }
    public double energy(double r) {
        return 0.5*springConstant*r*r + 0.25*anharmonicConstant*r*r*r*r;
    }
    public double du(double r) {
        return springConstant*r + anharmonicConstant*r*r*r;
    }
}
