// Stand-in for AndroidX's ContextCompat/ResourcesCompat colour lookup (not served by any registry):
// resolves the colour, including theme-dependent colour state lists, with the context's theme.
package compat;

import android.content.Context;

public final class ThemeColors {

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
