/*
 * Callbacks the bid-list presenter uses to deliver a parsed page or an error message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.givemeprice;

import fire.star.com.entity.AgentGiveMeBidBean;

public interface GiveMePriceView {
    void getGiveMePrice(AgentGiveMeBidBean giveMeBidBean);

    void getGiveMePriceFail(String e);
}
