// Stand-in for the PGYer update SDK (com.pgyersdk.update.javabean.AppBean): a newer build's download
// URL and release note. The update service is not rebuilt: a plain bean.
package com.pgyersdk.update.javabean;

public class AppBean {

    private String downloadURL;
    private String releaseNote;

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
