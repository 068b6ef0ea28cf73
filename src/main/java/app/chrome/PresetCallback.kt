package app.chrome

import android.widget.EditText
import com.fennevel.chrome.R
import com.fennevel.chrome.ui.MainActivity
import device.profile.DeviceProfile

/** PresetAdapter's handlers: a row click puts the UA into the custom UA field, a long press ([delete]) drops the row. */
class PresetCallback(private val activity: MainActivity, private val delete: Boolean) : (DeviceProfile) -> Unit {

    override fun invoke(preset: DeviceProfile) {
        val presets = activity.viewModel.presetList
        if (delete) {
            // A new list is set, so observers are notified; minus drops the first equal entry, and
            // a null list counts as empty.
            presets.value = presets.value.orEmpty() - preset
        } else {
            activity.findViewById<EditText>(R.id.customUaInput)?.setText(preset.userAgent)
        }
    }
}
