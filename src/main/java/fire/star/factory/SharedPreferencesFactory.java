/*
 * Wraps a Context and a preferences file name; each getSpfInstence call fetches that private
 * SharedPreferences file again, and getUid reads the "uid" key from it, giving an empty string
 * when none is stored.
 */
package fire.star.factory;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesFactory {

    private SharedPreferences spf;
    private Context context;
    private String name ; //SP文件名
    private String uid ;  //用户id

    public SharedPreferencesFactory(Context context ,String name){
        this.context = context;
        this.name = name;
    }

    public SharedPreferences getSpfInstence(){
        spf = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return spf;
    }

    public String getUid(){
        return getSpfInstence().getString("uid","");
    }
}
