/*
 * Binds a list of Message objects to chat rows that use four layouts, chosen by message type and
 * direction. For each row, convert fills in the content, then the send status and avatar, then
 * registers the picture as a clickable child view. Text is rendered with emoji through
 * EdittextUtils, and images come from the local thumbnail file or the thumbnail URL. The uid field
 * is refreshed from shared preferences in setStatus before it is used to fetch the user's own
 * avatar for sent messages. Received messages take the agent's avatar from the message itself.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.utils.GlideUtil;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class MyChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    MessageAdapter messageAdapter;
    /**
     * Each of these ids is paired with one layout in the constructor; the values only need to
     * differ from one another.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMG = 3;
    private static final int TYPE_RECEIVE_IMG = 4;

    private int RECEIVE_TEXT = R.layout.item_text_receive;
    private int SEND_TEXT = R.layout.item_text_send;
    private int SEND_IMG = R.layout.item_image_send;
    private int RECEIVE_IMG = R.layout.item_image_receive;

    private Context context;

    public MyChatAdapter(Context context, List<Message> data) {
        super(data);
        // The delegate has to be set before registerItemType is called on it below.
        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {

            @Override
            protected int getItemType(Message message) {
                // For example, an IMAGE message with direction RECEIVE yields 4, which is
                // registered to item_image_receive.
                if (message.getType() == Message.Type.TXT) {
                    return message.direct() == Message.Direct.RECEIVE ? TYPE_RECEIVE_TEXT : TYPE_SEND_TEXT;
                }
                if (message.getType() == Message.Type.IMAGE) {
                    return message.direct() == Message.Direct.RECEIVE ? TYPE_RECEIVE_IMG : TYPE_SEND_IMG;
                }
                // Types other than text and image fall back to the text layouts registered below.
                return message.direct() == Message.Direct.RECEIVE ? TYPE_RECEIVE_TEXT : TYPE_SEND_TEXT;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMG, SEND_IMG)
                .registerItemType(TYPE_RECEIVE_IMG, RECEIVE_IMG);
        this.context = context;
    }

    /**
     * Shared across rows, and each setStatus call overwrites it before the avatar request reads
     * it.
     */
    private String uid;


    /**
     * Runs on every bind, including for recycled holders, so any view a step does not set keeps
     * the previous message's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        //给Item布局中的添加点击事件，一定要setOnItemChildClickListener方法
        Log.d("item++++++++", "item---------:" + item);
        item.getType();
        setContent(helper, item);
        // 设置头像和消息状态

        setStatus(helper, item);


        //公共点击事件
        setOnClick(helper, item);
    }

    private void setStatus(BaseViewHolder helper, Message message) {
        // Read again on every bind, with an empty string when no uid is stored.
        uid = SharePreferenceUtils.getString(context, "uid", "");
        // 设置消息状态
        EMMessageBody messageBody = message.body();
        // Bodies that are neither text nor image skip both branches and leave the status and
        // avatar views untouched.
        if (messageBody instanceof EMTextMessageBody) {
            Message.Status status = message.status();
            if (message.direct() == Message.Direct.SEND) {
                // SUCCESS hides both indicators, FAIL shows only the fail mark and CREATE shows
                // only the progress; any other status leaves both as the recycled row had them.
                if (status == Message.Status.SUCCESS) {
                    // 消息发送成功
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);

                } else if (status == Message.Status.FAIL) {
                    // 消息发送失败
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);


                } else if (status == Message.Status.CREATE) {
                    // 消息发送中
                    helper
                            .setVisible(R.id.chat_item_progress, true)
                            .setVisible(R.id.chat_item_fail, false);
                }
                //   头像
                RetrofitManager.instanceApi().getBasicInformation(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserInfoBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UserInfoBean bean) {
                                // The request runs on the io scheduler and this callback on the
                                // main thread, with one request for each bind of a sent message.
                                // Errors are ignored, so a failed request leaves the header image
                                // as it was.
                                ImageView imageView = helper.getView(R.id.chat_item_header);
                                GlideUtil.loadCircleImage(context, bean.getImg(), imageView);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                // For received messages the avatar comes from the agent info attached to the
                // message, not from the profile request.
                ImageView imageView = helper.getView(R.id.chat_item_header);

                AgentInfo agent = MessageHelper.getAgentInfo(message);
                // 设置接收消息的头像
                if (imageView != null) {
                    // The default avatar is set first, so a recycled row never keeps the previous
                    // message's picture while the URL loads or when there is none.
                    imageView.setImageResource(R.drawable.hd_default_avatar);

                    if (agent != null && !TextUtils.isEmpty(agent.getAvatar())) {
                        String avatarUrl = agent.getAvatar();

                        if (!TextUtils.isEmpty(avatarUrl)) {

                            if (!avatarUrl.startsWith("http")) {
                                avatarUrl = "http:" + avatarUrl;
                            }

                            // DiskCacheStrategy.ALL keeps both the original and the transformed
                            // image in the disk cache.
                            Glide.with(context).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.hd_default_avatar).into(imageView);
                        }
                    }
                }
            }

        } else if (messageBody instanceof EMImageMessageBody) {
            // Image messages get the same status and avatar handling as text messages.
            if (message.direct() == Message.Direct.SEND) {
                Message.Status status = message.status();
                if (status == Message.Status.SUCCESS) {
                    // 消息发送成功
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);

                } else if (status == Message.Status.FAIL) {
                    // 消息发送失败
                    helper
                            .setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);

                } else if (status == Message.Status.CREATE) {
                    // 消息发送中
                    helper
                            .setVisible(R.id.chat_item_progress, true)
                            .setVisible(R.id.chat_item_fail, false);
                }
                //   头像
                RetrofitManager.instanceApi().getBasicInformation(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserInfoBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UserInfoBean bean) {
                                ImageView imageView = helper.getView(R.id.chat_item_header);
                                GlideUtil.loadCircleImage(context, bean.getImg(), imageView);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                ImageView imageView = helper.getView(R.id.chat_item_header);

                AgentInfo agent = MessageHelper.getAgentInfo(message);
                // 设置接收消息的头像
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.hd_default_avatar);

                    if (agent != null && !TextUtils.isEmpty(agent.getAvatar())) {
                        String avatarUrl = agent.getAvatar();

                        if (!TextUtils.isEmpty(avatarUrl)) {

                            if (!avatarUrl.startsWith("http")) {
                                avatarUrl = "http:" + avatarUrl;
                            }

                            Glide.with(context).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.hd_default_avatar).into(imageView);
                        }
                    }
                }
            }

        }
    }

    /**
     * 设置消息的实体内容
     */
    private void setContent(BaseViewHolder helper, Message item) {
        // Only TXT and IMAGE have content set here. Other types use a text layout, but its content
        // view keeps the previous row's text.
        if (item.getType().equals(Message.Type.TXT)) {
            // The cast depends on every TXT message carrying an EMTextMessageBody.
            EMTextMessageBody textMessageBody = (EMTextMessageBody) item.body();
            String message = textMessageBody.getMessage();
            Log.d("emoje_message",message);

            // Bracketed tokens in the text become emoji images, and an empty message leaves the
            // view's previous text in place.
            EdittextUtils.extractMessageByRegularss((TextView) helper.getView(R.id.chat_item_content_text), context, message);
        } else if (item.getType().equals(Message.Type.IMAGE)) {
            EMImageMessageBody imageMessageBody = (EMImageMessageBody) item.body();

            // With no local thumbnail path the remote thumbnail URL is loaded; otherwise the local
            // file is passed to Glide.
            if (TextUtils.isEmpty(imageMessageBody.thumbnailLocalPath())) {
                Glide.with(context).load(imageMessageBody.getThumbnailUrl()).into((ImageView) helper.getView(R.id.bivPic));
            } else {
                // 加载缓存中的图片
                File file = new File(imageMessageBody.thumbnailLocalPath());
                if (file.exists()) {
                    Glide.with(context).load(file).into((ImageView) helper.getView(R.id.bivPic));


                } else {
                    Glide.with(context).load(file).into((ImageView) helper.getView(R.id.bivPic));
                }


            }

        }
    }

    /**
     * Passes the position on to messageAdapter when one is set, and does nothing while it is null.
     */
    public void refreshSeekTo(int duration) {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(duration);
        }
    }

    /**
     * 设置公共点击事件
     */
    private void setOnClick(BaseViewHolder helper, final Message item) {
        // 点击图片
        helper.addOnClickListener(R.id.bivPic);
    }
}
