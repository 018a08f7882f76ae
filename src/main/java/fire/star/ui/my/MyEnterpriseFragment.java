/*
 * Fragment that only inflates fragment_my_enterprise without attaching it, leaving attachment to
 * the fragment manager.
 */
package fire.star.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fire.star.com.R;

public class MyEnterpriseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_enterprise, container, false);
    }
}
