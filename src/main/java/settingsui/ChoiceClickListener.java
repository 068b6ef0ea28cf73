package settingsui;

import android.content.Context;
import android.view.View;

import app.language.AppLanguage;
import app.theme.Theme;
import app.theme.ThemeManager;

import com.fennevel.chrome.settings.SettingsActivity;

// A choice row of Settings: kind 1 = theme (a = current theme, b = the row's ThemeOption),
// kind 0 = language (a = the row's AppLanguage, b = current code). Stores the choice and recreates.
public final class ChoiceClickListener implements View.OnClickListener {

    public final Object a;

    public final Object b;

    public final SettingsActivity activity;

    public final int kind;

    public ChoiceClickListener(Object a, Object b, SettingsActivity activity, int kind) {
        this.a = a;
        this.b = b;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String prefs;
        String key;
        String value;
        // kind fixes the roles of a and b; if they don't match, the casts below throw
        // ClassCastException.
        if (kind == 1) {
            Theme theme = ((ThemeOption) b).theme;
            // Picking the theme already in use neither writes nor recreates.
            if (theme == a) {
                return;
            }
            prefs = ThemeManager.PREFS;
            key = ThemeManager.KEY;
            value = theme.label;
        } else {
            value = ((AppLanguage) a).code;
            // Choosing the current language also does nothing.
            if (value.equals(b)) {
                return;
            }
            prefs = "ua_language";
            key = "lang_code";
        }
        // apply() updates the in-memory prefs at once, so the recreated activity already reads the
        // new value.
        activity.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        // Recreating makes the new theme or language take effect on this screen.
        activity.recreate();
    }
}
