package platform;

/** The Android SDK level, read at run time; null off Android. */
public final class BuildInfo {
    /**
     * Read once when the class loads.
     */
    public static final Integer SDK_INT = readSdkInt();

    private BuildInfo() {
    }

    private static Integer readSdkInt() {
        try {
            // Reflection lets this class load without the Android framework; getInt(null) reads a
            // static field.
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            // no Android framework on this class path
            return null;
        }
    }
}
