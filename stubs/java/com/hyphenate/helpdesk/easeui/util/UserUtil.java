// Stand-in for the Easemob help-desk UI's util.UserUtil (com.hyphenate.helpdesk).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;

/** Shows the avatar of the agent who sent a message, where the message names one. */
public class UserUtil {
    /**
     * The nick view is ignored here; the real method also puts the agent's nickname into it.
     */
    public static void setAgentNickAndAvatar(Context context, Message message, ImageView avatar, TextView nick) {
        AgentInfo agent = MessageHelper.getAgentInfo(message);
        if (agent != null && avatar != null && !TextUtils.isEmpty(agent.getAvatar())) {
            Glide.with(context).load(agent.getAvatar()).into(avatar);
        }
    }
}
