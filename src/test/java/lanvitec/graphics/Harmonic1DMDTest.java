/*
 * Drives a fresh Harmonic1DMD through the components inside its panel and checks the model state
 * each action changes. Components are found by walking the Swing tree and matching button text,
 * slider border titles or position. Helpers read atom positions, the mode arrays and meters by
 * index. The cycle meter, read through waitForCycles, paces the tests that run the controller, and
 * halt stops the controller after each test. Field and table lookups depend on the depth-first,
 * child-order sequence in which collect finds components.
 */
package lanvitec.graphics;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

import lanvitec.Atom;
import lanvitec.Controller;
import lanvitec.Default;
import lanvitec.IntegratorMD;
import lanvitec.MeterAbstract;
import lanvitec.MeterFourierTransform;
import lanvitec.MeterFourierTransform2;
import lanvitec.P2Anharmonic;
import lanvitec.Phase;
import lanvitec.Simulation;
import lanvitec.modules.harmonic1dmd.ConfigurationHarmonic;
import lanvitec.modules.harmonic1dmd.Harmonic1DMD;

import org.junit.After;
import org.junit.Test;

/** What a user does, driven through the program's own panel. */
public class Harmonic1DMDTest {
    /**
     * Not final, because the main and applet tests replace it with the simulation they create so
     * that halt stops that one.
     */
    private Harmonic1DMD sim = new Harmonic1DMD();

    @After
    public void halt() {
        ((Controller)sim.controllers.get(0)).halt();
    }

    /**
     * Depth first in child order, so list indexes follow the order in which the panel holds its
     * components.
     */
    private static void collect(Container c, Class type, ArrayList found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(child);
            if (child instanceof Container) collect((Container)child, type, found);
        }
    }
    private ArrayList all(Class type) {
        ArrayList found = new ArrayList();
        collect(sim.panel(), type, found);
        return found;
    }
    private AbstractButton button(String text) {
        // Matched on the current text, so a button whose label toggles is found under whatever it
        // reads now.
        for (Object b : all(AbstractButton.class)) if (((AbstractButton)b).getText().equals(text)) return (AbstractButton)b;
        throw new AssertionError("no button " + text);
    }
    private JSlider slider(String title) {
        // Every slider is cast to having a TitledBorder; any other border would fail the cast.
        for (Object s : all(JSlider.class)) if (((TitledBorder)((JSlider)s).getBorder()).getTitle().equals(title)) return (JSlider)s;
        throw new AssertionError("no slider " + title);
    }
    private JTextField field(int i) {  // kCos, k, w, kSin, k, w
        return (JTextField)all(JTextField.class).get(i);
    }
    private static void enter(JTextField field, String text) {
        field.setText(text);
        // postActionEvent fires the field's action listeners as pressing Enter would, and the
        // tests rely on those listeners to apply the text.
        field.postActionEvent();
    }
    private TableModel table() {
        return ((JTable)all(JTable.class).get(0)).getModel();
    }
    private Phase phase() {
        return (Phase)sim.phases.get(0);
    }
    private ConfigurationHarmonic.Modes modes() {
        return ((ConfigurationHarmonic)phase().getConfiguration()).select;
    }
    private MeterAbstract meter(int i) {  // cycles, energy, potential, kinetic, fourier1, fourier2, fourierMon
        return (MeterAbstract)sim.meters.get(i);
    }
    private double cycles() {
        double[] c = meter(0).getData(MeterAbstract.CURRENT);
        // A null reading, before any sample, counts as zero cycles.
        return c == null ? 0 : c[0];
    }
    private void waitForCycles(double n) throws InterruptedException {
        // Polls every 5 ms and fails after 20 seconds, reporting the count it stopped at.
        for (long end = System.currentTimeMillis() + 20000; cycles() < n; Thread.sleep(5)) {
            assertTrue("cycles stuck at " + cycles(), System.currentTimeMillis() < end);
        }
    }
    private double[] positions() {
        double[] r = new double[32];
        for (int i = 0; i < 32; i++) r[i] = ((Atom)phase().atomList.get(i)).r;
        return r;
    }

    @Test
    public void mainOpensTheWindow() {
        Harmonic1DMD.main(new String[0]);
        // main sets Simulation.instance, which is picked up here so the @After method halts this
        // simulation.
        sim = (Harmonic1DMD)Simulation.instance;
        JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(sim.panel());
        assertTrue(frame.isShowing());
        String[] tabs = {" Simulation ", " Displacement Transform ", " Wave Vector Transform "};
        assertEquals(3, sim.panel().displayPanel.getTabCount());
        for (int i = 0; i < 3; i++) assertEquals(tabs[i], sim.panel().displayPanel.getTitleAt(i));
        String[] buttons = {"Start", "Reset", "Reset averages", "Slow", "Medium", "Fast", "Displacement Transform", "Vector Transform", "Update"};
        for (int i = 0; i < buttons.length; i++) assertTrue(button(buttons[i]).isShowing());
        Component boxes = sim.panel().displayBoxPanel;
        assertEquals(4, ((Container)boxes).getComponentCount());
        // The mode slider must sit on screen below the display-box column.
        assertTrue(slider("Mode Index").getLocationOnScreen().y > boxes.getLocationOnScreen().y + boxes.getHeight());
        assertEquals(6, all(JTextField.class).size());
        // Sixteen rows, one per mode, since 32 atoms give N/2 modes.
        assertEquals(16, table().getRowCount());
        frame.dispose();
    }

    @Test
    public void appletShowsThePanel() {
        Harmonic1DMD.Applet applet = new Harmonic1DMD.Applet();
        applet.init();
        sim = (Harmonic1DMD)Simulation.instance;
        // The applet's content pane holds the simulation's own panel as its first child.
        assertSame(sim.panel(), applet.getContentPane().getComponent(0));
        assertEquals(3, sim.panel().displayPanel.getTabCount());
    }

    @Test
    public void startPauseContinueResetAndResetAverages() throws Exception {
        double[] start = positions();
        button("Start").doClick();
        waitForCycles(20);
        // A change in atom 0's position shows the integrator ran.
        assertFalse(start[0] == positions()[0]);
        button("Pause").doClick();
        // After Pause, the same button reads Continue.
        assertEquals("Continue", button("Continue").getText());
        // The count sampled after 50 ms must be unchanged 100 ms later while paused.
        Thread.sleep(50);
        double paused = cycles();
        Thread.sleep(100);
        assertEquals(paused, cycles(), 0.0);
        button("Reset averages").doClick();
        // One update after resetting the averages must show zero cycles counted.
        meter(0).updateSums();
        assertEquals(0.0, cycles(), 0.0);
        button("Continue").doClick();
        waitForCycles(10);
        button("Reset").doClick();
        // Reset must restore the exact starting positions, with zero tolerance.
        assertArrayEquals(start, positions(), 0.0);
        assertEquals(0.0, cycles(), 0.0);
        // button throws if no button reads Start, so this call alone checks the label.
        button("Start");  // the label is back to Start
    }

    @Test
    public void timeScaleSetsTheStep() {
        IntegratorMD integrator = (IntegratorMD)sim.integrators.get(0);
        button("Fast").doClick();
        // Fast, Slow and Medium give 10, 1 and 5 times Default.TIME_STEP.
        assertEquals(10*Default.TIME_STEP, integrator.getTimeStep(), 1e-15);
        button("Slow").doClick();
        assertEquals(Default.TIME_STEP, integrator.getTimeStep(), 1e-15);
        button("Medium").doClick();
        assertEquals(5*Default.TIME_STEP, integrator.getTimeStep(), 1e-15);
    }

    @Test
    public void equationFieldsWriteTheCurrentMode() {
        // The fields act on the current mode, index 3; the default displacement 0.5 cos(pi/4 n) is
        // mode r = 3, because 2 pi (3 + 1)/32 = pi/4.
        enter(field(0), "0.7");
        enter(field(3), "0.2");
        enter(field(2), "1.5");
        enter(field(4), "0.9");
        assertEquals(0.7, modes().getCosCoefficient()[3], 0.0);
        assertEquals(0.2, modes().getSinCoefficient()[3], 0.0);
        assertEquals(1.5, modes().getFrequency()[3], 0.0);
        assertEquals(0.9, modes().getWaveVector()[3], 0.0);
        // The table shows mode 3's cosine coefficient in row 3, column 1, with two decimals.
        assertEquals("0.70", table().getValueAt(3, 1));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured to check the message printed for unparsable text.
        System.setOut(new PrintStream(printed));
        try {
            enter(field(0), "half");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Exceptional"));
        // The unparsable input leaves the stored coefficient unchanged.
        assertEquals(0.7, modes().getCosCoefficient()[3], 0.0);
    }

    @Test
    public void tableWritesTheModes() {
        // Rows are mode indexes, and columns 1, 2 and 3 hold the cosine coefficient, sine
        // coefficient and frequency, as the asserts below read back.
        table().setValueAt("0.3", 3, 1);
        table().setValueAt("0.4", 5, 2);
        table().setValueAt("2.5", 3, 3);
        // An unparsable cell value is ignored, leaving 0.3.
        table().setValueAt("x", 3, 1);
        assertEquals(0.3, modes().getCosCoefficient()[3], 0.0);
        assertEquals(0.4, modes().getSinCoefficient()[5], 0.0);
        assertEquals(2.5, modes().getFrequency()[3], 0.0);
        // The fields follow mode 3, so the edit to row 5 does not reach them and the sine field
        // still reads 0.0.
        assertEquals("0.3", field(0).getText());
        assertEquals("0.0", field(3).getText());
        assertEquals("2.5", field(5).getText());
        // Column 0 is read-only.
        assertFalse(table().isCellEditable(3, 0));
    }

    @Test
    public void modeSliderFillsTheFields() {
        // Slider value 6 selects row 5, with k = 2 pi 6/32 = 1.178; a frequency of 2 sin(k/2) =
        // 1.111 corresponds to a unit spring constant.
        slider("Mode Index").setValue(6);
        assertEquals("0.0", field(0).getText());
        assertEquals("1.178", field(1).getText());
        assertEquals("1.111", field(2).getText());
        assertEquals(5, ((JTable)all(JTable.class).get(0)).getSelectedRow());
    }

    @Test
    public void updateRestartsFromTheEditedCondition() throws Exception {
        // Zeroing mode 3's cosine coefficient leaves no displacement and no velocity, so after
        // Update every atom must still sit at (i + 1/2) L/32 after 20 cycles.
        table().setValueAt("0", 3, 1);
        button("Update").doClick();
        waitForCycles(20);
        for (int i = 0; i < 32; i++) assertEquals((i + 0.5)*phase().length/32, positions()[i], 1e-9);
    }

    @Test
    public void anharmonicitySliderSetsTheConstant() {
        double u = meter(2).currentValue()[0];
        // Slider value 7 becomes a constant of 0.7 through the x0.1 scale, and the potential
        // energy must rise by more than 1.
        slider("AnHarmonicity (x0.1)").setValue(7);
        assertEquals(0.7, ((P2Anharmonic)sim.potentials.get(0)).getAnharmonicConstant(), 1e-12);
        assertTrue(meter(2).currentValue()[0] > u + 1.0);
    }

    @Test
    public void displacementTransformCheckbox() {
        // Display 5 plots meters 4 and 5 as its two data sets.
        DisplayPlot plot = (DisplayPlot)sim.displays.get(5);
        assertSame(meter(4), plot.sources[0]);
        assertSame(meter(5), plot.sources[1]);
        double[] cos = meter(4).currentValue(), sin = meter(5).currentValue();
        for (int j = 0; j < 32; j++) {
            // The default 0.5 cos(pi/4 n) peaks at w = -pi/4 and pi/4, that is j = 12 and 20 of
            // 32, each with half of 0.5.
            assertEquals(j == 12 || j == 20 ? 0.25 : 0.0, cos[j], 1e-12);
            assertEquals(0.0, sin[j], 1e-12);
        }
        // With the checkbox on, meters 4 and 5 both return 0.5 cos(pi/4 n), the displacement
        // itself, instead of its transform.
        button("Displacement Transform").doClick();
        cos = meter(4).currentValue();
        for (int n = 0; n < 32; n++) assertEquals(0.5*Math.cos(Math.PI/4*n), cos[n], 1e-12);
        assertArrayEquals(cos, meter(5).currentValue(), 0.0);
        assertEquals(-4.0, plot.getPlot().getYRange()[0], 0.0);
    }

    @Test
    public void historySliderChoosesTheHistory() {
        DisplayPlot plot = (DisplayPlot)sim.displays.get(6);
        plot.getPlot().setXRange(0, 7);
        // Slider value 13 picks history 12, one less than the value.
        slider("History Index").setValue(13);
        assertEquals(1, plot.sources.length);
        assertSame(((MeterFourierTransform2)meter(6)).getHistory(12), plot.sources[0]);
        // The x range set earlier survives choosing a history.
        assertEquals(7.0, plot.getPlot().getXRange()[1], 0.0);
    }

    @Test
    public void vectorTransformCheckbox() {
        MeterFourierTransform2 histories = (MeterFourierTransform2)meter(6);
        // One update of meter 4, then two of the histories, so each history holds two samples.
        meter(4).updateSums();
        histories.updateSums();
        histories.updateSums();
        button("Vector Transform").doClick();
        // With Vector Transform on, history 12 shows its raw samples, 0.25 at both times 0 and 1.
        assertArrayEquals(new double[] {0.25, 0.25}, histories.getHistory(12).getData(0), 1e-12);
        assertArrayEquals(new double[] {0, 1}, histories.getHistory(12).getX(), 0.0);
        assertEquals("Time", histories.getHistory(31).getXLabel());
        // Turning it on sets the plot's x range to end at 64.
        assertEquals(64.0, ((DisplayPlot)sim.displays.get(6)).getPlot().getXRange()[1], 0.0);
        button("Vector Transform").doClick();
        // Off again, the two equal samples transform to 0 at w = -pi and 0.25 at w = 0.
        assertArrayEquals(new double[] {0.0, 0.25}, histories.getHistory(12).getData(0), 1e-12);
        assertEquals("Frequency (w)", histories.getHistory(0).getXLabel());
    }

    @Test
    public void energyBoxesShowTheMeters() throws Exception {
        Component[] boxes = sim.panel().displayBoxPanel.getComponents();
        // Boxes 0 to 3 show cycles, total, potential and kinetic energy, parsed from their label
        // text.
        double energy = Double.parseDouble(((JLabel)boxes[1]).getText());
        assertEquals(meter(1).currentValue()[0], energy, 1e-6);
        button("Medium").doClick();
        button("Start").doClick();
        waitForCycles(300);
        button("Pause").doClick();
        Thread.sleep(50);
        double[] v = new double[4];
        for (int i = 0; i < 4; i++) v[i] = Double.parseDouble(((JLabel)boxes[i]).getText());
        assertTrue(v[0] >= 300);
        // After 300 cycles at the medium step, the total energy must stay within one part in
        // 10,000 of its start.
        assertEquals(energy, v[1], 1e-4*energy);
        // The displayed total must equal displayed potential plus kinetic.
        assertEquals(v[1], v[2] + v[3], 1e-6);
        assertTrue(Math.abs(v[3] - meter(3).currentValue()[0]) < 1e-6);
    }
}
