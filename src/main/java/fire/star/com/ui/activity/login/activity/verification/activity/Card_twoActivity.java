/*
 * Shows two Base64-encoded identity card pictures kept in shared preferences and, on submit,
 * uploads them with the stored card name and number as a multipart certification request. The
 * value under the "activity" preference key picks between a personal request and a star request
 * that adds name and type fields; any other value makes the submit button do nothing. Each picture
 * is decoded twice: once to a Bitmap for display in initData and once to a cache file for upload.
 * One loading dialog field is shown before each request and dismissed from the observer callbacks.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.MainBean;
import fire.star.com.utils.SharePreferencePersonalUtils;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class Card_twoActivity extends BaseActivity {


    private SimpleDraweeView front;
    private SimpleDraweeView verso;
    /**
     * Holds the "activity" preference value, read again on each submit click; it chooses which
     * request branch runs.
     */
    private String star;
    /**
     * Most recent loading dialog; showDialog replaces it and dismissDialog only closes this one.
     */
    private LoadingDialogNoButton dialog;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind attaches the back and submit click handlers through
        // Card_twoActivity_ViewBinding, so both clicks reach onViewClicked.
        ButterKnife.bind(this);
        // initView must run before initData so front and verso are assigned before their bitmaps
        // are set.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        front= (SimpleDraweeView) findViewById(R.id.front);
        verso= (SimpleDraweeView) findViewById(R.id.verso);
    }
    @Override
    protected void initData() {
        // houImage is shown on the verso view and qianImage on the front view; the upload keeps
        // the same pairing with the reverse and front parts.
        String houImage = SharePreferenceUtils.getString(this, "houImage", "");
        String qianImage = SharePreferenceUtils.getString(this, "qianImage", "");
        // stringToBitmap returns null when decoding fails, and that null is passed straight to the
        // view.
        Bitmap houbitmap = stringToBitmap(houImage);
        Bitmap qianbitmap = stringToBitmap(qianImage);
        Log.i("houImage",houImage);
        Log.i("qianImage",qianImage);
        verso.setImageBitmap(houbitmap);
        front.setImageBitmap(qianbitmap);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_card;
    }
    @OnClick({R.id.back, R.id.btn_gettips})
    public void onViewClicked(View view) {
      switch(view.getId()) {
          case R.id.back:
              finish();
              break;
          case R.id.btn_gettips:
              // Both values are read on every click, so a value stored by another screen before
              // the click is picked up.
              star = SharePreferenceUtils.getString(Card_twoActivity.this, "activity", "");
              uid = SharePreferenceUtils.getString(Card_twoActivity.this, "uid", "");
              // Only the two known screen names send a request; an unknown value leaves the click
              // without effect.
              if (star.equals("PersonalActivity")) {
                  String cardname = SharePreferencePersonalUtils.getString(Card_twoActivity.this, "card_name", "");
                  String cardnum = SharePreferencePersonalUtils.getString(Card_twoActivity.this, "card_num", "");
                  String hou = SharePreferenceUtils.getString(Card_twoActivity.this, "houImage", "");
                  String qian = SharePreferenceUtils.getString(Card_twoActivity.this, "qianImage", "");
                  Log.e("upload", "前->" + qian);
                  Log.e("upload", "后->" + hou);
                  // Text fields travel as text/plain parts built by toRequestBody.
                  Map<String, RequestBody> params = new HashMap<>();
                  params.put("uid", toRequestBody(uid));
                  params.put("identity_name",toRequestBody(cardname));
                  params.put("identity_number",toRequestBody(cardnum));
                  List<MultipartBody.Part> imgs = new ArrayList<>();
                  imgs.add(MultipartBody.Part.createFormData("front", "qian.jpg", RequestBody.create(MediaType.parse("image/*"), decoderBase64File(qian))));
                  imgs.add(MultipartBody.Part.createFormData("reverse", "hou.jpg", RequestBody.create(MediaType.parse("image/*"), decoderBase64File(hou))));
                  // The dialog is shown before subscribing so it covers the whole request; the
                  // call runs on the io scheduler and results come back on the main thread.
                  showDialog(Card_twoActivity.this);
                  RetrofitManager.instanceApi().getPersonalCertificate(params, imgs)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Observer<ResponseBody>() {
                              @Override
                              public void onSubscribe(Disposable d) {
                              }

                              @Override
                              public void onNext(ResponseBody value) {
                                  AppAplication.gone();
                                  try {
                                      dismissDialog();
                                      // value.string() reads the body once; an IOException here
                                      // only prints a stack trace, and the screen stays open with
                                      // the dialog already dismissed.
                                      String json = value.string();
                                      MainBean dto = new Gson().fromJson(json, MainBean.class);
                                      int status = dto.getStatus();
                                      // Status 1 opens the success screen; any other status is
                                      // reported with a toast saying the certification was already
                                      // submitted.
                                      if (status == 1) {
                                          startActivity(new Intent(Card_twoActivity.this, PersonSuccessActivity.class));
                                      } else {
                                          ToastUtils.show("您已提交过认证，请勿重复提交！");
                                      }
                                  } catch (IOException e) {
                                      e.printStackTrace();
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  dismissDialog();
                                  e.printStackTrace();
                                  // Network and parsing failures show the throwable's message as a
                                  // toast.
                                  ToastUtils.show(e.getMessage());
                              }

                              @Override
                              public void onComplete() {
                                  // dismissDialog checks isShowing, so this second call after
                                  // onNext does nothing.
                                  dismissDialog();
                              }
                          });
              } else if (star.equals("StarcertificationActivity")) {
                  String cardname = SharePreferencePersonalUtils.getString(this, "card_name", "");
                  String cardnum = SharePreferencePersonalUtils.getString(this, "card_num", "");
                  String name = SharePreferencePersonalUtils.getString(this, "name", "");
                  String type = SharePreferencePersonalUtils.getString(this, "type", "");
                  String hou = SharePreferenceUtils.getString(this, "houImage", "");
                  String qian = SharePreferenceUtils.getString(this, "qianImage", "");
                  // The stored Base64 pictures are decoded for upload, as in the personal branch.
                  Map<String, RequestBody> params = new HashMap<>();
                  // Same fields as the personal request plus name and type, both read from the
                  // personal preferences store.
                  params.put("uid", toRequestBody(uid));
                  params.put("name", toRequestBody(name));
                  params.put("type", toRequestBody(type));
                  params.put("identity_name", toRequestBody(cardname));
                  params.put("identity_number", toRequestBody(cardnum));
                  List<MultipartBody.Part> imgs = new ArrayList<>();
                  imgs.add(MultipartBody.Part.createFormData("front", "qian.jpg", RequestBody.create(MediaType.parse("image/*"), decoderBase64File(qian))));
                  imgs.add(MultipartBody.Part.createFormData("reverse", "hou.jpg", RequestBody.create(MediaType.parse("image/*"), decoderBase64File(hou))));
                  showDialog(Card_twoActivity.this);
                  RetrofitManager.instanceApi().getStarCertificate(params, imgs)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Observer<ResponseBody>() {
                              @Override
                              public void onSubscribe(Disposable d) {
                              }

                              @Override
                              public void onNext(ResponseBody value) {
                                  // onComplete is empty in this branch, so dismissal depends on
                                  // onNext or onError being reached.
                                  dismissDialog();
                                  AppAplication.gone();
                                  try {
                                      String json = value.string();
                                      MainBean dto = new Gson().fromJson(json, MainBean.class);
                                      int status = dto.getStatus();
                                      if (status == 1) {
                                          startActivity(new Intent(Card_twoActivity.this, InformationSuccessActivity.class));
                                      } else {
                                          ToastUtils.show("您已提交过认证，请勿重复提交！");
                                      }
                                  } catch (IOException e) {
                                      e.printStackTrace();
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  dismissDialog();
                                  e.printStackTrace();
                                  ToastUtils.show(e.getMessage());
                              }

                              @Override
                              public void onComplete() {

                              }
                          });
              }
              break;
      }
    }



    /**
     * Wraps a string as a text/plain multipart body.
     */
    private RequestBody toRequestBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }
       /**
        * Inserts the bitmap into the MediaStore, which returns a content URI, then queries the
        * DATA column of that row, so the result is the image's file path rather than its data;
        * managedQuery ties the cursor to this activity's lifecycle.
        */
       public String bitmapToString(Bitmap toUri) {
               Uri icon = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), toUri,
                null, null));
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = managedQuery(icon, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    public Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
           // Input that is not valid Base64 throws IllegalArgumentException, caught below so the
           // method returns null; BitmapFactory also returns null for bytes it cannot decode.
           bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    public void showDialog(Context context) {
        // A new dialog is created on each call; back or an outside touch hides it without stopping
        // the request.
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * 解析 base64
     */
    public File decoderBase64File(String base64Code) {
        // Malformed Base64 throws here, outside the try, so the exception reaches the caller and
        // no file is written.
        byte[] decoderBytes = Base64.decode(base64Code, Base64.DEFAULT);
        // The cache file is named after the current time in milliseconds plus a random UUID, for
        // example 1700000000000_<uuid>.jpg.
        String savePathFilename = getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savePathFilename);
            out.write(decoderBytes);
            // The File is returned before the finally block runs, so the stream is closed on
            // success as well.
            return new File(savePathFilename);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or writing the cache file fails.
        return null;
    }

}
