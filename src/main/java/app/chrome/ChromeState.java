package app.chrome;

/** What the main screen knows about root and Chrome: {@link Idle}, {@link Ready} or {@link ErrorState}. */
public abstract class ChromeState {
}
