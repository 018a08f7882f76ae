/*
 * Fragment that only inflates the fragment_my_broker layout and shows it, with no state and no
 * behaviour of its own.
 */
package fire.star.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fire.star.com.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyBrokerFragment extends Fragment {

    /**
     * The framework rebuilds fragments through this public no-argument constructor, so it has to
     * stay.
     */
    public MyBrokerFragment() {
        // Required empty public constructor
    }

    /**
     * Passing false keeps the inflater from attaching the view, because the fragment's container
     * adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_broker, container, false);
    }
}
