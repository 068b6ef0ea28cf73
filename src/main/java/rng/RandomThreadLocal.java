package rng;

import java.util.Random;

/** Gives each thread its own Random, made on the thread's first get(). */
public final class RandomThreadLocal extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        // Unseeded, so threads get separate sequences and never share one Random.
        return new Random();
    }
}
