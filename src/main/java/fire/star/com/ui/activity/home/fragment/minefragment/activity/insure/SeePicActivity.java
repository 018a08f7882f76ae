/*
 * Image viewer that reads the "pic" string extra sent by the hotel and insurance adapters and has
 * Glide load it into the img view. A back control closes the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.insure;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;

public class SeePicActivity extends BaseActivity {
    private ImageView img;
    @Override
    protected void initView() {
        img = findViewById(R.id.img);
        Intent intent = getIntent();
        String url = intent.getStringExtra("pic");
        // Glide fetches and decodes the image asynchronously and ties the request to this
        // activity's lifecycle, so the load stops when the activity is destroyed.
        Glide.with(this).load(url).into(img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the back click to onViewClicked through SeePicActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_see_pic;
    }

    @Override
    protected void initData() {

    }
}
