/*
 * Fetches the current user's info from the server. It reads uid from the user_info shared
 * preferences, sends it as a GET parameter, parses the reply with Gson into UserInfoRequest, and
 * passes that to the callback.
 */
package fire.star.model.my2;

import com.google.gson.Gson;

import fire.star.com.APPApplication;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.factory.SharedPreferencesFactory;
import fire.star.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取服务器端用户data数据
 */

public class MyBrokerFirmModel implements IMyBrokerModel {
    @Override
    public void loadData(final MyBrokerCallBack callBack) {
        String uid = new SharedPreferencesFactory(APPApplication.getContext(), "user_info").getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        //请求服务器的用户信息
        HttpUtil.get("http://203.0.113.10:88/User/info", map, new HttpUtil.HttpResponseCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson g = new Gson();
                UserInfoRequest request = g.fromJson(result, UserInfoRequest.class);
                callBack.onDataLoaded(request);
            }

            // Failures are ignored, so the callback is not called and the caller gets no signal.
            @Override
            public void onFailure(String result, Exception ex) {

            }
        });
    }
}
