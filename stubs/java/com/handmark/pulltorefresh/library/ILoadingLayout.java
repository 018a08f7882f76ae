// Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library).
package com.handmark.pulltorefresh.library;

/** The refresh indicators' texts. */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
