// Stand-in for youth Banner 1.4's listener.OnBannerListener (com.youth.banner).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
