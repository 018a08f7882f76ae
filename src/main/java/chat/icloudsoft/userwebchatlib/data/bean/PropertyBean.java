/*
 * A public, mutable key/value pair with no logic of its own.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * One custom key/value the host app hands to the chat (sent as JSON in the "params" extra).
 */
public class PropertyBean {
    public String key;
    public String value;
}
