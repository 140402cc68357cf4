// Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: only the members this app calls.
package com.aliyun.identity.platform.api;

/** Hears the outcome of a verify / faceVerify / faceCompare, on the main thread. */
public interface IdentityCallback {
    boolean response(IdentityResponse response);
}
