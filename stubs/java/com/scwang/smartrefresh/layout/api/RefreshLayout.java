// Stand-in for SmartRefreshLayout 1.1's api.RefreshLayout (com.scwang.smartrefresh).
package com.scwang.smartrefresh.layout.api;

/** What a refresh or load-more listener may call on the layout that called it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
