package com.example.dypreferred.bean.reuslt;

import java.io.Serializable;
import java.util.Set;

/**
 * The saved accounts, stored whole by AppContext.setSwitchAccountInfoList. Java, so that Kotlin
 * callers can pass a set of SwitchAccountInfo or of SwitchAccountInfo? alike.
 */
public class SwitchAccountInfoList implements Serializable {
    private final Set<SwitchAccountInfo> resultSwitchAccountInfoList;

    public SwitchAccountInfoList(Set<SwitchAccountInfo> resultSwitchAccountInfoList) {
        this.resultSwitchAccountInfoList = resultSwitchAccountInfoList;
    }

    public Set<SwitchAccountInfo> getResultSwitchAccountInfoList() {
        return resultSwitchAccountInfoList;
    }
}
