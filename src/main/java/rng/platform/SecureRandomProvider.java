package rng.platform;

import java.security.SecureRandom;
import java.util.Random;

import rng.RandomProvider;

/** Hands out one shared SecureRandom, which is safe to use from any thread. */
public final class SecureRandomProvider extends RandomProvider {
    /**
     * Made once for the provider's lifetime; random() returns this same object on every call.
     */
    public final SecureRandom secureRandom = new SecureRandom();

    @Override
    public Random random() {
        return secureRandom;
    }
}
