/*
 * A group node whose ordered children are a species agent's molecules.
 */
package lanvitec;

public class AtomTreeNodeGroup extends AtomTreeNode {
    public AtomList childList = new AtomList();

    public AtomTreeNodeGroup(Phase phase, int index) {
        super(phase, index);
    }
}
