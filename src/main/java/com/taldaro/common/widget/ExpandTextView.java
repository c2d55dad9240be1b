/*
 * Shows text cut to three lines with a clickable label appended, or the full text with the other
 * label, depending on the expand flag. setContentText and setExpand both go through render, which
 * waits for a layout width when needed; renderWithLabel then measures the text with a StaticLayout
 * and builds the spanned result. Taps on the label go to a ClickableSpan and taps elsewhere go to
 * the view's click listener, and a shared flag keeps one tap from reaching both callbacks. Neither
 * click changes the expand state; callers switch it with setExpand.
 */
package com.taldaro.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的文本：收起时最多显示 COLLAPSED_LINES 行，超出时末尾显示“展开”标签，展开后显示“收起”。
 * 点击正文回调 onContentTextClick，点击标签回调 onLabelTextClick（参数为点击时是否展开）。
 * 已读（isReaded）时正文显示为灰色。
 * Java so that Kotlin callers can use both isExpand/setExpand() and isReaded forms.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private static final String LABEL_EXPAND = "展开";
    private static final String LABEL_COLLAPSE = "收起";

    public interface OnTextClickListener {
        void onContentTextClick(boolean isExpand);

        void onLabelTextClick(boolean isExpand);
    }

    private CharSequence mContent = "";
    private boolean mExpand = false;
    private boolean mReaded = false;
    private boolean mShouldFilterText = true;
    private OnTextClickListener mListener;
    /**
     * Set by the label span and cleared by the next view click, which then skips the content
     * callback.
     */
    private boolean mLabelClicked = false;
    /**
     * Text colour captured at construction and restored when the read flag is cleared.
     */
    private final int mNormalColor;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = getCurrentTextColor();
        // The movement method is what delivers taps to the label's ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            if (mLabelClicked) {
                mLabelClicked = false;
                return;
            }
            if (mListener != null) mListener.onContentTextClick(mExpand);
        });
    }

    public void setContentText(CharSequence content) {
        if (content == null) content = "";
        // With filtering on, HTML markup is parsed, dropped to plain text and trimmed, so
        // "<b>Hi</b> " becomes "Hi"; the flag must be set before this call to apply. Null counts
        // as empty.
        mContent = mShouldFilterText ? Html.fromHtml(content.toString()).toString().trim() : content;
        render();
    }

    public void setShouldFilterText(boolean shouldFilterText) {
        mShouldFilterText = shouldFilterText;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        mListener = listener;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
        render();
    }

    public boolean isReaded() {
        return mReaded;
    }

    public void setReaded(boolean readed) {
        mReaded = readed;
        setTextColor(readed ? Color.parseColor("#999999") : mNormalColor);
    }

    private void render() {
        if (getWidth() == 0) {
            // not laid out yet: show the full text, cut once the width is known
            setText(mContent);
            // The posted call runs after layout, when getWidth reports the real size.
            post(this::renderWithLabel);
            return;
        }
        renderWithLabel();
    }

    private void renderWithLabel() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no room or no text, the text is shown as it is, without a label.
        if (width <= 0 || TextUtils.isEmpty(mContent)) {
            setText(mContent);
            return;
        }
        android.text.StaticLayout layout = new android.text.StaticLayout(mContent, getPaint(), width,
                android.text.Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // Text that fits in three lines needs no label at all.
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(mContent);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String label = mExpand ? LABEL_COLLAPSE : LABEL_EXPAND;
        if (mExpand) {
            builder.append(mContent);
        } else {
            // End of the third visible line; characters are dropped from here until that line plus
            // "..." and the label fits, e.g. with width 300 and a 40 px label part, the line is
            // cut to at most 260 px.
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            float labelWidth = getPaint().measureText("..." + label);
            while (end > 0 && getPaint().measureText(mContent, layout.getLineStart(COLLAPSED_LINES - 1), end) + labelWidth > width) {
                end--;
            }
            builder.append(mContent.subSequence(0, end)).append("...");
        }
        int start = builder.length();
        builder.append(label);
        // The span covers only the label, so only the label is blue, not underlined and clickable.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mLabelClicked = true;
                // Reports the state at tap time and leaves the state itself unchanged.
                if (mListener != null) mListener.onLabelTextClick(mExpand);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3B7CFF"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
