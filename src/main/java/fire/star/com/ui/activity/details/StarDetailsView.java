/*
 * Declares one callback per star-details request (details, prices, collect, cancel collect, browse
 * record), each receiving the parsed response entity, plus failure callbacks for details and
 * prices.
 */
package fire.star.com.ui.activity.details;

import fire.star.com.entity.AllPrice;
import fire.star.com.entity.CollectionStarBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarDetailsBean;

public interface StarDetailsView {
    void getStarDetailsSuccess(StarDetailsBean bean);
    void getStarDetailsFail();
    void getAllStarPriceSuccess(AllPrice allPrice);
    void getgetAllStarPriceFail();
    void getCollectionStarSuccess(IsPswBean result);
    void getCancelCollectionStarSuccess(CollectionStarBean result);
    void addBrowsStarSuccess(IsPswBean result);
}
