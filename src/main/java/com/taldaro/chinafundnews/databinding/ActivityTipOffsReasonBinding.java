/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: a
 * Button, an EditText, a RecyclerView and a TextView. Either inflate overload builds the view tree
 * without letting the inflater attach it, adds it to a parent when asked, and passes the root to
 * bind. bind looks each child up by id in a fixed order and stops at the first one not found, so
 * an instance exists only when all four were found.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityTipOffsReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etTipOffsDesc;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView wordCountTv;

    private ActivityTipOffsReasonBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText etTipOffsDesc, @NonNull RecyclerView recyclerView,
            @NonNull TextView wordCountTv) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etTipOffsDesc = etTipOffsDesc;
        this.recyclerView = recyclerView;
        this.wordCountTv = wordCountTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTipOffsReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, which leaves the caller to place
        // getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTipOffsReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, and attachment is done by hand below, so a parent
        // can still supply layout params without the root being added to it.
        View root = inflater.inflate(R.layout.activity_tip_offs_reason, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null because it
            // is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTipOffsReasonBinding bind(@NonNull View rootView) {
        // id needs no starting value, because the code after the labeled block is reached only
        // through a break and each break follows an assignment to id.
        int id;
        missingId: {
            // This id is read from com.taldaro.fundnews.R while the other three come from this
            // package's R; the assignment and the lookup use the same constant.
            id = com.taldaro.fundnews.R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(com.taldaro.fundnews.R.id.btnSubmit);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.et_tip_offs_desc;
            EditText etTipOffsDesc = rootView.findViewById(R.id.et_tip_offs_desc);
            if (etTipOffsDesc == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.word_count_tv;
            TextView wordCountTv = rootView.findViewById(R.id.word_count_tv);
            if (wordCountTv == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException instead of the missing-view error.
            return new ActivityTipOffsReasonBinding((LinearLayout) rootView, btnSubmit,
                    etTipOffsDesc, recyclerView, wordCountTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
