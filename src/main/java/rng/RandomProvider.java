package rng;

import java.util.Random;

/** Gives the Random that RandomFactory hands out. */
public abstract class RandomProvider {

    /**
     * The result may be shared by callers; SecureRandomProvider returns the same instance every
     * time.
     */
    public abstract Random random();
}
