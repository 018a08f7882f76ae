/*
 * Shows and sends the customer-service chat. onCreateView loads the whole conversation for
 * serviceIMNumber into the messages list that MyChatAdapter draws, creates the two emoji pages as
 * child fragments, and wires the input, the emoji toggle and the send button. Emoji taps arrive
 * over EventBus only while the fragment is started. The keyboard and the emoji panel replace each
 * other: showing one hides the other.
 */
package fire.star.com.ui.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

import fire.star.com.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Customer-service conversation inside ChatActivity: the messages kept for the service number in
 * a MyChatAdapter list, an input with an emoji panel (two EmojiFragment pages), and a back button
 * that closes the chat. The arguments are the extras ChatActivity was started with; their
 * "titleName" is the title and "serviceIMNumber" the conversation.
 */
public class MyChatFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Filled in onCreateView and appended to by send; it is changed only in place and never
     * reassigned.
     */
    private List<Message> messages = new ArrayList<>();
    private MyChatAdapter adapter;
    private RecyclerView recycler;
    private EditText editText;
    private ViewPager emojiPager;
    private String serviceIMNumber;
    /**
     * The two EmojiFragment pages in order: index 0 has tag "emoji0" and index 1 "emoji1";
     * showEmoji turns their views into pager pages.
     */
    private List<EmojiFragment> emojiPages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null && args.getString("titleName") != null) {
            ((TextView) view.findViewById(R.id.include_top_tv)).setText(args.getString("titleName"));
        }
        serviceIMNumber = args == null ? null : args.getString("serviceIMNumber");
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Cleared first because the field outlives the view: after the view is recreated,
        // refilling without clearing would list every message twice.
        messages.clear();
        messages.addAll(ChatClient.getInstance().chatManager().getConversation(serviceIMNumber).getAllMessages());
        adapter = new MyChatAdapter(getActivity(), messages);
        recycler.setAdapter(adapter);
        editText = view.findViewById(R.id.et_content);
        emojiPager = view.findViewById(R.id.vp_emoji);
        initEmoji();
        // Tapping the input hides the emoji panel and brings back the keyboard, so the two never
        // cover the screen together.
        editText.setOnClickListener(v -> {
            emojiPager.setVisibility(View.GONE);
            ActivitySoftInput.showSoftInputFromWindow(getActivity(), editText);
        });
        view.findViewById(R.id.tv_emoji).setOnClickListener(v -> {
            if (emojiPager.getVisibility() == View.VISIBLE) {
                emojiPager.setVisibility(View.GONE);
                ActivitySoftInput.showSoftInputFromWindow(getActivity(), editText);
            } else {
                ActivitySoftInput.hindSoftInput(getActivity());
                showEmoji();
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send());
        return view;
    }

    /** The emoji pages: the first 32 emojis, then the rest; a tapped emoji comes back over EventBus. */
    private void initEmoji() {
        emojiPages.clear();
        for (String id : new String[]{"0", "1"}) {
            // The child fragment manager restores its fragments after recreation, so a page
            // already under this tag is reused; adding another would leave two fragments with one
            // tag.
            Fragment existing = getChildFragmentManager().findFragmentByTag("emoji" + id);
            if (existing instanceof EmojiFragment) {
                emojiPages.add((EmojiFragment) existing);
                continue;
            }
            emojiPages.add(EmojiFragment.newInstance(id));
            // commit is asynchronous, so the page's view does not exist yet when this returns;
            // that is why the pager adapter is built later, in showEmoji.
            getChildFragmentManager().beginTransaction().add(emojiPages.get(emojiPages.size() - 1), "emoji" + id).commit();
        }
    }

    /** The pages' views exist once the child fragments have been created with this one. */
    private void showEmoji() {
        // Built once, on the first emoji tap; later calls only make the pager visible.
        if (emojiPager.getAdapter() == null) {
            List<View> pages = new ArrayList<>();
            for (EmojiFragment page : emojiPages) {
                pages.add(page.getView());
            }
            emojiPager.setAdapter(new EmojiVpAdapter(pages));
        }
        emojiPager.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmoji(EmojiListBean emoji) {
        EdittextUtils.inputEmoji(editText, getActivity(), emoji.getText1(), emoji.getPng());
    }

    private void send() {
        // The text comes from EdittextUtils.oriContent; input of only whitespace, such as "  ",
        // trims to empty and nothing is sent.
        String content = EdittextUtils.oriContent(editText);
        if (content.trim().isEmpty()) {
            return;
        }
        Message message = Message.createTxtSendMessage(content, serviceIMNumber);
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Appended and shown at once; scrolling to size - 1 lands on the new message, e.g.
        // position 5 when the list now holds 6.
        messages.add(message);
        adapter.notifyDataSetChanged();
        recycler.scrollToPosition(messages.size() - 1);
        editText.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so the check covers repeated onStart
        // calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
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
