/*
 * Fills the shared form with person labels and type "2", and replaces the base's result step on
 * success.
 */
package fire.star.ui.certification;

import fire.star.util.EventBusUtils;

/**
 * Person certification (request 200); CertificationActivity handles no result for it, so a successful
 * submit also posts "销毁", which closes the certification screen and refreshes the My tab.
 */
public class PersonCertificationActivity extends CertificationFormActivity {

    @Override
    protected String title() {
        return "个人认证";
    }

    @Override
    protected String type() {
        return "2";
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
        return 0;
    }

    @Override
    protected String codeKey() {
        return "code";
    }

    @Override
    public void submitted() {
        // There is no setResult here, so the activity finishes with the default result; the "销毁"
        // event is the only signal of success.
        EventBusUtils.post("销毁");
        finish();
    }
}
