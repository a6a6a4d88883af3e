package lanvitec;

/** Iterates a list of atoms from a given atom on. */
public class AtomIteratorList {
    private AtomList list;
    private int next;

    public void reset(AtomList list, Atom first) {
        this.list = list;
        next = list.indexOf(first);
    }
    public boolean hasNext() {
        return next < list.size();
    }
    public Atom next() {
        return (Atom)list.get(next++);
    }
}
