/*
 * Names used to read the chat's stored preferences through SPUtil.
 */
package chat.icloudsoft.userwebchatlib.utils;

public class Constant {
    /** The chat's preferences file. */
    public static final String Sp_Name_Ucc = "sp_name_ucc";
    /** Key of the avatar shown beside the service's messages. */
    public static final String IMAGEHEAD = "imagehead";
}
