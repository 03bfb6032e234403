// Stand-in for Umeng's com.umeng.update.UpdateResponse: what an update check found.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
}
