// Does a browser's part for the applet: creates it, calls init() and shows it in a frame.
import javax.swing.JFrame;

import lanvitec.modules.harmonic1dmd.Harmonic1DMD;

public class RunApplet {
    public static void main(String[] args) {
        Harmonic1DMD.Applet applet = new Harmonic1DMD.Applet();
        applet.init();
        JFrame frame = new JFrame("Harmonic1DMD");
        frame.getContentPane().add(applet);
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
