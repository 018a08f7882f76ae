/*
 * Shows an invitation image built for the stored uid and lets the user share an invite link or
 * save that image. initView creates a QR bitmap with QrCodeUtil.createCode for a link carrying the
 * uid, passes it with the invite bitmap to ImageUtil.compoundBitmap, and shows the result in
 * invite_img. initData prepares a save dialog that a long press on that image opens. The four
 * share rows each send a web link with the same uid through ShareAction to one platform and report
 * the outcome through shareListener as a toast. The back view is bound by ButterKnife to
 * onViewClicked.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.utils.ImageUtil;
import fire.star.com.utils.ImgUtils;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.QrCodeUtil;
import fire.star.com.utils.SharePreferenceUtils;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the composed image; the save action reads the bitmap back from its drawable.
     */
    private ImageView invite_img;
    /**
     * Assigned only when createCode returns without a WriterException.
     */
    private Bitmap bitmapQrCode;
    /**
     * Read from shared preferences in initView and appended as the uid query parameter to the QR
     * link and to every shared link; it is empty when no uid is stored.
     */
    private String uid;
    private LinearLayout wx_invite,cricle_invite,sina_invite,qq_invite;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initView() throws  WriterException {
        invite_img = findViewById(R.id.invite_img);
        wx_invite = findViewById(R.id.wx_invite);
        cricle_invite = findViewById(R.id.cricle_invite);
        sina_invite = findViewById(R.id.sina_invite);
        qq_invite = findViewById(R.id.qq_invite);

        // This activity is the listener for all four rows, so onClick dispatches on the view id.
        wx_invite.setOnClickListener(this);
        cricle_invite.setOnClickListener(this);
        sina_invite.setOnClickListener(this);
        qq_invite.setOnClickListener(this);

        uid = SharePreferenceUtils.getString(this,"uid","");
        QrCodeUtil qrCodeUtil = new QrCodeUtil();
        try {
            // The QR content is the same link that onClick shares, so a scanned code and a shared
            // link carry the same uid.
            bitmapQrCode = qrCodeUtil.createCode("http://app.example/invite/subscribe.html?uid="+uid,BitmapFactory.decodeResource(getResources(), R.drawable.my_icon));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.invite,null);
        ImageUtil imageUtil = new ImageUtil();
        Bitmap hlImg = imageUtil.compoundBitmap(bitmap, bitmapQrCode);
        // Only a non-null combined image replaces what the layout already shows.
        if(hlImg!=null){
            invite_img.setImageBitmap(hlImg);
        }
    }

    @Override
    protected void initData() {
        View view = LayoutInflater.from(InviteFriendsActivity.this).inflate(R.layout.save_pic, null);
        TextView save = view.findViewById(R.id.save);
        TextView cansel = view.findViewById(R.id.cansel);
        MyDialog myDialog = new MyDialog(this, view.getWidth(), view.getHeight(), view, R.style.MyDialogStyle);
        cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = invite_img.getDrawable();
                // setImageBitmap in initView wraps the combined image in a BitmapDrawable, which
                // this cast unwraps.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // The image is written to the gallery before the dialog closes.
                ImgUtils.saveImageToGallery(InviteFriendsActivity.this,bitmap);
                myDialog.dismiss();
            }
        });
        invite_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myDialog.show();
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run after the layout is in place, because the binding looks up R.id.back from the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each case builds a UMWeb for the uid link with the same title and share_img thumbnail.
        // WEIXIN gets a longer description, and WEIXIN_CIRCLE, SINA and QQ share one short text.
        switch (v.getId()) {
            case R.id.wx_invite:
                UMWeb web = new UMWeb("http://app.example/invite/subscribe.html?uid="+uid);
                web.setTitle("悦动娱乐");
                web.setThumb(new UMImage(this,R.mipmap.share_img));  //缩略图
                web.setDescription("约名人明星，就上悦动娱乐！2000万用户选择悦动娱乐，中国互联网+名人明星领导者。由示例科技2016年8月开...");
                // setCallback routes the outcome of this share to shareListener.
                new ShareAction(this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
                break;
            case R.id.cricle_invite:
                UMWeb web1 = new UMWeb("http://app.example/invite/subscribe.html?uid="+uid);
                web1.setTitle("悦动娱乐");
                web1.setThumb(new UMImage(this,R.mipmap.share_img));  //缩略图
                web1.setDescription("上悦动娱乐APP，约明星享好礼");
                new ShareAction(this).withMedia(web1)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();
                break;
            case R.id.sina_invite:
                UMWeb web2 = new UMWeb("http://app.example/invite/subscribe.html?uid="+uid);
                web2.setTitle("悦动娱乐");
                web2.setThumb(new UMImage(this,R.mipmap.share_img));  //缩略图
                web2.setDescription("上悦动娱乐APP，约明星享好礼");
                new ShareAction(this).withMedia(web2)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener).share();
                break;
            case R.id.qq_invite:
                UMWeb web3 = new UMWeb("http://app.example/invite/subscribe.html?uid="+uid);
                web3.setTitle("悦动娱乐");
                web3.setThumb(new UMImage(this,R.mipmap.share_img));  //缩略图
                web3.setDescription("上悦动娱乐APP，约明星享好礼");
                new ShareAction(this).withMedia(web3)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener).share();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener serves all four platforms. onStart does nothing, and result, error and cancel
     * each show a long toast; the error toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(InviteFriendsActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(InviteFriendsActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(InviteFriendsActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

}
