// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): the app shows a bitmap in it and closes the
// viewer on a tap, so it is a plain ImageView that fits the picture into the view and tells a tap on the
// picture from a tap beside it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private float downX, downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        super.setOnClickListener(v -> onTap());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    private void onTap() {
        RectF shown = new RectF();
        if (getDrawable() != null) {
            shown.set(getDrawable().getBounds());
            getImageMatrix().mapRect(shown);
        }
        if (shown.contains(downX, downY)) {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(this, (downX - shown.left) / shown.width(), (downY - shown.top) / shown.height());
            }
        } else if (outsidePhotoTapListener != null) {
            outsidePhotoTapListener.onOutsidePhotoTap(this);
        }
    }
}
