/*
 * Lazily created singleton over the default MMKV store that tracks first launch; isFirstOpen stays
 * true until noFirstOpen writes false.
 */
package fire.star.com.app;

import com.tencent.mmkv.MMKV;

/**
 * 公共数据管理器
 */
public class AppData {
    private AppData(){};
    private static AppData instance;
    private static MMKV mmkv;
    public static AppData getInstance(){
        if(instance == null){
            instance = new AppData();
            mmkv = MMKV.defaultMMKV();
        }
        return instance;
    }

    public boolean isFirstOpen() {
        return mmkv.decodeBool("isFirstOpen",true);
    }

    public void noFirstOpen() {
        mmkv.encode("isFirstOpen",false);
    }
}
