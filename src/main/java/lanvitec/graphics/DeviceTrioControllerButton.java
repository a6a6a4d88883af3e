/*
 * Builds a three-button panel that drives a controller and its simulation. The start button's text
 * holds the state: Start calls run, Pause pauses, and Continue resumes. Reset restarts the
 * simulation and sets the button back to Start, so the next press starts new threads. Reset
 * averages clears every meter's sums.
 */
package lanvitec.graphics;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import lanvitec.Controller;
import lanvitec.MeterAbstract;
import lanvitec.Simulation;
import lanvitec.action.SimulationRestart;

/** Start (then Pause / Continue), Reset and Reset averages buttons for a controller. */
public class DeviceTrioControllerButton {
    private final JPanel panel = new JPanel(new GridLayout(3, 1));

    public DeviceTrioControllerButton(final Controller controller) {
        final Simulation sim = controller.simulation;
        sim.devices.add(this);
        final JButton start = new JButton("Start");
        JButton reset = new JButton("Reset");
        JButton resetAverages = new JButton("Reset averages");
        start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Pressed while running, so the button pauses and then offers Continue.
                if (start.getText().equals("Pause")) {
                    controller.pause();
                    start.setText("Continue");
                } else {
                    // Only Start calls run, which starts halted integrators, while Continue wakes
                    // the paused ones.
                    if (start.getText().equals("Start")) controller.run();
                    else controller.resume();
                    start.setText("Pause");
                }
            }
        });
        reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                new SimulationRestart(sim).actionPerformed();
                // The restart has halted the integrators, so the next press must call run rather
                // than resume.
                start.setText("Start");
            }
        });
        resetAverages.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each meter keeps its most recent value, so the boxes still show it. Only the
                // averages and interval counts restart.
                for (int i = 0; i < sim.meters.size(); i++) ((MeterAbstract)sim.meters.get(i)).reset();
            }
        });
        panel.add(start);
        panel.add(reset);
        panel.add(resetAverages);
    }
    public Component graphic() {
        return panel;
    }
}
