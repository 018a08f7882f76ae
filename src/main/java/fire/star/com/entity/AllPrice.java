/*
 * Maps the price object's digit keys onto fields through Gson's @SerializedName, because a Java
 * field name cannot be a bare digit. Each key has its own getter, so a caller that walks all
 * prices must call the ten getters in turn and skip the nulls.
 */
package fire.star.com.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A star's prices: {"0": {id, price}, ... "9": {id, price}}. A key that is absent reads null.
 */
public class AllPrice {

    /**
     * The annotation, not the field name, decides which key fills the field; renaming _$0 changes
     * nothing in the parsing.
     */
    @SerializedName("0")
    private PriceBean _$0;
    @SerializedName("1")
    private PriceBean _$1;
    @SerializedName("2")
    private PriceBean _$2;
    @SerializedName("3")
    private PriceBean _$3;
    @SerializedName("4")
    private PriceBean _$4;
    @SerializedName("5")
    private PriceBean _$5;
    @SerializedName("6")
    private PriceBean _$6;
    @SerializedName("7")
    private PriceBean _$7;
    @SerializedName("8")
    private PriceBean _$8;
    @SerializedName("9")
    private PriceBean _$9;

    public PriceBean get_$0() {
        return _$0;
    }

    public PriceBean get_$1() {
        return _$1;
    }

    public PriceBean get_$2() {
        return _$2;
    }

    public PriceBean get_$3() {
        return _$3;
    }

    public PriceBean get_$4() {
        return _$4;
    }

    public PriceBean get_$5() {
        return _$5;
    }

    public PriceBean get_$6() {
        return _$6;
    }

    public PriceBean get_$7() {
        return _$7;
    }

    public PriceBean get_$8() {
        return _$8;
    }

    public PriceBean get_$9() {
        return _$9;
    }

    /**
     * One activity type (id 1-10) with its price, e.g. "12.00".
     */
    public static class PriceBean {

        /**
         * Reads 0 when the key is absent.
         */
        private int id;
        /**
         * Kept as a String, so "12.00" keeps its two decimals; parse it before doing arithmetic.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}
