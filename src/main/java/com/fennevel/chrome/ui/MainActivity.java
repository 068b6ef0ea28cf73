/*
 * Builds the main screen and wires it to MainViewModel. onCreate applies the stored theme, then
 * sets up the preset adapter, filter chips, search box and action buttons. Next it observes the
 * view model's state, preset list, loading flag and root result, and finally starts an update
 * check and the first status refresh. The four filter fields and searchQuery hold the current
 * selection. Every chip selection or search edit runs applyFilters, which rebuilds the visible
 * list and shows or hides the reset button.
 */
package com.fennevel.chrome.ui;

import app.chrome.BaseActivity;
import app.chrome.ChipCheckListener;
import app.chrome.ClearSelectionLambda;
import app.chrome.ErrorState;
import app.chrome.FunctionObserver;
import app.chrome.MainActionListener;
import app.chrome.MainMenuListener;
import app.chrome.MainViewModel;
import app.chrome.PresetAdapter;
import app.chrome.PresetCallback;
import app.chrome.Ready;
import app.chrome.UpdateCheck;

import app.root.RootResult;
import app.theme.ThemeManager;

import device.profile.Brand;
import device.profile.DeviceProfile;
import device.profile.DeviceProfiles;
import device.profile.Platform;
import device.profile.UserAgentFilter;

import compat.ThemeColors;

import com.fennevel.chrome.App;
import com.fennevel.chrome.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// The main screen: root/Chrome status, preset list with filters, custom UA and root actions.
public final class MainActivity extends BaseActivity {

    /**
     * null means this group is unfiltered, which is how updateClearButton reads it; the value
     * chips built in setupChips set it.
     */
    public Platform platformFilter;

    public Brand brandFilter;

    public Integer versionFilter;

    public Integer chromeFilter;

    /**
     * Starts as an empty string, not null, because updateClearButton calls isEmpty on it.
     */
    public String searchQuery = "";

    /**
     * Created in onCreate before the observers are registered, since showState and the presetList
     * observer both use it.
     */
    private PresetAdapter adapter;

    // Shows the presets that match the current filters and search text.
    public static void applyFilters(MainActivity activity) {
        // Filters the full DeviceProfiles.all, not the current presetList, so rows dropped by a
        // long press come back on the next filter change.
        UserAgentFilter filter = new UserAgentFilter(activity.platformFilter, activity.brandFilter,
                activity.versionFilter, activity.chromeFilter, activity.searchQuery);
        List<DeviceProfile> shown = new ArrayList<>();
        for (DeviceProfile preset : DeviceProfiles.all) {
            if (filter.matches(preset)) {
                shown.add(preset);
            }
        }
        MainViewModel viewModel = activity.getViewModel();
        viewModel.filterState.setValue(filter);
        // setValue needs the main thread, which holds here because only chip and text-change
        // callbacks call this.
        viewModel.presetList.setValue(shown);
        activity.updateClearButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failing theme lookup is only logged and the activity keeps its default theme; setTheme
        // must run before super.onCreate and setContentView so the inflated views use it.
        try {
            setTheme(ThemeManager.themeStyle(this));
        } catch (Exception e) {
            Log.e("MA", "theme", e);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        MainViewModel viewModel = getViewModel();
        // Lets the view model's openChrome reach this activity; each onCreate sets it again.
        viewModel.chromeOpener = this::openChrome;

        // delete=false copies a row's user agent into customUaInput, and delete=true removes the
        // row from presetList.
        adapter = new PresetAdapter(new PresetCallback(this, false), new PresetCallback(this, true));
        RecyclerView list = findViewById(R.id.presetList);
        list.setAdapter(adapter);

        setupChips();

        EditText search = findViewById(R.id.searchInput);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchQuery = s.toString();
                applyFilters(MainActivity.this);
            }
        });
        findViewById(R.id.btnResetFilters).setOnClickListener(new MainActionListener(this, search));

        EditText customUa = findViewById(R.id.customUaInput);
        // Apply and Copy share one listener class, told apart by the trailing 0 or 1, and both are
        // given the custom UA field.
        findViewById(R.id.btnApply).setOnClickListener(new MainActionListener(customUa, this, 0));
        findViewById(R.id.btnCopy).setOnClickListener(new MainActionListener(customUa, this, 1));

        // The index i passed to MainMenuListener is the position in this array: 0 refresh, 1
        // settings, 2 open Chrome, 3 clear data. Reordering the array changes which action each
        // button runs.
        int[] menu = {R.id.btnRefresh, R.id.btnSettings, R.id.btnOpenChrome, R.id.btnClearData};
        for (int i = 0; i < menu.length; i++) {
            findViewById(menu[i]).setOnClickListener(new MainMenuListener(this, i));
        }

        // These observers are bound to this activity's lifecycle, so they stop with it, and a
        // recreated activity receives the current values again.
        viewModel.state.observe(this, new FunctionObserver(state -> {
            showState(state);
            return Unit.INSTANCE;
        }));
        viewModel.presetList.observe(this, new FunctionObserver(presets -> {
            adapter.differ.submitList((List) presets);
            return Unit.INSTANCE;
        }));
        viewModel.loading.observe(this, new FunctionObserver(loading -> {
            // Boolean.TRUE.equals treats a null value as not loading.
            findViewById(R.id.progress).setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }));
        viewModel.result.observe(this, new FunctionObserver(result -> {
            showResult((RootResult) result);
            return Unit.INSTANCE;
        }));

        // The update check runs in the activity's lifecycle scope and ends with the activity,
        // while the status refresh runs in the view model scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheck(this, null));
        viewModel.refresh();
    }

    /**
     * Looks up the view model under a fixed key and creates it only on first use, so every caller
     * shares one instance and its LiveData for as long as the store lives.
     */
    public MainViewModel getViewModel() {
        ViewModelStore store = getViewModelStore();
        MainViewModel viewModel = (MainViewModel) store.get("MainViewModel");
        if (viewModel == null) {
            viewModel = new MainViewModel();
            store.put("MainViewModel", viewModel);
        }
        return viewModel;
    }

    // One "all" chip per group, then one chip per value found in the presets.
    private void setupChips() {
        ChipGroup platforms = findViewById(R.id.filterPlatformChips);
        ChipGroup brands = findViewById(R.id.filterBrandChips);
        ChipGroup versions = findViewById(R.id.filterVersionChips);
        ChipGroup chromes = findViewById(R.id.filterChromeChips);
        // Group order here is the index handed to ClearSelectionLambda: 0 platform, 1 brand, 2
        // Android version, 3 Chrome version.
        ChipGroup[] groups = {platforms, brands, versions, chromes};
        for (int i = 0; i < groups.length; i++) {
            addChip(groups[i], getString(R.string.home_all), new ClearSelectionLambda(this, i));
        }
        // LinkedHashSet keeps platforms and brands in the order they first appear among the
        // presets, while TreeSet sorts versions ascending. For example, the Chrome versions 131,
        // 133, 120, 138 and repeats give the chips Chr 120, Chr 131, Chr 133 and Chr 138.
        Set<Platform> platformValues = new LinkedHashSet<>();
        Set<Brand> brandValues = new LinkedHashSet<>();
        Set<Integer> versionValues = new TreeSet<>();
        Set<Integer> chromeValues = new TreeSet<>();
        for (DeviceProfile preset : DeviceProfiles.all) {
            platformValues.add(preset.platform);
            brandValues.add(preset.brand);
            // A version of 0 marks a preset without that version, so it adds no chip.
            if (preset.androidVersion > 0) {
                versionValues.add(preset.androidVersion);
            }
            if (preset.chromeVersion > 0) {
                chromeValues.add(preset.chromeVersion);
            }
        }
        for (Platform value : platformValues) {
            // Each value chip sets only its own group's field and leaves the other groups as they
            // are.
            addChip(platforms, value.label, () -> {
                platformFilter = value;
                applyFilters(this);
                return Unit.INSTANCE;
            });
        }
        for (Brand value : brandValues) {
            addChip(brands, value.label, () -> {
                brandFilter = value;
                applyFilters(this);
                return Unit.INSTANCE;
            });
        }
        for (Integer value : versionValues) {
            addChip(versions, "A" + value, () -> {
                versionFilter = value;
                applyFilters(this);
                return Unit.INSTANCE;
            });
        }
        for (Integer value : chromeValues) {
            addChip(chromes, "Chr " + value, () -> {
                chromeFilter = value;
                applyFilters(this);
                return Unit.INSTANCE;
            });
        }
        // Checking each group's first child, the "all" chip, changes it from unchecked and so
        // fires its check listener once at startup.
        for (ChipGroup group : groups) {
            ((Chip) group.getChildAt(0)).setChecked(true);
        }
    }

    private void addChip(ChipGroup group, String text, Function0 onSelect) {
        Chip chip = new Chip(this);
        chip.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 6 dp to pixels; at a density of 2.75 this gives 16.5, which the cast cuts to 16
        // px.
        params.setMarginEnd((int) (6 * getResources().getDisplayMetrics().density));
        chip.setLayoutParams(params);
        styleChip(chip, false);
        chip.setOnCheckedChangeListener(new ChipCheckListener(this, chip, onSelect));
        group.addView(chip);
    }

    public void styleChip(Chip chip, boolean checked) {
        chip.setTextColor(checked ? Color.WHITE : ThemeColors.getColor(this, R.color.text_primary));
        chip.setBackgroundTintList(ColorStateList.valueOf(
                ThemeColors.getColor(this, checked ? R.color.chip_checked : R.color.chip_idle)));
    }

    // The reset button shows only while a filter or a search is set.
    public void updateClearButton() {
        boolean filtered = platformFilter != null || brandFilter != null || versionFilter != null
                || chromeFilter != null || !searchQuery.isEmpty();
        findViewById(R.id.btnResetFilters).setVisibility(filtered ? View.VISIBLE : View.GONE);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("User-Agent", text));
        Toast.makeText(this, getString(R.string.home_copied), Toast.LENGTH_SHORT).show();
    }

    // Opens the first installed Chrome of App.CHROME_PACKAGES.
    public void openChrome() {
        // The order of App.CHROME_PACKAGES decides which Chrome opens when several are installed;
        // getLaunchIntentForPackage returns null for a package that is absent or has no launcher
        // activity.
        for (String pkg : App.CHROME_PACKAGES) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) {
                startActivity(launch);
                return;
            }
        }
        Toast.makeText(this, getString(R.string.home_chrome_not_installed), Toast.LENGTH_SHORT).show();
    }

    private void showState(Object state) {
        TextView status = findViewById(R.id.statusText);
        TextView root = findViewById(R.id.rootStatus);
        TextView chrome = findViewById(R.id.chromeStatus);
        TextView currentUa = findViewById(R.id.currentUaText);
        // Only Ready fills all four fields. ErrorState and Idle change statusText alone, so the
        // root, Chrome and UA lines keep their last values.
        if (state instanceof Ready) {
            Ready ready = (Ready) state;
            status.setText(getString(R.string.home_ready));
            root.setText(getString(ready.isRoot ? R.string.home_root_yes : R.string.home_root_no));
            chrome.setText(ready.chromeInstalled
                    ? getString(R.string.home_chrome_version, ready.chromeVersion)
                    : getString(R.string.home_chrome_not_installed));
            // An empty currentUa, which readCurrentUserAgent returns when the conf file can't be
            // read, shows the default-UA text instead.
            currentUa.setText(getString(R.string.home_current_ua,
                    ready.currentUa.isEmpty() ? getString(R.string.home_ua_default) : ready.currentUa));
            // The loop doesn't stop at a match, so when several presets share the user agent the
            // last one is selected; no match leaves selectedId null.
            String selected = null;
            for (DeviceProfile preset : DeviceProfiles.all) {
                if (preset.userAgent.equals(ready.currentUa)) {
                    selected = preset.id;
                }
            }
            adapter.selectedId = selected;
            // Rebinds every row so each one sees the new selectedId.
            adapter.notifyDataSetChanged();
        } else if (state instanceof ErrorState) {
            status.setText("❌ " + ((ErrorState) state).message);
        } else {
            status.setText(getString(R.string.home_checking));
        }
    }

    private void showResult(RootResult result) {
        TextView text = findViewById(R.id.resultText);
        text.setText(result.getMessage());
        text.setTextColor(ThemeColors.getColor(this, result.getSuccess() ? R.color.color_4caf50 : R.color.color_e53935));
        text.setVisibility(View.VISIBLE);
    }
}
