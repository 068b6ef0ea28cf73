// Stand-in for an androidx internal runnable that delivers a typeface (not served by any registry).
package typeface;

import android.graphics.Typeface;

import activity.result.ActivityResultDispatcher;

public final class TypefaceRunnable implements Runnable {
    public final ActivityResultDispatcher dispatcher;
    public final int kind;
    public final Typeface typeface;

    public TypefaceRunnable(ActivityResultDispatcher dispatcher, int kind, Typeface typeface) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        dispatcher.setTypeface(typeface);
    }
}
