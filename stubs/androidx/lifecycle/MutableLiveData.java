// Stand-in for AndroidX Lifecycle's MutableLiveData (not served by any registry): a value set on the
// main thread and handed to its observers until their owner's lifecycle scope ends.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public class MutableLiveData<T> {

    private final List<Observer<? super T>> observers = new ArrayList<>();

    private T value;

    private boolean isSet;

    public MutableLiveData() {
    }

    public MutableLiveData(T initial) {
        value = initial;
        isSet = true;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        value = newValue;
        isSet = true;
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(newValue);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Job job = JobKt.getJob(owner.getLifecycleScope().getCoroutineContext());
        if (!job.isActive()) {
            return;
        }
        observers.add(observer);
        job.invokeOnCompletion(cause -> {
            removeObserver(observer);
            return Unit.INSTANCE;
        });
        if (isSet) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }
}
