/*
 * Declares no fields, so a Traffic instance carries no data of its own.
 */
package fire.star.entity.getuserinformation;

public class Traffic {
}
