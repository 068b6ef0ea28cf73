// Stand-in for AndroidX Lifecycle's ViewModelStoreOwner (not served by any registry).
package androidx.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
