/*
 * Settings screen that applies the saved theme and then fills three sections from the layout and
 * from SharedPreferences. The sections are theme choices with a check mark on the current one, a
 * generated list of language rows, and a license status panel. Clicks are handled by
 * ChoiceClickListener and NavClickListener instances, each given this activity and an integer
 * code. setTheme must run before super.onCreate, and setContentView must run before any
 * findViewById. Failures in the sections are logged or shown in a toast rather than rethrown.
 */
package com.fennevel.chrome.settings;

import compat.ThemeColors;
import compat.ThemeDrawables;

import app.license.LicenseState;
import app.license.LicenseState.Expired;
import app.license.LicenseState.Missing;
import app.license.LicenseState.Valid;

import settingsui.ChoiceClickListener;
import settingsui.NavClickListener;
import settingsui.ThemeOption;

import app.chrome.BaseActivity;

import app.language.AppLanguage;
import app.language.LanguageManager;

import app.theme.Theme;
import app.theme.ThemeManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.fennevel.chrome.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is set before super.onCreate so it affects the views inflated later; if
            // the lookup fails, the activity's default theme stays in effect.
            setTheme(ThemeManager.themeStyle(this));
        } catch (Exception e) {
            Log.e("SA", "theme", e);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // The outer try logs anything the section setup throws and shows its message in a long
        // toast; any sections after the failing one are then skipped.
        try {
            // Theme options
            setupThemeOptions();

            // Language options
            populateLanguages();

            // License status
            refreshLicenseStatus();

            // Info section clicks
            try {
                // Both info links tolerate a missing view. tvTelegram gets code 1 here, but
                // bindClickListeners later replaces it with code 4, because a view holds only one
                // click listener.
                TextView tvSupport = findViewById(R.id.tvSupport);
                if (tvSupport != null) {
                    tvSupport.setOnClickListener(
                            new NavClickListener(this, 0));
                }

                TextView tvTelegram = findViewById(R.id.tvTelegram);
                if (tvTelegram != null) {
                    tvTelegram.setOnClickListener(
                            new NavClickListener(this, 1));
                }
            } catch (Exception e) {
                Log.e("SA", "info setup error", e);
            }

            // Bind nav
            bindClickListeners();

        } catch (Exception e) {
            Log.e("SA", "error", e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // ================= THEME =================

    public void setupThemeOptions() {
        // The theme is read once, so every listener built in this loop captures the theme that was
        // current when the screen opened.
        Theme current = ThemeManager.currentTheme(this);

        // Each option ties a row id and a check-mark id to a Theme; adding a theme needs a new
        // entry here and matching ids in the layout.
        for (ThemeOption option : CollectionsKt.listOf(new ThemeOption[]{
                new ThemeOption(
                        R.id.optDark,
                        R.id.checkDark,
                        Theme.DARK
                ),
                new ThemeOption(
                        R.id.optAmoled,
                        R.id.checkAmoled,
                        Theme.AMOLED
                ),
                new ThemeOption(
                        R.id.optLight,
                        R.id.checkLight,
                        Theme.LIGHT
                )
        })) {

            // There is no null check here, so a layout without one of these ids throws a
            // NullPointerException, which onCreate's catch turns into a toast.
            LinearLayout opt = findViewById(option.viewId);

            TextView check =
                    findViewById(option.checkId);

            // Only the row whose theme equals the current one shows its check mark; the others are
            // removed from layout with GONE.
            check.setVisibility(
                    (current == option.theme)
                            ? View.VISIBLE
                            : View.GONE
            );

            // The listener receives the current theme, this option, the activity and the code 1.
            opt.setOnClickListener(
                    new ChoiceClickListener(
                            current,
                            option,
                            this,
                            1
                    )
            );
        }
    }

    // ================= LANGUAGE =================

    public void populateLanguages() {

        // Rows are appended, not replaced, so calling this method twice without clearing the
        // container shows the list twice.
        LinearLayout container =
                findViewById(R.id.langListContainer);

        SharedPreferences prefs =
                getSharedPreferences(
                        "ua_language",
                        MODE_PRIVATE
                );

        // Defaults to "system" when no language has been saved.
        String current =
                prefs.getString(
                        "lang_code",
                        "system"
                );

        // This guard keeps current non-null, so the equality test and the listener below always
        // receive a string.
        if (current == null) {
            current = "system";
        }

        // Density converts dp to pixels; for example, at density 2.0 the 12 dp padding becomes 24
        // px and the 36 dp flag box becomes 72 px.
        float dp =
                getResources().getDisplayMetrics().density;

        for (AppLanguage lang : LanguageManager.LANGUAGES) {

            // areEqual is a null-safe equals, so a language with a null code is never marked
            // selected.
            boolean selected =
                    Intrinsics.areEqual(
                            lang.code,
                            current
                    );

            LinearLayout row =
                    new LinearLayout(this);

            row.setOrientation(
                    LinearLayout.HORIZONTAL
            );

            row.setGravity(
                    android.view.Gravity
                            .CENTER_VERTICAL
            );

            row.setPadding(
                    (int) (12 * dp),
                    (int) (10 * dp),
                    (int) (12 * dp),
                    (int) (10 * dp)
            );

            // Full width and wrapped height, with 5 dp below each row to space the rows apart.
            LinearLayout.LayoutParams rl =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams
                                    .MATCH_PARENT,
                            LinearLayout.LayoutParams
                                    .WRAP_CONTENT
                    );

            rl.bottomMargin =
                    (int) (5 * dp);

            row.setLayoutParams(rl);

            // The background and the name colour both depend on selected, so the saved language is
            // highlighted both ways.
            row.setBackground(
                    ThemeDrawables.getDrawable(
                            /* context= */ row.getContext(),
                            /* resId= */ selected
                                    ? R.drawable
                                    .drawable_lang_selected
                                    : R.drawable
                                    .drawable_lang_idle_tint
                    )
            );

            // The row is clickable and focusable so that it receives touches and focus as a whole,
            // while its children only draw content.
            row.setClickable(true);

            row.setFocusable(true);

            // flag
            TextView flag =
                    new TextView(this);

            flag.setText(lang.flag);

            flag.setTextSize(20);

            flag.setGravity(
                    android.view.Gravity
                            .CENTER
            );

            // A fixed 36 dp square keeps the flags aligned across rows whatever their glyph width.
            LinearLayout.LayoutParams fl =
                    new LinearLayout.LayoutParams(
                            (int) (36 * dp),
                            (int) (36 * dp)
                    );

            fl.setMarginEnd(
                    (int) (10 * dp));

            flag.setLayoutParams(fl);

            // text column
            LinearLayout textCol =
                    new LinearLayout(this);

            textCol.setOrientation(
                    LinearLayout.VERTICAL
            );

            // Width 0 with weight 1 makes the text column take all the space left between the flag
            // and the check mark.
            LinearLayout.LayoutParams tl =
                    new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams
                                    .WRAP_CONTENT,
                            1f
                    );

            textCol.setLayoutParams(tl);

            TextView nameText =
                    new TextView(this);

            nameText.setText(
                    lang.nativeName);

            nameText.setTextSize(13);

            nameText.setTypeface(
                    null,
                    android.graphics
                            .Typeface.BOLD);

            nameText.setTextColor(
                    ThemeColors.getColor(
                            nameText.getContext(),
                            selected
                                    ? R.color
                                    .color_c597ef
                                    : R.color
                                    .color_e0e0e0
                    )
            );

            textCol.addView(nameText);

            TextView codeText =
                    new TextView(this);

            codeText.setText(
                    lang.displayName);

            codeText.setTextSize(11);

            codeText.setTextColor(
                    ThemeColors.getColor(
                            codeText.getContext(),
                            R.color.color_607d8b
                    )
            );

            textCol.addView(codeText);

            // check mark
            TextView check =
                    new TextView(this);

            check.setText("✓");

            check.setTextSize(15);

            check.setGravity(
                    android.view.Gravity
                            .CENTER
            );

            check.setTextColor(
                    ThemeColors.getColor(
                            check.getContext(),
                            R.color.color_c597ef
                    )
            );

            // GONE, rather than INVISIBLE, hands the check mark's 24 dp to the text column on rows
            // that are not selected.
            check.setVisibility(
                    selected
                            ? View.VISIBLE
                            : View.GONE
            );

            check.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            (int) (24 * dp),
                            (int) (24 * dp)
                    )
            );

            row.addView(flag);

            row.addView(textCol);

            row.addView(check);

            // The listener receives the language, the saved code read above, this activity and the
            // code 0.
            row.setOnClickListener(
                    new ChoiceClickListener(
                            lang, current, this, 0
                    )
            );

            container.addView(row);
        }
    }

    // ================= LICENSE =================
    public void refreshLicenseStatus() {

        // status and info are used without null checks, so the layout must contain both ids; the
        // deactivate button is optional and null-checked.
        TextView status =
                findViewById(R.id.txtLicStatus);

        TextView info =
                findViewById(R.id.txtLicInfo);

        LinearLayout deactivate =
                null;

        try {
            deactivate = findViewById(R.id.btnDeactivate);
        } catch (Exception ignored) {
        }

        // License data is read from the "ua_license" preferences, which hold a state string and an
        // expiry date.
        SharedPreferences prefs =
                getSharedPreferences(
                        "ua_license",
                        MODE_PRIVATE
                );

        String state =
                prefs.getString(
                        "state",
                        null
                );

        // Expiry must use the yyyy-MM-dd form; an empty or unparsable value leaves expired false,
        // so a "valid" state still shows as active.
        String exp =
                prefs.getString(
                        "expiry",
                        ""
                );

        if (exp == null) {
            exp = "";
        }

        // Check expiry locally
        boolean expired = false;

        if (Intrinsics.areEqual(state, "valid")
                && !exp.isEmpty()) {

            try {
                // Locale.US keeps the parsing of digits independent of the device locale.
                SimpleDateFormat sdf =
                        new SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.US
                        );

                Date expiryDate =
                        sdf.parse(exp);

                Date today =
                        new Date();

                // The parsed date is midnight at the start of the expiry day, so the license
                // counts as expired from that moment, not after the day ends.
                expired = expiryDate != null &&
                        today.after(expiryDate);
            } catch (Exception ignored) {
            }
        }

        // Missing means no valid state, and Expired means it has just expired.
        LicenseState displayState = Valid.INSTANCE;

        // Any state other than "valid", including no state at all, is shown as Missing.
        if (!Intrinsics.areEqual(state, "valid")) {
            displayState = Missing.INSTANCE;

        } else if (expired) {

            // An expired license wipes every stored license key, so the next refresh shows Missing.
            prefs.edit().clear().apply();

            displayState = Expired.INSTANCE;
        }

        // ================= UI =================
        if (Intrinsics.areEqual(displayState, Valid.INSTANCE)) {

            status.setText(
                    "✅ " + getString(R.string.active)
            );

            status.setTextColor(
                    ThemeColors.getColor(
                            this,
                            R.color.color_4caf50
                    )
            );

            info.setText(
                    getString(
                            R.string.license_info_desc));

            if (deactivate != null) {
                deactivate.setVisibility(
                        View.VISIBLE
                );
            }

        } else {

            status.setText(
                    "❌ " +
                            getString(
                                    R.string.inactive
                            )
            );

            status.setTextColor(
                    ThemeColors.getColor(
                            this,
                            R.color.color_e53935
                    )
            );

            info.setText(
                    getString(
                            R.string.license_placeholder));

            if (deactivate != null) {
                deactivate.setVisibility(View.GONE);
            }
        }
    }

    // ================= NAV =================

    public void
    bindClickListeners() {

        // Each nav view is looked up and wired only if present; codes 2 to 5 tell the
        // NavClickListener instances apart.
        TextView telegram =
                findViewById(
                        R.id.optTelegram
                );

        if (telegram != null) {

            telegram.setOnClickListener(
                    new NavClickListener(
                            this,
                            2
                    )
            );
        }

        try {
            LinearLayout license =
                    findViewById(
                            R.id.btnActivateLicense
                    );

            if (license != null) {

                license.setOnClickListener(
                        new NavClickListener(
                                this,
                                3
                        )
                );
            }

        } catch (Exception ignored) {
        }

        try {
            TextView telegramInfo =
                    findViewById(
                            R.id.tvTelegram
                    );

            if (telegramInfo != null) {

                telegramInfo.setOnClickListener(
                        new NavClickListener(
                                this,
                                4
                        )
                );
            }

        } catch (Exception ignored) {
        }

        try {
            LinearLayout deactivate =
                    findViewById(
                            R.id.btnDeactivate
                    );

            if (deactivate != null) {

                deactivate.setOnClickListener(
                        new NavClickListener(
                                this,
                                5
                        )
                );
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the URL with ACTION_VIEW; if no app can handle it or the launch throws, a short toast
     * shows the error_telegram string whatever the link was.
     */
    public void openUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {

            Toast.makeText(this, getString(R.string.error_telegram), Toast.LENGTH_SHORT).show();
        }
    }

    public static final int INDEX_NONE = 0;

}
