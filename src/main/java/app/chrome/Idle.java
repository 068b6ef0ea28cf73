package app.chrome;

/** Henüz veri yokken kullanılan durum. */
public final class Idle extends ChromeState {

    /**
     * The single shared instance; compare against it, since no other Idle is made here.
     */
    public static final Idle INSTANCE = new Idle();
}
