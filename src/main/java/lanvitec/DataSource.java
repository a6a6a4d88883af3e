package lanvitec;

/** Data that a plot draws against x. */
public interface DataSource {
    double[] getX();
    double[] getData(int whichValue);
    /** The label of the x axis, or null to leave the plot's label alone. */
    String getXLabel();
}
