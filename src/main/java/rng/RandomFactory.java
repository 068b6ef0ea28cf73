/*
 * Chooses a RandomProvider once, when the class loads: a SecureRandomProvider if the SDK level is
 * unknown or at least 34, otherwise a thread-local one.
 */
package rng;

import platform.BuildInfo;

import rng.platform.SecureRandomProvider;

public abstract class RandomFactory {
    public static final DefaultRandomHelper defaultHelper = new DefaultRandomHelper();
    public static final RandomProvider provider;

    static {
        provider = (BuildInfo.SDK_INT == null || BuildInfo.SDK_INT.intValue() >= 34) ? new SecureRandomProvider() : new ThreadLocalRandomProvider();
    }
}
