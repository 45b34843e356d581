// Stand-in for the result callback of the Velletix big-data (bill query) SDK, not served by any
// registry: onCallBack gets the service's answer, onError a failure to reach it.
package com.velletix.bigdata.callback;

import com.velletix.bigdata.bean.VelletixCallBackData;

public interface XYBDResultCallback {
    void onCallBack(VelletixCallBackData data);

    void onError(Throwable throwable);
}
