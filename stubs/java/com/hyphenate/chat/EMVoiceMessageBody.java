// Stand-in for the Easemob chat SDK's EMVoiceMessageBody (com.hyphenate.chat).
package com.hyphenate.chat;

/** A voice message; its length is in seconds. */
public class EMVoiceMessageBody extends EMMessageBody {
    private final int length;

    public EMVoiceMessageBody(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
