/*
 * Result contract that wraps the raw Intent and result code in a ResultData without inspecting
 * either value. Every other dispatcher hook throws UnsupportedOperationException, so an instance
 * is usable only for parseResult and the helpers inherited from the base class.
 */
package activity.result;

import shape.ViewBounds;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import java.util.List;

import results.ResultData;

import future.Anchor;
import future.Choice;
import future.Holder;

public final class IntentResultContract extends ActivityResultDispatcher {

    /**
     * Passes both values through unchanged, including a null intent or a result code other than
     * RESULT_OK, so the code reading the ResultData must check them.
     */
    @Override
    public Object parseResult(Intent intent, int resultCode) {
        return new ResultData(intent, resultCode);
    }

    /**
     * The item, value, range, thread, swap and reset callbacks all throw, so list or thread events
     * must not be routed to this contract.
     */
    @Override
    public boolean onItemChecked(Holder item, Choice choice) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onValueChanged(Holder item, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onRangeChanged(Holder item, Anchor start, Anchor end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onThreadChanged(Anchor thread, Thread callerThread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSwap(Anchor thread, Anchor child) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onReset() {
        throw new UnsupportedOperationException();
    }

    /**
     * dispose throws as well, so lifecycle teardown code must not call it on this type.
     */
    @Override
    public void dispose() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void applyTypeface(Typeface typeface, boolean isBold) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCurrentIndex(int newIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getViewAt(int pos) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List getItems() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBoundsChanged(float left, float topOffset, ViewBounds bounds) {
        throw new UnsupportedOperationException();
    }

    /**
     * isReady throws instead of returning false, and the inherited isAvailable returns false, so
     * readiness checks on this contract should use isAvailable only.
     */
    @Override
    public boolean isReady() {
        throw new UnsupportedOperationException();
    }

}
