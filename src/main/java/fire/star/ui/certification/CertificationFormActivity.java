/*
 * Lets each certification screen supply only constants: title, type code, hints, photo label,
 * result code and result key. onCreate builds the CertificationForm from them, and the activity
 * acts as the form's host, forwarding picked images and showing the loading dialog. submitted
 * sends the type back to the caller and closes the screen.
 */
package fire.star.ui.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import fire.star.com.BaseActivity;
import fire.star.com.R;

import java.io.File;

/**
 * Base of the certification screens that CertificationActivity starts (extra "uid", else the
 * stored uid): the shared form for one user type. After a successful submit the screen answers
 * resultCode() with the type under codeKey(), which CertificationActivity passes on.
 */
public abstract class CertificationFormActivity extends BaseActivity implements CertificationForm.Host {

    private CertificationForm form;

    protected abstract String title();

    protected abstract String type();

    protected abstract String nameHint();

    protected abstract String numberHint();

    protected abstract String photoLabel();

    protected abstract int resultCode();

    protected abstract String codeKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_certification_form);
        setTitle(title());
        // An absent or empty "uid" extra falls back to the uid from BaseActivity.
        String certUid = getIntent().getStringExtra("uid");
        if (certUid == null || certUid.length() == 0) {
            certUid = uid;
        }
        // The abstract getters are called here during onCreate, so subclasses must not depend on
        // state that is set later.
        form = new CertificationForm(this, findViewById(R.id.old_cert_root), certUid, type(), nameHint(),
                numberHint(), photoLabel(), this);
    }

    @Override
    public void pickPhoto(View anchor) {
        showPopupWindow(anchor, Gravity.BOTTOM, 0, 0, 2);
    }

    @Override
    protected void upImgFile(File file) {
        form.onPhoto(file);
    }

    @Override
    public void showLoading() {
        showDialog(this);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void submitted() {
        // The result carries the type code: the enterprise screen, for example, answers 302 with
        // "4" under "enterpriseCode".
        Intent intent = new Intent();
        intent.putExtra(codeKey(), type());
        setResult(resultCode(), intent);
        finish();
    }
}
