package lanvitec;

/** Defaults that a simulation reads when its elements are made. */
public class Default {
    public static double BOX_SIZE = 30.0;
    public static boolean TRUNCATE_POTENTIALS = true;
    public static boolean IS_GRAPHIC = false;
    public static double ATOM_SIZE = 1.0;
    public static int BLOCK_SIZE = 1000;
    public static double TIME_STEP = 0.01;
}
