/*
 * Holds one province for the city picker. The two booleans hold picker state, toggled through
 * their setters, beside the parsed names.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * One province (a JSON array of these): {province, cities: [{cid, city}]}. selected is the
 * picker's mark, false unless set.
 */
public class CityBean {

    private String province;
    /**
     * Null when the province has no cities key.
     */
    private List<CitiesBean> cities;
    /**
     * The only province field with a setter, so the picker can mark a province.
     */
    private boolean selected;

    public String getProvince() {
        return province;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One city: {cid, city}. checked is the picker's tick, false unless set.
     */
    public static class CitiesBean {

        /**
         * Reads 0 when absent.
         */
        private int cid;
        private String city;
        /**
         * Changed by setChecked as the user ticks the city.
         */
        private boolean checked;

        public int getCid() {
            return cid;
        }

        public String getCity() {
            return city;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
