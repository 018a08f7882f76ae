/*
 * Carries one msg string, exposed read-only through a getter.
 */
package fire.star.entity.singertoaddactivitybymessage;

public class AddActivityByRequest {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
