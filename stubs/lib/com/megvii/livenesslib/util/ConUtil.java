// Stand-in for the Megvii Face++ liveness SDK (com.megvii), which no registry serves: only the members this app calls.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device id the licence is requested for: a UUID made once and kept in the app's preferences. */
public class ConUtil {
    private ConUtil() {
    }

    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("megvii_liveness", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
