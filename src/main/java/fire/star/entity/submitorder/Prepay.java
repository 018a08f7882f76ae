/*
 * Holds appid, mch_id, prepay_id, nonce_str and timestamp strings, without accessors.
 */
package fire.star.entity.submitorder;

public class Prepay {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
}
