/*
 * Abstract base that couples result parsing with a set of item, range, thread, typeface and view
 * hooks for subclasses to implement. Subclasses supply parseResult, which turns an Intent and
 * result code into an object. Two final helpers move work to the main thread by posting runnables
 * that carry this instance. A static helper builds an OwnerLoaderManager from a lifecycle owner
 * and that owner's view-model store.
 */
package activity.result;

import runnables.ResultRunnable;

import shape.ViewBounds;

import typeface.TypefaceRunnable;

import loader.OwnerLoaderManager;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import future.Anchor;
import future.Choice;
import future.Holder;

public abstract class ActivityResultDispatcher {

    /**
     * Empty by default, so calling it on a subclass that does not override it has no effect.
     */
    public void reset() {
    }

    public abstract boolean onItemChecked(Holder item, Choice choice);

    public abstract boolean onValueChanged(Holder item, Object oldValue, Object newValue);

    public abstract boolean onRangeChanged(Holder item, Anchor start, Anchor end);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isAvailable() {
        return false;
    }

    public abstract void onThreadChanged(Anchor thread, Thread callerThread);

    public abstract void onSwap(Anchor thread, Anchor child);

    public abstract void onReset();

    public abstract void dispose();

    public abstract void applyTypeface(Typeface typeface, boolean isBold);

    public abstract void setTypeface(Typeface typeface);

    public abstract void setCurrentIndex(int newIndex);

    public abstract View getViewAt(int pos);

    public abstract int getCount();

    public abstract List getItems();

    public abstract void onBoundsChanged(float left, float topOffset, ViewBounds bounds);

    public abstract boolean isReady();

    public abstract Object parseResult(Intent data, int resultCode);

    /**
     * Each call creates a new Handler on the main looper and posts a TypefaceRunnable built with
     * this dispatcher, the code 1 and the typeface. It returns at once, before the runnable runs,
     * so it can be called from any thread.
     */
    public final void postTypeface(final Typeface result) {
        new Handler(Looper.getMainLooper()).post(new TypefaceRunnable(this, 1, result));
    }

    /**
     * Works like postTypeface, but posts a ResultRunnable that receives the view id, the code 0
     * and this dispatcher.
     */
    public final void postOnMainThread(final int viewId) {
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(viewId, 0, this));
    }

    public static OwnerLoaderManager createLoaderManager(LifecycleOwner owner) {
        // The owner must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
        return new OwnerLoaderManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

}
