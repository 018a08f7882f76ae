/*
 * Declares no fields, so each Meal instance holds no data of its own.
 */
package fire.star.entity.getuserinformation;

public class Meal {
}
