/*
 * Callbacks a paging list raises after setup, on releasing a page, and on selecting one.
 */
package com.taldaro.chinafundnews.ui.video;

public interface OnViewPagerListener {
    //初始化完成
    void onInitComplete();

    //释放时调用
    void onPageRelease(boolean isShowBack, int position);

    //选中时调用
    void onPageSelected(int position, boolean isBottom);
}
