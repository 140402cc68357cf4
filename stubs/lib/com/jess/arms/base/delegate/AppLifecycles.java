// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.base.delegate;

import android.app.Application;

import androidx.annotation.NonNull;

/** Hooks that a ConfigModule adds to the Application's own lifecycle. */
public interface AppLifecycles {
    void onCreate(@NonNull Application application);
}
