/*
 * Shows a swipeable pager of five full-screen guide images; tapping the last image opens
 * HomeActivity and closes this screen. initView finds the pager and prepares the agreement dialog
 * with its two document links. initData then turns each drawable into an ImageView and hands the
 * list to the adapter, so it depends on the pager that initView found. The adapter serves the
 * views stored in that list instead of creating new ones.
 */
package fire.star.com.ui.activity.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    private ViewPager viewpager;
    private SharedPreferences sharedPreferences;

    /**
     * There is one pager page per entry, in this order, and the click handler in initData targets
     * whichever entry is last.
     */
    private int[] images={R.mipmap.welcome1,R.mipmap.welcome2,R.mipmap.welcome3,R.mipmap.welcome4,R.mipmap.welcome5};
    private List<View> views = new ArrayList<>();
    private MyDialog myDialog;
    private TextView in,out;




    @Override
    protected void initView() {
        viewpager = findViewById(R.id.viewpager);
        StatusBarUtil.setTranslucentStatus(this);
        getSwipeBackLayout().setEnableGesture(false);
        initDialog();
    }

    /**
     * 提示弹窗
     */
    private void initDialog() {
        // Each of the two agreement labels in the inflated layout opens a web view with its own
        // title and page address.
        View inflate = LayoutInflater.from(this).inflate(R.layout.agree_dialog, null);
        myDialog = new MyDialog(this, inflate.getWidth(), inflate.getHeight(), inflate, R.style.MyDialogStyle);
         out = inflate.findViewById(R.id.out);
         in = inflate.findViewById(R.id.in);
         TextView fuwu=inflate.findViewById(R.id.fuwu);
         TextView baozhang=inflate.findViewById(R.id.baozhang);
         fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WelcomeActivity.this, WebWiewActivity.class);
                intent.putExtra("titleName","平台服务协议");
                intent.putExtra("url","http://api.service.example/web/login_agree");
                startActivity(intent);
            }
        });
        baozhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WelcomeActivity.this,WebWiewActivity.class);
                intent.putExtra("url","http://api.service.example/h5/ensure");
                intent.putExtra("titleName","保障与纠纷处理");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        sharedPreferences = getSharedPreferences("FirstRun", MODE_PRIVATE);

        // The views are created once here and reused by the adapter each time a page is shown.
        for (int i = 0; i < images.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(images[i]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(iv);
        }
        viewpager.setAdapter(new MyAdapter());
        // With five images this is index 4, the final page, and only that page reacts to a tap.
        views.get(images.length -1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing Back on the home
                // screen does not return here.
                finish();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    /**
     * 把一些图片页面添加到 viewpager 单独放在一个页面
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem     (ViewGroup container, int position) {
            // Returning the view itself as the page key is what lets isViewFromObject compare by
            // identity.
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the cached view detaches it from the pager, which must happen before the
            // same view can be added again when the page comes back into range.
            container.removeView(views.get(position));
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

}
