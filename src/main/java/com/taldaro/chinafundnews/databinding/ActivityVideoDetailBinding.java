/*
 * Binds a layout with a FrameLayout root to typed fields for seventeen required children,
 * including a CollectStateView, a RecyclerView and several text and container views, and also
 * exposes the root itself as clVideoRoot. inflate creates the tree and passes it to bind, which
 * casts the root first and then checks each child in a fixed order, throwing a
 * NullPointerException that names the first id not found. A returned instance therefore has every
 * field non-null, with rootView and clVideoRoot pointing at the same object.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.CollectStateView;

public final class ActivityVideoDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not found by id: bind fills it with the root view itself, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout clVideoRoot;

    /**
     * Typed as the app's CollectStateView; the view with id collect_csv must be of that class, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CollectStateView collectCsv;

    @NonNull
    public final TextView commentTv;

    @NonNull
    public final LinearLayout contentFl;

    @NonNull
    public final ImageView docDetailMoreIv;

    @NonNull
    public final FrameLayout flCommentContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCommentContainer;

    @NonNull
    public final LinearLayout llRelated;

    @NonNull
    public final TextView moreTv;

    @NonNull
    public final RecyclerView rvRelated;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDigest;

    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout videoPlayerFl;

    /**
     * Eight parameters are TextViews, so swapping two of them in the call from bind would still
     * compile but bind the wrong views; that call must follow this order.
     */
    private ActivityVideoDetailBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout clVideoRoot, @NonNull CollectStateView collectCsv,
            @NonNull TextView commentTv, @NonNull LinearLayout contentFl,
            @NonNull ImageView docDetailMoreIv, @NonNull FrameLayout flCommentContainer,
            @NonNull ImageView ivBack, @NonNull LinearLayout llCommentContainer,
            @NonNull LinearLayout llRelated, @NonNull TextView moreTv,
            @NonNull RecyclerView rvRelated, @NonNull TextView tvAuthor,
            @NonNull TextView tvDigest, @NonNull TextView tvReadCount, @NonNull TextView tvSource,
            @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull FrameLayout videoPlayerFl) {
        this.rootView = rootView;
        this.clVideoRoot = clVideoRoot;
        this.collectCsv = collectCsv;
        this.commentTv = commentTv;
        this.contentFl = contentFl;
        this.docDetailMoreIv = docDetailMoreIv;
        this.flCommentContainer = flCommentContainer;
        this.ivBack = ivBack;
        this.llCommentContainer = llCommentContainer;
        this.llRelated = llRelated;
        this.moreTv = moreTv;
        this.rvRelated = rvRelated;
        this.tvAuthor = tvAuthor;
        this.tvDigest = tvDigest;
        this.tvReadCount = tvReadCount;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.videoPlayerFl = videoPlayerFl;
    }

    /**
     * Returns the FrameLayout root, the same object that clVideoRoot holds.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the branch below adds the root to parent, which must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast comes before any lookup and sets no id, so a root that is not a
            // FrameLayout fails with ClassCastException rather than with the missing-view message.
            FrameLayout clVideoRoot = (FrameLayout) rootView;
            // Lookups run in field order; for example, if collect_csv and comment_tv exist but
            // content_fl does not, id holds content_fl's id when the break fires and the fourteen
            // later ids are never checked.
            id = R.id.collect_csv;
            CollectStateView collectCsv = rootView.findViewById(R.id.collect_csv);
            if (collectCsv == null) {
                break missingId;
            }
            id = R.id.comment_tv;
            TextView commentTv = rootView.findViewById(R.id.comment_tv);
            if (commentTv == null) {
                break missingId;
            }
            id = R.id.content_fl;
            LinearLayout contentFl = rootView.findViewById(R.id.content_fl);
            if (contentFl == null) {
                break missingId;
            }
            id = R.id.doc_detail_more_iv;
            ImageView docDetailMoreIv = rootView.findViewById(R.id.doc_detail_more_iv);
            if (docDetailMoreIv == null) {
                break missingId;
            }
            id = R.id.flCommentContainer;
            FrameLayout flCommentContainer = rootView.findViewById(R.id.flCommentContainer);
            if (flCommentContainer == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.llCommentContainer;
            LinearLayout llCommentContainer = rootView.findViewById(R.id.llCommentContainer);
            if (llCommentContainer == null) {
                break missingId;
            }
            id = R.id.llRelated;
            LinearLayout llRelated = rootView.findViewById(R.id.llRelated);
            if (llRelated == null) {
                break missingId;
            }
            id = R.id.more_tv;
            TextView moreTv = rootView.findViewById(R.id.more_tv);
            if (moreTv == null) {
                break missingId;
            }
            id = R.id.rvRelated;
            // Only the reference is taken; no adapter or layout manager is set on rvRelated here.
            RecyclerView rvRelated = rootView.findViewById(R.id.rvRelated);
            if (rvRelated == null) {
                break missingId;
            }
            id = R.id.tvAuthor;
            TextView tvAuthor = rootView.findViewById(R.id.tvAuthor);
            if (tvAuthor == null) {
                break missingId;
            }
            id = R.id.tvDigest;
            TextView tvDigest = rootView.findViewById(R.id.tvDigest);
            if (tvDigest == null) {
                break missingId;
            }
            // This one id is taken from com.taldaro.fundnews.R. Assignment and lookup use the same
            // constant, so the error names what was searched for.
            id = com.taldaro.fundnews.R.id.tvReadCount;
            TextView tvReadCount = rootView.findViewById(com.taldaro.fundnews.R.id.tvReadCount);
            if (tvReadCount == null) {
                break missingId;
            }
            id = R.id.tvSource;
            TextView tvSource = rootView.findViewById(R.id.tvSource);
            if (tvSource == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(R.id.tvTime);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.video_player_fl;
            // Last required child; once it is found every field has a value and the constructor
            // call below can run.
            FrameLayout videoPlayerFl = rootView.findViewById(R.id.video_player_fl);
            if (videoPlayerFl == null) {
                break missingId;
            }
            // clVideoRoot is passed twice, once as rootView and once as the clVideoRoot field, so
            // both refer to the same FrameLayout.
            return new ActivityVideoDetailBinding(clVideoRoot, clVideoRoot, collectCsv, commentTv, contentFl, docDetailMoreIv, flCommentContainer, ivBack, llCommentContainer, llRelated, moreTv, rvRelated, tvAuthor, tvDigest, tvReadCount, tvSource, tvTime, tvTitle, videoPlayerFl);
        }
        // getResourceName maps the int id to its package:type/name form, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
