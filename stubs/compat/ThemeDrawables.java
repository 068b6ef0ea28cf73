// Stand-in for AndroidX's ContextCompat/ResourcesCompat drawable lookup (not served by any registry):
// loads the drawable with the context's theme.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ThemeDrawables {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
