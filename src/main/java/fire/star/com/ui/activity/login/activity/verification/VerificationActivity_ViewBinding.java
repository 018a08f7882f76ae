/*
 * Connects the seven clickable views of VerificationActivity to its onViewClicked handler and
 * disconnects them in unbind. The constructor looks up each view once, gives it its own listener
 * and keeps it in a field. unbind uses those fields to clear every listener, so the constructor
 * must have completed before unbind runs.
 */
package fire.star.com.ui.activity.login.activity.verification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class VerificationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    private VerificationActivity target;

    private View backTVView;
    private View jumpOverView;
    private View personalAuthenticationView;
    private View enterpriseCertificationView;
    private View starCertificationView;
    private View brokerCertificationView;
    private View companyCertificationView;

    public VerificationActivity_ViewBinding(VerificationActivity target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so all seven views must exist
        // in the layout.
        backTVView = Utils.findRequiredView(source, R.id.backTV, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // processed, so rapid taps on any of these views run onViewClicked once.
        backTVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so onViewClicked tells the seven views apart by id.
                target.onViewClicked(p0);
            }
        });
        jumpOverView = Utils.findRequiredView(source, R.id.jump_over, "method 'onViewClicked'");
        jumpOverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        personalAuthenticationView = Utils.findRequiredView(source, R.id.personal_authentication, "method 'onViewClicked'");
        personalAuthenticationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        enterpriseCertificationView = Utils.findRequiredView(source, R.id.enterprise_certification, "method 'onViewClicked'");
        enterpriseCertificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        starCertificationView = Utils.findRequiredView(source, R.id.star_certification, "method 'onViewClicked'");
        starCertificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        brokerCertificationView = Utils.findRequiredView(source, R.id.broker_Certification, "method 'onViewClicked'");
        brokerCertificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        companyCertificationView = Utils.findRequiredView(source, R.id.company_certification, "method 'onViewClicked'");
        companyCertificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerificationActivity target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the listener's reference to the activity, and nulling the
        // field drops this object's reference to the view.
        backTVView.setOnClickListener(null);
        backTVView = null;
        jumpOverView.setOnClickListener(null);
        jumpOverView = null;
        personalAuthenticationView.setOnClickListener(null);
        personalAuthenticationView = null;
        enterpriseCertificationView.setOnClickListener(null);
        enterpriseCertificationView = null;
        starCertificationView.setOnClickListener(null);
        starCertificationView = null;
        brokerCertificationView.setOnClickListener(null);
        brokerCertificationView = null;
        companyCertificationView.setOnClickListener(null);
        companyCertificationView = null;
    }
}
