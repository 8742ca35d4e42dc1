package com.caldalor.occ;

import android.app.Application;

public class OccApplication extends Application {

    @Override
    public void onCreate() {
        // Only the superclass setup runs; no app-wide initialisation happens here.
        super.onCreate();
    }
}
