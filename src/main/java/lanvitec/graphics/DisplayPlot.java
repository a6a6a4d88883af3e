/*
 * Builds one {x, y} pair for each data source, where y is the value kind chosen by whichValue, and
 * passes all pairs to its Plot in one call; that Plot is also the component it shows. The sources
 * array starts empty. setDataSources replaces it with a single source, and the array is
 * package-visible so the simulation can fill it.
 */
package lanvitec.graphics;

import java.awt.Component;

import lanvitec.DataSource;
import lanvitec.MeterAbstract;
import lanvitec.Simulation;

/** Plots each of its data sources as one data set. */
public class DisplayPlot extends Display {
    DataSource[] sources = new DataSource[0];
    private final Plot plot = new Plot();
    private int whichValue = MeterAbstract.CURRENT;

    public DisplayPlot(Simulation sim) {
        super(sim);
    }
    public DisplayPlot() {
        this(Simulation.instance);
    }
    public void setDataSources(DataSource source) {
        sources = new DataSource[] {source};
    }
    public void setWhichValue(int n) {
        whichValue = n;
    }
    public Plot getPlot() {
        return plot;
    }
    public Component graphic() {
        return plot;
    }
    public void doUpdate() {
        DataSource[] s = sources;
        double[][][] sets = new double[s.length][][];
        for (int i = 0; i < s.length; i++) {
            sets[i] = new double[][] {s[i].getX(), s[i].getData(whichValue)};
            // A later source's non-null x label overwrites an earlier one's, so the last labelled
            // source wins.
            if (s[i].getXLabel() != null) plot.setXLabel(s[i].getXLabel());
        }
        plot.setData(sets);
    }
}
