package text;

/** Builds short messages from text and numbers. */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String concat(String text, int value) {
        // The int is printed in decimal, so concat("n=", 5) gives "n=5".
        return text + value;
    }
}
