/*
 * Adapts a list of MessBean chat messages to RecyclerView rows, each drawn in a left or right
 * layout depending on whether the request's positionFlag is null. onBindViewHolder sees one
 * message at a time: it decides whether to show a time header by comparing it with the previous
 * message, then picks exactly one of seven content panels by substring checks on the message
 * content and fills that panel. The image, voice and plain-text rows get a resend dialog on their
 * failure indicator, and every row's progress view gets a timeout callback that marks the message
 * failed in the database and in the list. Shared state includes the static mOnClickPosition,
 * written by voice clicks and read on every bind, and mCustomProgressViewList, which grows on
 * every bind until cleanSendDelayListener empties it for good by setting it to null.
 */
package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;
import chat.icloudsoft.userwebchatlib.data.bean.ImageBean;
import chat.icloudsoft.userwebchatlib.data.bean.MatchBean;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.bean.MultiImageTextBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.data.local.DbMessTransUtils;
import chat.icloudsoft.userwebchatlib.ui.activity.PreViewActivitiy;
import chat.icloudsoft.userwebchatlib.utils.CallOtherOpenFile;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.DataTemp;
import chat.icloudsoft.userwebchatlib.utils.FileType;
import chat.icloudsoft.userwebchatlib.utils.InitEmojiUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.MatchUtils;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;
import chat.icloudsoft.userwebchatlib.utils.ScaleBitmapUtil;
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.TimeUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;
import chat.icloudsoft.userwebchatlib.utils.filePathUtils;
import chat.icloudsoft.userwebchatlib.widget.ClickListView;
import chat.icloudsoft.userwebchatlib.widget.CustomProgressView;
import chat.icloudsoft.userwebchatlib.widget.DialogEventCallBack;
import chat.icloudsoft.userwebchatlib.widget.DialogManager;
import chat.icloudsoft.userwebchatlib.widget.GifTextView;
import chat.icloudsoft.userwebchatlib.widget.component.record.MediaManager2;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.DocumentException;

/**
 * Keeps the caller's List reference rather than a copy, so removals made here through mData.remove
 * also change the list the caller holds.
 */
public class SessionDetailAdapter extends RecyclerView.Adapter<SessionDetailAdapter.SessionViewHolder> {

    private Context mContext;
    private List<MessBean> mData;
    private LayoutInflater inflater;
    private static Gson gson = new Gson();
    private static final String TAG = "SessionDetailAdapter";
    /**
     * Head image URL read once in the constructor; only rows of view type 1 load it into their
     * avatar view.
     */
    private String mLogo;
    public static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
    /**
     * Minimum voice bubble width, 15% of the screen width in pixels, set in the constructor.
     */
    private int mMinTtemWidth = 0;
    /**
     * Maximum base for voice bubble width, 60% of the screen width; for a 1080 px wide screen this
     * is 648 and the minimum above is 162.
     */
    private int mMaxItemWidth = 0;
    private FailSendMessageListener mFailSendMessageListener;
    private DelaySendMessageListener mDelaySendMessageListener;
    /**
     * Every progress view passed to initMessStatus is appended here on each bind, so a recycled
     * view can appear several times; once cleanSendDelayListener nulls it, nothing is added any
     * more.
     */
    private ArrayList<CustomProgressView> mCustomProgressViewList = new ArrayList<>();


    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        void OnItemClick(View view, int position);

        void OnLongItemClick(View view, long position);
    }

    /**
     * Static, so it is shared by every adapter instance; it holds the position of the voice row
     * last clicked and is not reset to -1 anywhere in this class.
     */
    private static int mOnClickPosition = -1;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Returns the live backing list, not a copy; changes to it need a matching notify call on this
     * adapter.
     */
    public List<MessBean> getDataList() {
        return mData;
    }

    /**
     * Reads the avatar URL from shared preferences and measures the default display once, so later
     * changes to either are not picked up by mLogo or the width bounds.
     */
    public SessionDetailAdapter(Context context,
                                List<MessBean> messBeanList, RecyclerView lv) {
        mContext = context;
        mData = messBeanList;
        this.lv = lv;
        mLogo = SPUtil.getString(mContext, Constant.Sp_Name_Ucc, Constant.IMAGEHEAD, "");
        LogUtil.showLogI(TAG, mData.size() + "");
        inflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // Width bounds are truncated to int; for example 1080 * 0.6 = 648 and 1080 * 0.15 = 162.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.6f);
        mMinTtemWidth = (int) (outMetrics.widthPixels * 0.15f);
    }

    /**
     * Returns 1 when the request has no positionFlag and 2 otherwise; onCreateViewHolder maps 1 to
     * the left layout and 2 to the right layout, and bind code uses 1 to decide when to load the
     * avatar.
     */
    @Override
    public int getItemViewType(int position) {
        //根据position 取出相对应的数据，判断当前的布局类型
        if (mData.get(position).getImcc().getRequest().getpositionFlag() == null)
            return 1;
        else
            return 2;
    }

    /**
     * Inflates without a parent, so layout_* attributes on the XML root are not applied and the
     * RecyclerView's layout manager supplies the row's layout params.
     */
    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case 1:
                itemView = View.inflate(mContext, R.layout.type_session_left_layout, null);
                break;
            case 2:
                itemView = View.inflate(mContext, R.layout.type_session_right_layout, null);
                break;
            // getItemViewType only returns 1 or 2, so this case leaves itemView null.
            default:
                break;
        }
        return new SessionViewHolder(itemView);
    }

    private final RecyclerView lv;


    @Override
    public void onBindViewHolder(final SessionViewHolder holder, final int position) {

        // Listeners are only attached when a listener was set before this bind; rows bound earlier
        // keep whatever they had.
        if (mOnItemClickListener != null)

        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of the captured position so the
                    // callback gets the row's current index after inserts or removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.OnItemClick(holder.itemView, pos);
                }

            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();

                    mOnItemClickListener.OnLongItemClick(holder.itemView, pos);
                    return true;
                }

            });

        }

        // Assumes getImcc() and getRequest() are non-null for every message in the list; a null
        // there throws here.
        MessBean.ImccBean.RequestBean request = mData.get(position).getImcc().getRequest();

        MessBean.ImccBean.RequestBean.MessageBean messageBean = request.getMessage();

        LogUtil.showLogI(TAG, "Request:" + request.toString());

        // The first row has no predecessor, so recordTime returns 0 and the time header is shown
        // there whenever it has a datetime.
        long recordTime = 0;
        // The previous message is compared with this one to decide whether a time header is
        // needed.
        if (position > 0) {
            MessBean.ImccBean.RequestBean request1 = mData.get(position - 1).getImcc().getRequest();
            MessBean.ImccBean.RequestBean.MessageBean messageBean1 = request1.getMessage();
            recordTime = recordTime(messageBean, messageBean1);
        } else {
            recordTime = recordTime(messageBean, null);
        }

        // Zero or more means at least three minutes passed since the previous message, or a
        // datetime was missing. The header is shown in both cases if this message has a datetime.
        if (recordTime >= 0 && !TextUtils.isEmpty(messageBean.getDatetime())) {

            holder.mItemTime.setVisibility(View.VISIBLE);

            String time = messageBean.getDatetime();
            // The datetime is parsed as a long, the same milliseconds value recordTime subtracts
            // from; a non-numeric string throws NumberFormatException here.
            String date = TimeUtil.getTime(Long.valueOf(time));
            holder.mItemTime.setText(date);
        } else {
            // INVISIBLE keeps the header's space in the layout, unlike GONE.
            holder.mItemTime.setVisibility(View.INVISIBLE);
        }

        // Despite its name, imgPath is the local file path for image, video, file and voice
        // messages alike, and the first four branches require it to be non-null.
        String imgPath = request.getimgPath();

        // Branches are tested in order: "img", "video", "file", "voice", then click text, then
        // multi image-text, else plain text; the first match wins, so content containing "img"
        // anywhere never reaches the later checks.
        if (messageBean.getContent().contains("img") && (imgPath != null)) {
            initImageEvent(request, holder.mIvDetail);

            // Every branch sets all seven panels because the holder is recycled and may still show
            // the panel of a different message type.
            holder.mTextContent.setVisibility(View.GONE);
            holder.mImgContent.setVisibility(View.VISIBLE);
            holder.mFileContent.setVisibility(View.GONE);
            holder.mVoiceContent.setVisibility(View.GONE);
            holder.mLLMultiContent.setVisibility(View.GONE);
            holder.mClickTextContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.GONE);

            // Only left-hand rows (type 1) load the stored avatar; if loading fails Picasso shows
            // the default online icon.
            if (getItemViewType(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo)
                        .error(R.drawable.imcc_user_online)
                        .into(holder.mImgHead);
            }

            if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
                Picasso.with(mContext)
                        .load("file://" + imgPath)
                        .into(holder.mIvDetail);
            }

            // Sets the progress indicator from the send status, then the next call attaches the
            // resend dialog to the same view.
            initMessStatus(holder.mCustomImgProgressView, request);

            initFailEvent(holder.mCustomImgProgressView, position);

        } else if (messageBean.getContent().contains("video") && (imgPath != null)) {

            holder.mTextContent.setVisibility(View.GONE);
            holder.mImgContent.setVisibility(View.GONE);
            holder.mFileContent.setVisibility(View.GONE);
            holder.mVoiceContent.setVisibility(View.GONE);
            holder.mLLMultiContent.setVisibility(View.GONE);
            holder.mClickTextContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.VISIBLE);

            if (getItemViewType(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo)
                        .error(R.drawable.imcc_user_online)
                        .into(holder.mVideoHead);
            }

            // The progress state is set before the thumbnail work so it is applied even when the
            // early return below ends the bind.
            initMessStatus(holder.mCustomVideoProgressView, request);

            Bitmap bitmap;
            if (imgPath != null && !TextUtil.isEmpty(imgPath)) {
                try {
                    // The thumbnail is rebuilt from the video file on every bind;
                    // createVideoThumbnail returns null when the file cannot be decoded.
                    bitmap = ThumbnailUtils.createVideoThumbnail(imgPath, MediaStore.Video.Thumbnails.MINI_KIND);
                    if (bitmap == null) {
                        // Returning here ends the whole bind. The click listener below is not
                        // attached for this row in that case, so the recycled one is cleared.
                        holder.mVideoCenter.setOnClickListener(null);
                        return;
                    }
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);

                    // Each bind writes a new PNG named by the current time in milliseconds into
                    // the image folder and shows it by file URI.
                    File file = ScaleBitmapUtil.SaveFile(
                            bitmap, System.currentTimeMillis() + ".png",
                            filePathUtils.getImagePath());

                    Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                    holder.mVideoCenter.setImageURI(uri);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            holder.mVideoCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + imgPath), "video/*");
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "没有系统播放器", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });

        } else if (messageBean.getContent().contains("file") && (imgPath != null)) {

            holder.mTextContent.setVisibility(View.GONE);
            holder.mImgContent.setVisibility(View.GONE);
            holder.mFileContent.setVisibility(View.VISIBLE);
            holder.mVoiceContent.setVisibility(View.GONE);
            holder.mLLMultiContent.setVisibility(View.GONE);
            holder.mClickTextContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.GONE);

            // Name and size come from the file on disk; File.length() returns 0 for a missing
            // file, so the size text then shows the value for 0 bytes.
            if (imgPath != null && !TextUtil.isEmpty(imgPath)) {
                File file = new File(imgPath);
                initFileEvent(file, holder.mFileDetail);

                // The file icon resource is chosen from the path, and the click listener opens the
                // file itself.
                int imageId = FileType.getResuorceIdByPath(imgPath);
                String sizeString = TextUtil.getSizeSting(file.length());
                String name = file.getName();

                holder.mFileLogo.setBackgroundResource(imageId);
                holder.mFileName.setText(name);
                holder.mFileSize.setText(sizeString);
            }

            if (getItemViewType(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                // Unlike the other branches, this reloads the avatar URL from preferences at bind
                // time, though it still requires the cached mLogo to be non-empty.
                String realUrl = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.IMAGEHEAD, "");
                Picasso.with(mContext).load(realUrl)
                        .error(R.drawable.imcc_user_online)
                        .into(holder.mFileHead);
            }

            initMessStatus(holder.mCustomFileProgressView, request);

        } else if (messageBean.getContent().contains("voice") && imgPath != null) {

            holder.mTextContent.setVisibility(View.GONE);
            holder.mImgContent.setVisibility(View.GONE);
            holder.mFileContent.setVisibility(View.GONE);
            holder.mVoiceContent.setVisibility(View.VISIBLE);
            holder.mLLMultiContent.setVisibility(View.GONE);
            holder.mClickTextContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.GONE);

            if (imgPath != null && !TextUtil.isEmpty(imgPath)) {

                // The row stored in mOnClickPosition keeps its current voice icon background;
                // every other voice row is reset to the static drawable for its side, adj for
                // right rows and adj_left for left rows.
                if (mOnClickPosition != position) {
                    if (request.getpositionFlag() != null) {
                        holder.mVoiceAnima.setBackgroundResource(R.drawable.adj);
                    } else {
                        holder.mVoiceAnima.setBackgroundResource(R.drawable.adj_left);
                    }
                }

                // Attaches the play handler to the bubble itself, passing this row's message and
                // position.
                initVoiceAnima(holder.mViewLength, holder.mVoiceAnima, mData.get(position), position);

                // A null read flag means the voice clip was never played, so the unread marker
                // stays visible.
                if (request.getvoiceReadFlag() != null) {
                    holder.mImgRecordFlag.setVisibility(View.GONE);
                } else {
                    holder.mImgRecordFlag.setVisibility(View.VISIBLE);
                }

            }

            // A player is built on every bind just to read the clip length. If it cannot be
            // created, the duration is taken as 0.
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(request.getimgPath()));
            int duration = 0;
            if (mp != null) {
                // getDuration returns milliseconds and integer division truncates; for example
                // 2500 ms becomes 2 seconds.
                duration = mp.getDuration() / 1000;
                // the player is only needed to read the duration
                mp.release();
            }

            // A clip shorter than one second, or a player that could not be created, is labeled
            // 1'' although the width below still uses 0.
            if (duration == 0) {
                holder.mTvRecordTime.setText("1''");
            } else {
                holder.mTvRecordTime.setText(duration + "''");
            }

            ViewGroup.LayoutParams lp = holder.mViewLength.getLayoutParams();
            // Width grows by one sixtieth of the maximum per second; on a 1080 px screen a 10
            // second clip gives 162 + 10.8 * 10 = 270 px.
            lp.width = (int) (mMinTtemWidth + (mMaxItemWidth / 60f) * duration);

            // Clips of 30 seconds or more all get the 30 second width, 162 + 324 = 486 px on a
            // 1080 px screen.
            if (duration >= 30) {
                lp.width = (int) (mMinTtemWidth + (mMaxItemWidth / 60f) * 30);
            }

            if (getItemViewType(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo)
                        .error(R.drawable.imcc_user_online)
                        .into(holder.mLogoVoice);
            }

            initMessStatus(holder.mCustomVoiceProgressView, request);

            // Attaches the resend dialog to this row's failure indicator, capturing the message
            // bound at this position.
            initFailEvent(holder.mCustomVoiceProgressView, position);

        } else if (messageBean.getContent().contains("TEXT_CMD") ||
                messageBean.getContent().contains("TEXT_LINK")) {

            holder.mTextContent.setVisibility(View.GONE);
            holder.mImgContent.setVisibility(View.GONE);
            holder.mFileContent.setVisibility(View.GONE);
            holder.mVoiceContent.setVisibility(View.GONE);
            holder.mLLMultiContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.GONE);

            holder.mClickTextContent.setVisibility(View.VISIBLE);

            String content = messageBean.getContent();

            // Splits the content into clickable entries; a new child adapter is built on every
            // bind and replaces the previous one on the list view.
            List<ClickTextBean> clickList = MatchUtils.matchClickString(content);

            SessionDetailClickAdapter clickAdapter = new SessionDetailClickAdapter(mContext, clickList);

            holder.mClickDescText.setAdapter(clickAdapter);

        } else if (messageBean.getContent().contains("<yx>") &&
                messageBean.getContent().contains("<PicUrl>")) {

            holder.mTextContent.setVisibility(View.GONE);
            holder.mImgContent.setVisibility(View.GONE);
            holder.mFileContent.setVisibility(View.GONE);
            holder.mVoiceContent.setVisibility(View.GONE);
            holder.mClickTextContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.GONE);

            holder.mLLMultiContent.setVisibility(View.VISIBLE);

            try {
                // The literal "<yx>text</yx>" tag is stripped before the XML is parsed into
                // image-text entries.
                List<MultiImageTextBean> results = XmlTool.analyzeMultiImageText(messageBean.getContent().replace("<yx>text</yx>", ""));
                // Clears sub-views added by an earlier bind of this recycled holder before new
                // ones are built.
                holder.mLLMultiSubContent.removeAllViews();
                for (int i = 0; i < results.size(); i++) {
                    final MultiImageTextBean multiImageTextBean = results.get(i);
                    // The first entry fills the header picture, and its click opens the entry's
                    // Url with ACTION_VIEW.
                    if (i == 0) {
                        Picasso.with(mContext).load(multiImageTextBean.PicUrl).into(holder.ivHeadPic);
                        holder.ivHeadPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse(multiImageTextBean.Url);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(it);
                            }
                        });
                        // With exactly one entry the header title is hidden and the title and
                        // description are shown as a vertical block 230 px tall under the picture.
                        if (results.size() == 1) {
                            holder.tvHeadTitle.setVisibility(View.GONE);
                            LinearLayout suLinearLayout = new LinearLayout(mContext);
                            suLinearLayout.setPadding(10, 0, 10, 0);
                            LinearLayout.LayoutParams supParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 230);
                            suLinearLayout.setOrientation(LinearLayout.VERTICAL);
                            TextView textView = new TextView(mContext);
                            textView.setTextSize(18);
                            textView.setText(multiImageTextBean.Title);
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textParams.leftMargin = 29;
                            textParams.gravity = Gravity.CENTER_VERTICAL;
                            suLinearLayout.addView(textView, textParams);

                            TextView desTextView = new TextView(mContext);
                            desTextView.setTextSize(15);
                            desTextView.setText(multiImageTextBean.Description);
                            LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            desParams.leftMargin = 30;
                            desParams.topMargin = 10;
                            desParams.gravity = Gravity.CENTER_VERTICAL;
                            suLinearLayout.addView(desTextView, desParams);
                            holder.mLLMultiSubContent.addView(suLinearLayout, supParams);
                        } else {
                            // With several entries the first one only supplies the header picture
                            // and title; the rest become rows below.
                            holder.tvHeadTitle.setText(multiImageTextBean.Title);
                        }
                    } else {
                        // Each later entry becomes a 300 px tall horizontal row: a weighted title
                        // on the left, a 200 x 200 picture on the right and a 1 px divider after
                        // it.
                        LinearLayout suLinearLayout = new LinearLayout(mContext);
                        suLinearLayout.setPadding(10, 0, 10, 0);
                        LinearLayout.LayoutParams supParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300);
                        supParams.gravity = Gravity.CENTER_VERTICAL;
                        suLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        TextView textView = new TextView(mContext);
                        textView.setTextSize(15);
                        textView.setText(multiImageTextBean.Title);
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textParams.leftMargin = 30;
                        textParams.weight = 1;
                        textParams.gravity = Gravity.CENTER_VERTICAL;
                        suLinearLayout.addView(textView, textParams);
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(200, 200);
                        imageParams.rightMargin = 30;
                        imageParams.gravity = Gravity.CENTER_VERTICAL;
                        suLinearLayout.addView(imageView, imageParams);
                        Picasso.with(mContext).load(multiImageTextBean.PicUrl).into(imageView);

                        View grayView = new View(mContext);
                        grayView.setBackgroundResource(R.color.qianqianghuise);
                        LinearLayout.LayoutParams grayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

                        holder.mLLMultiSubContent.addView(suLinearLayout, supParams);
                        holder.mLLMultiSubContent.addView(grayView, grayParams);
                        // Clicking a row opens its entry's Url; startActivity is not wrapped here,
                        // so a Url no app can handle throws.
                        suLinearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse(multiImageTextBean.Url);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(it);
                            }
                        });
                    }

                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }


        } else {

            holder.mTextContent.setVisibility(View.VISIBLE);
            holder.mImgContent.setVisibility(View.GONE);
            holder.mFileContent.setVisibility(View.GONE);
            holder.mVoiceContent.setVisibility(View.GONE);
            holder.mClickTextContent.setVisibility(View.GONE);
            holder.mLLMultiContent.setVisibility(View.GONE);
            holder.mVideoContent.setVisibility(View.GONE);


            // Emoji tags stay in the text; images are laid over their character ranges with spans,
            // so copying the text still yields the tags.
            SpannableString spannableString = new SpannableString(messageBean.getContent());

            // Finds bracketed tags made of ASCII letters, digits or CJK ideographs and looks each
            // one up in the emoji face map.
            List<MatchBean> matchBeanList = MatchUtils.matchDesc("\\[[0-9a-zA-Z\\u4e00-\\u9fa5]+\\]",
                    messageBean.getContent(), InitEmojiUtils.mFaceMap);
            MatchBean tmp;

            for (int i = 0; i < matchBeanList.size(); i++) {
                tmp = matchBeanList.get(i);

                // Only matches that the map resolved (desc non-null) are replaced, and a resource
                // that fails to decode leaves the tag as plain text.
                if (tmp.desc != null) {
                    Bitmap emotion_bitmap = BitmapFactory.decodeResource(mContext.getResources(), tmp.drawable_id);
                    if (emotion_bitmap != null) {
                        spannableString.setSpan(new ImageSpan(mContext, emotion_bitmap),
                                tmp.start, tmp.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }


            if (getItemViewType(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo)
                        .error(R.drawable.imcc_user_online)
                        .into(holder.mLogoText);
            }

            holder.mDescText.setText(spannableString);

            initMessStatus(holder.mCustomMsgProgressView, request);
            // Passing the position selects the overload that shows the resend dialog, in addition
            // to the timeout callback already set by initMessStatus.
            initFailEvent(holder.mCustomMsgProgressView, position);
        }

    }


    /**
     * item视图中加载进度条监听
     *
     * @param customView
     * @param request
     */
    private void initMessStatus(CustomProgressView customView, MessBean.ImccBean.RequestBean request) {

        // "1" means sent and "2" means failed; a null status means still sending, and any other
        // non-null value leaves the view as it was.
        if (request.getsendStatus() != null) {
            if (request.getsendStatus().equals("1")) {
                customView.SendMessageSuccess();
            } else if (request.getsendStatus().equals("2")) {
                customView.SendMessageFail();
            }
        } else {
            customView.SendMessageing();
        }
        // Every call also registers the view for timeout handling through the request overload of
        // initFailEvent.
        initFailEvent(customView, request);

    }

    /**
     * 加载语音播放点击监听
     *
     * @param view
     * @param voiceAnima
     * @param messBean
     */
    private void initVoiceAnima(View view, final TextView voiceAnima, final MessBean messBean, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before playback so the rebind triggered by the callbacks keeps this
                // row's icon unchanged.
                mOnClickPosition = position;
                MediaManager2.getInstant().playSound(voiceAnima, messBean, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Success and failure both redraw every row so the voice icons are
                        // refreshed.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int errorNo, String errorInfor) {
                        notifyDataSetChanged();
                    }
                });

                // Marks the clip as read in the database by message id; setRecordFlag then marks
                // the in-memory bean and rebinds the row.
                DbMessTransUtils.UpdateUserVoiceReadFlag(messBean.getImcc().getRequest().getmsgID(), "1");

                setRecordFlag(position);
            }
        });
    }

    /**
     * 点击图片预览监听事件
     *
     * @param requestBean
     * @param mIvDetail
     */
    private void initImageEvent(final MessBean.ImccBean.RequestBean requestBean, ImageView mIvDetail) {
        mIvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets a one-item list holding only this message's path and side flag,
                // handed over through the static DataTemp.mImageList before the activity starts.
                List<ImageBean> imgList = new ArrayList<>();
                imgList.clear();
                ImageBean imageBean = new ImageBean();
                imageBean.path = requestBean.getimgPath();
                imageBean.imgPositionFlag = requestBean.getpositionFlag();
                imgList.add(imageBean);

                DataTemp.mImageList = imgList;
                Intent it = new Intent(mContext, PreViewActivitiy.class);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * 文件打开事件监听
     *
     * @param f
     * @param mFileDetail
     */
    private void initFileEvent(final File f, RelativeLayout mFileDetail) {
        mFileDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any path containing "mp4" anywhere, not only as the extension, is opened as
                // video; everything else goes to CallOtherOpenFile.
                if (f != null) {
                    String path = f.getPath();
                    if(f.getPath().contains("mp4")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("file://" + path), "video/*");
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(mContext, "没有系统播放器", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }else{
                        CallOtherOpenFile.openFile(mContext, f);
                    }

                }
            }
        });
    }

    /**
     * 发送超时后将消息标记为发送失败
     *
     * @param failView
     * @param requestInfo
     */
    private void initFailEvent(final CustomProgressView failView, final MessBean.ImccBean.RequestBean requestInfo) {

        // Appended while the list exists so cleanSendDelayListener can reach the view later.
        if (mCustomProgressViewList != null) {
            mCustomProgressViewList.add(failView);
        }

        // On timeout the message is marked failed ("2") both in the database and in the bound
        // request, all rows are redrawn, and the view's flag is set so cleanSendDelayListener will
        // act on it.
        mSendDelayListener = new CustomProgressView.SendDelayListener() {
            @Override
            public void delay() {
                DbMessTransUtils.UpdateUserSendStatus(requestInfo.getmsgID(), "2");
                requestInfo.setsendStatus("2");
                notifyDataSetChanged();
                failView.setFlag(true);
            }
        };

        failView.setSendDelayListener(mSendDelayListener);
    }

    /**
     * Holds only the callback created by the latest initFailEvent call; each bind overwrites it.
     */
    private CustomProgressView.SendDelayListener mSendDelayListener;

    /**
     * Calls setCleanDelay only on views whose isFlag() is true, then drops the list; after this no
     * progress view is tracked for the rest of the adapter's life.
     */
    public void cleanSendDelayListener() {
        if (mCustomProgressViewList != null) {
            for (CustomProgressView customProgressView : mCustomProgressViewList) {
                if (customProgressView != null && customProgressView.isFlag()) {
                    customProgressView.setCleanDelay();
                }
            }
        }
        mCustomProgressViewList = null;
        mSendDelayListener = null;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    private CharSequence options(String stingres) {
        // Takes the text after the last "/" and drops the final four characters; for
        // "res/drawable/smile.png" this gives "smile".
        return stingres.subSequence(stingres.lastIndexOf("/") + 1, stingres.length() - 4);
    }


    private String convertNormalStringToSpannableString(String message) {
        String hackTxt;
        // A message that is wholly one bracketed run gets a trailing space on the copy used for
        // matching; replacements are still made on the original message.
        if (message.startsWith("[") && message.endsWith("]")) {
            hackTxt = message + " ";
        } else {
            hackTxt = message;
        }
        Matcher localMatcher =EMOTION_URL.matcher(hackTxt);
        while (localMatcher.find()) {
            String str2 = localMatcher.group(0);
            // Only tags present in the face map are replaced, with the file name part of the
            // resource string; unknown tags stay as written.
            if (InitEmojiUtils.mFaceMap.containsKey(str2)) {
                String ss = mContext.getResources().getString(InitEmojiUtils.mFaceMap.get(str2));
                message = message.replace(str2, options(ss));
            }
        }
        return message;
    }


    public void setRecordFlag(int pos) {
        if (mData != null) {
            // Marks the in-memory message as read and rebinds only that row, which hides its
            // unread marker.
            mData.get(pos).getImcc().getRequest().setvoiceReadFlag("1");
            notifyItemChanged(pos);
        }
    }

    private int scrollStatus;

    /**
     * notifyItemRemoved animates the removal and shifts later positions, while removePositionItem
     * below rebinds every row; both throw for an index outside the list.
     */
    public void removePositionView(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void removePositionItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setScollStatus(int status) {
        scrollStatus = status;
    }

    /**
     * Returns the gap between the two datetimes minus three minutes in milliseconds; for example
     * 1,000,000 and 700,000 give 300,000 - 180,000 = 120,000, so the header shows, while a two
     * minute gap gives -60,000 and hides it.
     */
    public long recordTime(MessBean.ImccBean.RequestBean.MessageBean currentBean, MessBean.ImccBean.RequestBean.MessageBean preBean) {

        // A missing previous message returns 0, which onBindViewHolder treats as "show the
        // header".
        if (currentBean == null || preBean == null) {
            return 0;
        }

        String currentTime = currentBean.getDatetime();
        String preTime = preBean.getDatetime();

        if (currentTime == null || TextUtils.isEmpty(currentTime) ||
                preTime == null || TextUtils.isEmpty(preTime)) {
            return 0;
        }

        // Both values are parsed as longs; non-numeric strings throw NumberFormatException.
        long current = Long.valueOf(currentTime);
        long pre = Long.valueOf(preTime);

        long record = current - pre - 3 * 60 * 1000; //3分钟间隔

        return record;
    }


    public void setOnFailSendMessageListener(FailSendMessageListener failSendMessageListener) {
        mFailSendMessageListener = failSendMessageListener;
    }

    /**
     * msgtype is 2 for an image path, 1 for a voice path and 0 for text content, as chosen in
     * initFailEvent; this class always passes 0f for voicetime.
     */
    public static interface FailSendMessageListener {
        void sendMessage(int msgtype, String msg, Dialog dialog, float voicetime);
    }

    public void setOnDelaySendMessageListenerr(DelaySendMessageListener delaySendMessageListener){
        mDelaySendMessageListener = delaySendMessageListener;
    }

    public static interface DelaySendMessageListener{
        void onDelay();
    }

    /**
     * Resend type 2 sends the image path, 1 the voice path, and 0 the text content. Content
     * containing "<weixin>< file>" sends nothing. In every case the row of the message bound at
     * bind time is then removed from the list and the database. The dialog goes to the listener
     * and is not dismissed here.
     */
    private void initFailEvent(final CustomProgressView customProgressView, final int position) {
        // The message is captured at bind time and its index is looked up again at confirm time,
        // since rows may have moved in between.
        final MessBean messBean = mData.get(position);
        customProgressView.setFailViewListener(new CustomProgressView.FailViewListener() {
            @Override
            public void onClick(View v) {

                // mFailSendMessageListener must be set before a resend is confirmed, because
                // eventOk calls it without a null check.
                DialogManager.TwoDialog(mContext, "重新发送此条消息", new DialogEventCallBack() {
                    @Override
                    public void eventOk(Dialog dialog, String str) {
                        MessBean.ImccBean.RequestBean requestBean = messBean.getImcc().getRequest();
                        String desc = requestBean.getMessage().getContent();
                        String path = requestBean.getimgPath();
                        if (desc.contains("<weixin><img>")) {
                            mFailSendMessageListener.sendMessage(2, path, dialog, 0f);
                        } else if (desc.contains("<weixin><voice>")) {
                            mFailSendMessageListener.sendMessage(1, path, dialog, 0f);
                        } else if (!desc.contains("<weixin>< file>")) {
                            mFailSendMessageListener.sendMessage(0, desc, dialog, 0f);
                        }
                        // The row is redrawn, then removed from the list (which notifies again)
                        // and from the database by message id.
                        notifyDataSetChanged();
                        removePositionItem(mData.indexOf(messBean));
                        DbMessTransUtils.RemovePositionMessage(requestBean.getmsgID());
                    }

                    @Override
                    public void eventCancel(Dialog dialog) {
                        // Cancelling only closes the dialog; the message stays marked as failed.
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    /**
     * Looks up the views of all seven content panels once per inflated row; both row layouts must
     * contain every id, because onBindViewHolder sets visibility on each panel whatever the
     * message type.
     */
    public class SessionViewHolder extends RecyclerView.ViewHolder {

        TextView mItemTime;

        RelativeLayout mTextContent;
        GifTextView mDescText;
        ImageView mLogoText;
        CustomProgressView mCustomMsgProgressView;

        RelativeLayout mImgContent;
        ImageView mImgHead;
        CustomProgressView mCustomImgProgressView;
        ImageView mIvDetail;

        RelativeLayout mFileContent;
        RelativeLayout mFileDetail;
        ImageView mFileHead;
        CustomProgressView mCustomFileProgressView;
        ImageView mFileLogo;
        TextView mFileName;
        TextView mFileSize;

        RelativeLayout mVoiceContent;
        TextView mTvRecordTime; //录音时间文本
        View mViewLength; //录音长度视图
        ImageView mLogoVoice; //录音用户图标
        CustomProgressView mCustomVoiceProgressView;
        TextView mVoiceAnima; //录音角标界面
        ImageView mImgRecordFlag; //是否已读

        RelativeLayout mClickTextContent;
        ClickListView mClickDescText;

        LinearLayout mLLMultiContent;
        LinearLayout mLLMultiSubContent;
        ImageView ivHeadPic;
        TextView tvHeadTitle;

        RelativeLayout mVideoContent;
        ImageView mVideoHead;
        ImageView mVideoCenter;
        CustomProgressView mCustomVideoProgressView;

        public SessionViewHolder(View itemView) {
            super(itemView);

            // The time header shared by every message type.
            mItemTime = (TextView) itemView.findViewById(R.id.type_session_text_time);

            // Plain text panel: emoji-capable text, avatar and send progress.
            mTextContent = (RelativeLayout) itemView.findViewById(R.id.type_session_text_content);
            mDescText = (GifTextView) itemView.findViewById(R.id.type_session_text_gif_desc);
            mLogoText = (ImageView) itemView.findViewById(R.id.type_session_text_head);
            mCustomMsgProgressView = (CustomProgressView) itemView.findViewById(R.id.type_session_text_item_custom_progress);

            // Image panel: avatar, send progress and the picture that opens the preview.
            mImgContent = (RelativeLayout) itemView.findViewById(R.id.type_session_img_content);
            mImgHead = (ImageView) itemView.findViewById(R.id.type_session_img_head);
            mCustomImgProgressView = (CustomProgressView) itemView.findViewById(R.id.type_session_img_custom_progress);
            mIvDetail = (ImageView) itemView.findViewById(R.id.type_session_detail_iV);

            // File panel: the clickable area that opens the file, plus icon, name and size.
            mFileContent = (RelativeLayout) itemView.findViewById(R.id.type_session_file_content);
            mFileDetail = (RelativeLayout) itemView.findViewById(R.id.type_session_detail_file_vv);
            mFileHead = (ImageView) itemView.findViewById(R.id.type_session_file_head);
            mCustomFileProgressView = (CustomProgressView) itemView.findViewById(R.id.type_session_file_custom_progress);
            mFileLogo = (ImageView) itemView.findViewById(R.id.type_session_detail_file_logo_iv);
            mFileName = (TextView) itemView.findViewById(R.id.type_session_detail_file_name_tv);
            mFileSize = (TextView) itemView.findViewById(R.id.type_session_detail_file_size_tv);

            // Voice panel: duration label, the bubble whose width scales with duration, avatar,
            // progress, icon and unread marker.
            mVoiceContent = (RelativeLayout) itemView.findViewById(R.id.type_session_voice_content);
            mTvRecordTime = (TextView) itemView.findViewById(R.id.type_session_voice_id_recorder_time);
            mViewLength = itemView.findViewById(R.id.type_session_voice_id_recorder_length);
            mLogoVoice = (ImageView) itemView.findViewById(R.id.type_session_voice_id_list_icon);
            mCustomVoiceProgressView = (CustomProgressView) itemView.findViewById(R.id.type_session_voice_custom_progress);
            mVoiceAnima = (TextView) itemView.findViewById(R.id.type_session_voice_id_recorder_anima);
            mImgRecordFlag = (ImageView) itemView.findViewById(R.id.type_session_voice_id_recorder_read_iv);

            // Click-text panel, filled by a SessionDetailClickAdapter on each bind.
            mClickTextContent = (RelativeLayout) itemView.findViewById(R.id.type_session_click_text_content);
            mClickDescText = (ClickListView) itemView.findViewById(R.id.type_session_click_text_recycle_desc);

            // Multi image-text panel: header picture and title plus a container rebuilt on each
            // bind.
            mLLMultiContent = (LinearLayout) itemView.findViewById(R.id.ll_multi_img_content);
            mLLMultiSubContent = (LinearLayout) itemView.findViewById(R.id.ll_sub_content);
            ivHeadPic = (ImageView) itemView.findViewById(R.id.iv_head_pic);
            tvHeadTitle = (TextView) itemView.findViewById(R.id.tv_head_title);

            // Video panel: avatar, the thumbnail that starts playback and send progress.
            mVideoContent = (RelativeLayout) itemView.findViewById(R.id.type_session_video_content);
            mVideoHead = (ImageView) itemView.findViewById(R.id.type_session_video_head);
            mVideoCenter = (ImageView) itemView.findViewById(R.id.type_session_video_center_iv);
            mCustomVideoProgressView = (CustomProgressView) itemView.findViewById(R.id.type_session_video_custom_progress);

        }
    }


}
