/*
 * Drives the shared certification layout for one user and type. The constructor finds the name,
 * number, phone and photo views, sets the hints and label, and wires the photo to host.pickPhoto
 * and the submit button to submit. The picked file returns through onPhoto, which uploads it and
 * keeps the returned URL in photoUrl. submit validates the fields, requires that URL, and posts
 * everything, while the host owns the loading dialog and reacts when the form is accepted.
 */
package fire.star.ui.certification;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.R;
import fire.star.entity.postpicture.PostPictureRequest;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * The certification form shared by the person, star, enterprise, star-broker, broker and firm
 * screens (layout old_screen_certification_form): a name, an id or licence number, a phone and one
 * photo, uploaded when picked (img/do_uploads). Submitting posts Verify/verify_save with the
 * requested user type; on status "success" the user's stored verify becomes "2" (under review),
 * otherwise the reply's msg is shown.
 */
public class CertificationForm {

    public interface Host {
        /** Opens the camera/album picker; the picked file comes back to onPhoto. */
        void pickPhoto(View anchor);

        void showLoading();

        void hideLoading();

        /** The certification was accepted for review. */
        void submitted();
    }

    private final Context context;
    private final String uid;
    private final String type;
    private final Host host;
    private final EditText nameEdit;
    private final EditText numberEdit;
    private final EditText phoneEdit;
    private final ImageView photoView;
    /**
     * Null until an upload succeeds; a later upload replaces it, and a failed one leaves the old
     * value.
     */
    private String photoUrl;

    /**
     * @param type  the user type asked for: "2" person, "4" enterprise, "5" broker, "6" firm, "7"
     *              star, "9" star broker
     */
    public CertificationForm(Context context, View root, String uid, String type, String nameHint,
                             String numberHint, String photoLabel, Host host) {
        this.context = context;
        this.uid = uid;
        this.type = type;
        this.host = host;
        nameEdit = (EditText) root.findViewById(R.id.old_cert_name);
        numberEdit = (EditText) root.findViewById(R.id.old_cert_number);
        phoneEdit = (EditText) root.findViewById(R.id.old_cert_phone);
        photoView = (ImageView) root.findViewById(R.id.old_cert_photo);
        nameEdit.setHint(nameHint);
        numberEdit.setHint(numberHint);
        ((TextView) root.findViewById(R.id.old_cert_photo_label)).setText(photoLabel);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificationForm.this.host.pickPhoto(v);
            }
        });
        root.findViewById(R.id.old_cert_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Shows loading, then posts the file as "userfile" together with the uid; each outcome hides
     * loading first.
     */
    public void onPhoto(File file) {
        host.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userfile", file);
        params.put("uid", uid);
        OkhttpUtils.getInstance().postFile("http://api.app.example/img/do_uploads", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                host.hideLoading();
                NewToast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                host.hideLoading();
                // The uploaded image's URL is kept for submit and is also loaded into the photo
                // view as a preview.
                photoUrl = new Gson().fromJson(result, PostPictureRequest.class).getResults().getImg();
                GlideUtils.loadImage(context, photoUrl, photoView);
            }
        });
    }

    private void submit() {
        // Each field is trimmed, so input of only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String number = numberEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Checks run in order: name and number, then phone, then photo; the first one that fails
        // shows its toast and stops.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            NewToast.makeText(context, "请填写完整信息！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone must be eleven digits starting with 1 and a second digit from 3 to 9:
        // "13812345678" passes, "12812345678" fails on the 2, and a twelve-digit number fails at
        // the end anchor.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            NewToast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Picking a photo is not enough: submit needs the upload to have finished and returned a
        // URL.
        if (photoUrl == null) {
            NewToast.makeText(context, "请上传证件照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // All values travel as strings; type is the code this form was built with.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("name", name);
        params.put("number", number);
        params.put("phone", phone);
        params.put("img", photoUrl);
        // Loading starts only after validation, so a rejected form never shows the dialog.
        host.showLoading();
        OkhttpUtils.getInstance().doPost("http://api.app.example/Verify/verify_save", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                host.hideLoading();
                NewToast.makeText(context, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                host.hideLoading();
                JSONObject json = new JSONObject(result);
                // optString gives "" when status is absent, so a reply without a status counts as
                // a failure.
                if (!"success".equals(json.optString("status"))) {
                    String msg = json.optString("msg");
                    // An empty or missing msg falls back to a generic failure text.
                    NewToast.makeText(context, msg.length() > 0 ? msg : "提交失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                // commit writes synchronously, so the stored verify is already "2" when
                // host.submitted runs.
                editor.putString("verify", "2");
                editor.commit();
                NewToast.makeText(context, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                host.submitted();
            }
        });
    }
}
