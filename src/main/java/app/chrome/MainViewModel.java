package app.chrome;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.root.RootResult;

import device.profile.DeviceProfile;
import device.profile.DeviceProfiles;
import device.profile.UserAgentFilter;

import support.Intrinsics;

import java.util.List;

/** State of the main screen: root/Chrome status, the shown presets and the last root result. */
public final class MainViewModel extends ViewModel {

    public final MutableLiveData<ChromeState> state = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public final MutableLiveData<RootResult> result = new MutableLiveData<>();

    public final MutableLiveData<UserAgentFilter> filterState = new MutableLiveData<>(new UserAgentFilter());

    public final MutableLiveData<List<DeviceProfile>> presetList = new MutableLiveData<>(DeviceProfiles.all);

    /** Set by the activity: opens Chrome. */
    public Runnable chromeOpener;

    /** Reads root, Chrome and the current user agent again. */
    public final void refresh() {
        Intrinsics.launch(Intrinsics.getViewModelScope(this), null, new LicenseFlow(this, null), 3);
    }

    public final void openChrome() {
        if (chromeOpener != null) {
            chromeOpener.run();
        }
    }
}
