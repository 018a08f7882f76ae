/*
 * Four request priority levels; ordinals run from 0 for LOW to 3 for IMMEDIATE.
 */
package fire.star.request.config;

public enum Priority {

    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;//优先权

}
