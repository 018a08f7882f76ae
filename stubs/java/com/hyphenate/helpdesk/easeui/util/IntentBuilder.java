// Stand-in for the Easemob help-desk UI's util.IntentBuilder (com.hyphenate.helpdesk).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that opens the chat screen with its title and the service's IM number. */
public class IntentBuilder {
    private final Context context;
    private Class<?> targetClass;
    private String titleName;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        return new Intent(context, targetClass)
                .putExtra("titleName", titleName)
                .putExtra("serviceIMNumber", serviceIMNumber);
    }
}
