/*
 * Builds the shared CertificationForm inside this fragment, picking broker or firm labels and type
 * from the "firm" argument. The fragment is the form's host: photo picks go through the base
 * fragment's popup, the picked file comes back through upImgFile to the form, and loading and
 * success pass through it. The form exists only after onCreateView, which upImgFile relies on.
 */
package fire.star.ui.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fire.star.com.R;
import fire.star.fragment.BaseFragment;

import java.io.File;

/**
 * One page of BrokerOrFirmActivity: the broker ("5") or firm ("6") certification form. After a
 * successful submit it sends the local broadcast "11" with "Back" = "broker" or "firm", on which
 * the screen answers its result.
 */
public class BrokerOrFirmFragment extends BaseFragment implements CertificationForm.Host {

    private static final String FIRM = "firm";

    private CertificationForm form;

    /**
     * Keeps the choice in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static BrokerOrFirmFragment newInstance(boolean firm) {
        BrokerOrFirmFragment fragment = new BrokerOrFirmFragment();
        Bundle args = new Bundle();
        args.putBoolean(FIRM, firm);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFirm() {
        // Without arguments the page is the broker form.
        return getArguments() != null && getArguments().getBoolean(FIRM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_screen_certification_form, container, false);
        // The uid to certify comes from the host activity's intent; an absent or empty value falls
        // back to the fragment's own uid field.
        String certUid = getActivity().getIntent().getStringExtra("uid");
        if (certUid == null || certUid.length() == 0) {
            certUid = uid;
        }
        if (isFirm()) {
            form = new CertificationForm(getContext(), view, certUid, "6", "公司名称", "营业执照注册号", "营业执照照片", this);
        } else {
            form = new CertificationForm(getContext(), view, certUid, "5", "真实姓名", "身份证号码", "身份证照片", this);
        }
        return view;
    }

    @Override
    public void pickPhoto(View anchor) {
        showPopupWindow(anchor, Gravity.BOTTOM, 0, 0, 2);
    }

    /**
     * Overrides the base fragment's hook for a picked image and hands the file to the form for
     * upload.
     */
    @Override
    protected void upImgFile(File file) {
        form.onPhoto(file);
    }

    @Override
    public void showLoading() {
        showDialog(getContext());
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void submitted() {
        Intent intent = new Intent("11");
        intent.putExtra("Back", isFirm() ? "firm" : "broker");
        // Sent through the application context's LocalBroadcastManager, so only receivers
        // registered in this app get it.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
    }
}
