/*
 * Sets up process-wide libraries once when the app starts: key-value storage, utilities, image
 * loading, toasts, the emoji map, analytics, social-share keys and the customer-service chat
 * client. It then stores itself in static fields so other code can reach an application Context.
 * Those fields are filled only at the end of onCreate, so getApplication returns null before that
 * point.
 */
package fire.star.com.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import fire.star.com.R;
import fire.star.com.ui.activity.chat.EmojiMapUtils;

public class AppAplication extends MultiDexApplication {
    public static Context context;

    public static Application mApplication;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);//解决方法数超过65535的bug

    }
    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialized before any MMKV instance is used, for example by
        // AppData.getInstance.
        MMKV.initialize(this);
        Utils.init(this);
        Fresco.initialize(this);
        // 初始化吐司
        ToastUtils.init(this);
        ToastUtils.setView(R.layout.ui_toast);
        EmojiMapUtils.putMap(this);
        // 初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng",
                 UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com/sina2/callback");
        //新浪微博 appkey appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //QQ和Qzone appid appkey
        ChatClient.Options options = new ChatClient.Options();
        // 需要改成自己申请的AppKey
        options.setAppkey("YOUR_KEFU_APPKEY");
        // 需要改成自己的租户ID
        options.setTenantId("YOUR_TENANT_ID");
        // init reports success as a boolean; the chat UI layer is set up only when the client
        // started.
        if(ChatClient.getInstance().init(this, options)){
            // UI init
            UIProvider.getInstance().init(this);
        }
        mApplication = this;
        context = this;
    }
    /**
     * show and gone swap the global toast layout between ui_toast and ui_toast2, and the choice
     * holds for every later toast until swapped again.
     */
    public static void show(){
        ToastUtils.setView(R.layout.ui_toast);
    }
    public static void gone(){
        ToastUtils.setView(R.layout.ui_toast2);
    }

    public static Context getApplication(){
        return context;
    }
}
