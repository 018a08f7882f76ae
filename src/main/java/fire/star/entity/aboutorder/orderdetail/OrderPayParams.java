/*
 * Holds appid, mch_id, prepay_id, nonce_str and timestamp as private strings.
 */
package fire.star.entity.aboutorder.orderdetail;

public class OrderPayParams {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
}
