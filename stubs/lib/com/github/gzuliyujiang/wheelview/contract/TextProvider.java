// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelview.contract;

/** An item that a picker shows by the text it provides. */
public interface TextProvider {
    String provideText();
}
