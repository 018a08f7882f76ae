/*
 * Fills the shared form with star-broker labels and type "9".
 */
package fire.star.ui.certification;

/**
 * Star-broker certification (request 223, result 323 with "starBrokerCode").
 */
public class StarBrokerCertificationActivity extends CertificationFormActivity {

    @Override
    protected String title() {
        return "星探代理认证";
    }

    @Override
    protected String type() {
        // The type code sent with the verify request and returned to the caller.
        return "9";
    }

    @Override
    protected String nameHint() {
        return "真实姓名";
    }

    @Override
    protected String numberHint() {
        return "身份证号码";
    }

    @Override
    protected String photoLabel() {
        return "身份证照片";
    }

    @Override
    protected int resultCode() {
        // Answered with "9" under "starBrokerCode" once the form is accepted.
        return 323;
    }

    @Override
    protected String codeKey() {
        return "starBrokerCode";
    }
}
