/*
 * Gives the pairs a pair potential acts on: the outer iterator walks the group's child list from
 * the first atom on, and the inner iterator yields each such atom's recorded neighbours. Call
 * setBasis, then reset, and set up the inner iterator's neighbours for every atom first.
 */
package lanvitec;

/** Pairs each child of a group, from a first atom on, with each of its neighbours. */
public class ApiGeneral implements AtomPairIterator {
    private final Space space;
    private final AtomIteratorList outer;
    private final AtomIteratorNeighbor inner;
    private Atom group, first, atom1;

    public ApiGeneral(Space space, AtomIteratorList outer, AtomIteratorNeighbor inner) {
        this.space = space;
        this.outer = outer;
        this.inner = inner;
    }
    public void setBasis(Atom group, Atom first) {
        this.group = group;
        this.first = first;
    }
    public void reset() {
        outer.reset(((AtomTreeNodeGroup)group.node).childList, first);
        atom1 = outer.next();
        inner.reset(atom1);
    }
    public boolean hasNext() {
        // Skips atoms with no neighbours left, so a true hasNext always leaves a pair for next().
        while (!inner.hasNext() && outer.hasNext()) {
            atom1 = outer.next();
            inner.reset(atom1);
        }
        return inner.hasNext();
    }
    public AtomPair next() {
        Atom atom2 = inner.next();
        // Atoms at 1 and 29 in a box of 30 give 28 - 30 = -2.
        return new AtomPair(atom1, atom2, space.nearestImage(atom2.r - atom1.r, atom1.node.phase().length));
    }
}
