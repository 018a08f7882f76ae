/*
 * Wrapper whose results field holds the reply's MyMessageResult entries as an ArrayList.
 */
package fire.star.entity.mymessage;

import java.util.ArrayList;

public class MyMessageRequest {

    private ArrayList<MyMessageResult> results;

    public ArrayList<MyMessageResult> getResults() {
        return results;
    }
}
