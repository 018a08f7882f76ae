// Stand-in for the Easemob help-desk SDK's model.AgentInfo (com.hyphenate.helpdesk).
package com.hyphenate.helpdesk.model;

/** The help-desk agent who answered a message. */
public class AgentInfo {
    private final String avatar;

    public AgentInfo(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
