package lanvitec.graphics;

import java.awt.Component;

import javax.swing.JTabbedPane;

import lanvitec.Integrator;
import lanvitec.Simulation;

/** Shows part of a simulation, updated every updateInterval intervals. */
public abstract class Display implements Integrator.IntervalListener {
    String label = "";
    private int updateInterval = 1, intervals;

    public Display(Simulation sim) {
        sim.displays.add(this);
    }
    public abstract Component graphic();
    /** Refreshes the display; it must not wait on the Swing thread, which may be halting the integrator. */
    public abstract void doUpdate();

    public void intervalAction() {
        if (++intervals % updateInterval == 0) doUpdate();
    }
    public void setUpdateInterval(int n) {
        updateInterval = n;
    }
    /** Also renames the display's tab when it is laid out in one. */
    public void setLabel(String label) {
        this.label = label;
        if (graphic().getParent() instanceof JTabbedPane) {
            JTabbedPane tabs = (JTabbedPane)graphic().getParent();
            tabs.setTitleAt(tabs.indexOfComponent(graphic()), label);
        }
    }
    public void setSize(int width, int height) {
        graphic().setSize(width, height);
    }
}
