/*
 * Loads JSON from a URL on a new thread, parses it with Gson into RequstResult, and hands its
 * results to the caller's DataCallBack.
 */
package fire.star.model;

import com.google.gson.Gson;

import fire.star.entity.singer.RequstResult;
import fire.star.entity.singer.Result;
import fire.star.entity.singer.Results.Infos;
import fire.star.util.HttpUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetDataModel {
    private List<Infos> infoses = new ArrayList<>();

    public void loadInfos(final String url, final DataCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = HttpUtils.get(url);
                    String builder = HttpUtils.isToString(is);
                    Gson gson = new Gson();
                    RequstResult requstResult = gson.fromJson(builder, RequstResult.class); // 解析json数据
                    Result result = requstResult.getResults();
                    // The callback runs on this worker thread, not the UI thread. If any earlier
                    // step throws, it is never called and the error is only printed.
                    callBack.onDataLoaded(result);
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
