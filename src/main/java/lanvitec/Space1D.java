package lanvitec;

public class Space1D extends Space {
    /** Height in pixels of the strip that draws a 1D phase. */
    public static int drawingHeight = 20;

    public double nearestImage(double dr, double length) {
        return dr - length*Math.rint(dr/length);
    }
}
