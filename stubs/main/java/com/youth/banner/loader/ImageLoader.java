// Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoader): puts one banner image (a URL or
// other source) into the page's ImageView; a subclass does the loading.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
