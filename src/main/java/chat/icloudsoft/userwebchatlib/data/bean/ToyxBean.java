/*
 * Gson data model for a nested message envelope. The root holds an imcc object, which carries a
 * request and a command. The request wraps sequence and session numbers plus one message, whose
 * fields hold type, flags, time, font styling and sender details. Gson reads and writes the fields
 * directly by reflection, so the getter and setter pairs serve Java callers only. Fields with
 * @SerializedName use hyphenated JSON keys; every other field uses its own name verbatim as the
 * key.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

import com.google.gson.annotations.SerializedName;

public class ToyxBean {

    /**
     * Null until Gson finds an imcc key or setImcc is called, so any getter chain starting from
     * the root must null-check at each level.
     */
    private ImccBean imcc;

    public ImccBean getImcc() {
        return imcc;
    }

    public void setImcc(ImccBean imcc) {
        this.imcc = imcc;
    }

    public static class ImccBean {

        /**
         * A payload may carry only one of request or command; the missing one stays null.
         */
        private RequestBean request;
        private CommandBean command;

        public CommandBean getCommand() {
            return command;
        }

        public void setCommand(CommandBean command) {
            this.command = command;
        }

        public RequestBean getRequest() {
            return request;
        }

        public void setRequest(RequestBean request) {
            this.request = request;
        }

        public static class RequestBean {

            /**
             * Primitive ints default to 0 when their key is missing, so a zero sequence cannot be
             * told apart from an absent one.
             */
            private int sequence;
            /**
             * The annotation maps this field to a hyphenated key that is not a legal Java name;
             * renaming the field keeps the JSON key, but editing the annotation changes it.
             */
            @SerializedName("cust-im-number")
            private String custimnumber;
            /**
             * Declared int, unlike cust-im-number, so Gson expects a number here; a non-numeric
             * value makes parsing throw rather than yield a string.
             */
            @SerializedName("host-im-number")
            private int hostimnumber;
            @SerializedName("session-ticket")
            private int sessionticket;
            /**
             * Nested object under the message key; null if the request has none.
             */
            private MessageBean message;
            /**
             * Unannotated, so the JSON key must be spelled exactly msgID, with the same
             * capitalisation.
             */
            private String msgID;

            public int getSessionticket() {
                return sessionticket;
            }

            public void setSessionticket(int sessionticket) {
                this.sessionticket = sessionticket;
            }

            public int getHostimnumber() {
                return hostimnumber;
            }

            public void setHostimnumber(int hostimnumber) {
                this.hostimnumber = hostimnumber;
            }

            public String getCustimnumber() {
                return custimnumber;
            }

            public void setCustimnumber(String custimnumber) {
                this.custimnumber = custimnumber;
            }

            public MessageBean getMessage() {
                return message;
            }

            public void setMessage(MessageBean message) {
                this.message = message;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getMsgID() {
                return msgID;
            }

            public void setMsgID(String msgID) {
                this.msgID = msgID;
            }

            /**
             * Holds one message's metadata. Gson maps each unannotated field to a key spelled
             * exactly like the field, so IsKFFlag, FontColor and the rest keep their leading
             * capital in JSON. The setters' lower-case parameter names have no effect on the keys.
             */
            public static class MessageBean {

                @SerializedName("message-type")
                private int messagetype;
                @SerializedName("msg-flag")
                private int msgflag;
                /**
                 * Kept as the raw string; nothing here parses it, so its format is left to
                 * callers.
                 */
                @SerializedName("date-time")
                private String datetime;
                private int IsKFFlag;
                private int ServerType;
                private int ServiceType;
                private int ServerNo;
                /**
                 * The font settings are passed through as plain strings with no defaults; absent
                 * ones read back as null.
                 */
                private String FontFamily;
                private String FontSize;
                private String FontColor;
                private String FontStyle;
                private String FontWeight;
                private String TextDecoration;
                private String MsgUUID;
                /**
                 * Numeric, so a JSON value such as 1001 parses, but a quoted non-numeric value
                 * makes deserialisation throw.
                 */
                private int KfNumber;
                private String KfRealName;
                private String KfHeadUrl;
                private int OtherMsgType;
                /**
                 * Typed int, so the content key must hold a number; a missing content reads back
                 * as 0.
                 */
                private int content;

                public int getMessagetype() {
                    return messagetype;
                }

                public void setMessagetype(int messagetype) {
                    this.messagetype = messagetype;
                }

                public int getMsgflag() {
                    return msgflag;
                }

                public void setMsgflag(int msgflag) {
                    this.msgflag = msgflag;
                }

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public int getIsKFFlag() {
                    return IsKFFlag;
                }

                public void setIsKFFlag(int isKFFlag) {
                    // The parameter name differs from the capitalised field, so the assignment
                    // needs no this qualifier; renaming either to match would silently assign the
                    // parameter to itself.
                    IsKFFlag = isKFFlag;
                }

                public int getServerType() {
                    return ServerType;
                }

                public void setServerType(int serverType) {
                    ServerType = serverType;
                }

                public int getServiceType() {
                    return ServiceType;
                }

                public void setServiceType(int serviceType) {
                    ServiceType = serviceType;
                }

                public int getServerNo() {
                    return ServerNo;
                }

                public void setServerNo(int serverNo) {
                    ServerNo = serverNo;
                }

                public String getFontFamily() {
                    return FontFamily;
                }

                public void setFontFamily(String fontFamily) {
                    FontFamily = fontFamily;
                }

                public String getFontSize() {
                    return FontSize;
                }

                public void setFontSize(String fontSize) {
                    FontSize = fontSize;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String fontColor) {
                    FontColor = fontColor;
                }

                public String getFontStyle() {
                    return FontStyle;
                }

                public void setFontStyle(String fontStyle) {
                    FontStyle = fontStyle;
                }

                public String getFontWeight() {
                    return FontWeight;
                }

                public void setFontWeight(String fontWeight) {
                    FontWeight = fontWeight;
                }

                public String getTextDecoration() {
                    return TextDecoration;
                }

                public void setTextDecoration(String textDecoration) {
                    TextDecoration = textDecoration;
                }

                public String getMsgUUID() {
                    return MsgUUID;
                }

                public void setMsgUUID(String msgUUID) {
                    MsgUUID = msgUUID;
                }

                public int getKfNumber() {
                    return KfNumber;
                }

                public void setKfNumber(int kfNumber) {
                    KfNumber = kfNumber;
                }

                public String getKfRealName() {
                    return KfRealName;
                }

                public void setKfRealName(String kfRealName) {
                    KfRealName = kfRealName;
                }

                public String getKfHeadUrl() {
                    return KfHeadUrl;
                }

                public void setKfHeadUrl(String kfHeadUrl) {
                    KfHeadUrl = kfHeadUrl;
                }

                public int getOtherMsgType() {
                    return OtherMsgType;
                }

                public void setOtherMsgType(int otherMsgType) {
                    OtherMsgType = otherMsgType;
                }

                public int getContent() {
                    return content;
                }

                public void setContent(int content) {
                    this.content = content;
                }
            }
        }

        /**
         * Carries a single code string under the command key; a payload with only a command leaves
         * request null in ImccBean.
         */
        public static class CommandBean {

            /**
             * Null if the command object has no code key.
             */
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
