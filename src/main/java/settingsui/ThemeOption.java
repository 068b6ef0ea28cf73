package settingsui;

import app.theme.Theme;

// One theme row of Settings: its row view, its check mark and its theme.
public final class ThemeOption {

    /**
     * viewId is the clickable row and checkId is its check mark; both are view ids.
     */
    public final int viewId;

    public final int checkId;

    public final Theme theme;

    public ThemeOption(int viewId, int checkId, Theme theme) {
        this.viewId = viewId;
        this.checkId = checkId;
        this.theme = theme;
    }
}
