// Stand-in for the request bean of the Velletix device-fingerprint SDK (not served by any
// registry): the device facts it reports.
package com.velletix.android.device.sdk.request;

public class DeviceReq {
    private String memberId;
    private String packageName;
    private String brand;
    private String model;
    private String osVersion;

    public DeviceReq(String memberId, String packageName, String brand, String model, String osVersion) {
        this.memberId = memberId;
        this.packageName = packageName;
        this.brand = brand;
        this.model = model;
        this.osVersion = osVersion;
    }
}
