/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each value passed to onChanged
 * goes to the function, and the function's result is discarded.
 */
package app.chrome;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another FunctionObserver wrapping an equal function, so LiveData can match
        // it when removing.
        boolean isObserver = obj instanceof Observer;
        boolean result = false;
        if (isObserver && obj instanceof FunctionObserver) {
            result = Intrinsics.areEqual(this.function, ((FunctionObserver) obj).function);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes by the wrapped function, so two wrappers of the same function, which equals
        // treats as equal, also share a hash.
        return this.function.hashCode();
    }
}
