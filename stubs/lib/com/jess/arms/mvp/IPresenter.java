// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.mvp;

/** A screen's presenter. */
public interface IPresenter {
    void onDestroy();
}
