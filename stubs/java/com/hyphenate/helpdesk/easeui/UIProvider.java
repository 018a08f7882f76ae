package com.hyphenate.helpdesk.easeui;

import android.content.Context;

/** Plain stand-in for the Easemob help-desk UI provider: it keeps the context it is given. */
public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();
    private Context context;

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
