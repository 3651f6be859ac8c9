// Stand-in for the ad service's id holder (the ad service is not rebuilt): keeps the ids and the
// main screen class that the app sets on it.
package com.talvebex.utils;

public class CsjId {
    private static CsjId csjId;
    private String appName;
    private String splId;
    private String newIns;
    private String newFull;
    private String appId;
    private String addTh;
    private String rewardId;
    private Class<?> main;

    public static synchronized CsjId newCsjId() {
        if (csjId == null) {
            csjId = new CsjId();
        }
        return csjId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSplId(String splId) {
        this.splId = splId;
    }

    public String getNewIns() {
        return newIns;
    }

    public void setNewIns(String newIns) {
        this.newIns = newIns;
    }

    public String getNewFull() {
        return newFull;
    }

    public void setNewFull(String newFull) {
        this.newFull = newFull;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAddTh(String addTh) {
        this.addTh = addTh;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public Class<?> getMain() {
        return main;
    }

    public void setMain(Class<?> main) {
        this.main = main;
    }
}
