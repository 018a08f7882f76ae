/*
 * Builds one CardView page per added promotion result and keeps each live card in views by
 * position, so ShadowTransformer can reach it through the CardAdapter interface. Each page gets a
 * picture, two captions and a QR bitmap generated on the spot from the user's uid and the artist's
 * uid. Pages register their card when instantiated and clear it when destroyed, so getCardViewAt
 * returns null for pages that are not attached. The first card inflated fixes baseElevation for
 * all later cards.
 */
package fire.star.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import fire.star.Interface.CardAdapter;
import fire.star.com.R;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.PromoteResult;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotion cards, one per artist of the promotion result: the artist's picture, "我是·user" and
 * "我为·artist·代言", and a QR code of the promotion link for this user and artist. When a card
 * becomes the current page its position is posted as ExceptionalBean("cardView位置", position).
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final Context context;
    private final String uid;
    private final List<PromoteResult> data = new ArrayList<>();
    private final List<CardView> views = new ArrayList<>();
    private float baseElevation;
    /**
     * Starting at -1 lets the first primary page, position 0 included, post its event.
     */
    private int primary = -1;

    public CardPagerAdapter(Context context, String uid) {
        this.context = context;
        this.uid = uid;
    }

    /**
     * Adds the next card; card n shows entry n of the result's artists.
     */
    public void addCardItem(PromoteResult item) {
        data.add(item);
        // views is kept the same length as data so that views.set in instantiateItem never indexes
        // past the end; a null entry means that page has no live card.
        views.add(null);
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.old_screen_promote_card, container, false);
        PromoteResult.ResultsBean results = data.get(position).getResults();
        PromoteResult.ResultsBean.InfoBean info = results.getInfo().get(position);
        GlideUtils.loadImage(context, info.getUrl(), (ImageView) view.findViewById(R.id.promote_img));
        ((TextView) view.findViewById(R.id.promote_name)).setText("我是·" + results.getName());
        ((TextView) view.findViewById(R.id.promote_singer_name)).setText("我为·" + info.getName() + "·代言");
        ((ImageView) view.findViewById(R.id.promote_erweima)).setImageBitmap(CodeUtils.createImage(
                "http://api.service.example/h5/promotion_ambassador?user_ID=" + uid + "&art_ID=" + info.getUid(), 150, 150, null));
        CardView cardView = (CardView) view.findViewById(R.id.old_promote_card);
        // The elevation read from the first card becomes the base for every later card; while the
        // value is still 0 the read is repeated on each inflation.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        // Reserves shadow room up to base times MAX_ELEVATION_FACTOR, the highest elevation
        // ShadowTransformer sets while a card is in the middle.
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        // Set here and cleared in destroyItem, so only attached pages return a card and
        // ShadowTransformer skips the rest.
        views.set(position, cardView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.set(position, null);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem repeatedly for the same page. Comparing with the last
        // position posts the event only when the current page really changes, for example once
        // when the pager moves from 0 to 1 rather than on every layout pass.
        if (position != primary) {
            primary = position;
            EventBusUtils.post(new ExceptionalBean("cardView位置", position));
        }
    }
}
