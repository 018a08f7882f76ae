/*
 * Public, mutable string fields with no logic or checks; any field a caller leaves unset stays
 * null.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * The user's properties sent with the chat's first message; params holds further property
 * elements as ready XML.
 */
public class PropertyInfo {
    public String imUserNick;
    public String imUserBirthday;
    public String imUserCityId;
    public String imUserGender;
    public String imUserIP;
    public String params;
    public String strIMUserheadimgurl;
}
