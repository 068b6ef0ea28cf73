/*
 * Base for the app's screens. The constructor registers a saved-state provider under the
 * "androidx:appcompat" key and adds a context listener. attachBaseContext passes the superclass a
 * context wrapped by LanguageManager rather than the raw one it receives.
 */
package app.chrome;

import android.content.Context;

import compat.CompatActivity;
import compat.CompatContextListener;
import compat.CompatStateProvider;

import app.language.LanguageManager;

import kotlin.jvm.internal.Intrinsics;

// Ekranların ortak tabanı: temel bağlamı dil ayarıyla sarar.
public abstract class BaseActivity extends CompatActivity {

    public BaseActivity() {
        savedStateController.registry.registerProvider("androidx:appcompat", new CompatStateProvider(this));
        addContextListener(new CompatContextListener(this));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }
}
