package lanvitec;

import java.util.HashMap;

/** Iterates the neighbours of an atom, as recorded by setupNeighbors. */
public class AtomIteratorNeighbor {
    private final boolean upListOnly;
    private final HashMap neighbors = new HashMap();
    private AtomList current;
    private int next;

    /** With upListOnly, an atom keeps only the neighbours later in the list, so each pair is met once. */
    public AtomIteratorNeighbor(boolean upListOnly) {
        this.upListOnly = upListOnly;
    }
    public void setupNeighbors(AtomList list, NeighborManager.Criterion criterion) {
        neighbors.clear();
        for (int i = 0; i < list.size(); i++) {
            AtomList nbrs = new AtomList();
            for (int j = upListOnly ? i + 1 : 0; j < list.size(); j++) {
                if (j != i && criterion.areNeighbors((Atom)list.get(i), (Atom)list.get(j))) nbrs.add(list.get(j));
            }
            neighbors.put(list.get(i), nbrs);
        }
    }
    public void reset(Atom atom) {
        current = (AtomList)neighbors.get(atom);
        next = 0;
    }
    public boolean hasNext() {
        return next < current.size();
    }
    public Atom next() {
        return (Atom)current.get(next++);
    }
}
