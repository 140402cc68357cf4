// Stand-in for Luban (top.zibin.luban), which no registry serves: only the members this app calls.
package top.zibin.luban;

/** Says whether the image at a path is to be compressed (true) or passed through as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
