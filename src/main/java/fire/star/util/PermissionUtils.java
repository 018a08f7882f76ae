/*
 * Requests Android runtime permissions through one Activity held in a static field, so an instance
 * must be constructed before any static method is called, and every call uses the Activity of the
 * newest instance. needPermission asks for six permissions at once on API 23 and above. Each
 * single-permission method checks one permission and, when it is not granted, starts a request and
 * returns false. The outcome of a request is not returned here; it arrives later in the Activity's
 * onRequestPermissionsResult under the request code passed in.
 */
package fire.star.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * Shared by every static method, and replaced each time the constructor runs.
     */
    static Activity context;
    /**
     * Request code that callers can pass for phone-call requests and then match in the result
     * callback.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;

    public PermissionUtils(Activity context){
        PermissionUtils.context = context;
    }

    public static void needPermission(int code){
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install, so nothing is asked.
        if(Build.VERSION.SDK_INT<23)return;
        requestAllPermissions(code);
    }

    /**
     * Asks for all six permissions in one request without checking which are already granted, so
     * the results for all of them come back together under code.
     */
    public static void requestAllPermissions(int code){
        ActivityCompat.requestPermissions(context
                , new String[]{Manifest.permission.CALL_PHONE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        ,Manifest.permission.CAMERA
                        ,Manifest.permission.READ_CONTACTS
                        ,Manifest.permission.GET_ACCOUNTS
                        ,Manifest.permission.ACCESS_FINE_LOCATION},
                code);
    }

    /**
     * Returns true only if the phone-call permission is already granted; false means a request was
     * just started and its answer will arrive later under code.
     */
    public static boolean requesCallPhonePermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.CALL_PHONE},
                    code);
            return false;
        }
        return true;
    }

    public static boolean requestReadSDCardPermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                    , code);
            return false;
        }
        return true;
    }

    public static boolean requestCamerPermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.CAMERA}
                    , code);
            return false;
        }
        return true;
    }

    public static boolean requestReadConstantPermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.READ_CONTACTS}
                    , code);
            return false;
        }
        return true;
    }

    public static boolean requestGET_ACCOUNTSPermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.GET_ACCOUNTS}
                    , code);
            return false;
        }
        return true;
    }

    public static boolean requestLocationPermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                    , code);
            return false;
        }
        return true;
    }

    /**
     * Does the same check and request as requestCamerPermissions.
     */
    public static boolean requestCameraPermissions(int code){
        if (ContextCompat.checkSelfPermission(context
                , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context
                    , new String[]{Manifest.permission.CAMERA}
                    , code);
            return false;
        }
        return true;
    }
}
