/*
 * Fetches the contract list for a uid and offset through RetrofitManager's API. The call runs on
 * the io scheduler and its result is delivered on the Android main thread. The raw response body
 * is parsed with Gson into a list of ContractListBean and pushed to the activity's
 * getContractList. Request errors and JSON parse errors go to getContractListFail.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.ContractListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class ContractPresenter extends BasePresenter {

    private ContractActivity mContractActivity;

    public ContractPresenter(ContractActivity contractActivity){
        mContractActivity = contractActivity;
    }

    public void getContractList(String uid, int offset){
        RetrofitManager.instanceApi().getContractList(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. If that read fails, the IOException
                            // branch only prints the trace and notifies neither callback.
                            String json = responseBody.string();
                            // The TypeToken supplies the generic List<ContractListBean> type,
                            // which a plain class literal cannot express. If Gson returns null,
                            // the activity treats it as an empty list.
                            List<ContractListBean> contractListBean = new Gson().fromJson(json,new TypeToken<List<ContractListBean>>(){}.getType());
                            mContractActivity.getContractList(contractListBean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mContractActivity.getContractListFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mContractActivity.getContractListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
