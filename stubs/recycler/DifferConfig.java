// Stand-in for AndroidX's AsyncDifferConfig (not served by any registry): the item callback the
// differ compares with.
package recycler;

public final class DifferConfig {

    final DiffItemCallback callback;

    DifferConfig(DiffItemCallback callback) {
        this.callback = callback;
    }
}
