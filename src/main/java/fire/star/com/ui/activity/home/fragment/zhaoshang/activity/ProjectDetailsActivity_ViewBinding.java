/*
 * Fills twenty-one view fields of ProjectDetailsActivity from the layout and points eight
 * clickable views at its onViewClicked(View) method. Every lookup runs in the constructor, in a
 * fixed order. A missing id or wrong view type throws at that lookup, and fields assigned before
 * it stay set. unbind reverses the work: it nulls each field on the activity, then detaches and
 * forgets the eight clicked views.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.com.weigth.AvatarImageView;

/**
 * ButterKnife binding for ProjectDetailsActivity. It fills the twenty-one annotated fields and sends
 * the eight listed clicks (back, share_img, kefu, collection, jubao, hetong, stardetail_serve,
 * invite_btn) to onViewClicked(View), which tells them apart by id.
 */
public class ProjectDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is rejected.
     */
    private ProjectDetailsActivity target;

    /**
     * Clicked view for hetong, kept so unbind can remove its listener.
     */
    private View view7f090222;
    /**
     * Clicked view for stardetail_serve.
     */
    private View view7f090563;
    /**
     * Clicked view for collection.
     */
    private View view7f090147;
    /**
     * Clicked view for jubao.
     */
    private View view7f0902d9;
    /**
     * Clicked view for kefu.
     */
    private View view7f0902e0;
    /**
     * Clicked view for back, which has no field on the activity.
     */
    private View view7f0900a5;
    /**
     * Clicked view for share_img, which has no field.
     */
    private View view7f09051a;
    /**
     * Clicked view for invite_btn, which has no field.
     */
    private View view7f09029d;

    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
        // Searches the window's decor view, so the content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.jubanfangImg = Utils.findRequiredViewAsType(source, R.id.jubanfang_img, "field 'jubanfangImg'", AvatarImageView.class);
        target.cityTypeRecycler = Utils.findRequiredViewAsType(source, R.id.city_type_recycler, "field 'cityTypeRecycler'", RecyclerView.class);
        target.imgRecyclerview = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'imgRecyclerview'", RecyclerView.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", Toolbar.class);
        target.contentNameTv = Utils.findRequiredViewAsType(source, R.id.content_name_tv, "field 'contentNameTv'", TextView.class);
        target.qianyueDetailsTv = Utils.findRequiredViewAsType(source, R.id.qianyue_details_tv, "field 'qianyueDetailsTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View. That View
        // gets the listener, and castView then types it for the field. castView throws if hetong
        // is not a TextView.
        view = Utils.findRequiredView(source, R.id.hetong, "field 'hetong' and method 'onViewClicked'");
        target.hetong = Utils.castView(view, R.id.hetong, "field 'hetong'", TextView.class);
        view7f090222 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same two-step pattern as hetong, with a TextView for stardetailServe.
        view = Utils.findRequiredView(source, R.id.stardetail_serve, "field 'stardetailServe' and method 'onViewClicked'");
        target.stardetailServe = Utils.castView(view, R.id.stardetail_serve, "field 'stardetailServe'", TextView.class);
        view7f090563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // collection must be a LinearLayout, otherwise castView throws here.
        view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
        target.collection = Utils.castView(view, R.id.collection, "field 'collection'", LinearLayout.class);
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // jubao is cast to LinearLayout and also becomes a click target.
        view = Utils.findRequiredView(source, R.id.jubao, "field 'jubao' and method 'onViewClicked'");
        target.jubao = Utils.castView(view, R.id.jubao, "field 'jubao'", LinearLayout.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four are display-only TextViews. They get no listener, so no view reference is
        // kept for unbind.
        target.imageBao = Utils.findRequiredViewAsType(source, R.id.image_bao, "field 'imageBao'", TextView.class);
        target.imageDian = Utils.findRequiredViewAsType(source, R.id.image_dian, "field 'imageDian'", TextView.class);
        target.bao = Utils.findRequiredViewAsType(source, R.id.bao, "field 'bao'", TextView.class);
        target.qian = Utils.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
        // kefu is the last view that is both a field and a click target. It is cast to
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
        target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", LinearLayout.class);
        view7f0902e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both are typed as ImageView, so an AvatarImageView or any other ImageView subclass in
        // the layout passes the check.
        target.zuanshi = Utils.findRequiredViewAsType(source, R.id.zuanshi, "field 'zuanshi'", ImageView.class);
        target.friendsImageView = Utils.findRequiredViewAsType(source, R.id.friends_image_view, "field 'friendsImageView'", ImageView.class);
        // The three ids below are listed in @OnClick (as 2131296421, 2131297562 and 2131296925)
        // but have no field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // share_img is only a click target. It gets no cast, so any View type is accepted.
        view = Utils.findRequiredView(source, R.id.share_img, "method 'onViewClicked'");
        view7f09051a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // invite_btn is the last lookup. If it is missing, every field above has already been
        // assigned before the throw.
        view = Utils.findRequiredView(source, R.id.invite_btn, "method 'onViewClicked'");
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is needed because this.target is nulled before the fields are cleared
        // through it.
        ProjectDetailsActivity target = this.target;
        // unbind can run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's fields so it holds no view references after unbind. Any code that
        // still reads them will see null.
        target.nameTv = null;
        target.priceTv = null;
        target.jubanfangImg = null;
        target.cityTypeRecycler = null;
        target.imgRecyclerview = null;
        target.toolbarView = null;
        target.contentNameTv = null;
        target.qianyueDetailsTv = null;
        target.contentTv = null;
        target.typeTv = null;
        target.hetong = null;
        target.stardetailServe = null;
        target.collection = null;
        target.jubao = null;
        target.imageBao = null;
        target.imageDian = null;
        target.bao = null;
        target.qian = null;
        target.kefu = null;
        target.zuanshi = null;
        target.friendsImageView = null;

        // Each stored view loses its listener, and so the activity captured inside it, and then
        // the stored reference is dropped.
        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f09051a.setOnClickListener(null);
        view7f09051a = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
    }
}
