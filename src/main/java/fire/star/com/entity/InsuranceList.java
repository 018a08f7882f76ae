/*
 * Holds one insurance entry as nine string fields, each with a getter and setter that store and
 * return values unchanged. Its fields and accessors match AgentInsuranceListBean one for one.
 */
package fire.star.com.entity;

public class InsuranceList {
    /**
     * Policy_holder starts with a capital letter, unlike the other fields, but its accessors still
     * follow the getPolicy_holder and setPolicy_holder pattern.
     */
    private String Policy_holder;
    private String insurance_name;
    private String insured_person;
    /**
     * premium and insured_amount are strings, so they must be parsed before any arithmetic, and a
     * null value handled.
     */
    private String premium;
    private String insured_amount;
    private String arrvie_time;
    private String for_free;
    /**
     * A String, so any structured file data stays as text for the caller to parse.
     */
    private String insurance_file;
    private String order_number;
    public String getInsurance_name() {
        return insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    public String getPolicy_holder() {
        return Policy_holder;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setPolicy_holder(String policyHolder) {
        Policy_holder = policyHolder;
    }

    public String getInsured_person() {
        return insured_person;
    }

    public void setInsured_person(String insured_person) {
        this.insured_person = insured_person;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getInsured_amount() {
        return insured_amount;
    }

    public void setInsured_amount(String insured_amount) {
        this.insured_amount = insured_amount;
    }

    public String getArrvie_time() {
        return arrvie_time;
    }

    public void setArrvie_time(String arrvie_time) {
        this.arrvie_time = arrvie_time;
    }

    public String getFor_free() {
        return for_free;
    }

    public void setFor_free(String for_free) {
        this.for_free = for_free;
    }

    public String getInsurance_file() {
        return insurance_file;
    }

    public void setInsurance_file(String insurance_file) {
        this.insurance_file = insurance_file;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
