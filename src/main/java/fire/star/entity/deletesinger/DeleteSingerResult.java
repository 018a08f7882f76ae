/*
 * Holds one msg string with a getter and setter. toString quotes the value, so an unset message
 * prints as msg='null'.
 */
package fire.star.entity.deletesinger;

public class DeleteSingerResult {
    private String msg;

    @Override
    public String toString() {
        return "DeleteSingerResult{" +
                "msg='" + msg + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
