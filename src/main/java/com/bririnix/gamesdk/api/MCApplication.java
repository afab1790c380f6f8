/*
 * Starts the SDK from the Application lifecycle: attachBaseContext hands InitManager the base
 * context first, then onCreate passes the Application itself to InitManager.initialize.
 */
package com.bririnix.gamesdk.api;

import android.app.Application;
import android.content.Context;

import com.bririnix.gamesdk.module.unify.init.InitManager;

/**
 * The game's Application: starts the SDK. A game declares it in its manifest, or calls the same
 * two InitManager methods from its own Application.
 */
public class MCApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The super call attaches the base context before InitManager receives it.
        super.attachBaseContext(base);
        InitManager.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InitManager.getInstance().initialize(this);
    }
}
