/*
 * Maps a raw flash state to an ordinal with a single range check: ordinalOf(3) is 2, ordinalOf(5)
 * is 0.
 */
package app.camera2;

public final class FlashStates {
    /** Raw states NONE (2), READY (3) and FIRED (4) give 1, 2 and 3; any other state 0. */
    public static int ordinalOf(int state) {
        return state >= 2 && state <= 4 ? state - 1 : 0;
    }
}
