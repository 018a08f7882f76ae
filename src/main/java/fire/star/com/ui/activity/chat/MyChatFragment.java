package fire.star.com.ui.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.chat.Message;

import fire.star.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service conversation inside ChatActivity: the messages in a MyChatAdapter list, and a
 * back button that closes the chat. The arguments are the extras ChatActivity was started with;
 * their "titleName" is the title.
 */
public class MyChatFragment extends Fragment {
    private Unbinder unbinder;
    private List<Message> messages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null && args.getString("titleName") != null) {
            ((TextView) view.findViewById(R.id.include_top_tv)).setText(args.getString("titleName"));
        }
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(new MyChatAdapter(getActivity(), messages));
        return view;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
