// Stand-in for the Megvii Face++ liveness SDK (com.megvii), which no registry serves: only the members this app calls.
package com.megvii.livenessdetection;

import android.content.Context;

/**
 * Holds the liveness licence. The licence is issued by the maker's server, which can't be had:
 * none is ever cached, so the check always refuses.
 */
public class LivenessLicenseManager {
    private final Context context;

    public LivenessLicenseManager(Context context) {
        this.context = context;
    }

    /** Expiry of the cached licence in seconds; 0 when there is none (always, here). */
    public long checkCachedLicense() {
        return 0;
    }

    /** The text a licence request for this app and device carries. */
    public String getContext(String uuid) {
        return context.getPackageName() + ";" + uuid;
    }
}
