package lanvitec;

import java.util.ArrayList;

/** A list of atoms. */
public class AtomList extends ArrayList {
}
