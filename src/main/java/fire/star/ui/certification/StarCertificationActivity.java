/*
 * Fills the shared form with star labels and type "7".
 */
package fire.star.ui.certification;

/**
 * Star certification (request 201, result 301 with "starCertCode").
 */
public class StarCertificationActivity extends CertificationFormActivity {

    @Override
    protected String title() {
        return "明星认证";
    }

    @Override
    protected String type() {
        // The type code sent with the verify request and returned to the caller.
        return "7";
    }

    @Override
    protected String nameHint() {
        return "艺名/真实姓名";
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
        // Answered with "7" under "starCertCode" once the form is accepted.
        return 301;
    }

    @Override
    protected String codeKey() {
        return "starCertCode";
    }
}
