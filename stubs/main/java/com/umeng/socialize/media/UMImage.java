// Stand-in for Umeng Share (com.umeng.socialize.media.UMImage): the image a share carries, by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
