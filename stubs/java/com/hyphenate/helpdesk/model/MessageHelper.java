// Stand-in for the Easemob help-desk SDK's model.MessageHelper (com.hyphenate.helpdesk).
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

/**
 * Plain stand-in: agent details come with messages from the help-desk server, which is not
 * reached here, so no message carries an agent.
 */
public class MessageHelper {
    public static AgentInfo getAgentInfo(Message message) {
        return null;
    }
}
