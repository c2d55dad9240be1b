// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x name over the served 2.x
// layout (com.scwang.smart.refresh.layout), which does the work; only the 1.x listener needs adapting.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the 2.x refresh callback on to the 1.x listener, with this layout as the 1.x RefreshLayout. */
    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(SmartRefreshLayout.this));
        return this;
    }
}
