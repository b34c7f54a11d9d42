// Stand-in for com.lidroid.xutils.BitmapUtils (xUtils 2 image loader; no registry serves it), handing on to Glide.
package com.lidroid.xutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image from a URL into a view through Glide: into an ImageView as its image, into any other view as
 * its background. A load for an activity already finishing or destroyed is skipped.
 */
public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public <T extends View> void display(T container, String uri) {
        if (container == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            if (a.isFinishing() || a.isDestroyed()) {
                return;
            }
        }
        if (container instanceof ImageView) {
            Glide.with(context).load(uri).into((ImageView) container);
            return;
        }
        Glide.with(context).load(uri).into(new CustomViewTarget<View, Drawable>(container) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
}
