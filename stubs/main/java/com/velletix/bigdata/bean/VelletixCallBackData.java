// Stand-in for the result of the Velletix big-data (bill query) SDK, not served by any registry.
package com.velletix.bigdata.bean;

public class VelletixCallBackData {
    private final String code;
    private final String message;

    public VelletixCallBackData(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
