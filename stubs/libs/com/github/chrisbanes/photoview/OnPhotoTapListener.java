// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): a tap on the picture, at a point given as a
// fraction of its width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
