/*
 * Fragment that inflates the fragment_my_star layout, keeps a reference to it, and prints messages
 * when it is constructed, when its view is created and when it is destroyed.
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
public class MyStarFragment extends Fragment {
    /**
     * Holds the view inflated in onCreateView. Nothing else in this class reads it.
     */
    private View rootView;
    public MyStarFragment() {
        System.out.println("new MyStarFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_star, container, false);
        System.out.println("MyStarFragment");
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Prints its log line before handing off to the superclass teardown.
        System.out.println("MyFragment onDestroy");
        super.onDestroy();
    }
}
