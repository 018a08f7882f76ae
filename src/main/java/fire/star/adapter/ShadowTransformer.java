/*
 * Lifts the card nearest the middle of a card pager and, when scaling is on, enlarges it as the
 * pager scrolls. It registers itself as the pager's page-change listener and, on each scroll,
 * blends the current card and the next one by the scroll offset. Cards are fetched through the
 * CardAdapter interface, which returns null for pages that are not attached, and those are
 * skipped.
 */
package fire.star.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import fire.star.Interface.CardAdapter;

/**
 * Lifts and (with scaling on) enlarges the card in the middle of the pager while it scrolls: the
 * current card has the full elevation and 1.1 times its size, its neighbour grows as it comes in.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The extra size of the middle card: it is drawn at 1 + SCALE, its neighbours at 1.
     */
    private static final float SCALE = 0.1f;

    private final ViewPager viewPager;
    private final CardAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        // Registering in the constructor makes onPageScrolled drive the effect from the moment the
        // transformer is built.
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        // The count is checked first so that an empty adapter is never indexed; only the current
        // card is resized now, and the others follow on the next scroll.
        CardView current = adapter.getCount() > viewPager.getCurrentItem() ? adapter.getCardViewAt(viewPager.getCurrentItem()) : null;
        if (current != null) {
            float scale = enable ? 1 + SCALE : 1;
            current.setScaleX(scale);
            current.setScaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = adapter.getBaseElevation();
        // lift is the elevation added to a card at full weight, so a card weighted 1 reaches base
        // times MAX_ELEVATION_FACTOR.
        float lift = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        // The card at position is weighted 1 - offset and the next card is weighted offset. At
        // offset 0.25 the current card scales to 1.075 with three quarters of the lift and the
        // next one to 1.025 with one quarter.
        apply(adapter.getCount() > position ? adapter.getCardViewAt(position) : null, 1 - positionOffset, base, lift);
        // On the last page there is no next card, so the count check passes null and apply returns
        // early.
        apply(adapter.getCount() > position + 1 ? adapter.getCardViewAt(position + 1) : null, positionOffset, base, lift);
    }

    private void apply(CardView card, float amount, float base, float lift) {
        if (card == null) {
            return;
        }
        if (scalingEnabled) {
            card.setScaleX(1 + SCALE * amount);
            card.setScaleY(1 + SCALE * amount);
        }
        // The elevation is always set, even with scaling off, so the shadow change does not depend
        // on enableScaling.
        card.setCardElevation(base + lift * amount);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
