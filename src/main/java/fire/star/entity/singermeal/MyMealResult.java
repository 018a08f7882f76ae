/*
 * Holds a list of MyMeal entries, with a getter, setter and a toString that prints the whole list.
 */
package fire.star.entity.singermeal;

import java.util.List;

public class MyMealResult {

    List<MyMeal> meal;

    public List<MyMeal> getMeal() {
        return meal;
    }

    public void setMeal(List<MyMeal> meal) {
        this.meal = meal;
    }

    @Override
    public String toString() {
        return "MyMealResult{" +
                "meal=" + meal +
                '}';
    }
}
