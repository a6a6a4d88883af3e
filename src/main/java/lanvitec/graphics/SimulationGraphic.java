/*
 * Extends the simulation with one Swing panel holding a tabbed area for displays, a panel for
 * devices and a one-column grid for display boxes. joinGraphics fills in unset defaults: the first
 * phase for phase displays, and every meter that is a data source for plot displays. It then
 * places each graphic that has no parent yet, unless blockDefaultLayout was called.
 * makeAndDisplayFrame puts the panel in a frame that exits the program when closed.
 */
package lanvitec.graphics;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import lanvitec.DataSource;
import lanvitec.Phase;
import lanvitec.Simulation;
import lanvitec.Space;

/** A simulation with a panel that shows its displays and devices. */
public class SimulationGraphic extends Simulation {
    private final SimulationPanel panel = new SimulationPanel();
    /**
     * Only placement depends on this flag; the default data is filled in even when it is false.
     */
    private boolean defaultLayout = true;

    public SimulationGraphic(Space space) {
        super(space);
    }
    public SimulationPanel panel() {
        return panel;
    }
    public void blockDefaultLayout() {
        defaultLayout = false;
    }

    /** Gives the displays their default data and lays out what is not laid out yet. */
    protected void joinGraphics() {
        for (int i = 0; i < displays.size(); i++) {
            Display display = (Display)displays.get(i);
            if (display instanceof DisplayPhase && ((DisplayPhase)display).phase == null) {
                ((DisplayPhase)display).phase = (Phase)phases.get(0);
            }
            // An empty sources array marks a plot that nobody configured; a plot that already has
            // sources keeps them.
            if (display instanceof DisplayPlot && ((DisplayPlot)display).sources.length == 0) {
                ArrayList sources = new ArrayList();
                for (int j = 0; j < meters.size(); j++) {
                    if (meters.get(j) instanceof DataSource) sources.add(meters.get(j));
                }
                ((DisplayPlot)display).sources = (DataSource[])sources.toArray(new DataSource[0]);
            }
            // A graphic that already has a parent was placed elsewhere and is skipped, which also
            // stops a second call from adding it twice.
            if (!defaultLayout || display.graphic().getParent() != null) continue;
            if (display instanceof DisplayBox) panel.displayBoxPanel.add(display.graphic());
            else panel.displayPanel.addTab(display.label, display.graphic());
        }
        for (int i = 0; i < devices.size(); i++) {
            // Every device is cast to this button type, so a device of any other kind would throw
            // here.
            DeviceTrioControllerButton device = (DeviceTrioControllerButton)devices.get(i);
            if (defaultLayout && device.graphic().getParent() == null) panel.devicePanel.add(device.graphic());
        }
    }

    public static void makeAndDisplayFrame(Simulation sim) {
        JFrame frame = new JFrame();
        // The cast requires the simulation passed in to be a SimulationGraphic.
        frame.getContentPane().add(((SimulationGraphic)sim).panel());
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    public static class SimulationPanel extends JPanel {
        public final JTabbedPane displayPanel = new JTabbedPane();
        /**
         * A grid of zero rows and one column stacks the display boxes vertically, one per row.
         */
        public final JPanel devicePanel = new JPanel(), displayBoxPanel = new JPanel(new GridLayout(0, 1));

        SimulationPanel() {
            add(displayPanel);
            add(devicePanel);
            add(displayBoxPanel);
        }
    }
}
