/*
 * An id/name group entry usable as a wheel-picker item and as Serializable data.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class GroupBean implements Serializable, TextProvider {
    String GroupId;
    String GroupName;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    @Override
    public String provideText() {
        return GroupName;
    }
}
