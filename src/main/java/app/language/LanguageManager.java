package app.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

// The languages the app has strings for, and the context in the stored one.
public final class LanguageManager {

    public static final List<AppLanguage> LANGUAGES = CollectionsKt.listOf(new AppLanguage[]{
            new AppLanguage("system", "🌐", "Sistem dili", "System language"),
            new AppLanguage("tr", "🇹🇷", "Türkçe", "Turkish"),
            new AppLanguage("en", "🇬🇧", "English", "English")
    });

    // The stored language ("ua_language"/"lang_code"); "system" or none keeps the device language.
    public static Context wrapContext(Context base) {
        // A fresh install has no stored code and so follows the device language.
        String code = base.getSharedPreferences("ua_language", Context.MODE_PRIVATE).getString("lang_code", "system");
        if (code == null || code.equals("system")) {
            return base;
        }
        // A copy of the current configuration, so only the locale differs and base itself is left
        // unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        // The code is taken as a language, e.g. "tr" gives a Turkish locale with no country.
        config.setLocale(new Locale(code));
        return base.createConfigurationContext(config);
    }
}
