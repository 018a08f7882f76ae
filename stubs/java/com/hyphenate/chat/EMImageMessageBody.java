// Stand-in for the Easemob chat SDK's EMImageMessageBody (com.hyphenate.chat).
package com.hyphenate.chat;

/** An image message: where its thumbnail lies on the device, and its URL on the server. */
public class EMImageMessageBody extends EMMessageBody {
    private final String thumbnailLocalPath;
    private final String thumbnailUrl;

    public EMImageMessageBody(String thumbnailLocalPath, String thumbnailUrl) {
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
