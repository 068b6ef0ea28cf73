// Stand-in for AndroidX Lifecycle's LifecycleOwner (not served by any registry): an owner whose
// coroutine scope ends when its lifecycle does.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public interface LifecycleOwner {

    CoroutineScope getLifecycleScope();
}
