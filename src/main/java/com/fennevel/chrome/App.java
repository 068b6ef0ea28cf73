/*
 * Application subclass that sets up process-wide state before any activity runs. It holds a fixed
 * list of browser package names, applies a root-shell configuration in onCreate, and wraps the
 * base context for the chosen language.
 */
package com.fennevel.chrome;

import com.topjohnwu.superuser.Shell;

import shell.main.MainShell;
import shell.main.ShellConfig;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.language.LanguageManager;

import java.util.List;

// ================= ENTRY =================
public final class App extends Application {

    /**
     * Five package ids, built once when the class loads and shared through this static field.
     */
    public static final List<String> CHROME_PACKAGES;

    static {
        CHROME_PACKAGES = CollectionsKt.listOf(
                new String[]{
                        "com.android.chrome",
                        "com.chrome.beta",
                        "com.chrome.dev",
                        "com.chrome.canary",
                        "com.google.android.apps.chrome"
                }
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Configure the main shell before it is first created
        try {
            ShellConfig config = new ShellConfig();
            config.flags = Shell.FLAG_REDIRECT_STDERR;
            config.timeout = 30L;
            // The already-created check and the builder assignment both run under the
            // MainShell.class lock, so no other code holding that lock can create the shell
            // between them.
            synchronized (MainShell.class) {
                if (MainShell.initializing || MainShell.getCached() != null) {
                    throw new IllegalStateException("The main shell was already created");
                }
                MainShell.builder = config;
            }
        } catch (Exception e) {
            // Any failure, including the already-created case, is only logged, so startup
            // continues with whatever shell configuration was already in place.
            Log.e("App", "Shell init error", e);
        }
    }

    @Override
    public void attachBaseContext(Context base) {

        // The context is wrapped before anything reads resources through it, so the chosen
        // language applies to the application context from the start.
        super.attachBaseContext(
                LanguageManager.wrapContext(base)
        );
    }

}
