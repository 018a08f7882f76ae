/*
 * Binds chat Message objects to list rows for a BaseQuickAdapter. A MultiTypeDelegate maps each
 * message's type and direction to an item type, and each item type to a row layout. convert then
 * fills the row in three passes: content by message type, send status by body class, and a child
 * click on voice rows. Text, image and voice have their own send and receive layouts, file
 * messages reuse the text layouts, and any other type is shown as text. refreshSeekTo forwards to
 * the messageAdapter field when it is set.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.util.UserUtil;

import fire.star.com.R;

import java.io.File;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private Context context;
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;

    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;

    private static final int SEND_AUDIO = R.layout.item_audio_send;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;

    /**
     * Item type ids returned by getItemType; each id that is returned is paired with a layout in
     * the registerItemType chain below.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;

    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;

    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;

    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;

    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;

    MessageAdapter messageAdapter;

    public ChatAdapter(Context context, List<Message> data) {
        super(data);
        // Set before the registerItemType chain, which reads this delegate back through
        // getMultiTypeDelegate().
        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message messageResponse) {
                // Direction picks between the send id and the receive id; anything other than
                // RECEIVE is treated as sent.
                if(messageResponse.getType() == Message.Type.TXT){
                    return messageResponse.direct() == Message.Direct.RECEIVE ? TYPE_RECEIVE_TEXT : TYPE_SEND_TEXT;
                }else if(Message.Type.IMAGE==messageResponse.getType()){
                    return messageResponse.direct()== Message.Direct.RECEIVE?TYPE_RECEIVE_IMAGE:TYPE_SEND_IMAGE;
                }else if(Message.Type.VOICE==messageResponse.getType()){
                    return messageResponse.direct()== Message.Direct.RECEIVE?TYPE_RECEIVE_AUDIO:TYPE_SEND_AUDIO;
                }else if(Message.Type.FILE==messageResponse.getType()){
                    return messageResponse.direct()== Message.Direct.RECEIVE?TYPE_RECEIVE_FILE:TYPE_SEND_FILE;
                }
                // Any type not matched above falls back to a text row.
                return messageResponse.direct() == Message.Direct.RECEIVE ? TYPE_RECEIVE_TEXT : TYPE_SEND_TEXT;
            }
        });

        // The file ids reuse the text layouts, so a file row is inflated from item_text_send or
        // item_text_receive.
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)

                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)

                .registerItemType(TYPE_SEND_FILE, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_TEXT)

                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Message message) {
        Log.d("item++++++++", "item---------:" + message);
        message.getType();
        // Content, status and click wiring all run on every bind, so a recycled row is refreshed
        // for the message it now shows.
        setContent(baseViewHolder,message);
        setStatus(baseViewHolder,message);
        setOnClick(baseViewHolder,message);
    }

    //设置消息发送状态
    private void setStatus(BaseViewHolder baseViewHolder, Message message) {
        EMMessageBody body = message.body();
        // Only sent messages change the progress and fail views. For received messages, or a
        // status other than SUCCESS, FAIL or INPROGRESS, the views keep whatever visibility the
        // row last had.
        if(body instanceof EMTextMessageBody|| body instanceof EMVoiceMessageBody){
            Message.Status status = message.status();
            if(message.direct()== Message.Direct.SEND){
                if(status== Message.Status.SUCCESS){
                    baseViewHolder.setVisible(R.id.chat_item_progress,false)
                            .setVisible(R.id.chat_item_fail,false);
                } else if(status== Message.Status.FAIL){
                    baseViewHolder.setVisible(R.id.chat_item_progress,false)
                            .setVisible(R.id.chat_item_fail,true);
                } else if(status== Message.Status.INPROGRESS){
                    baseViewHolder.setVisible(R.id.chat_item_progress,true)
                            .setVisible(R.id.chat_item_fail,false);
                }
            }
        }else if(body instanceof EMImageMessageBody){
            // Image bodies get the same three-state mapping as text and voice bodies, again only
            // for sent messages.
            if(message.direct()== Message.Direct.SEND){
                Message.Status status = message.status();
                if(status== Message.Status.SUCCESS){
                    baseViewHolder.setVisible(R.id.chat_item_progress,false)
                            .setVisible(R.id.chat_item_fail,false);
                } else if(status== Message.Status.FAIL){
                    baseViewHolder.setVisible(R.id.chat_item_progress,false)
                            .setVisible(R.id.chat_item_fail,true);
                } else if(status== Message.Status.INPROGRESS){
                    baseViewHolder.setVisible(R.id.chat_item_progress,true)
                            .setVisible(R.id.chat_item_fail,false);
                }
            }
        }


    }

    //设置消息类型的内容
    private void setContent(BaseViewHolder baseViewHolder, Message message){
        // Each branch casts the body to the class that matches getType, so the two must agree or
        // the cast throws ClassCastException.
        if(message.getType().equals(Message.Type.TXT)){
            EMTextMessageBody textMessageBody = (EMTextMessageBody) message.body();
            baseViewHolder.setText(R.id.chat_item_content_text,textMessageBody.getMessage());
        }else if(message.getType().equals(Message.Type.IMAGE)){
            EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.body();
            // The local thumbnail is shown when it exists on disk; otherwise the picture is cleared.
            if(TextUtils.isEmpty(imageMessageBody.thumbnailLocalPath())) {
                baseViewHolder.setImageDrawable(R.id.bivPic, null);
            } else {
                File file = new File(imageMessageBody.thumbnailLocalPath());
                // Clearing the drawable when the path is empty or the file is missing keeps a
                // recycled row from showing another message's picture.
                if(file.exists()){
                    ((ImageView) baseViewHolder.getView(R.id.bivPic)).setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } else {
                    baseViewHolder.setImageDrawable(R.id.bivPic, null);
                }
            }
        }else if(message.getType().equals(Message.Type.VOICE)){
            EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.body();
            // Shows the length followed by a double quote; for example, 5 is shown as 5".
            baseViewHolder.setText(R.id.tvDuration,voiceMessageBody.getLength()+"\"");
        }
    }

    public void refreshSeekTo(int pos) {
        // Does nothing while messageAdapter is null.
        if(messageAdapter != null) {
            messageAdapter.refreshSeekTo(pos);
        }
    }

    //设置监听
    private void setOnClick(BaseViewHolder baseViewHolder, Message message){
        EMMessageBody body = message.body();
        // Only voice rows register rlAudio as a clickable child; its clicks reach the item-child
        // click listener that the adapter's owner sets.
        if(body instanceof EMVoiceMessageBody) {
            baseViewHolder.addOnClickListener(R.id.rlAudio);
        }
    }

}
