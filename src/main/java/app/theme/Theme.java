package app.theme;

/**
 * Uygulamada desteklenen görsel temalar.
 */
public enum Theme {
    /**
     * Each constant carries a fixed lowercase text label.
     */
    DARK("dark"),
    AMOLED("amoled"),
    LIGHT("light");

    /** Temanın metin etiketi. */
    public final String label;

    Theme(String label) {
        this.label = label;
    }
}
