/*
 * Contract for supplying card views, their count and a base elevation to whatever lays the cards
 * out.
 */
package fire.star.Interface;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
