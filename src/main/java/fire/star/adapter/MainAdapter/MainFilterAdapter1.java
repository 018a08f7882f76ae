/*
 * Binds artist type entries to the shared filter rows and passes the type argument on unchanged.
 */
package fire.star.adapter.MainAdapter;

import android.content.Context;

import fire.star.entity.MainHomeScreenInfo;

import java.util.List;

/**
 * Filter grid of artist types.
 */
public class MainFilterAdapter1 extends MainFilterAdapter<MainHomeScreenInfo.ResultsBean.TypeBean> {

    public MainFilterAdapter1(Context context, List<MainHomeScreenInfo.ResultsBean.TypeBean> list, String type) {
        super(context, list, type);
    }

    @Override
    protected String nameOf(MainHomeScreenInfo.ResultsBean.TypeBean item) {
        // Each row shows getType of its entry; highlighting and row reuse come from
        // MainFilterAdapter.
        return item.getType();
    }
}
