/*
 * Binds each InvestmentCityTimeBean entry to one project_city_item_layout row, showing its city
 * and its start and end dates with the dashes turned into dots.
 */
package fire.star.com.ui.activity.details.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fire.star.com.R;
import fire.star.com.entity.ProjectDockDetailsBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<ProjectDockDetailsBean.InvestmentCityTimeBean, BaseViewHolder> {



    public CityAdapter(@Nullable List<ProjectDockDetailsBean.InvestmentCityTimeBean> data) {
        super(R.layout.project_city_item_layout, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectDockDetailsBean.InvestmentCityTimeBean item) {

        String[] split = item.getStartime().split("-");
        String[] split1 = item.getEndtime().split("-");
        // Cities longer than three characters are split on "/", and each part is written to the
        // same view in turn, so only the last part stays shown; "A/B" shows "B".
        if (item.getCity().length() > 3) {
            String[] split2 = item.getCity().split("/");
            for (int i = 0; i < split2.length; i++) {
                helper.setText(R.id.city_tv,split2[i]);
                helper.setText(R.id.start_time_tv,split[0] + "." + split[1] + "." + split[2]);
                helper.setText(R.id.end_time_tv,split1[0]+ "." + split1[1] + "." + split1[2]);
            }
        } else {
            helper.setText(R.id.city_tv,item.getCity());
        }
        // Each date must hold at least three dash-separated parts or the indexing throws; "a-b-c"
        // becomes "a.b.c".
        helper.setText(R.id.start_time_tv,split[0] + "." + split[1] + "." + split[2]);
        helper.setText(R.id.end_time_tv,split1[0]+ "." + split1[1] + "." + split1[2]);


    }
}
