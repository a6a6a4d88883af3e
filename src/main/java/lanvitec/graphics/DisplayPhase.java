/*
 * Paints the phase's atoms as coloured bars. The box length is scaled to the panel width, and the
 * bars sit in a strip Space1D.drawingHeight pixels tall, centred vertically. doUpdate only asks
 * Swing to repaint, so it never waits on the Swing thread.
 */
package lanvitec.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPanel;

import lanvitec.Atom;
import lanvitec.Phase;
import lanvitec.Simulation;
import lanvitec.Space1D;

/** Draws a 1D phase as a strip, each atom a bar at its position modulo the box length. */
public class DisplayPhase extends Display {
    Phase phase;
    private ColorScheme colorScheme = new ColorScheme();
    public final JPanel canvas = new JPanel() {
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            int top = (getHeight() - Space1D.drawingHeight)/2;
            double scale = getWidth()/phase.length;
            g.setColor(Color.lightGray);
            g.drawRect(0, top, getWidth() - 1, Space1D.drawingHeight);
            for (int i = 0; i < phase.atomList.size(); i++) {
                Atom a = (Atom)phase.atomList.get(i);
                // Java's % keeps the sign of r, so adding the length and taking % again maps into
                // [0, length). For example, r = -1 in a box of 30 gives 29. Half the diameter is
                // then subtracted to centre the bar.
                double x = (a.r%phase.length + phase.length)%phase.length - 0.5*a.diameter;
                g.setColor(colorScheme.atomColor(a));
                // Each bar is at least one pixel wide, so small atoms stay visible.
                g.fillRect((int)(x*scale), top, Math.max(1, (int)(a.diameter*scale)), Space1D.drawingHeight);
            }
        }
    };

    public DisplayPhase(Simulation sim) {
        super(sim);
    }
    public void setColorScheme(ColorScheme c) {
        colorScheme = c;
    }
    public Component graphic() {
        return canvas;
    }
    public void doUpdate() {
        canvas.repaint();
    }
}
