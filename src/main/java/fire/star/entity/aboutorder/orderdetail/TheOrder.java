/*
 * Holds one order's full record as thirty-five String fields, each with only a getter and a
 * setter. Every value, including amounts, times and flags such as status, pay_status, confirm and
 * complete, is stored as text, so callers parse and compare it themselves. No method ties fields
 * together: setting status leaves pay_status or complete unchanged, and nothing checks that
 * start_time precedes end_time. toString prints every field in declaration order.
 */
package fire.star.entity.aboutorder.orderdetail;

public class TheOrder {

    /**
     * order_sn is a String like every other field, and nothing here checks that it is present,
     * non-empty or unique.
     */
    private String order_sn;
    private String status;
    /**
     * boss_uid and worker_uid are separate values. No code checks that both are set or that they
     * differ.
     */
    private String boss_uid;
    private String worker_uid;
    private String worker_name;
    private String performace_name;
    private String performace_content;
    /**
     * start_time and end_time are plain text. No code compares them, so an end before the start is
     * stored without complaint.
     */
    private String start_time;
    private String place;
    private String end_time;
    /**
     * scen through insurance are opaque strings. This class stores whatever it is given and
     * attaches no meaning or allowed values to them.
     */
    private String scen;
    private String per_menber;
    private String meal;
    private String live;
    private String travel;
    private String insurance;
    /**
     * pay_way, pay_amount, pay_time and pay_status are set independently of one another.
     * pay_amount is text, so a non-numeric or empty value is kept as it is.
     */
    private String pay_way;
    private String pay_amount;
    private String pay_time;
    private String pay_status;
    private String create_time;
    private String cate;
    private String ps;
    /**
     * phone here, worker_phone and boss_phone below are three distinct fields, and setting one
     * never copies into another.
     */
    private String phone;
    private String notice;
    private String worker_phone;
    /**
     * accept_refused, shut_down, confirm and complete are each a free string. No code limits them
     * to a set of values or keeps them mutually exclusive.
     */
    private String accept_refused;
    private String shut_down;
    private String confirm;
    private String complete;
    private String linkman;
    /**
     * place_detail is a separate field from place, and setting one leaves the other untouched.
     */
    private String place_detail;
    private String do_company;
    /**
     * budget_price is text, like pay_amount, and no code links the two or checks one against the
     * other.
     */
    private String budget_price;
    private String boss_phone;

    /**
     * Each value is printed inside quotes, so a null field appears as 'null' and cannot be told
     * apart from the literal text null. All three phone fields appear in full in this output.
     */
    @Override
    public String toString() {
        return "TheOrder{" +
                "order_sn='" + order_sn + '\'' +
                ", status='" + status + '\'' +
                ", boss_uid='" + boss_uid + '\'' +
                ", worker_uid='" + worker_uid + '\'' +
                ", worker_name='" + worker_name + '\'' +
                ", performace_name='" + performace_name + '\'' +
                ", performace_content='" + performace_content + '\'' +
                ", start_time='" + start_time + '\'' +
                ", place='" + place + '\'' +
                ", end_time='" + end_time + '\'' +
                ", scen='" + scen + '\'' +
                ", per_menber='" + per_menber + '\'' +
                ", meal='" + meal + '\'' +
                ", live='" + live + '\'' +
                ", travel='" + travel + '\'' +
                ", insurance='" + insurance + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", pay_amount='" + pay_amount + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", cate='" + cate + '\'' +
                ", ps='" + ps + '\'' +
                ", phone='" + phone + '\'' +
                ", notice='" + notice + '\'' +
                ", worker_phone='" + worker_phone + '\'' +
                ", accept_refused='" + accept_refused + '\'' +
                ", shut_down='" + shut_down + '\'' +
                ", confirm='" + confirm + '\'' +
                ", complete='" + complete + '\'' +
                ", linkman='" + linkman + '\'' +
                ", place_detail='" + place_detail + '\'' +
                ", do_company='" + do_company + '\'' +
                ", budget_price='" + budget_price + '\'' +
                ", boss_phone='" + boss_phone + '\'' +
                '}';
    }

    /**
     * Every accessor from here on reads or writes exactly its own field. The setters accept null
     * or empty text without any check, and the getters return whatever was last set, or null.
     */
    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBoss_uid() {
        return boss_uid;
    }

    public void setBoss_uid(String boss_uid) {
        this.boss_uid = boss_uid;
    }

    public String getWorker_uid() {
        return worker_uid;
    }

    public void setWorker_uid(String worker_uid) {
        this.worker_uid = worker_uid;
    }

    public String getWorker_name() {
        return worker_name;
    }

    public void setWorker_name(String worker_name) {
        this.worker_name = worker_name;
    }

    public String getPerformace_name() {
        return performace_name;
    }

    public void setPerformace_name(String performace_name) {
        this.performace_name = performace_name;
    }

    public String getPerformace_content() {
        return performace_content;
    }

    public void setPerformace_content(String performace_content) {
        this.performace_content = performace_content;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getScen() {
        return scen;
    }

    public void setScen(String scen) {
        this.scen = scen;
    }

    public String getPer_menber() {
        return per_menber;
    }

    public void setPer_menber(String per_menber) {
        this.per_menber = per_menber;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getWorker_phone() {
        return worker_phone;
    }

    public void setWorker_phone(String worker_phone) {
        this.worker_phone = worker_phone;
    }

    public String getAccept_refused() {
        return accept_refused;
    }

    public void setAccept_refused(String accept_refused) {
        this.accept_refused = accept_refused;
    }

    public String getShut_down() {
        return shut_down;
    }

    public void setShut_down(String shut_down) {
        this.shut_down = shut_down;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPlace_detail() {
        return place_detail;
    }

    public void setPlace_detail(String place_detail) {
        this.place_detail = place_detail;
    }

    public String getDo_company() {
        return do_company;
    }

    public void setDo_company(String do_company) {
        this.do_company = do_company;
    }

    public String getBudget_price() {
        return budget_price;
    }

    public void setBudget_price(String budget_price) {
        this.budget_price = budget_price;
    }

    public String getBoss_phone() {
        return boss_phone;
    }

    public void setBoss_phone(String boss_phone) {
        this.boss_phone = boss_phone;
    }
}
