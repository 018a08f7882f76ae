/*
 * Holds a list of provinces, each with a pid, a name and a list of cities; each city has its own
 * city name, pid and cid. Unlike the other beans, the nested types have setters, so callers can
 * build or edit entries, for example attaching a city list to a province. The results list itself
 * has no setter.
 */
package fire.star.entity;

import java.util.List;

public class MainCityInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<CitiesBean> cities;
        private String pid;
        private String province;

        public List<CitiesBean> getCities() {
            return cities;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getCities().
         */
        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public static class CitiesBean {

            private String city;
            private String pid;
            private String cid;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }
    }
}
