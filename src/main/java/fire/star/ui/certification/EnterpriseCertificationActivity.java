/*
 * Fills the shared form with enterprise labels and type "4".
 */
package fire.star.ui.certification;

/**
 * Enterprise certification (request 202, result 302 with "enterpriseCode").
 */
public class EnterpriseCertificationActivity extends CertificationFormActivity {

    @Override
    protected String title() {
        return "企业认证";
    }

    @Override
    protected String type() {
        // The type code sent with the verify request and returned to the caller.
        return "4";
    }

    @Override
    protected String nameHint() {
        return "企业名称";
    }

    @Override
    protected String numberHint() {
        return "营业执照注册号";
    }

    @Override
    protected String photoLabel() {
        return "营业执照照片";
    }

    @Override
    protected int resultCode() {
        // Answered with "4" under "enterpriseCode" once the form is accepted.
        return 302;
    }

    @Override
    protected String codeKey() {
        return "enterpriseCode";
    }
}
