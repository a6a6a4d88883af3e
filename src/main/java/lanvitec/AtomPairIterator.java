/*
 * Call setBasis, then reset, then alternate hasNext and next.
 */
package lanvitec;

public interface AtomPairIterator {
    void setBasis(Atom a1, Atom a2);
    void reset();
    boolean hasNext();
    AtomPair next();
}
