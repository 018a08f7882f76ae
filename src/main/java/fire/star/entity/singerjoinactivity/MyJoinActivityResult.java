/*
 * Holds a list of JoinActivity entries, with a getter, setter and a toString that prints the list.
 */
package fire.star.entity.singerjoinactivity;

import java.util.List;

public class MyJoinActivityResult {

    List<JoinActivity> activity;

    public List<JoinActivity> getActivity() {
        return activity;
    }

    public void setActivity(List<JoinActivity> activity) {
        this.activity = activity;
    }

    @Override
    public String toString() {
        return "MyJoinActivityResult{" +
                "activity=" + activity +
                '}';
    }
}
