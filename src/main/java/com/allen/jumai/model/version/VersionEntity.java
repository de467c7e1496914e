/*
 * Holds four text fields of a version check: a download link, an update flag, a tip and an update
 * link. Every value, including the flag, is kept as a String, so callers compare it as text rather
 * than as a boolean. Unset fields stay null.
 */
package com.allen.jumai.model.version;

public class VersionEntity {
    private String DOWNLOAD_URL;
    private String IS_NEED_UPDATE;
    private String UPDATE_TIP;
    private String UPDATE_URL;

    public String getDOWNLOAD_URL() {
        return DOWNLOAD_URL;
    }

    public void setDOWNLOAD_URL(String dOWNLOAD_URL) {
        DOWNLOAD_URL = dOWNLOAD_URL;
    }

    public String getIS_NEED_UPDATE() {
        return IS_NEED_UPDATE;
    }

    public void setIS_NEED_UPDATE(String iS_NEED_UPDATE) {
        IS_NEED_UPDATE = iS_NEED_UPDATE;
    }

    public String getUPDATE_TIP() {
        return UPDATE_TIP;
    }

    public void setUPDATE_TIP(String uPDATE_TIP) {
        UPDATE_TIP = uPDATE_TIP;
    }

    public String getUPDATE_URL() {
        return UPDATE_URL;
    }

    public void setUPDATE_URL(String uPDATE_URL) {
        UPDATE_URL = uPDATE_URL;
    }


}
