// Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: only the members this app calls.
package com.aliyun.identity.platform.api;

/** code 1000 is success; ocrInfo is what an ID-card verify read from the document, if anything. */
public class IdentityResponse {
    public int code;
    public String message;
    public IdentityOcrInfo ocrInfo;
}
