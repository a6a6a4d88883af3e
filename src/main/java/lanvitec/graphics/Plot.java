/*
 * Maps data coordinates to pixels inside a frame inset by fixed margins, draws the range numbers
 * and labels around that frame, then clips to it and paints each set in order, with colours
 * cycling through four. The range, label and data setters repaint at once. The connected and bar
 * setters take effect only at the next repaint.
 */
package lanvitec.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/** Draws data sets, one colour a set, as points, connected lines or bars from y = 0. */
public class Plot extends JPanel {
    private static final Color[] COLORS = {Color.blue, Color.red, Color.green.darker(), Color.magenta};
    private static final int LEFT = 45, TOP = 20, RIGHT = 15, BOTTOM = 35;
    /**
     * Each range is {min, max}, and min must differ from max for px and py to scale.
     */
    private double[] xRange = {-1.0, 1.0}, yRange = {-1.0, 1.0};
    private String xLabel = "", yLabel = "";
    private boolean connected = true, bars;
    private double barWidth = 0.1, barOffset;
    /** Each set is {x, y}; replaced whole, so painting never sees half a set. */
    private double[][][] sets = new double[0][][];

    public Plot() {
        setBackground(Color.white);
        setPreferredSize(new Dimension(500, 300));
    }
    public void setXRange(double min, double max) {
        xRange = new double[] {min, max};
        repaint();
    }
    public void setYRange(double min, double max) {
        yRange = new double[] {min, max};
        repaint();
    }
    /**
     * Returns the field's own array, not a copy; setXRange and setYRange replace the array rather
     * than writing into it.
     */
    public double[] getXRange() {
        return xRange;
    }
    public double[] getYRange() {
        return yRange;
    }
    public void setXLabel(String label) {
        xLabel = label;
        repaint();
    }
    public void setYLabel(String label) {
        yLabel = label;
        repaint();
    }
    public void setConnected(boolean b) {
        connected = b;
    }
    public void setBars(boolean b) {
        bars = b;
    }
    /** Bars on, width and offset in x units. */
    public void setBars(double width, double offset) {
        bars = true;
        barWidth = width;
        barOffset = offset;
    }
    void setData(double[][][] sets) {
        this.sets = sets;
        repaint();
    }

    private int px(double x) {
        // Linear map of xRange onto the inner width; for example, a width of 560 leaves 500 inner
        // pixels, so x = 0 in {-1, 1} lands at 45 + 250 = 295.
        return LEFT + (int)Math.round((x - xRange[0])/(xRange[1] - xRange[0])*(getWidth() - LEFT - RIGHT));
    }
    private int py(double y) {
        // Flipped because screen y grows downward: yRange[1] maps to TOP and yRange[0] to TOP plus
        // the inner height.
        return TOP + (int)Math.round((yRange[1] - y)/(yRange[1] - yRange[0])*(getHeight() - TOP - BOTTOM));
    }
    private static String number(double v) {
        // Rounds to two decimals for the axis labels; for example, 1.23456 becomes 123.456, rounds
        // to 123, then gives 1.23.
        return Double.toString(Math.round(v*100)/100.0);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A local copy, so a setData during painting cannot swap the sets partway through.
        double[][][] s = sets;
        int w = getWidth() - LEFT - RIGHT, h = getHeight() - TOP - BOTTOM;
        g.setColor(Color.black);
        g.drawRect(LEFT, TOP, w, h);
        g.drawString(yLabel, LEFT, TOP - 6);
        g.drawString(number(yRange[1]), 2, TOP + 10);
        g.drawString(number(yRange[0]), 2, TOP + h);
        g.drawString(number(xRange[0]), LEFT, TOP + h + 14);
        g.drawString(number(xRange[1]), LEFT + w - 30, TOP + h + 14);
        g.drawString(xLabel, LEFT + w/2 - 30, TOP + h + 28);
        // Clipping after the labels keeps them visible in the margins while the data stays inside
        // the frame.
        g.clipRect(LEFT, TOP, w, h);
        // Bars grow from the pixel of y = 0, up or down; if 0 is outside yRange, that baseline
        // lies outside the clip.
        int y0 = py(0.0);
        for (int i = 0; i < s.length; i++) {
            double[] x = s[i][0], y = s[i][1];
            g.setColor(COLORS[i%COLORS.length]);
            // Points beyond the shorter of the x and y arrays are skipped.
            for (int j = 0; j < Math.min(x.length, y.length); j++) {
                int px = px(x[j]), py = py(y[j]);
                if (bars) {
                    int left = px(x[j] + barOffset - 0.5*barWidth);
                    // The width is at least one pixel so narrow bars still show, and the top is
                    // the smaller of py and y0 so negative values extend downward.
                    g.fillRect(left, Math.min(py, y0), Math.max(1, px(x[j] + barOffset + 0.5*barWidth) - left), Math.abs(py - y0));
                } else if (connected && j > 0) {
                    // Each later point joins its predecessor, while the first point, j = 0, falls
                    // through to the dot branch.
                    g.drawLine(px(x[j - 1]), py(y[j - 1]), px, py);
                } else {
                    g.fillOval(px - 2, py - 2, 4, 4);
                }
            }
        }
    }
}
