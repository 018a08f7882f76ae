/*
 * Six message kinds; declaration order fixes each constant's ordinal() value.
 */
package fire.star.com.entity;

public enum  MsgType {
    TXT,
    AUDIO,
    VOICE,
    IMAGE,
    FILE,
    LOCATION;
}
