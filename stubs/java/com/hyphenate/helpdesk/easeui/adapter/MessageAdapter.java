// Stand-in for the Easemob help-desk UI's adapter.MessageAdapter (com.hyphenate.helpdesk).
package com.hyphenate.helpdesk.easeui.adapter;

import android.widget.ListView;

/** The chat list's adapter: refreshSeekTo redraws the list and moves it to a message. */
public class MessageAdapter {
    private final ListView listView;

    public MessageAdapter(ListView listView) {
        this.listView = listView;
    }

    public void refreshSeekTo(int position) {
        listView.invalidateViews();
        listView.setSelection(position);
    }
}
