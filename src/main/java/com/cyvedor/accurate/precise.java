package com.cyvedor.accurate;

import android.app.Application;

import app.main.loader.NativeLoader;

public class precise extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so native setup is done before other app code runs.
        NativeLoader.initialize(getApplicationContext());
    }
}
