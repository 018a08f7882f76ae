/*
 * Callbacks the insurance presenter uses to deliver a parsed policy list or an error message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import fire.star.com.entity.InsuranceList;

import java.util.List;

public interface InsureView {
    void getInsure(List<InsuranceList> list);
    void getInsureFail(String msg);
}
