// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, served only from JitPack, not here):
// com.github.chrisbanes.photoview.PhotoView. The app uses it only as an image view (Glide loads into it and clears it),
// so the stand-in is an AppCompatImageView (unzoomed, as PhotoView first shows an image).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
