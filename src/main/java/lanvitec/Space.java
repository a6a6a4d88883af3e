package lanvitec;

public abstract class Space {
    /** The separation dr as seen across the periodic boundary of the given length. */
    public abstract double nearestImage(double dr, double length);
}
