package rng;

/** The shared helper that RandomFactory keeps beside its provider; it holds no state. */
public final class DefaultRandomHelper {
}
