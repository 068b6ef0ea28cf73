// Stand-in for AndroidX Lifecycle's lifecycleScope extension (not served by any registry): the
// stand-in owners keep that scope themselves.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class LifecycleOwnerKt {

    public static CoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return owner.getLifecycleScope();
    }
}
