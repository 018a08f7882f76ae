/*
 * Wires the star-details activity to its layout. The constructor looks up each required view in
 * the given root and stores it in the matching StarDetailsActivity field. It also attaches a
 * debouncing listener to ten views, and each listener forwards clicks to
 * target.onViewClicked(View). Views that need both a field and a click handler are fetched once
 * and cast. Views that only take clicks are kept solely in the private *Clickable fields. unbind()
 * may run only once; it nulls the activity's view fields, detaches every listener and drops the
 * references held here.
 */
package fire.star.com.ui.activity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.youth.banner.Banner;

import fire.star.com.R;
import fire.star.com.weigth.AvatarImageView;

/**
 * Implements Unbinder so the owner can release all bindings and listeners through one unbind()
 * call.
 */
public class StarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, and that null is what rejects a second
     * unbind.
     */
    private StarDetailsActivity target;

    /**
     * These views are kept only so unbind() can remove their listeners, since several of them have
     * no activity field at all.
     */
    private View hetongClickable;
    private View tupianClickable;
    private View shipinClickable;
    private View imageFenClickable;
    private View stardetailServeClickable;
    private View kefuClickable;
    private View dateClickable;
    private View backbackClickable;
    private View jubaoClickable;
    private View collectionClickable;

    /**
     * Without an explicit root, the window's decor view is searched, so the activity's content
     * view must already be set when this runs.
     */
    public StarDetailsActivity_ViewBinding(StarDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The parameter is final because every anonymous listener below captures it to call
     * onViewClicked.
     */
    public StarDetailsActivity_ViewBinding(final StarDetailsActivity target, View source) {
        this.target = target;

        // Reused scratch variable for each view that needs a click listener.
        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error, so a layout change fails here at
        // bind time rather than as a later null.
        target.jcvideoplayer = Utils.findRequiredViewAsType(source, R.id.jcvideoplayer, "field 'jcvideoplayer'", JZVideoPlayerStandard.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AvatarImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.recy_shipin = Utils.findRequiredViewAsType(source, R.id.recy_shipin, "field 'recy_shipin'", RecyclerView.class);
        target.recy_ping = Utils.findRequiredViewAsType(source, R.id.recy_ping, "field 'recy_ping'", RecyclerView.class);
        target.fen_num = Utils.findRequiredViewAsType(source, R.id.fen_num, "field 'fen_num'", TextView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", TextView.class);
        target.ke = Utils.findRequiredViewAsType(source, R.id.ke, "field 'ke'", TextView.class);
        target.seeAll_ke = Utils.findRequiredViewAsType(source, R.id.seeAll_ke, "field 'seeAll_ke'", TextView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", ImageView.class);
        target.line11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'line11'", TextView.class);
        target.line9 = Utils.findRequiredViewAsType(source, R.id.line9, "field 'line9'", TextView.class);
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", TextView.class);
        target.fire_num = Utils.findRequiredViewAsType(source, R.id.fire_num, "field 'fire_num'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View, so the
        // same instance is cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.hetong, "field 'hetong' and method 'onViewClicked'");
        target.hetong = Utils.castView(view, R.id.hetong, "field 'hetong'", TextView.class);
        // Kept separately because unbind() nulls target.hetong before it detaches listeners, so
        // the activity field cannot be used for that step.
        hetongClickable = view;
        // DebouncingOnClickListener drops further clicks until its reset has been posted to the
        // main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method, so any per-view behaviour has to come
                // from the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
        target.mei = Utils.findRequiredViewAsType(source, R.id.mei, "field 'mei'", TextView.class);
        target.line10 = Utils.findRequiredViewAsType(source, R.id.line10, "field 'line10'", TextView.class);
        target.old = Utils.findRequiredViewAsType(source, R.id.old, "field 'old'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tupian, "field 'tupian' and method 'onViewClicked'");
        target.tupian = Utils.castView(view, R.id.tupian, "field 'tupian'", TextView.class);
        tupianClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zuopin = Utils.findRequiredViewAsType(source, R.id.zuopin, "field 'zuopin'", TextView.class);
        target.miao = Utils.findRequiredViewAsType(source, R.id.miao, "field 'miao'", TextView.class);
        target.seeAll = Utils.findRequiredViewAsType(source, R.id.seeAll, "field 'seeAll'", TextView.class);
        target.line8 = Utils.findRequiredViewAsType(source, R.id.line8, "field 'line8'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shipin, "field 'shipin' and method 'onViewClicked'");
        target.shipin = Utils.castView(view, R.id.shipin, "field 'shipin'", LinearLayout.class);
        shipinClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.kai = Utils.findRequiredViewAsType(source, R.id.kai, "field 'kai'", LinearLayout.class);
        // The field name and the layout id differ here: fowViewpager is looked up under
        // R.id.pager, so renaming either side means changing this line.
        target.fowViewpager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'fowViewpager'", Banner.class);
        view = Utils.findRequiredView(source, R.id.image_fen, "field 'image_fen' and method 'onViewClicked'");
        target.image_fen = Utils.castView(view, R.id.image_fen, "field 'image_fen'", ImageView.class);
        imageFenClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stardetail_serve, "field 'stardetail_serve' and method 'onViewClicked'");
        target.stardetail_serve = Utils.castView(view, R.id.stardetail_serve, "field 'stardetail_serve'", TextView.class);
        stardetailServeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views get only a click handler and no activity field; the error
        // description names just the method, and the view stays reachable only through its
        // *Clickable field.
        view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
        kefuClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date, "method 'onViewClicked'");
        dateClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backback, "method 'onViewClicked'");
        backbackClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jubao, "method 'onViewClicked'");
        jubaoClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection, "method 'onViewClicked'");
        collectionClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once, after which the activity's bound fields are null.
     */
    @Override
    public void unbind() {
        StarDetailsActivity target = this.target;
        // A repeat call throws, because the first call already cleared this.target on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its views; activity code that touches these
        // fields after unbind will see null.
        target.jcvideoplayer = null;
        target.image = null;
        target.name = null;
        target.type = null;
        target.recy_shipin = null;
        target.recy_ping = null;
        target.fen_num = null;
        target.video = null;
        target.ke = null;
        target.seeAll_ke = null;
        target.image_back = null;
        target.fenxiang = null;
        target.line11 = null;
        target.line9 = null;
        target.toobar = null;
        target.fire_num = null;
        target.price = null;
        target.hetong = null;
        target.jianjie = null;
        target.mei = null;
        target.line10 = null;
        target.old = null;
        target.tupian = null;
        target.zuopin = null;
        target.miao = null;
        target.seeAll = null;
        target.line8 = null;
        target.shipin = null;
        target.kai = null;
        target.fowViewpager = null;
        target.image_fen = null;
        target.stardetail_serve = null;

        // Each listener is an anonymous class holding target, so detaching it breaks the reference
        // from the view back to the activity; the view is then dropped from this binding too.
        hetongClickable.setOnClickListener(null);
        hetongClickable = null;
        tupianClickable.setOnClickListener(null);
        tupianClickable = null;
        shipinClickable.setOnClickListener(null);
        shipinClickable = null;
        imageFenClickable.setOnClickListener(null);
        imageFenClickable = null;
        stardetailServeClickable.setOnClickListener(null);
        stardetailServeClickable = null;
        kefuClickable.setOnClickListener(null);
        kefuClickable = null;
        dateClickable.setOnClickListener(null);
        dateClickable = null;
        backbackClickable.setOnClickListener(null);
        backbackClickable = null;
        jubaoClickable.setOnClickListener(null);
        jubaoClickable = null;
        collectionClickable.setOnClickListener(null);
        collectionClickable = null;
    }
}
