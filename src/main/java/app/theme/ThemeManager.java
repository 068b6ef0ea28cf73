/*
 * Maps the stored theme label to a Theme and then to a style resource. currentTheme scans
 * Theme.values() for the entry whose label equals the stored string, and an unknown label also
 * falls back to DARK. themeStyle switches on that Theme.
 */
package app.theme;

import android.content.Context;

import com.fennevel.chrome.R;

// The theme chosen in Settings ("ua_theme"/"theme") and its style; dark when none is stored.
public final class ThemeManager {

    public static final String PREFS = "ua_theme";

    public static final String KEY = "theme";

    public static Theme currentTheme(Context context) {
        String label = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        for (Theme theme : Theme.values()) {
            // Calling equals on theme.label, never on the stored value, keeps a null label from
            // throwing; it simply never matches.
            if (theme.label.equals(label)) {
                return theme;
            }
        }
        return Theme.DARK;
    }

    public static int themeStyle(Context context) {
        switch (currentTheme(context)) {
            case AMOLED:
                return R.style.AppTheme_Amoled;
            case LIGHT:
                return R.style.AppTheme_Light;
            default:
                return R.style.AppTheme_Dark;
        }
    }
}
