package app.chrome;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.root.RootResult;

import device.profile.DeviceProfile;
import device.profile.DeviceProfiles;
import device.profile.UserAgentFilter;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/** State of the main screen: root/Chrome status, the shown presets and the last root result. */
public final class MainViewModel extends ViewModel {

    public final MutableLiveData<ChromeState> state = new MutableLiveData<>();

    /**
     * Starts false so the progress view stays hidden until a root call sets it.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public final MutableLiveData<RootResult> result = new MutableLiveData<>();

    public final MutableLiveData<UserAgentFilter> filterState = new MutableLiveData<>(new UserAgentFilter());

    /**
     * Starts with every preset; filtering and long presses replace the list rather than change it
     * in place.
     */
    public final MutableLiveData<List<DeviceProfile>> presetList = new MutableLiveData<>(DeviceProfiles.all);

    /** Set by the activity: opens Chrome. */
    public Runnable chromeOpener;

    /** Reads root, Chrome and the current user agent again. */
    public final void refresh() {
        // Launched in viewModelScope, so a refresh still running is cancelled when the view model
        // is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshStatus(this, null));
    }

    public final void openChrome() {
        // Nothing happens before the activity has set chromeOpener.
        if (chromeOpener != null) {
            chromeOpener.run();
        }
    }
}
