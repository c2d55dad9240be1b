/*
 * Draws a horizontal track with four labelled font-size steps and a thumb bitmap on the selected
 * step, and maps touches to a step index. onDraw records the track length and vertical centre that
 * responseTouch uses to turn x into an index, so touches only register after a first draw. When
 * the finger lifts, the index goes to the registered listener.
 */
package com.taldaro.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taldaro.common.R;
import com.taldaro.common.utils.DisplayUtils;

/**
 * 字体设置SeekBar控件
 *
 **/
public class FontSettingView extends View {
    private int centerY;

    /**
     * Labels and mTextSize are indexed together, one entry per step; the sizes are in dp.
     */
    private String[] mTextTitle = {"小", "标准", "大", "超大"};

    private int[] mTextSize = {12, 14, 16, 18};
    private final Paint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These three hold dp values until init converts them to pixels in place, so init must run
     * exactly once.
     */
    private float mOffsetY = 10;
    private int mLineHeight = 8;
    private int touchRadius = 20;
    private final Rect mRect = new Rect();
    private int total_length;
    private int cur_thumb = 0;
    private  Bitmap thumbBitmap;

    public FontSettingView(Context context) {
        this(context, null);
    }

    public FontSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSettingView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    protected void init() {
        mOffsetY = dp2px(mOffsetY);
        mLineHeight = dp2px(mLineHeight);
        touchRadius = dp2px(touchRadius);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.gray_7));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Drawable drawable = getResources().getDrawable(R.drawable.fontset_slide_icon);

        // Rasterised once at construction so that onDraw only blits it.
        thumbBitmap = DrawableToBitmap(drawable);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int availableWidth = canvas.getWidth();
        centerY = canvas.getHeight() / 2;

        mRect.left = getPaddingLeft();
        mRect.right = availableWidth - getPaddingRight();
        // A one-pixel-high track along the vertical centre, inside the horizontal padding.
        mRect.top = centerY;
        mRect.bottom = mRect.top + 1;
        canvas.drawRect(mRect, mPaint);

        // Stored so that touch handling uses the same geometry as the last draw.
        total_length = mRect.right - mRect.left;

        for (int i = 0; i < mTextTitle.length; i++) {
            // Spreads the steps evenly from the left padding. With padding 20 and length 300, the
            // steps fall at 20, 120, 220 and 320.
            int startX = getPaddingLeft() + total_length * i / (mTextTitle.length - 1);
            String sliderText = mTextTitle[i % mTextTitle.length];
            // mRect is shared scratch space; the bounds written here are replaced before mRect is
            // drawn again.
            mTextPaint.getTextBounds(sliderText, 0, sliderText.length(), mRect);

            mTextPaint.setTextSize(dp2px(mTextSize[i]));
            if(i == cur_thumb){
                mTextPaint.setColor(Color.parseColor("#DAAC89"));
            }else {
                mTextPaint.setColor(Color.parseColor("#666666"));
            }
            // Each label sits 15 dp above the track, and the selected step gets the highlight
            // colour.
            canvas.drawText(sliderText, startX, centerY - dp2px(15), mTextPaint);

            // A tick of mLineHeight pixels, centred vertically on the track at this step.
            mRect.top = centerY - mLineHeight / 2;
            mRect.bottom = centerY + mLineHeight / 2;
            mRect.left = startX;
            mRect.right = startX + 1;
            canvas.drawRect(mRect, mPaint);

            if(i == cur_thumb){
                try {
                    // Centres the thumb bitmap on the selected step.
                    canvas.drawBitmap(thumbBitmap, startX - thumbBitmap.getWidth()/2, centerY - thumbBitmap.getHeight()/2, mPaint);
                }catch (Exception exception){

                }
            }
        }
    }

    private ResponseOnTouch responseOnTouch;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below consumes the gesture, so MOVE and UP events keep arriving after
        // DOWN.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                responseTouch((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                responseTouch((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                responseTouch((int) event.getX(), (int) event.getY());
                if(responseOnTouch != null)
                    responseOnTouch.onTouchResponse(cur_thumb);
                break;
        }
        return true;
    }


    private void responseTouch(int x, int y) {
        int centerY = this.centerY;
        // Hit zone: within touchRadius above or below the track, and from touchRadius before its
        // start to touchRadius past its end.
        if (y > centerY - touchRadius && y < centerY + touchRadius &&
                x > getPaddingLeft() - touchRadius && x < total_length + getPaddingLeft() + touchRadius) {
            int per_space = total_length / (mTextSize.length - 1);
            // Rounds to the nearest step. With per_space 100 and x 160 past the padding, 1.6 + 0.5
            // truncates to 2. At 40 px left of the start, -0.4 + 0.5 gives 0.
            cur_thumb = (int) ((float) (x - getPaddingLeft()) / per_space + 0.5);
            if (cur_thumb < 0)
                return;
        }
        // The view redraws after every touch, even one outside the hit zone.
        invalidate();//刷新View，下次重绘时调用onDraw方法
    }

    /**
     * 设置当前档位
     */
    public void setLevel(int i){
        // Does not invalidate; the new step shows on the next draw.
        this.cur_thumb = i;
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    /**
     *  将Drawable转换成为Bitmap
     *
     * **/
    public Bitmap DrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        // Uses an alpha-capable format unless the drawable reports itself fully opaque.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;   // 取 drawable 的颜色格式
        // Sized to the drawable's intrinsic dimensions and drawn at those bounds.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);  // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.draw(canvas);
        return bitmap;
    }



    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Adds the last mTextSize entry (18, unconverted) and the pixel value of mOffsetY. For
        // example, 100 + 18 + 30 gives 148, truncated to int.
        height += mTextSize[mTextSize.length - 1]+ mOffsetY;

        // Keeps the parent's measure modes and swaps in the enlarged height.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));

    }

    protected int dp2px(float dp) {
        return DisplayUtils.dip2px(getContext(), dp);
    }

    /**
     * Receives the step index chosen when the finger lifts.
     */
    public interface ResponseOnTouch {
        void onTouchResponse(int level);
    }


}
