// Stand-in for SmartRefreshLayout 1.x listener.OnRefreshListener (the 1.x SmartRefreshLayout adapts it to 2.x).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
