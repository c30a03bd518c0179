/*
 * Declares an installer that starts from a context and config, reporting through callbacks.
 */
package app.install;

import android.content.Context;

import config.InstallConfig;

import callback.InstallCallback;

public interface Installer {
    void start(Context ctx, InstallConfig cfg, InstallCallback callback);
    void onResult(InstallCallback callback);
}
