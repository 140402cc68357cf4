// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.di.component;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** App-wide objects that the screens' components depend on. */
public interface AppComponent {
    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    Gson gson();
}
