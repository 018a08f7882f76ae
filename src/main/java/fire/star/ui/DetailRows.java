/*
 * Wraps a caller-supplied LinearLayout and fills it with one inflated label/value row per add
 * call, in call order, until clear empties it again.
 */
package fire.star.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;

/**
 * Label/value rows of the older detail screens (layout old_screen_detail): clears the row list or
 * appends one row; an empty value shows as "—".
 */
public class DetailRows {

    private final LinearLayout rows;

    public DetailRows(LinearLayout rows) {
        this.rows = rows;
    }

    public void clear() {
        rows.removeAllViews();
    }

    public void add(String label, String value) {
        // Inflated against the parent for its layout params but not attached, because addView
        // below attaches it.
        View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.old_screen_detail_row, rows, false);
        ((TextView) row.findViewById(R.id.old_detail_row_label)).setText(label);
        ((TextView) row.findViewById(R.id.old_detail_row_value)).setText(value == null || value.length() == 0 ? "—" : value);
        // Rows stack in the order add is called; clear removes every row at once.
        rows.addView(row);
    }
}
