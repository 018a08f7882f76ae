/*
 * Holds a count beside a list of result records, each made of an id, two text fields and a price
 * kept as text. The list is whatever array the parser built, and a missing key leaves it null
 * rather than empty, so callers should check it before iterating.
 */
package fire.star.com.entity;

import java.util.List;

public class SubmitDuckBean {

    /**
     * Separate from the list; nothing here ties it to the size of result.
     */
    private int num;
    private List<ResultBean> result;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String investment_name;
        private String investment_activity_type;
        /**
         * Text, not a number, so it must be parsed before any arithmetic.
         */
        private String bprice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvestment_name() {
            return investment_name;
        }

        public void setInvestment_name(String investment_name) {
            this.investment_name = investment_name;
        }

        public String getInvestment_activity_type() {
            return investment_activity_type;
        }

        public void setInvestment_activity_type(String investment_activity_type) {
            this.investment_activity_type = investment_activity_type;
        }

        public String getBprice() {
            return bprice;
        }

        public void setBprice(String bprice) {
            this.bprice = bprice;
        }
    }
}
