/*
 * Mirrors the nested imcc > command / request > message shape that Gson fills from a service
 * frame's JSON form, so a value is read only when a field name, or its SerializedName, equals the
 * JSON key. DbMessTransUtils serializes the whole object back to JSON, which is how the local
 * fields imgPath, sendStatus, voiceReadFlag and positionFlag are kept beside the received ones.
 * Getters return the held objects themselves, so changing a nested bean changes the message it
 * belongs to.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message: the imcc frame as the service sends it (keys as in its XML), plus what the
 * app keeps about it locally: imgPath (media file), sendStatus (null sending, "1" sent,
 * "2" failed), voiceReadFlag (null unread) and positionFlag (null: the service's side, left).
 */
public class MessBean {
    /**
     * Null when the JSON had no imcc key; SendMessage2Impl checks for that before reading further.
     */
    private ImccBean imcc;

    public ImccBean getImcc() {
        return imcc;
    }

    public void setImcc(ImccBean imcc) {
        this.imcc = imcc;
    }

    public static class ImccBean {
        private CommandBean command;
        private RequestBean request;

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

        public static class CommandBean {
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        public static class RequestBean {
            /**
             * The key DbMessTransUtils stores rows under: saving a message with an existing msgID
             * replaces the stored one.
             */
            private String msgID;
            /**
             * The hyphenated key cannot be a Java name; Gson maps "cache-sequence" to this field
             * both when reading and when writing JSON.
             */
            @SerializedName("cache-sequence")
            private String sequence;
            /**
             * Same mapping for "host-im-number"; DbMessTransUtils copies this value into its host
             * column.
             */
            @SerializedName("host-im-number")
            private String hostimnumber;
            /**
             * Same mapping for "cust-im-number", copied into the cust column.
             */
            @SerializedName("cust-im-number")
            private String custimnumber;
            private MessageBean message;
            /**
             * Local fields: they are set by the app and survive only through the JSON stored by
             * DbMessTransUtils.
             */
            private String imgPath;
            private String sendStatus;
            private String voiceReadFlag;
            private String positionFlag;

            /**
             * Gson reads and writes fields directly, so these lowercase-led accessor names have no
             * bearing on the JSON keys.
             */
            public String getmsgID() {
                return msgID;
            }

            public void setmsgID(String msgID) {
                this.msgID = msgID;
            }

            /**
             * No setter: sequence is filled only from parsed JSON.
             */
            public String getSequence() {
                return sequence;
            }

            public String getHostimnumber() {
                return hostimnumber;
            }

            public void setHostimnumber(String hostimnumber) {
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

            public String getimgPath() {
                return imgPath;
            }

            public void setimgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getsendStatus() {
                return sendStatus;
            }

            public void setsendStatus(String sendStatus) {
                this.sendStatus = sendStatus;
            }

            public String getvoiceReadFlag() {
                return voiceReadFlag;
            }

            public void setvoiceReadFlag(String voiceReadFlag) {
                this.voiceReadFlag = voiceReadFlag;
            }

            public String getpositionFlag() {
                return positionFlag;
            }

            public void setpositionFlag(String positionFlag) {
                this.positionFlag = positionFlag;
            }

            @Override
            public String toString() {
                // Omits the date and the local path; content prints as null when no message is
                // attached.
                return "RequestBean{msgID=" + msgID + ", host=" + hostimnumber + ", cust=" + custimnumber
                        + ", content=" + (message == null ? null : message.content) + ", sendStatus=" + sendStatus
                        + ", positionFlag=" + positionFlag + "}";
            }

            public static class MessageBean {
                /**
                 * Maps the "date-time" key to this field in both directions.
                 */
                @SerializedName("date-time")
                private String datetime;
                private String content;

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
