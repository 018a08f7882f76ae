/*
 * Wraps a results object holding only a msg string, which reads as null when unset.
 */
package fire.star.entity.addappointment;

public class AddAppointmentRequest {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
