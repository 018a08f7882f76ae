/*
 * Plain data holder for one image-text entry: title, link, picture link, description.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

public class MultiImageTextBean {
    public String Title;
    public String Url;
    public String PicUrl;
    public String Description;

}
