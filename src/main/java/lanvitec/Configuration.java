package lanvitec;

public abstract class Configuration {
    /** Sets the position and momentum of every atom of the phase. */
    public abstract void initializeCoordinates(Phase phase);
}
