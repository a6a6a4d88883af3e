package lanvitec;

public class AtomTreeNode {
    private final Phase phase;
    private final int index;

    public AtomTreeNode(Phase phase, int index) {
        this.phase = phase;
        this.index = index;
    }
    /** Place of the atom in its parent's child list. */
    public int index() {
        return index;
    }
    public Phase phase() {
        return phase;
    }
}
