// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: only the members this app calls, on the support FragmentManager.
package me.yokeyword.fragmentation;

/** A fragment that the delegate shows, hides and asks first about a back press. */
public interface ISupportFragment {
    /** True when the fragment used the back press itself. */
    boolean onBackPressedSupport();
}
