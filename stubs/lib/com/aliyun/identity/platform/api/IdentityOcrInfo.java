// Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: only the members this app calls.
package com.aliyun.identity.platform.api;

import android.graphics.Bitmap;

/** The fields read from an ID card. */
public class IdentityOcrInfo {
    public String CertName;
    public String Sex;
    public String Nationality;
    public String BirthDate;
    public String Address;
    public String CertNo;
    public String Authority;
    public String StartDate;
    public String EndDate;
    public Bitmap IDCardFrontImage;
    public Bitmap IDCardBackImage;
}
