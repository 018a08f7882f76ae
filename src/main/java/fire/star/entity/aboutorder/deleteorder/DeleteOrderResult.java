/*
 * Wraps a single msg string with a getter and setter. toString puts it in quotes, so a null msg
 * prints as 'null'.
 */
package fire.star.entity.aboutorder.deleteorder;

public class DeleteOrderResult {
    private String msg ;

    @Override
    public String toString() {
        return "DeleteOrderResult{" +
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
