/*
 * Scrambles an int for hashing: multiply by a constant, rotate left 15 bits, then multiply again.
 */
package app.core;

public abstract class HashMixer {

    public static int mixK1(int k) {
        return Integer.rotateLeft((int) (k * -862048943), 15) * 461845907;
    }
}
