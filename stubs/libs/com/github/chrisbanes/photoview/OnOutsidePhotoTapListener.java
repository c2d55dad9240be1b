// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): a tap on the view beside the picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
