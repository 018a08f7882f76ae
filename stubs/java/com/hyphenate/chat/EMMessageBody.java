// Stand-in for the Easemob chat SDK's EMMessageBody (com.hyphenate.chat).
package com.hyphenate.chat;

/** The content of a chat message; one subclass per message type. */
public abstract class EMMessageBody {
}
