// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: only the members this app calls, on the support FragmentManager.
package me.yokeyword.fragmentation;

/** A fragment transaction with extra options; this app sets none. */
public abstract class ExtraTransaction {
}
