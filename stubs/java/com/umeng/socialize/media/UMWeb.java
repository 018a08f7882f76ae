// Stand-in for Umeng share's media.UMWeb (com.umeng.socialize).
package com.umeng.socialize.media;

/** A web page to share: its URL, title, thumbnail and description. */
public class UMWeb {
    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The text that goes to the platform: title, description and link. */
    public String toText() {
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append('\n');
        }
        if (description != null) {
            text.append(description).append('\n');
        }
        return text.append(url).toString();
    }
}
