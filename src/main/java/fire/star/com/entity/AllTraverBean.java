/*
 * Holds three independent parts of one reply: head counts, seat choices and car needs. Any part
 * missing from the reply reads null, so check each before reading its fields.
 */
package fire.star.com.entity;

/**
 * A star's travel needs: {user_num: {singer_num, accompanying_num},
 * travel: {tool_seat_1_1 ... tool_seat_1_3, tool_seat_2_4 ... tool_seat_2_6}, car: {number, time}}.
 */
public class AllTraverBean {

    private UserNumBean user_num;
    private TravelBean travel;
    private CarBean car;

    public UserNumBean getUser_num() {
        return user_num;
    }

    public TravelBean getTravel() {
        return travel;
    }

    public CarBean getCar() {
        return car;
    }

    public static class UserNumBean {

        /**
         * The counts come as strings; convert them before doing arithmetic.
         */
        private String singer_num;
        private String accompanying_num;

        public String getSinger_num() {
            return singer_num;
        }

        public String getAccompanying_num() {
            return accompanying_num;
        }
    }

    public static class TravelBean {

        /**
         * The digit after seat_ is the group and the last digit runs on across groups: 1 to 3 in
         * the first group, 4 to 6 in the second.
         */
        private String tool_seat_1_1;
        private String tool_seat_1_2;
        private String tool_seat_1_3;
        private String tool_seat_2_4;
        private String tool_seat_2_5;
        private String tool_seat_2_6;

        public String getTool_seat_1_1() {
            return tool_seat_1_1;
        }

        public String getTool_seat_1_2() {
            return tool_seat_1_2;
        }

        public String getTool_seat_1_3() {
            return tool_seat_1_3;
        }

        public String getTool_seat_2_4() {
            return tool_seat_2_4;
        }

        public String getTool_seat_2_5() {
            return tool_seat_2_5;
        }

        public String getTool_seat_2_6() {
            return tool_seat_2_6;
        }
    }

    public static class CarBean {

        /**
         * Both values are kept as the text sent, with no parsing.
         */
        private String number;
        private String time;

        public String getNumber() {
            return number;
        }

        public String getTime() {
            return time;
        }
    }
}
