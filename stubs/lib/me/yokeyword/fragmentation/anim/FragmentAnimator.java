// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: only the members this app calls, on the support FragmentManager.
package me.yokeyword.fragmentation.anim;

/** The enter and exit animations of fragment transactions (0: none). */
public class FragmentAnimator {
    protected int enter;
    protected int exit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }
}
