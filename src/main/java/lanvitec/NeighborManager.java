package lanvitec;

public class NeighborManager {
    /** Decides which atoms are neighbours. */
    public interface Criterion {
        boolean areNeighbors(Atom a1, Atom a2);
    }
}
