/*
 * Full-screen image viewer: it reads a "url" extra and loads that image with Glide into a zoomable
 * PhotoView. It hides the progress bar once the image is ready and closes on a tap with no
 * transition animation.
 */
package com.dy.mylibrary.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {

    private ProgressBar progressBar;
    private PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);

        photoView = findViewById(R.id.photoView);
        progressBar = findViewById(R.id.progressBar);

        // Runs only after both views are found, since initView uses them.
        initView();


    }


    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url goes to errorOut and returns before any listener or load is set
        // up.
        if (url == null || url.isEmpty()) {
            errorOut();
            return;
        }
        showLog("url:", url);

        // A tap on the image closes the viewer.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // Returning false keeps Glide's own failure handling, and the progress bar
                        // stays shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // False lets Glide put the drawable into the PhotoView itself.
                        return false;
                    }


                })
                .into(photoView);

    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the close transition; this must come after
        // super.finish().
        overridePendingTransition(0, 0);
    }
}
