/*
 * Declares an empty class with no fields or methods.
 */
package fire.star.entity;

public class Docking {
}
