// Stand-in for Umeng Share (com.umeng.socialize.UMShareListener): the result of a share that does not
// come back through WeChat's callback screen.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);
}
