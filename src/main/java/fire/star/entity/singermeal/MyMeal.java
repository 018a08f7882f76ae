/*
 * Declares an empty type with no fields or methods at all.
 */
package fire.star.entity.singermeal;

public class MyMeal {
}
