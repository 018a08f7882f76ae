/*
 * Holds one contract row.
 */
package fire.star.com.entity;

/**
 * One contract: {order_number, name, nick, img_380, star_contract_img, boss_contract_img}.
 */
public class ContractListBean {

    private String order_number;
    private String name;
    private String nick;
    private String img_380;
    /**
     * The star's contract image and the boss's contract image are kept as separate fields.
     */
    private String star_contract_img;
    private String boss_contract_img;

    public String getOrder_number() {
        return order_number;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getImg_380() {
        return img_380;
    }

    public String getStar_contract_img() {
        return star_contract_img;
    }

    public String getBoss_contract_img() {
        return boss_contract_img;
    }
}
