/*
 * Callbacks through which the presenter returns collected star lists, collected investment project
 * lists or a failure message for each request type.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import fire.star.com.entity.CollectDuckListBean;
import fire.star.com.entity.CollectStarListBean;

import java.util.List;

public interface CollectionView {
    void getCollectListSuccess(List<CollectStarListBean> data);
    void getCollectListFail(String msg);
    void getCollectionDuckList(List<CollectDuckListBean> data);
    void getCollectionDuckFail(String msg);
}
