/*
 * Lets the user add a performer: choose or take a head photo, crop it to a 300×300 square,
 * compress and upload it, then enter a stage name, pick a singer type and submit. The upload is
 * asynchronous and stores its result in postPictureResult, and submitAddSinger refuses to send
 * until that field is set. Submission runs as a form-encoded POST on a worker thread. Its parsed
 * reply goes back to the main thread through resultHandler, which opens the display screen with
 * the returned uid and finishes this one. Camera and album choices come from a bottom popup, with
 * permission grants resumed in onRequestPermissionsResult. Activity results chain as capture or
 * pick, then crop, then compress and upload.
 */
package fire.star.ui.my.MyInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.Tiny;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.addsinger.AddSingerRequest;
import fire.star.entity.addsinger.AddSingerResult;
import fire.star.entity.postpicture.PostPictureRequest;
import fire.star.entity.postpicture.PostPictureResult;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.my.MyInfo.DisplayInformationBySinger.DisplayActorInformationActivity;
import fire.star.util.HttpClient;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A single onClick serves both the activity's own views and the popup's buttons, and it tells them
 * apart by view id.
 */
public class ManageAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; the crop step uses the literal 3 instead, and
     * onActivityResult matches on that.
     */
    private static final int REQUEST_CAMERA = 0x6e;
    private static final int REQUEST_ALBUM = 0x78;
    /**
     * onRequestPermissionsResult dispatches on these codes. openCamera also requests storage under
     * PERMISSION_CAMERA, so a grant there re-enters openCamera rather than the album path.
     */
    private static final int PERMISSION_CAMERA = 0x0d; //相机请求code
    private static final int PERMISSION_STORAGE = 0x0e; //读写请求code
    /**
     * Shared static folder for captured and cropped images; isSdCardReady and cropImage create it
     * when it does not exist.
     */
    public static String imageDirPath = Environment
            .getExternalStorageDirectory() + "/hsyfm/recordimg/";
    public static File imageDir = new File(imageDirPath);
    private TextView titleText;//标题
    //头像布局
    private CircleImageView headImage;
    private LinearLayout headLayout;
    private EditText nameInput;//艺名
    /**
     * Target file for both the camera output and the crop output; launchCamera replaces it with a
     * freshly named file on every capture.
     */
    private File captureFile;
    private Button nextButton;
    private TextView singerTypeText;//歌手类型选择
    private TextView criterionText;//艺人入驻标准
    private OptionsPickerView singerTypePicker;
    private ArrayList<String> singerTypes = new ArrayList<>();
    //上传头像的操作Popup
    private PopupWindow headPopup;
    private Button cameraButton, albumButton, cancelButton;
    private String headImageUrl;//头像地址
    /**
     * Ends up pointing at captureFile once cropImage runs, so the crop result handler reads the
     * cropped file and not the original pick.
     */
    private Uri pickedImageUri;
    private Bitmap headBitmap;//图片bitmap
    private String artistName, singerType;
    private String userId;
    private LoadingDialog loadingDialog, tipDialog;

    /**
     * Set when an image upload succeeds; submitAddSinger uses a non-null value as proof that a
     * head image exists and reads the image address from it.
     */
    private PostPictureResult postPictureResult;
    private AddSingerResult addSingerResult;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * worker thread are handled on the UI thread, where dialogs and navigation may be touched.
     */
    private Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x77://上传图片后获取的结果
                    PostPictureRequest pictureRequest = (PostPictureRequest) msg.obj;
                    postPictureResult = pictureRequest.getResults();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 0x78:
                    AddSingerRequest addSingerRequest = (AddSingerRequest) msg.obj;
                    addSingerResult = addSingerRequest.getResults();
                    Log.d("test", "艺人添加后获取的结果----" + addSingerRequest.toString());
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Passes the uid returned by the server so the next screen can show the new
                    // performer, and finish() removes this form from the back stack.
                    Intent intent = new Intent(ManageAddActivity.this, DisplayActorInformationActivity.class);
                    intent.putExtra("homePage", 3);
                    intent.putExtra("SingerUid", addSingerResult.getUid());
                    startActivity(intent);
                    finish();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_manage_add);
        setTitle("添加艺人");
        // Created up front so that an album pick, which never calls launchCamera, still has an
        // output file for the crop step.
        captureFile = new File(imageDir, createImageFileName());
        SharedPreferences preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Falls back to an empty string when no uid is stored, and that value is appended to both
        // the upload and submit requests.
        userId = preferences.getString("uid", "");
        initViews();
        initSingerTypePicker();
    }

    /*初始化View*/
    private void initViews() {
        //默认的圆形头像，实现该功能使用的三方库
        headImage = (CircleImageView) findViewById(R.id.add_head_iv);
        // Shows a built-in placeholder until a cropped image is compressed and displayed by the
        // Tiny callback.
        headImage.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.hugh));
        nameInput = (EditText) findViewById(R.id.manage_add_name);

        //点击弹出popwindows 让用户选择证件照或者拍摄或者取消上传
        headLayout = (LinearLayout) findViewById(R.id.manage_add_head);
        headLayout.setOnClickListener(this);
        singerTypeText = (TextView) findViewById(R.id.manage_select_singer_type);
        singerTypeText.setOnClickListener(this);
        criterionText = (TextView) findViewById(R.id.artist_enter_criterion);
        criterionText.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.manage_add_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.artist_enter_criterion:
                Intent intent = new Intent(ManageAddActivity.this, WebWiewActivity.class);
                intent.putExtra("url", "http://www.app.example/web/singer_agree");
                intent.putExtra("titleName", "艺人入驻标准");
                startActivity(intent);
                break;
            /*点击让用户选择证件照片或者活动新的照片，也可取消操作*/
            case R.id.manage_add_head:
                // Only builds a new popup when none is visible, which keeps repeated taps from
                // stacking popups.
                if (headPopup == null || !headPopup.isShowing()) {
                    showHeadPopup();
                }
                break;
            case R.id.manage_select_singer_type:
                singerTypePicker.show();
                break;

            case R.id.manage_add_next:
                submitAddSinger();
                break;

            /**
             * 从这以下是操作弹出的PopWindow
             */
            case R.id.camera:
                //第一步先检查sd卡，第二步检测摄像头是否可用
                if (isSdCardReady()) {
                    // Order matters: isSdCardReady has already created the image folder. If the
                    // camera permission is missing it is requested first, and only then is the
                    // camera probed by opening it.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}
                                , PERMISSION_CAMERA);
                        // The popup closes right away; the flow resumes in
                        // onRequestPermissionsResult once the user answers.
                        dismissHeadPopup();
                    } else if (isCameraAvailable()) {//检测获取的摄像头权限是否是可用的
                        openCamera();
                        dismissHeadPopup();
                    } else {
                        Toast.makeText(this, "请设置摄像头拍摄权限！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.album:
                openAlbum();
                dismissHeadPopup();
                break;

            case R.id.cancel:
                dismissHeadPopup();
                break;

        }
    }

    /**
     * Probes the hardware by opening the camera and releasing it at once, so the capture app can
     * open it afterwards. Any exception from Camera.open counts as unavailable.
     */
    public static boolean isCameraAvailable() {
        boolean isAvailable = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            isAvailable = false;
        }
        if (isAvailable) {
            mCamera.release();
        }
        return isAvailable;
    }

    private void submitAddSinger() {
        // Both values are trimmed, so a name made only of spaces is rejected as empty.
        artistName = nameInput.getText().toString().trim();
        singerType = singerTypeText.getText().toString().trim();//选择歌手的类型
        // The image must be uploaded before anything else is checked; without it only the photo
        // prompt is shown.
        if (postPictureResult != null) {
            headImageUrl = postPictureResult.getImg();
            if ("".equals(artistName)) {
                Toast.makeText(this, "请输入艺名/姓名", Toast.LENGTH_SHORT).show();
            } else if ("请选择歌手类型".equals(singerType)) {
                Toast.makeText(this, "请选择歌手类型类型", Toast.LENGTH_SHORT).show();

            } else {
                /*请求添加艺人的时候，显示Dialog*/
                loadingDialog = new LoadingDialog(this,
                        R.layout.view_tips_loading2);
                // Back can dismiss the dialog, but the worker thread keeps running and the handler
                // still navigates when the reply arrives.
                loadingDialog.setCancelable(true);// 可以用返回键取消
                loadingDialog.setCanceledOnTouchOutside(false);// 按对话框以外的地方不起作用
                loadingDialog.show();
                // The network call runs off the main thread; every outcome returns to the UI
                // through resultHandler, either by message or by post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("name", artistName);
                            params.put("phone", "");
                            params.put("email", "");
                            params.put("home", "");
                            params.put("singer_uid", "");//此处艺人的uid
                            //图片地址参数需要是上传图片服务器之后获得的地址
                            params.put("img", headImageUrl);

                            // The chosen singer type is sent under the "gender" key, and the
                            // fields that are not collected here are sent as empty strings.
                            params.put("gender", singerType);
                            params.put("its", "");
                            // Builds key=value pairs joined by '&'. Values are URL-encoded as
                            // UTF-8 but keys are not. For example, name "A B" and img "x" give
                            // "name=A+B&img=x", in whatever order the HashMap yields. A null
                            // value, such as a missing img, makes encode throw, which lands in the
                            // catch and reports failure.
                            StringBuilder encodedParams = new StringBuilder();
                            if (params != null && !params.isEmpty()) {
                                Set<Map.Entry<String, String>> entrys = params.entrySet();
                                for (Map.Entry<String, String> entry : entrys) {
                                    encodedParams.append(entry.getKey()).append('=');
                                    encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                                            .append('&');
                                }
                                // Removes the trailing '&' left by the loop; the non-empty check
                                // guarantees there is at least one character to delete.
                                encodedParams.deleteCharAt(encodedParams.length() - 1);
                            }
                            Log.d("test", "run: " + encodedParams.toString());

                            // Content-Length is computed from the same byte array that is written,
                            // so the header and the body always agree.
                            byte[] data = encodedParams.toString().getBytes();
                            URL url = new URL("http://203.0.113.1:88/AddSinger/add_info?uid=" + userId);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoInput(true);
                            connection.setDoOutput(true);
                            //置请求头属性
                            connection.setRequestProperty("Charset", "UTF-8");// 设置编码
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
                            // 设置首选项
                            connection.setRequestProperty("Connection", "Keep-Alive");
                            // 参数配置 向服务端提交请求,发送参数
                            OutputStream outputStream = connection.getOutputStream();
                            /* 提交参数 */
                            outputStream.write(data);
                            outputStream.flush();
                            outputStream.close();
                            // Only HTTP 200 is parsed; any other status, or any exception while
                            // connecting, parsing or encoding, goes to postAddSingerFailure.
                            int responseCode = connection.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = connection.getInputStream();
                                String response = HttpUtil2.streamToString(inputStream);
                                Gson gson = new Gson();
                                AddSingerRequest addSingerRequest = gson.fromJson(response, AddSingerRequest.class);
                                Message message = new Message();
                                message.what = 0x78;
                                message.obj = addSingerRequest;
                                // Message code 0x78 selects the branch that stores addSingerResult
                                // and navigates away.
                                resultHandler.sendMessage(message);
                            } else {
                                postAddSingerFailure();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            postAddSingerFailure();
                        }
                    }
                }).start();
            }

        } else {
            Toast.makeText(this, "请拍照或选择照片设置头像", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Called from the worker thread, so it posts to the main-thread handler before dismissing the
     * dialog and showing the toast.
     */
    private void postAddSingerFailure() {
        resultHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(ManageAddActivity.this, "请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     *显示操作popup选着头像操作
     */
    private void showHeadPopup() {
        // The popup view is inflated fresh on every show and its three buttons are wired to this
        // activity's onClick; dismissHeadPopup drops the reference afterwards.
        @SuppressWarnings("static-access")
        View contentView = View.inflate(this, R.layout.setheadpop, null);
        cameraButton = (Button) contentView.findViewById(R.id.camera);
        albumButton = (Button) contentView.findViewById(R.id.album);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //创建popwindows,并设置宽度和高度
        headPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        // Not focusable and touchable outside, so taps outside the popup still reach the activity,
        // and onTouchEvent can then close it.
        headPopup.setFocusable(false); // 设置PopupWindow可获得焦点，设置为true按后退键会消失而且其他控件都不可点击了
        headPopup.setOutsideTouchable(true); //可点击外部关闭
        headPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
        headPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /*触摸屏幕，隐藏popup*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that the views underneath do not consume closes the popup.
        if (headPopup != null && headPopup.isShowing()) {
            dismissHeadPopup();
        }

        return super.onTouchEvent(event);
    }

    /*隐藏操作popup*/
    private void dismissHeadPopup() {
        // Precondition: headPopup must be non-null. Setting it to null lets the next tap on the
        // head layout build a new popup.
        headPopup.dismiss();
        headPopup = null;
    }


    /**
     * SD卡是否存在
     *
     * @return 当SD卡存在或者还没移除时候，返回true
     */
    private boolean isSdCardReady() {
        // Returns true only when external storage is mounted, and makes sure the image folder
        // exists as a side effect.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (!imageDir.exists())
                imageDir.mkdirs();
            return true;
        } else {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED; a camera grant continues into
            // openCamera, which may still need to ask for storage.
            if (grantResults[0] == 0)
                openCamera();
            else
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
        // A storage grant requested from openAlbum goes straight to the picker.
        if (requestCode == PERMISSION_STORAGE)
            if (grantResults[0] == 0)
                launchAlbum();
            else
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 选择照相
    public void openCamera() {
        // Writing the capture file needs storage permission. If it is missing the request is made,
        // and the grant comes back through onRequestPermissionsResult to openCamera again.
        if (ContextCompat.
                checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , PERMISSION_CAMERA);
        else
            launchCamera();
    }

    // 跳转到照相界面
    void launchCamera() {
        // A new timestamped file is made for each capture, and EXTRA_OUTPUT makes the camera app
        // write the full image there instead of returning a thumbnail.
        captureFile = new File(imageDir, createImageFileName());
        // 激活调用照相程序的Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 通过指定图片存储的位置，指定照相后图片的输出文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    // 创建照片名字。
    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Names have the form yyyyMMdd_HHmmss.jpg at one-second resolution, so two captures within
        // the same second reuse the same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeString = dateFormat.format(date);
        return timeString + ".jpg";
    }

    // 选择图库
    public void openAlbum() {
        if (ContextCompat.
                checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) // ActivityCompat.最低版本兼容
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , PERMISSION_STORAGE);
        else
            launchAlbum();
    }

    // 跳转到相册界面
    void launchAlbum() {
        // ACTION_PICK with an image type returns the chosen content Uri in the result Intent's
        // data, which the REQUEST_ALBUM branch reads.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /*使用Intent.ACTION_PICK这个Action*/
        intent.setAction(Intent.ACTION_PICK);
        /*取得相片后返回本画面*/
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 点击空白处，隐藏键盘
     * @param v 焦点所在的View
     * @param event 触屏事件
     * @return 当点击位置坐标超多EditText的坐标之外时返回True
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {

        // Compares the touch point with the bounds of the focused view in window coordinates.
        // Edges count as outside because the comparisons are strict. For a field at left 100, top
        // 400, 200 wide and 50 high, only 100<x<300 and 400<y<450 are inside. A focused view that
        // is not an EditText returns false, so the keyboard stays.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // 点击坐标在edittext之外返回true。
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)
                return false;
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (captureFile.exists()) {
                    cropImage(Uri.fromFile(captureFile), 300);
                }
                break;
            // A capture counts only with RESULT_OK; a cancelled camera leaves the form untouched.
            case REQUEST_CAMERA: // 照相
                if (resultCode == RESULT_OK) {
                    pickedImageUri = Uri.fromFile(captureFile);
                    cropImage(Uri.fromFile(captureFile), 300);
                }
                break;
            case REQUEST_ALBUM: // 本地相册
                // A cancelled pick returns no data, so nothing is cropped.
                if (null != data) {
                    try {
                        pickedImageUri = data.getData();
                        cropImage(data.getData(), 300);
                    } catch (Exception e) {
                        Toast.makeText(this, "请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Crop result: pickedImageUri was pointed at captureFile by cropImage, so this decodes
            // the cropped square. If decoding throws, bm stays null and is still handed to Tiny.
            case 3:// 截取
                if (data != null) {
                    Bitmap bm = null;

                    if (pickedImageUri != null) {
                        try {
                            bm = MediaStore.Images.Media.getBitmap(
                                    this.getContentResolver(), pickedImageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Tiny.FileCompressOptions mOption = new Tiny.FileCompressOptions();
                        // 如果想要大图用ARGB_8888。
                        mOption.config = Bitmap.Config.ALPHA_8;
                        // Compression is asynchronous. The callback gets the compressed file path,
                        // uploads that file and shows it as the head image, without reading the
                        // success flag.
                        Tiny.getInstance().a(bm).asFile().withOptions(mOption).compress(new FileCallback() {
                            @Override
                            public void callback(boolean success, String result) {
                                File file = new File(result);
                                uploadImage(file);
                                Bitmap bm = BitmapFactory.decodeFile(result);
                                headImage.setImageBitmap(bm);
                            }
                        });
                    }
                }
                // Runs for every crop result, including a cancelled crop with no data.
                nameInput.setFocusable(true);
                break;
        }
    }


    /**
     * Asks the system crop activity for a 1:1 square of outputX by outputX pixels. With
     * return-data false, the result is written to the EXTRA_OUTPUT file and not returned in the
     * Intent. The result comes back as request code 3.
     */
    private void cropImage(Uri uri, int outputX) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1); // 裁剪比例1：1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX); // 输出图片像素
        intent.putExtra("outputY", outputX);
        intent.putExtra("return-data", false);
        if (!imageDir.exists())
            imageDir.mkdirs();
        // Crop output always goes to captureFile, so even an album image is written into the app's
        // image folder before upload.
        pickedImageUri = Uri.fromFile(captureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pickedImageUri);
        startActivityForResult(intent, 3);
    }

    /**
     * 将图片保存到本地
     * @param bitmap 要保存的Bitmap
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        // Scales the bitmap down if needed, encodes it as PNG into memory, writes it over
        // captureFile, then uploads that file. Both streams are closed in finally even if the
        // write fails.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 先压缩，再写入字节数组输出流
        bitmap = compressBitmap(bitmap);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

        FileOutputStream fis = null;
        try {
            fis = new FileOutputStream(captureFile);
            fis.write(os.toByteArray());
            fis.flush();
            loadingDialog = new LoadingDialog(this,
                    R.layout.view_tips_loading2);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            uploadImage(captureFile);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (fis != null) {
                    fis.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /** 对Bitmap大小进行压缩
     * @param bitmap 需要压缩的Bitmap
     * @return 压缩后的Bitmap
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        // Measures size by encoding as JPEG at quality 100. The division is integer, so kb is
        // floored; 307,700 bytes gives 300 and no scaling. When it is larger, both sides shrink by
        // the square root of the ratio: 1200 KB gives ratio 4 and halves width and height, which
        // quarters the pixels to aim near 300 KB.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bytes = os.toByteArray();
        // 将字节转数组为kb单位
        double kb = bytes.length / 1024;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (kb > 300) {
            // 同比例压缩
            // 计算bitmap至多可以要保留的kb数
            double i = kb / 300;
            // 开始压缩
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
        }
        return bitmap;
    }

    /**
     * Scales the Bitmap.
     * @param bitmap 要改变大小的Bitmap
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     * @return 改变大小后的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        // 获得图片的宽，高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix,
                true);
    }

    /**
     * 将图片上传服务器
     *
     * @param file 待上传的文件
     */
    private void uploadImage(File file) {
        // Shows a blocking dialog, then sends the file as the "userfile" part and the uid as a
        // plain field. Success dismisses the dialog, parses the reply and sets postPictureResult,
        // which is what unlocks submission. Failure dismisses the dialog and shows a toast.
        loadingDialog = new LoadingDialog(this,
                R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        // 上传文件参数
        params.put("userfile", file);
        //添加普通参数，比如当前用户的ID
        params.put("uid", userId);

        HttpClient.getInstance().uploadFile("http://www.app.example/img/do_uploads",
                params, new HttpClient.HttpCallback() {

                    @Override
                    public void onFailure(Request call, IOException e) {
                        loadingDialog.dismiss();
                        Toast.makeText(ManageAddActivity.this, "网络断开连接",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) throws Exception {
                        loadingDialog.dismiss();
                        Gson gson = new Gson();
                        PostPictureRequest pictureRequest = gson.fromJson(response, PostPictureRequest.class);
                        postPictureResult = pictureRequest.getResults();
                    }
                });
    }

    /**
     * 歌手类型类型选择器
     */
    private void initSingerTypePicker() {
        // A single-column picker. The selected row is copied into singerTypeText, which is exactly
        // the text submitAddSinger later validates and sends.
        singerTypePicker = new OptionsPickerView<>(this);
        singerTypes.add("女歌手");
        singerTypes.add("男歌手");
        singerTypes.add("组合/乐队");
        singerTypePicker.setPicker(singerTypes, null, null, true);
        singerTypePicker.setCyclic(false, false, false);
        singerTypePicker.setSelectOptions(0, 0, 0);
        singerTypePicker
                .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2,
                                          int options3) {
                        // Only the first column exists, so options1 indexes singerTypes directly
                        // and the other two indices are ignored.
                        String string = singerTypes.get(options1);
                        singerTypeText.setText(string);
                        singerTypeText.setTextColor(getResources().getColor(R.color.dark));
                    }
                });
        singerTypePicker.setTitle("请选择歌手类型");
    }


    /*重写此方法以便可以点击软键盘以外的地方键盘隐藏*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, hides the keyboard if the tap falls outside the focused EditText, then
        // does normal dispatch so views still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }

            // 必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent(ev);

        }

        // For other actions, repeats the default Activity dispatch: the window's views get the
        // event first, and onTouchEvent runs only when none consume it.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);

    }

}
