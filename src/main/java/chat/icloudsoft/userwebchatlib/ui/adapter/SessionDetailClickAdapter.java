/*
 * Supplies one TextView per line of a click-text message, as split by MatchUtils.matchClickString,
 * for a ClickListView inside a chat row. A line with a url opens that url through an ACTION_VIEW
 * intent. A line without one is grey and takes no clicks. Views are reused when offered, so each
 * branch resets every property the other branch sets.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;

import java.util.List;

/**
 * The lines of a click-text message: plain lines as text, links underlined in blue and opened in
 * the browser when tapped.
 */
public class SessionDetailClickAdapter extends BaseAdapter {
    private final Context context;
    private final List<ClickTextBean> list;

    public SessionDetailClickAdapter(Context context, List<ClickTextBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the offered view only if it is a TextView, the only kind this adapter creates.
        TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 6 dp in pixels, e.g. 12 px at density 2.0.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        final ClickTextBean bean = list.get(position);
        line.setText(bean.content);
        // Only a null url makes a plain line; an empty url still counts as a link.
        if (bean.url != null) {
            line.setTextColor(Color.parseColor("#1E88E5"));
            line.setPaintFlags(line.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)));
                }
            });
        } else {
            line.setTextColor(Color.parseColor("#333333"));
            line.setPaintFlags(line.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            line.setOnClickListener(null);
            line.setClickable(false);
        }
        return line;
    }
}
