/*
 * Binds price entries to the shared filter rows and passes the type argument on unchanged.
 */
package fire.star.adapter.MainAdapter;

import android.content.Context;

import fire.star.entity.MainHomeScreenInfo;

import java.util.List;

/**
 * Filter grid of price ranges.
 */
public class MainFilterAdapter3 extends MainFilterAdapter<MainHomeScreenInfo.ResultsBean.PriceBean> {

    public MainFilterAdapter3(Context context, List<MainHomeScreenInfo.ResultsBean.PriceBean> list, String type) {
        super(context, list, type);
    }

    @Override
    protected String nameOf(MainHomeScreenInfo.ResultsBean.PriceBean item) {
        // Each row shows getPrice of its entry; highlighting and row reuse come from
        // MainFilterAdapter.
        return item.getPrice();
    }
}
