// Stand-in for the page settings of the Velletix big-data (bill query) SDK, not served by any
// registry: title, colours and the agreement page of its screens.
package com.velletix.bigdata.bean;

public class TitleConfig {
    private String agreementUrl;
    private String mTitle;
    private String titleColor;
    private String toolbarbgcolor;
    private String animViewColor;
    private String resultPageBackColor;

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setToolbarbgcolor(String toolbarbgcolor) {
        this.toolbarbgcolor = toolbarbgcolor;
    }

    public void setAnimViewColor(String animViewColor) {
        this.animViewColor = animViewColor;
    }

    public void setResultPageBackColor(String resultPageBackColor) {
        this.resultPageBackColor = resultPageBackColor;
    }
}
