package lanvitec.modules.harmonic1dmd;

import java.awt.Color;

import lanvitec.Atom;
import lanvitec.graphics.ColorScheme;

/** Colours neighbouring rods apart, alternately by index. */
public class ColorSchemeHardRod extends ColorScheme {
    public Color atomColor(Atom atom) {
        return atom.node.index()%2 == 0 ? Color.red : Color.blue;
    }
}
