package lanvitec.graphics;

import java.awt.Color;

import lanvitec.Atom;

/** One colour for all atoms. */
public class ColorScheme {
    public Color atomColor(Atom atom) {
        return Color.red;
    }
}
