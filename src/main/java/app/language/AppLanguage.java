package app.language;

// A language offered in Settings: its code ("system" = the device language), flag and names.
public final class AppLanguage {

    public final String code;

    public final String flag;

    public final String nativeName;

    public final String displayName;

    /**
     * No equals override, so lists compare AppLanguage entries by identity, not by code.
     */
    public AppLanguage(String code, String flag, String nativeName, String displayName) {
        this.code = code;
        this.flag = flag;
        this.nativeName = nativeName;
        this.displayName = displayName;
    }
}
