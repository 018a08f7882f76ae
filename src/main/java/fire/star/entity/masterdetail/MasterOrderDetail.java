/*
 * Nests an empty OrderBean inside an empty ResultsBean, so neither holds data.
 */
package fire.star.entity.masterdetail;

public class MasterOrderDetail {

    public static class ResultsBean {

        public static class OrderBean {
        }
    }
}
