package app.chrome;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PresetObserver implements Observer {

    public final Function1 function;

    public PresetObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another PresetObserver wrapping an equal function, so LiveData can match
        // it when removing.
        boolean isObserver = obj instanceof Observer;
        boolean result = false;
        if (isObserver && obj instanceof PresetObserver) {
            result = Intrinsics.areEqual(this.function, ((PresetObserver) obj).function);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Hash follows the wrapped function, in line with equals.
        return this.function.hashCode();
    }
}
