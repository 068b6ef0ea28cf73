// Stand-in for AndroidX's AsyncDifferConfig.Builder (not served by any registry).
package recycler;

public final class DifferConfigBuilder {

    private final DiffItemCallback callback;

    public DifferConfigBuilder(DiffItemCallback callback) {
        this.callback = callback;
    }

    public DifferConfig build() {
        return new DifferConfig(callback);
    }
}
