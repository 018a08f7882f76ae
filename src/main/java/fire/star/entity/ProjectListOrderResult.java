/*
 * Holds a list of project orders, each with order number, status code and name, cover, title,
 * amounts, times, contact details, note and a support list of ProjectAddAreAndPriceModel entries.
 * Every scalar value is a string, and nothing here sets or validates them, so reading an absent
 * one gives null.
 */
package fire.star.entity;

import fire.star.entity.project.ProjectAddAreAndPriceModel;
import java.util.List;

public class ProjectListOrderResult {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String order_sn;
        private String status_name;
        private String cover;
        private String title;
        /**
         * total and about_price are strings; parse them before any arithmetic.
         */
        private String total;
        private String about_price;
        /**
         * status and status_name are separate fields, and nothing here keeps them in step, so code
         * that branches on one cannot assume the other agrees.
         */
        private String status;
        private String create_time;
        private String end_time;
        private String unit;
        private String company;
        private String link;
        private String phone;
        private String note;
        private List<ProjectAddAreAndPriceModel> support;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }

        public String getAbout_price() {
            return about_price;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getUnit() {
            return unit;
        }

        public String getCompany() {
            return company;
        }

        public String getLink() {
            return link;
        }

        public String getPhone() {
            return phone;
        }

        public String getNote() {
            return note;
        }

        public List<ProjectAddAreAndPriceModel> getSupport() {
            return support;
        }
    }
}
