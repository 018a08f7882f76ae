/*
 * Runs the customer side of a chat. It loads the stored messages of the hostNum/custId pair into a
 * RecyclerView, then appends outgoing messages built by send and incoming ones delivered through
 * the SendMessage2Impl listener, keeping the newest in view. Typed text, a picture picked from the
 * gallery and a resend from the adapter's failed-message dialog all go through send. send stores
 * the message, writes its XML frame to WebSocketManager and shows it. The listeners registered in
 * onCreate are cleared in onDestroy, so the singletons stop calling into the closed screen.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.data.local.DbMessTransUtils;
import chat.icloudsoft.userwebchatlib.data.remote.request.Request;
import chat.icloudsoft.userwebchatlib.data.remote.request.WebSocketManager;
import chat.icloudsoft.userwebchatlib.service.SendMessage2Impl;
import chat.icloudsoft.userwebchatlib.ui.adapter.SessionDetailAdapter_Last;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import fire.star.com.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The help-desk conversation of user "custId" with service "hostNum": the stored messages, and a
 * box to write new ones or send a picture. The link to the service is a stand-in (see WebSocketManager) that never
 * opens, so a new message stays "sending" until the send timeout marks it failed; it can then be
 * sent again from its "!" mark.
 */
public class SessionDetailsActivity extends Activity {
    /**
     * Shared with the adapter; every append here is followed by notifyItemInserted for the last
     * index.
     */
    private final List<MessBean> messages = new ArrayList<>();
    private SessionDetailAdapter_Last adapter;
    private RecyclerView recyclerView;
    private EditText input;
    private String hostNum, custId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.oldview_session_details);
        // Done before any helper asks ContextHelper for a context; it keeps the application
        // context, not this activity.
        ContextHelper.init(this);
        // Missing extras become empty strings, so the lookup and new requests never carry a null
        // id.
        hostNum = getIntent().getStringExtra("hostNum") != null ? getIntent().getStringExtra("hostNum") : "";
        custId = getIntent().getStringExtra("custId") != null ? getIntent().getStringExtra("custId") : "";

        // Loaded once, before the adapter is built, so the first layout already shows the history.
        messages.addAll(DbMessTransUtils.GetMessages(hostNum, custId));
        recyclerView = (RecyclerView) findViewById(R.id.oldview_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SessionDetailAdapter_Last(this, messages, recyclerView);
        adapter.setOnFailSendMessageListener(new SessionDetailAdapter_Last.FailSendMessageListener() {
            @Override
            public void sendMessage(int type, String content, Dialog dialog, float progress) {
                dialog.dismiss();
                // Type 0 resends text as it is. Type 2 is a picture whose content is its file
                // path: it is rewrapped in the same img frame that onActivityResult uses and
                // passed as imgPath. Any other type is dropped once the dialog closes.
                if (type == 0) {
                    send(content, null);
                } else if (type == 2) {
                    send("<weixin><img>" + content + "</img></weixin>", content);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        scrollToEnd();

        input = (EditText) findViewById(R.id.oldview_chat_input);
        findViewById(R.id.oldview_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a message of only spaces is never sent; the box is cleared only
                // after a send.
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    send(text, null);
                    input.setText("");
                }
            }
        });
        findViewById(R.id.oldview_chat_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limited to one image; the pick comes back to onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(SessionDetailsActivity.this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        findViewById(R.id.oldview_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Incoming messages are appended like sent ones; the listener is a single slot on the
        // singleton, replaced here and nulled in onDestroy.
        SendMessage2Impl.getInstance().setMessageListener(new SendMessage2Impl.MessageListener() {
            @Override
            public void onMessage(MessBean bean) {
                messages.add(bean);
                adapter.notifyItemInserted(messages.size() - 1);
                scrollToEnd();
            }
        });
        // Only failure is acted on, with a short toast; success changes nothing on screen.
        Request.getInstance().connect(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(SessionDetailsActivity.this, "客服连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Each picked image becomes its own message, with its path used both in the frame
            // content and as imgPath.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                send("<weixin><img>" + media.getPath() + "</img></weixin>", media.getPath());
            }
        }
    }

    /**
     * Adds a message on the user's side (a picture keeps its file in imgPath), stored as still
     * being sent, and hands its sendmessage2 frame to the connection.
     */
    private void send(String content, String imgPath) {
        // Builds the message inside out: the body, then a request with a fresh random msgID and
        // both parties, then command sendmessage2, then the wrapping MessBean.
        MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();
        message.setContent(content);
        // Epoch milliseconds written as a decimal string.
        message.setDatetime(String.valueOf(System.currentTimeMillis()));
        MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
        request.setmsgID(UUID.randomUUID().toString());
        request.setHostimnumber(hostNum);
        request.setCustimnumber(custId);
        request.setMessage(message);
        request.setpositionFlag("1");
        request.setimgPath(imgPath);
        MessBean.ImccBean.CommandBean command = new MessBean.ImccBean.CommandBean();
        command.setCode("sendmessage2");
        MessBean.ImccBean imcc = new MessBean.ImccBean();
        imcc.setCommand(command);
        imcc.setRequest(request);
        MessBean bean = new MessBean();
        bean.setImcc(imcc);

        // Stored before the frame is written and before it is shown, so a reopened screen loads it
        // with the rest of the history.
        DbMessTransUtils.SaveMessage(bean);
        WebSocketManager.send(XmlTool.sendMessage2(bean));
        messages.add(bean);
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        // Guards against scrolling to index -1 when the list is empty.
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's send-delay listeners, detaches this screen from the message and
        // request callbacks, then calls Request.exitLogin.
        adapter.cleanSendDelayListener();
        SendMessage2Impl.getInstance().setMessageListener(null);
        Request.getInstance().cleanRequestCall();
        Request.exitLogin();
    }
}
