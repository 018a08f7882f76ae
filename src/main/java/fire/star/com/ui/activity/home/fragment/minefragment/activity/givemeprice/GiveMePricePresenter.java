/*
 * Fetches one page of bids for a user through RetrofitManager and hands the parsed result back to
 * GivePriceListActivity. The request runs on the io scheduler and its callbacks run on the Android
 * main thread, so the activity can touch views directly. The response body is read as a string and
 * parsed with Gson into AgentGiveMeBidBean.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.givemeprice;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.AgentGiveMeBidBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class GiveMePricePresenter extends BasePresenter {


    private  GivePriceListActivity mGivePriceListActivity;

    public GiveMePricePresenter( GivePriceListActivity mGivePriceListActivity){
        this.mGivePriceListActivity=mGivePriceListActivity;
    }
    /**
     * page_offset is passed through unchanged: the activity sends 0 for the first page and raises
     * it by one for each load-more.
     */
    public void getPriceList(String uid,int page_offset){


        RetrofitManager.instanceApi()
                .getAgentGiveMeBid(uid, page_offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {

                        try {
                            String string = body.string();
                            AgentGiveMeBidBean agentGiveMeBidBean = new Gson().fromJson(string, AgentGiveMeBidBean.class);

                           mGivePriceListActivity.getGiveMePrice(agentGiveMeBidBean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        mGivePriceListActivity.getGiveMePriceFail(e.getMessage());


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
