/*
 * Binds style entries to the shared filter rows and passes the type argument on unchanged.
 */
package fire.star.adapter.MainAdapter;

import android.content.Context;

import fire.star.entity.MainHomeScreenInfo;

import java.util.List;

/**
 * Filter grid of styles.
 */
public class MainFilterAdapter2 extends MainFilterAdapter<MainHomeScreenInfo.ResultsBean.StyleBean> {

    public MainFilterAdapter2(Context context, List<MainHomeScreenInfo.ResultsBean.StyleBean> list, String type) {
        super(context, list, type);
    }

    @Override
    protected String nameOf(MainHomeScreenInfo.ResultsBean.StyleBean item) {
        // Each row shows getName of its entry; highlighting and row reuse come from
        // MainFilterAdapter.
        return item.getName();
    }
}
