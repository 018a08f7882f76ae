/*
 * Callbacks through which a loaded contract list or a failure message reaches the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc;

import fire.star.com.entity.ContractListBean;

import java.util.List;

public interface ContractView {
    void getContractList(List<ContractListBean> contractListBean);
    void getContractListFail(String string);
}
