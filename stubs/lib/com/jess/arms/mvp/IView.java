// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.mvp;

import androidx.annotation.NonNull;

/** A presenter's view. */
public interface IView {
    void showMessage(@NonNull String message);
}
