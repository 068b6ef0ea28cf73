package support

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.theme.Theme
import com.fennevel.chrome.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Kotlin's runtime checks, list and coroutine helpers for the Java code, and the chosen theme. */
object Intrinsics {

    /** Preferences file and key where Settings stores the chosen theme's label. */
    const val THEME_PREFS = "ua_theme"
    const val THEME_KEY = "theme"

    @JvmStatic
    fun checkNotNullParameter(value: Any?, paramName: String) =
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName)

    @JvmStatic
    fun checkNotNullExpressionValue(value: Any?, expression: String) =
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkNotNull(value: Any?) = kotlin.jvm.internal.Intrinsics.checkNotNull(value)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = kotlin.jvm.internal.Intrinsics.areEqual(first, second)

    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = kotlin.collections.listOf(*elements)

    /** Starts [block] in [scope]; flags 3 is the default context and start of Kotlin's launch. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** The style of the chosen theme. */
    @JvmStatic
    fun r0(context: Context): Int = when (q0(context)) {
        Theme.AMOLED -> R.style.AppTheme_Amoled
        Theme.LIGHT -> R.style.AppTheme_Light
        else -> R.style.AppTheme_Dark
    }

    /** The theme stored by Settings; dark when none is stored. */
    @JvmStatic
    fun q0(context: Context): Theme {
        val label = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).getString(THEME_KEY, null)
        return Theme.values().firstOrNull { it.label == label } ?: Theme.DARK
    }
}
