/*
 * Holds one detailed record under results. It has price and about-price, cover, title, start time,
 * place, category, way and share rate, do_company, scen, note, share_sn, an art info list, a list
 * of shares and a sponsor. The fields are only read here, never written, so anything not filled
 * from outside reads null. The sponsor and each share carry the same img, name, way and share_rate
 * set, so callers can show them alike; only shares add a mark.
 */
package fire.star.entity;

import java.io.Serializable;
import java.util.List;

public class AttendShareBuyDetailInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    /**
     * results is one object here, not a list, so each response yields a single record.
     */
    public static class ResultsBean {

        private String price;
        private String about_price;
        private List<ArtInfosBean> art_infos;
        private String join_num;
        private String cover;
        private String title;
        private String start_time;
        private String place;
        private String category;
        private String way;
        private String share_rate;
        private String do_company;
        private String scen;
        private String note;
        /**
         * May be null as well as empty; iterate only after a null check.
         */
        private List<SharesBean> shares;
        private String share_sn;
        private SponsorBean sponsor;

        public String getPrice() {
            return price;
        }

        public String getAbout_price() {
            return about_price;
        }

        public List<ArtInfosBean> getArt_infos() {
            return art_infos;
        }

        public String getJoin_num() {
            return join_num;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getPlace() {
            return place;
        }

        public String getCategory() {
            return category;
        }

        public String getWay() {
            return way;
        }

        public String getShare_rate() {
            return share_rate;
        }

        public String getDo_company() {
            return do_company;
        }

        public String getScen() {
            return scen;
        }

        public String getNote() {
            return note;
        }

        public List<SharesBean> getShares() {
            return shares;
        }

        public String getShare_sn() {
            return share_sn;
        }

        public SponsorBean getSponsor() {
            return sponsor;
        }

        /**
         * Per-entry image, name and uid; uid is the only identifier in the entry.
         */
        public static class ArtInfosBean {

            private String img;
            private String name;
            private String uid;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getUid() {
                return uid;
            }
        }

        /**
         * The only Serializable type in this file. A list of these can go through Java
         * serialization, but serializing ResultsBean or SponsorBean would throw
         * NotSerializableException.
         */
        public static class SharesBean implements Serializable {

            private String img;
            private String name;
            private String way;
            private String share_rate;
            private String mark;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getWay() {
                return way;
            }

            public String getShare_rate() {
                return share_rate;
            }

            public String getMark() {
                return mark;
            }
        }

        /**
         * Same fields as SharesBean minus mark, and not Serializable.
         */
        public static class SponsorBean {

            private String img;
            private String name;
            private String way;
            private String share_rate;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getWay() {
                return way;
            }

            public String getShare_rate() {
                return share_rate;
            }
        }
    }
}
