/*
 * Displays one contract image, loaded by Glide from a URL passed in the starting Intent, and
 * closes when back is tapped.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class PictureActivity extends BaseActivity {

    private ImageView img;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String img_url ;
        String img1_url = intent.getStringExtra("img");
        String img2_ur = intent.getStringExtra("img1");
        img = findViewById(R.id.img);
        // Prefers the "img" extra and falls back to "img1" only when img is null. Example: img
        // null and img1 set loads img1; when both are set, only img is shown.
        if (img1_url==null){
            img_url = img2_ur;
            Glide.with(this).load(img_url).into(img);
        }else {
            img_url = img1_url;
            Glide.with(this).load(img_url).into(img);
        }
    }

    /**
     * Wired by PictureActivity_ViewBinding, whose listener calls this without passing the clicked
     * view.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
