/*
 * Four message send states; reordering them changes each constant's ordinal().
 */
package fire.star.com.entity;

public enum  MsgSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT;
}
