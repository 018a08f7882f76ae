/*
 * Loads the insurance list for a uid, choosing the API endpoint from the user_type stored in
 * shared preferences, and passes the parsed list back to InsureActivity. Types 4 and 14, and any
 * value not matched, use getInsuranceList. Types 5, 6 and 9 use getAgentInsuranceList, and types
 * 7, 8 and 10 through 13 use getStarInsuranceList. Each branch runs the call on the io scheduler,
 * observes on the main thread and parses the body with Gson as a JSON array of InsuranceList.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.InsuranceList;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class InsurePresenter extends BasePresenter {
    /**
     * The activity serves both as the Context for reading preferences and as the receiver of
     * results.
     */
    private InsureActivity mInsureActivity;

    public InsurePresenter(InsureActivity mInsureActivity) {
        this.mInsureActivity = mInsureActivity;
    }
    /**
     * The uid goes unchanged to whichever endpoint is chosen. The user type is read on each call,
     * not cached, so a changed stored value takes effect on the next load.
     */
    public void getInsureList(String uid){
        String userType = SharePreferenceUtils.getString(mInsureActivity,"user_type","");
        // For example, a stored "9" fails this test, matches the second one and loads the agent
        // list, while a stored "3" matches none and falls to the last branch.
        if (userType.equals("4") || userType.equals("14")){
            RetrofitManager.instanceApi()
                    .getInsuranceList(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // A read failure is only printed, and the activity is not told;
                                // a parse failure goes to getInsureFail. The same handling repeats
                                // in each branch below.
                                String json = responseBody.string();
                                Gson gson = new Gson();
                                // The TypeToken subclass carries the element type to Gson at
                                // runtime; without it the elements would come back as generic maps
                                // instead of InsuranceList.
                                List<InsuranceList> list = gson.fromJson(json, new TypeToken<List<InsuranceList>>() {
                                }.getType());
                                // The list is null when the body is a JSON null, and getInsure
                                // handles that case by showing the placeholder and clearing the
                                // rows.
                                mInsureActivity.getInsure(list);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JsonParseException e) {
                                // InsureActivity.getInsureFail has an empty body, so after a parse
                                // failure the screen stays as it was.
                                mInsureActivity.getInsureFail(e.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached for failures of the call itself, such as a failed connection
                            // or, with Retrofit's RxJava adapter, a non-2xx HTTP status.
                            mInsureActivity.getInsureFail(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else if (userType.equals("5") || userType.equals("6") || userType.equals("9") ){
            // Agent endpoint for types 5, 6 and 9, with the same threading and parsing as the
            // first branch; only the API method differs.
            RetrofitManager.instanceApi()
                    .getAgentInsuranceList(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                Gson gson = new Gson();
                                List<InsuranceList> list = gson.fromJson(json, new TypeToken<List<InsuranceList>>() {
                                }.getType());
                                // Agent results use the same getInsure callback, so the activity
                                // cannot tell which endpoint answered.
                                mInsureActivity.getInsure(list);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JsonParseException e) {
                                mInsureActivity.getInsureFail(e.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            mInsureActivity.getInsureFail(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else if (userType.equals("7") || userType.equals("8") || userType.equals("10") || userType.equals("11") || userType.equals("12") || userType.equals("13")){
            // Third endpoint, getStarInsuranceList, for types 7, 8 and 10 through 13, handled the
            // same way as the other branches.
            RetrofitManager.instanceApi()
                    .getStarInsuranceList(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                Gson gson = new Gson();
                                List<InsuranceList> list = gson.fromJson(json, new TypeToken<List<InsuranceList>>() {
                                }.getType());
                                mInsureActivity.getInsure(list);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JsonParseException e) {
                                mInsureActivity.getInsureFail(e.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            mInsureActivity.getInsureFail(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {
            // Fallback for any type not matched above, whether unset or unknown; it requests the
            // same list as types 4 and 14.
            RetrofitManager.instanceApi()
                    .getInsuranceList(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                Gson gson = new Gson();
                                List<InsuranceList> list = gson.fromJson(json, new TypeToken<List<InsuranceList>>() {
                                }.getType());
                                mInsureActivity.getInsure(list);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JsonParseException e) {
                                mInsureActivity.getInsureFail(e.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Whatever the endpoint, failure handling is the same, and the
                            // activity receives only the exception message.
                            mInsureActivity.getInsureFail(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
