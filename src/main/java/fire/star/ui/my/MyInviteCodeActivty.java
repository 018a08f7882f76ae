/*
 * The avatar, code and QR code from the launching intent's extras are filled into two sets of
 * views, and the QR bitmap is generated once and shared by both image views. Sharing always
 * renders rl_parent2 into a new bitmap at tap time, so the picture matches what that layout
 * currently shows. The share button opens the share board for the six platforms, while each icon
 * shares straight to its own platform. Both ways report through UmengShare. Views are bound with
 * ButterKnife after the layout is set and unbound in onDestroy.
 */
package fire.star.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.ui.WebWiewActivity;
import fire.star.util.GlideUtils;
import fire.star.util.UmengShare;

/**
 * The user's invite code (extras "img", "name", "invite_code") with a QR code of the sign-up link
 * Web/scan_into?invite_code=. The card (without the name) is shared as a picture, to the tapped
 * platform or through the share board; "怎么使用" opens Web/how_use.
 */
public class MyInviteCodeActivty extends BaseActivity {

    /**
     * Index order matters: share_icon_01 to share_icon_06 map to entries 0 to 5, and the share
     * board lists the same six.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    @BindView(R.id.star_add_head) CircleImageView myImgView;
    @BindView(R.id.star_add_head1) CircleImageView myImgView1;
    @BindView(R.id.demand_submit_button) Button demandSubmitButton;
    @BindView(R.id.ll_use_invitation) LinearLayout llUseInvitation;
    @BindView(R.id.iv_image) ImageView ivImage;
    @BindView(R.id.iv_image1) ImageView ivImage1;
    @BindView(R.id.tv_code) TextView tvCode;
    @BindView(R.id.tv_code1) TextView tvCode1;
    @BindView(R.id.rl_parent2) RelativeLayout rl_parent2;
    @BindView(R.id.my_name) TextView myName;
    @BindView(R.id.common_title_tv) TextView title;
    @BindView(R.id.base_right) TextView baseRight;
    @BindView(R.id.share_icon_01) CircleImageView shareIcon01;
    @BindView(R.id.share_icon_02) CircleImageView shareIcon02;
    @BindView(R.id.share_icon_03) CircleImageView shareIcon03;
    @BindView(R.id.share_icon_04) CircleImageView shareIcon04;
    @BindView(R.id.share_icon_05) CircleImageView shareIcon05;
    @BindView(R.id.share_icon_06) CircleImageView shareIcon06;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_invite_code);
        // Binding must come after setContentLayout, because the bound views exist only once the
        // layout is in place.
        unbinder = ButterKnife.bind(this);
        title.setText("我的邀请码");
        Intent intent = getIntent();
        String img = intent.getStringExtra("img");
        String code = intent.getStringExtra("invite_code");
        GlideUtils.loadImage(this, img, myImgView);
        GlideUtils.loadImage(this, img, myImgView1);
        myName.setText(intent.getStringExtra("name"));
        tvCode.setText("邀请码：" + code);
        tvCode1.setText("邀请码：" + code);
        // The QR bitmap is 400 by 400 pixels and encodes the sign-up link with this user's code
        // appended.
        Bitmap qr = CodeUtils.createImage("http://api.app.example/Web/scan_into?invite_code=" + code, 400, 400, null);
        ivImage.setImageBitmap(qr);
        ivImage1.setImageBitmap(qr);
    }

    @OnClick({R.id.base_back, R.id.ll_use_invitation, R.id.demand_submit_button, R.id.share_icon_01, R.id.share_icon_02,
            R.id.share_icon_03, R.id.share_icon_04, R.id.share_icon_05, R.id.share_icon_06})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.ll_use_invitation:
                Intent intent = new Intent(this, WebWiewActivity.class);
                intent.putExtra("url", "http://api.app.example/Web/how_use");
                intent.putExtra("titleName", "怎么使用");
                startActivity(intent);
                break;
            case R.id.demand_submit_button:
                // The board offers only the platforms in PLATFORMS. The card picture is drawn now,
                // when the button is tapped.
                new ShareAction(this).setDisplayList(PLATFORMS).withMedia(new UMImage(this, cardBitmap()))
                        .setCallback(new UmengShare(this)).open();
                break;
            case R.id.share_icon_01:
                share(PLATFORMS[0]);
                break;
            case R.id.share_icon_02:
                share(PLATFORMS[1]);
                break;
            case R.id.share_icon_03:
                share(PLATFORMS[2]);
                break;
            case R.id.share_icon_04:
                share(PLATFORMS[3]);
                break;
            case R.id.share_icon_05:
                share(PLATFORMS[4]);
                break;
            case R.id.share_icon_06:
                share(PLATFORMS[5]);
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Unlike the share button, this goes straight to one platform with no board in between.
        new ShareAction(this).setPlatform(platform).withMedia(new UMImage(this, cardBitmap()))
                .setCallback(new UmengShare(this)).share();
    }

    /**
     * Draws the hidden card behind the screen into a picture.
     */
    private Bitmap cardBitmap() {
        // A layout that has not been measured yet reports 0, and Bitmap.createBitmap rejects a
        // zero size, so each side is at least 1 pixel.
        int width = Math.max(rl_parent2.getWidth(), 1);
        int height = Math.max(rl_parent2.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the view and its children into the bitmap at their current size; nothing on screen
        // changes.
        rl_parent2.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
