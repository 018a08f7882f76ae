/*
 * Declares one callback that receives a singer id string and an int item position.
 */
package fire.star.ui.main.mainsingerpw;

public interface PWClickBack {
    public void onBack(String singerId, int itemsPosition);
}
