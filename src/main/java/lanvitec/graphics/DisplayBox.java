/*
 * Shows the most recent first value of one meter in a titled label. setMeter must come before
 * doUpdate, and the title is the meter's label at the time setMeter is called.
 */
package lanvitec.graphics;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import lanvitec.MeterAbstract;
import lanvitec.Simulation;

/** Shows a meter's label and most recent value. */
public class DisplayBox extends Display {
    private final JLabel value = new JLabel(" ");
    private MeterAbstract meter;
    private int precision = 4;

    public DisplayBox(Simulation sim) {
        super(sim);
        value.setPreferredSize(new Dimension(150, 40));
    }
    public DisplayBox(Simulation sim, MeterAbstract meter) {
        this(sim);
        setMeter(meter);
    }
    public void setMeter(MeterAbstract m) {
        meter = m;
        value.setBorder(new TitledBorder(m.getLabel()));
    }
    /** Significant digits shown. */
    public void setPrecision(int n) {
        precision = n;
    }
    public Component graphic() {
        return value;
    }
    public void doUpdate() {
        // Locale.ROOT gives a '.' decimal point that parseDouble accepts.
        String rounded = String.format(Locale.ROOT, "%." + precision + "g", meter.getData(MeterAbstract.CURRENT)[0]);
        // Reparsing gives Double's own form of the rounded number, so 1234.5678 at precision 4
        // shows as 1235.0.
        value.setText(Double.toString(Double.parseDouble(rounded)));
    }
}
