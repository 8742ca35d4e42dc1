package com.caldalor.occ;

import android.app.Application;

import com.caldalor.ndakota.R;

import tasks.DropboxSession;

public class OccApplication extends Application {

    @Override
    public void onCreate() {
        // Besides the superclass setup, only the Dropbox API address is set here.
        super.onCreate();
        DropboxSession.setApiUrl(getString(R.string.dropbox_api_url));
    }
}
