/*
 * Binds the item_my_question layout, rooted in a LinearLayout, to five typed text views for a
 * question row: two compare texts, a content text, a date and a question. inflate loads the layout
 * and gives the root to bind. bind resolves the ids in the order declared and builds the holder
 * only when all five are present; otherwise it throws, naming the first absent id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemMyQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * compareTv1 and compareTv2 map to compare_tv1 and compare_tv2. Both are required, so a layout
     * that drops either one fails in bind.
     */
    @NonNull
    public final TextView compareTv1;

    @NonNull
    public final TextView compareTv2;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView questionTv;

    private ItemMyQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView compareTv1,
            @NonNull TextView compareTv2, @NonNull TextView contentTv, @NonNull TextView dateTv,
            @NonNull TextView questionTv) {
        this.rootView = rootView;
        this.compareTv1 = compareTv1;
        this.compareTv2 = compareTv2;
        this.contentTv = contentTv;
        this.dateTv = dateTv;
        this.questionTv = questionTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView below attaches the root when asked,
        // and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyQuestionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before calling findViewById, so a break leaves id naming the first
        // view not found.
        missingId: {
            id = R.id.compare_tv1;
            TextView compareTv1 = rootView.findViewById(id);
            if (compareTv1 == null) {
                break missingId;
            }

            id = R.id.compare_tv2;
            TextView compareTv2 = rootView.findViewById(id);
            if (compareTv2 == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.date_tv;
            TextView dateTv = rootView.findViewById(id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.question_tv;
            TextView questionTv = rootView.findViewById(id);
            if (questionTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemMyQuestionBinding((LinearLayout) rootView, compareTv1, compareTv2,
                    contentTv, dateTv, questionTv);
        }
        // Example: if date_tv is absent, the first three lookups pass and id stays at
        // R.id.date_tv, which the message then names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
