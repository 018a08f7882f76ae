/*
 * Reply to an order submission that carries payment data. result holds an alipay branch with an
 * order number and an amount, and a wechat branch with an order number and a nested parameter
 * bean. Unlike most replies in these packages, the field is named result, not results. Either
 * branch is null when its key is absent, so a caller checks the branch it uses before reading it.
 */
package fire.star.entity.project;

public class SubmitProjectOrderInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AlipayBean alipay;
        private WechatBean wechat;

        public AlipayBean getAlipay() {
            return alipay;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        public static class AlipayBean {

            private String order_sn;
            private String pay_amount;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getPay_amount() {
                return pay_amount;
            }
        }

        public static class WechatBean {

            private String order_sn;
            private PayParamsBean pay_params;

            public String getOrder_sn() {
                return order_sn;
            }

            public PayParamsBean getPay_params() {
                return pay_params;
            }

            /**
             * All parameters, timestamp included, are read-only strings, so a caller passes them
             * on exactly as received rather than converting them.
             */
            public static class PayParamsBean {

                private String appid;
                private String mch_id;
                private String prepay_id;
                private String nonce_str;
                private String timestamp;

                public String getAppid() {
                    return appid;
                }

                public String getMch_id() {
                    return mch_id;
                }

                public String getPrepay_id() {
                    return prepay_id;
                }

                public String getNonce_str() {
                    return nonce_str;
                }

                public String getTimestamp() {
                    return timestamp;
                }
            }
        }
    }
}
