/*
 * Gives each calling thread its own Random from a RandomThreadLocal, and throws at once if the
 * thread-local yields null.
 */
package rng;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomThreadLocal randoms = new RandomThreadLocal();

    @Override
    public Random random() {
        Object obj = this.randoms.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
