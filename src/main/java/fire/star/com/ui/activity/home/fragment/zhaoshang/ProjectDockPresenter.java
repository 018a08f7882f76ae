/*
 * Loads the project list for ProjectDockFragment. The request is built from the caller's parameter
 * map and runs on the IO scheduler, while its response is handled on the Android main thread. The
 * raw body is parsed with Gson into a list of ProjectDockList, and the list or an error message is
 * passed back to the fragment the presenter was created with.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.ProjectDockList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ProjectDockPresenter extends BasePresenter {
    private ProjectDockFragment mProjectDockFragment;

    public ProjectDockPresenter(ProjectDockFragment projectDockFragment) {
        this.mProjectDockFragment = projectDockFragment;
    }

    /**
     * The map goes unchanged to getProjectDockList, so the caller decides every request parameter.
     */
    public void getSeekProjectDock(Map<String, String> map) {

        RetrofitManager.instanceApi().getProjectDockList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {


                        try {
                            // Reading the body can throw IOException, and that message reaches the
                            // fragment through getSeekProjectDockFail.
                            String result = value.string();
                            Log.e("招商列表--------------", result);
                            Gson gson = new Gson();

                            // The anonymous TypeToken subclass keeps the generic
                            // List<ProjectDockList> type, which a plain class literal would lose,
                            // so Gson builds ProjectDockList elements.
                            Type type = new TypeToken<List<ProjectDockList>>() {
                            }.getType();

                            List<ProjectDockList> resultList = gson.fromJson(result, type);
                            mProjectDockFragment.getSeekProjectDockSuccess(resultList);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mProjectDockFragment.getSeekProjectDockFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures hand only their message to the fragment.
                        mProjectDockFragment.getSeekProjectDockFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
