// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

/** Hands out Retrofit services built on the app's one Retrofit instance. */
public interface IRepositoryManager {
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
