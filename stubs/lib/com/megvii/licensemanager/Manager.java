// Stand-in for the Megvii Face++ liveness SDK (com.megvii), which no registry serves: only the members this app calls.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Takes licences from the maker's server for the registered licence manager. That server can't be
 * had: takeLicenseFromNetwork obtains nothing and the licence manager keeps refusing.
 */
public class Manager {
    private final Context context;
    private LivenessLicenseManager licenseManager;

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /** The licence request text of the registered licence manager for this device. */
    public String getContext(String uuid) {
        return licenseManager.getContext(uuid);
    }

    /** No server to ask: no licence is taken. */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
