// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.base.delegate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

/** What BaseActivity asks of each screen: its component, its layout and its data. */
public interface IActivity {
    void setupActivityComponent(@NonNull AppComponent appComponent);

    /** The layout to set, or 0 when the screen sets its own content. */
    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
