/*
 * Groups three lists of BasicCode code/name pairs that arrive together, one list per field.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.ArrayList;

public class BaseCodeBean {
    /**
     * A list whose key is missing stays null rather than empty. The getters hand out the stored
     * list itself, so a caller's edits change this bean.
     */
    private ArrayList<BasicCode> MZ;
    private ArrayList<BasicCode> WYYZ;
    private ArrayList<BasicCode> SZ;

    public ArrayList<BasicCode> getMZ() {
        return MZ;
    }

    public void setMZ(ArrayList<BasicCode> MZ) {
        this.MZ = MZ;
    }

    public ArrayList<BasicCode> getWYYZ() {
        return WYYZ;
    }

    public void setWYYZ(ArrayList<BasicCode> WYYZ) {
        this.WYYZ = WYYZ;
    }

    public ArrayList<BasicCode> getSZ() {
        return SZ;
    }

    public void setSZ(ArrayList<BasicCode> SZ) {
        this.SZ = SZ;
    }
}
