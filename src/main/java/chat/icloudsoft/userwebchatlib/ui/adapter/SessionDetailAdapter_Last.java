package chat.icloudsoft.userwebchatlib.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import chat.icloudsoft.userwebchatlib.utils.TextUtil;
import chat.icloudsoft.userwebchatlib.utils.XmlTool;
import chat.icloudsoft.userwebchatlib.widget.ClickListView;
import chat.icloudsoft.userwebchatlib.widget.CustomProgressView;
import chat.icloudsoft.userwebchatlib.widget.DialogEventCallBack;
import chat.icloudsoft.userwebchatlib.widget.DialogManager;
import chat.icloudsoft.userwebchatlib.widget.GifTextView;
import chat.icloudsoft.userwebchatlib.widget.component.record.MediaManager2;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.DocumentException;

public class SessionDetailAdapter_Last extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by all adapter instances; -1 means no voice row has been tapped yet.
     * When a voice row is bound at any other position, its icon background is reset to the still
     * drawable, so only the tapped row keeps whatever background the player gave it.
     */
    private static int mOnClickPosition = -1;
    /**
     * Matches the shortest bracketed run of non-whitespace characters, such as "[smile]" in
     * "hi[smile]there"; group(0) includes the brackets, which is the form used as a key into
     * InitEmojiUtils.mFaceMap.
     */
    public final static Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
    /**
     * Gathers every progress view handed to the status-based initFailEvent, so
     * cleanSendDelayListener can cancel their timers; a recycled view is added again on each bind.
     * After cleanSendDelayListener runs, this is null and later views are no longer gathered.
     */
    private ArrayList<CustomProgressView> mCustomProgressViewList = new ArrayList<>();

    private Context mContext;
    private static final String TAG = "SessionDetailAdapter_Last";
    private List<MessBean> mData;
    private int mMaxItemWidth;//条目的最大宽度
    private int mMinTtemWidth;//条目的最小宽度
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private static Gson gson = new Gson();
    private String mLogo;
    private final RecyclerView recyclerView;
    private CustomProgressView.SendDelayListener mSendDelayListener;
    private FailSendMessageListener mFailSendMessageListener;
    private DelaySendMessageListener mDelaySendMessageListener;

    public SessionDetailAdapter_Last(Context context, List<MessBean> mData, RecyclerView recyclerView) {
        mContext = context;
        this.mData = mData;
        this.recyclerView = recyclerView;
        // Read once, at construction, from shared preferences with an empty default; an empty
        // value makes every left-side head image load below be skipped by the isEmpty checks.
        this.mLogo = SPUtil.getString(mContext, Constant.Sp_Name_Ucc, Constant.IMAGEHEAD, "");
        LogUtil.showLogI(TAG, this.mData.size() + "");
        inflater = LayoutInflater.from(context);
        //计算各个布局的最大最小宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Worked numbers for a 1080-pixel-wide screen: max width 648 and min width 162. Both are
        // used only to size the voice-length bar in onBindViewHolder.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.60f);// 最大0.6
        mMinTtemWidth = (int) (outMetrics.widthPixels * 0.15f);// 最小0.15
    }


    /**
     * View types 0 to 6 are left-side kinds and 7 to 13 are the same kinds on the right, in the
     * same order, so each right constant is its left constant plus 7.
     */
    public final static int TEXT_MSG_LEFT1 = 0;
    public final static int PIC_MSG_LEFT1 = 1;
    public final static int VIDEO_MSG_LEFT1 = 2;
    public final static int VOICE_MSG_LEFT1 = 3;
    public final static int FILE_MSG_LEFT1 = 4;
    public final static int TEXT_LINK_MSG_LEFT1 = 5;
    public final static int WECHAT_MULTI_IMG1 = 6;
    public final static int TEXT_MSG_RIGHT1 = 7;
    public final static int PIC_MSG_RIGHT1 = 8;
    public final static int VIDEO_MSG_RIGHT1 = 9;
    public final static int VOICE_MSG_RIGHT1 = 10;
    public final static int FILE_MSG_RIGHT1 = 11;
    public final static int TEXT_LINK_MSG_RIGHT1 = 12;
    public final static int WECHAT_MULTI_IMG_RIGHT1 = 13;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type maps to one layout and one holder class; both multi-image sides inflate
        // the same layout. Views are inflated with a null parent, so the XML root's layout params
        // are not resolved against the RecyclerView.
        if (viewType == TEXT_MSG_LEFT1) {
            // 0 普通文本左侧
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_left_session_message_111, null);
            return new TEXT_MSG_LEFT(view1);
        } else if (viewType == PIC_MSG_LEFT1) {
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_left_img_111, null);
            // 1 图片
            return new PIC_MSG_LEFT(view1);
        } else if (viewType == VIDEO_MSG_LEFT1) {
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_left_video_111, null);
            // 2 视频
            return new VIDEO_MSG_LEFT(view1);
        } else if (viewType == VOICE_MSG_LEFT1) {
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_left_voice_111, null);
            // 3 语音
            return new VOICE_MSG_LEFT(view1);
        } else if (viewType == FILE_MSG_LEFT1) {
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_left_file_111, null);
            // 4 文件
            return new FILE_MSG_LEFT(view1);
        } else if (viewType == TEXT_LINK_MSG_LEFT1) {
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_left_click_msg_111, null);
            // 5 点击文本
            return new TEXT_LINK_MSG_LEFT(view1);
        } else if (viewType == WECHAT_MULTI_IMG1) {
            //  微信多图文左侧
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_multi_img_text_111, null);
            return new WECHAT_MULTI_IMG(view1);
        } else if (viewType == TEXT_MSG_RIGHT1) {
            // 普通文本右侧
            View view2 = View.inflate(viewGroup.getContext(), R.layout.type_right_session_message_111, null);
            return new TEXT_MSG_RIGHT(view2);// 7 普通文本
        } else if (viewType == PIC_MSG_RIGHT1) {
            //图片右侧
            View view2 = View.inflate(viewGroup.getContext(), R.layout.type_session_right_img_111, null);// 8 图片
            return new PIC_MSG_RIGHT(view2);
        } else if (viewType == VIDEO_MSG_RIGHT1) {
            //视频右侧
            View view2 = View.inflate(viewGroup.getContext(), R.layout.type_session_right_video_111, null);// 9 视频
            return new VIDEO_MSG_RIGHT(view2);
        } else if (viewType == VOICE_MSG_RIGHT1) {
            //语音右侧
            View view2 = View.inflate(viewGroup.getContext(), R.layout.type_session_right_voice_111, null);// 10 语音
            return new VOICE_MSG_RIGHT(view2);
        } else if (viewType == FILE_MSG_RIGHT1) {
            // 文件右侧
            View view2 = View.inflate(viewGroup.getContext(), R.layout.type_session_right_file_111, null);// 11 文件
            return new FILE_MSG_RIGHT(view2);
        } else if (viewType == TEXT_LINK_MSG_RIGHT1) {
            //链接文本右侧
            View view2 = View.inflate(viewGroup.getContext(), R.layout.type_session_right_click_msg_111, null);// 12 点击文本
            return new TEXT_LINK_MSG_RIGHT(view2);
        } else if (viewType == WECHAT_MULTI_IMG_RIGHT1) {
            //  微信多图文右侧
            View view1 = View.inflate(viewGroup.getContext(), R.layout.type_session_multi_img_text_111, null);// 13 微信多图文
            return new WECHAT_MULTI_IMG_RIGHT(view1);
        }

        // Reached only for a type outside 0 to 13; getItemViewType never returns such a value.
        return null;
    }

    /**
     * Caches the views of a left plain-text row. The right-side holder reads the same ids from a
     * different layout, so both text layouts must define these ids or the casts and lookups yield
     * null fields.
     */
    private class TEXT_MSG_LEFT extends RecyclerView.ViewHolder {
        // type_session_text_content
        RelativeLayout mTextContent;
        // type_session_text_gif_desc
        GifTextView mDescText;
        // type_session_text_head
        ImageView mLogoText;
        // 进度条效果
        CustomProgressView mCustomMsgProgressView;

        public TEXT_MSG_LEFT(View view1) {
            super(view1);
            mTextContent = (RelativeLayout) view1.findViewById(R.id.type_session_text_content);
            mDescText = (GifTextView) view1.findViewById(R.id.type_session_text_gif_desc);
            mLogoText = (ImageView) view1.findViewById(R.id.type_session_text_head);
            mCustomMsgProgressView = (CustomProgressView) view1.findViewById(R.id.type_session_text_item_custom_progress);

        }
    }

    private class TEXT_MSG_RIGHT extends RecyclerView.ViewHolder {
        RelativeLayout mTextContent;
        GifTextView mDescText;
        ImageView mLogoText;
        CustomProgressView mCustomMsgProgressView;

        public TEXT_MSG_RIGHT(View view2) {
            super(view2);
            mTextContent = (RelativeLayout) view2.findViewById(R.id.type_session_text_content);
            mDescText = (GifTextView) view2.findViewById(R.id.type_session_text_gif_desc);
            mLogoText = (ImageView) view2.findViewById(R.id.type_session_text_head);
            mCustomMsgProgressView = (CustomProgressView) view2.findViewById(R.id.type_session_text_item_custom_progress);
        }
    }


    /**
     * Left picture row: mIvDetail shows the local image and is the tap target that opens the
     * preview, and mImgHead shows the left-side head image.
     */
    private class PIC_MSG_LEFT extends RecyclerView.ViewHolder {
        RelativeLayout mImgContent;
        ImageView mImgHead;
        CustomProgressView mCustomImgProgressView;
        ImageView mIvDetail;

        public PIC_MSG_LEFT(View view1) {
            super(view1);
            mImgContent = (RelativeLayout) view1.findViewById(R.id.type_session_img_content);
            mImgHead = (ImageView) view1.findViewById(R.id.type_session_img_head);
            mCustomImgProgressView = (CustomProgressView) view1.findViewById(R.id.type_session_img_custom_progress);
            mIvDetail = (ImageView) view1.findViewById(R.id.type_session_detail_iV);
        }
    }

    /**
     * Right picture row; it has a head view, but onBindViewHolder loads a head image only into the
     * left holder.
     */
    private class PIC_MSG_RIGHT extends RecyclerView.ViewHolder {
        RelativeLayout mImgContent;
        ImageView mImgHead;
        CustomProgressView mCustomImgProgressView;
        ImageView mIvDetail;


        public PIC_MSG_RIGHT(View view2) {
            super(view2);
            mImgContent = (RelativeLayout) view2.findViewById(R.id.type_session_img_content);
            mImgHead = (ImageView) view2.findViewById(R.id.type_session_img_head);
            mCustomImgProgressView = (CustomProgressView) view2.findViewById(R.id.type_session_img_custom_progress);
            mIvDetail = (ImageView) view2.findViewById(R.id.type_session_detail_iV);
        }
    }

    /**
     * Video row: mVideoCenter is both the overlay image and the tap target that opens an external
     * video player.
     */
    private class VIDEO_MSG_LEFT extends RecyclerView.ViewHolder {
        RelativeLayout mVideoContent;
        ImageView mVideoHead;
        ImageView mVideoCenter;
        CustomProgressView mCustomVideoProgressView;

        public VIDEO_MSG_LEFT(View view1) {
            super(view1);
            mVideoContent = (RelativeLayout) view1.findViewById(R.id.type_session_video_content);
            mVideoHead = (ImageView) view1.findViewById(R.id.type_session_video_head);
            mVideoCenter = (ImageView) view1.findViewById(R.id.type_session_video_center_iv);
            mCustomVideoProgressView = (CustomProgressView) view1.findViewById(R.id.type_session_video_custom_progress);
        }
    }

    private class VIDEO_MSG_RIGHT extends RecyclerView.ViewHolder {
        RelativeLayout mVideoContent;
        ImageView mVideoHead;
        ImageView mVideoCenter;
        CustomProgressView mCustomVideoProgressView;

        public VIDEO_MSG_RIGHT(View view2) {
            super(view2);
            mVideoContent = (RelativeLayout) view2.findViewById(R.id.type_session_video_content);
            mVideoHead = (ImageView) view2.findViewById(R.id.type_session_video_head);
            mVideoCenter = (ImageView) view2.findViewById(R.id.type_session_video_center_iv);
            mCustomVideoProgressView = (CustomProgressView) view2.findViewById(R.id.type_session_video_custom_progress);
        }
    }

    /**
     * Voice row: mViewLength is the tappable bar whose width grows with duration, mVoiceAnima's
     * background is the speaker icon, mTvRecordTime shows whole seconds, and mImgRecordFlag is the
     * unread marker.
     */
    private class VOICE_MSG_LEFT extends RecyclerView.ViewHolder {
        RelativeLayout mVoiceContent;
        TextView mTvRecordTime;
        View mViewLength;
        ImageView mLogoVoice;
        CustomProgressView mCustomVoiceProgressView;
        TextView mVoiceAnima;
        ImageView mImgRecordFlag;

        public VOICE_MSG_LEFT(View view1) {
            super(view1);
            mVoiceContent = (RelativeLayout) view1.findViewById(R.id.type_session_voice_content);
            mTvRecordTime = (TextView) view1.findViewById(R.id.type_session_voice_id_recorder_time);
            mViewLength = view1.findViewById(R.id.type_session_voice_id_recorder_length);
            mLogoVoice = (ImageView) view1.findViewById(R.id.type_session_voice_id_list_icon);
            mCustomVoiceProgressView = (CustomProgressView) view1.findViewById(R.id.type_session_voice_custom_progress);
            mVoiceAnima = (TextView) view1.findViewById(R.id.type_session_voice_id_recorder_anima);
            mImgRecordFlag = (ImageView) view1.findViewById(R.id.type_session_voice_id_recorder_read_iv);

        }
    }

    private class VOICE_MSG_RIGHT extends RecyclerView.ViewHolder {
        RelativeLayout mVoiceContent;
        TextView mTvRecordTime;
        View mViewLength;
        ImageView mLogoVoice;
        CustomProgressView mCustomVoiceProgressView;
        TextView mVoiceAnima;
        ImageView mImgRecordFlag;// 录音未读小红点标识

        public VOICE_MSG_RIGHT(View view2) {
            super(view2);
            mVoiceContent = (RelativeLayout) view2.findViewById(R.id.type_session_voice_content);
            mTvRecordTime = (TextView) view2.findViewById(R.id.type_session_voice_id_recorder_time);
            mViewLength = view2.findViewById(R.id.type_session_voice_id_recorder_length);
            mLogoVoice = (ImageView) view2.findViewById(R.id.type_session_voice_id_list_icon);
            mCustomVoiceProgressView = (CustomProgressView) view2.findViewById(R.id.type_session_voice_custom_progress);
            mVoiceAnima = (TextView) view2.findViewById(R.id.type_session_voice_id_recorder_anima);
            mImgRecordFlag = (ImageView) view2.findViewById(R.id.type_session_voice_id_recorder_read_iv);

        }
    }

    /**
     * File row: mFileDetail is the tap target that opens the file, and logo, name and size are
     * filled from the local file at bind time.
     */
    private class FILE_MSG_LEFT extends RecyclerView.ViewHolder {
        RelativeLayout mFileContent;
        RelativeLayout mFileDetail;
        ImageView mFileHead;
        CustomProgressView mCustomFileProgressView;

        ImageView mFileLogo;//文件的Logo
        TextView mFileName;//文件的名称
        TextView mFileSize;//文件的大小

        public FILE_MSG_LEFT(View view1) {
            super(view1);
            mFileContent = (RelativeLayout) view1.findViewById(R.id.type_session_file_content);
            mFileDetail = (RelativeLayout) view1.findViewById(R.id.type_session_detail_file_vv);
            mFileHead = (ImageView) view1.findViewById(R.id.type_session_file_head);
            mCustomFileProgressView = (CustomProgressView) view1.findViewById(R.id.type_session_file_custom_progress);
            mFileLogo = (ImageView) view1.findViewById(R.id.type_session_detail_file_logo_iv);
            mFileName = (TextView) view1.findViewById(R.id.type_session_detail_file_name_tv);

            mFileSize = (TextView) view1.findViewById(R.id.type_session_detail_file_size_tv);
        }
    }

    private class FILE_MSG_RIGHT extends RecyclerView.ViewHolder {
        RelativeLayout mFileContent;
        RelativeLayout mFileDetail;
        ImageView mFileHead;
        CustomProgressView mCustomFileProgressView;

        ImageView mFileLogo;//文件的Logo
        TextView mFileName;//文件的名称
        TextView mFileSize;//文件的大小

        public FILE_MSG_RIGHT(View view2) {
            super(view2);
            mFileContent = (RelativeLayout) view2.findViewById(R.id.type_session_file_content);
            mFileDetail = (RelativeLayout) view2.findViewById(R.id.type_session_detail_file_vv);
            mFileHead = (ImageView) view2.findViewById(R.id.type_session_file_head);
            mCustomFileProgressView = (CustomProgressView) view2.findViewById(R.id.type_session_file_custom_progress);
            mFileLogo = (ImageView) view2.findViewById(R.id.type_session_detail_file_logo_iv);
            mFileName = (TextView) view2.findViewById(R.id.type_session_detail_file_name_tv);

            mFileSize = (TextView) view2.findViewById(R.id.type_session_detail_file_size_tv);

        }
    }

    /**
     * Clickable-text row has only a container and a ClickListView filled by
     * SessionDetailClickAdapter; it has no head image or progress view, so send status is not
     * shown for these rows.
     */
    private class TEXT_LINK_MSG_LEFT extends RecyclerView.ViewHolder {
        RelativeLayout mClickTextContent;
        ClickListView mClickDescText;

        public TEXT_LINK_MSG_LEFT(View view1) {
            super(view1);
            mClickTextContent = (RelativeLayout) view1.findViewById(R.id.type_session_click_text_content);
            mClickDescText = (ClickListView) view1.findViewById(R.id.type_session_click_text_recycle_desc);
        }
    }

    private class TEXT_LINK_MSG_RIGHT extends RecyclerView.ViewHolder {
        RelativeLayout mClickTextContent;
        ClickListView mClickDescText;

        public TEXT_LINK_MSG_RIGHT(View view2) {
            super(view2);
            mClickTextContent = (RelativeLayout) view2.findViewById(R.id.type_session_click_text_content);
            mClickDescText = (ClickListView) view2.findViewById(R.id.type_session_click_text_recycle_desc);
        }
    }

    //微信多图文左侧
    private class WECHAT_MULTI_IMG extends RecyclerView.ViewHolder {
        /**
         * mLLMultiSubContent receives views built in code at each bind and is emptied first,
         * because holders are reused across messages.
         */
        LinearLayout mLLMultiContent;// ll_multi_img_content
        LinearLayout mLLMultiSubContent;// ll_sub_content
        ImageView ivHeadPic;
        TextView tvHeadTitle;

        public WECHAT_MULTI_IMG(View view1) {
            super(view1);
            mLLMultiContent = (LinearLayout) view1.findViewById(R.id.ll_multi_img_content);
            mLLMultiSubContent = (LinearLayout) view1.findViewById(R.id.ll_sub_content);
            ivHeadPic = (ImageView) view1.findViewById(R.id.iv_head_pic);
            tvHeadTitle = (TextView) view1.findViewById(R.id.tv_head_title);
        }
    }

    //微信多图文右侧
    private class WECHAT_MULTI_IMG_RIGHT extends RecyclerView.ViewHolder {
        LinearLayout mLLMultiContent;// ll_multi_img_content
        LinearLayout mLLMultiSubContent;// ll_sub_content
        ImageView ivHeadPic;
        TextView tvHeadTitle;

        public WECHAT_MULTI_IMG_RIGHT(View view2) {
            super(view2);
            mLLMultiContent = (LinearLayout) view2.findViewById(R.id.ll_multi_img_content);
            mLLMultiSubContent = (LinearLayout) view2.findViewById(R.id.ll_sub_content);
            ivHeadPic = (ImageView) view2.findViewById(R.id.iv_head_pic);
            tvHeadTitle = (TextView) view2.findViewById(R.id.tv_head_title);

        }
    }

    /**
     * Runs the same content tests in the same order as getItemViewType, so the holder cast in each
     * branch matches the class onCreateViewHolder made for that type. getItemViewType2 returns 1
     * for left and 2 for right, so comparing it with PIC_MSG_LEFT1 (also 1) or with the literal 1
     * is the same side test.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Click and long-click listeners are attached only when an item listener is set, and they
        // report getLayoutPosition at tap time rather than the bound position, so rows shifted by
        // later removals report where they are now.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.OnLongItemClick(holder.itemView, holder.getLayoutPosition());
                    return true;
                }
            });
        }
        // Each bean must have non-null imcc, request, message and content values; content is
        // searched with contains below, so a null content throws here.
        MessBean request_bean = mData.get(position);
        MessBean.ImccBean.RequestBean requestInfo = request_bean.getImcc().getRequest();
        MessBean.ImccBean.RequestBean.MessageBean messageInfo = requestInfo.getMessage();
        String posFlag = requestInfo.getpositionFlag();//左右类型(null 左侧)
        LogUtil.showLogI(TAG, "Request:" + requestInfo.toString());
        //测试时间时加
        if (position > 0) {
            MessBean.ImccBean.RequestBean requestsub = mData.get(position - 1).getImcc().getRequest();
            MessBean.ImccBean.RequestBean.MessageBean messageInfo_sub = requestsub.getMessage();

        }
        // Local path of the media file. When it is null, none of the picture, video, file or voice
        // branches match, and the content falls through to the later tests; for example
        // "<weixin><img>" with no path ends in the plain-text branch and shows its raw markup.
        final String imgPath = requestInfo.getimgPath();
        // "img" is tested before "video", "file" and "voice", so content that holds several
        // markers is handled as the first one that matches; getItemViewType tests in the same
        // order.
        if (messageInfo.getContent().contains("img") && imgPath != null) {
            // 图片
            PIC_MSG_LEFT pic_msg_left = null;
            PIC_MSG_RIGHT pic_msg_right = null;
            // Only one of the two holder variables is set; every later use below picks the same
            // side with the same test, so the other variable stays null and is never dereferenced.
            if (getItemViewType2(position) == PIC_MSG_LEFT1) {
                pic_msg_left = (PIC_MSG_LEFT) holder;
                initImageEvent(requestInfo, pic_msg_left.mIvDetail);
            } else {
                pic_msg_right = (PIC_MSG_RIGHT) holder;
                initImageEvent(requestInfo, pic_msg_right.mIvDetail);
            }

            // Head image only on the left side and only when a logo URL is stored; Picasso falls
            // back to the default user drawable if loading fails.
            if (getItemViewType2(position) == PIC_MSG_LEFT1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo).error(R.drawable.imcc_user_online).into(pic_msg_left.mImgHead);
            }

            if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
                if (getItemViewType2(position) == PIC_MSG_LEFT1) {
                    Picasso.with(mContext).load("file://" + imgPath).into(pic_msg_left.mIvDetail);
                } else {
                    Picasso.with(mContext).load("file://" + imgPath).into(pic_msg_right.mIvDetail);
                }
            }
            if (getItemViewType2(position) == PIC_MSG_LEFT1) {
                // initMessStatus also registers the timeout listener through the status-based
                // initFailEvent, and the position-based initFailEvent then attaches the resend
                // dialog to the failed view.
                initMessStatus(pic_msg_left.mCustomImgProgressView, requestInfo);
                initFailEvent(pic_msg_left.mCustomImgProgressView, position);
            } else {
                initMessStatus(pic_msg_right.mCustomImgProgressView, requestInfo);
                initFailEvent(pic_msg_right.mCustomImgProgressView, position);
            }
        } else if (messageInfo.getContent().contains("video") && imgPath != null) {
            //  视频
            VIDEO_MSG_LEFT video_msg_left = null;
            VIDEO_MSG_RIGHT video_msg_right = null;
            // Side test: 1 means left, so the left holder is cast; any other value means right.
            if (getItemViewType2(position) == 1) {
                video_msg_left = (VIDEO_MSG_LEFT) holder;
            } else {
                video_msg_right = (VIDEO_MSG_RIGHT) holder;
            }
            if (getItemViewType2(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo).error(R.drawable.imcc_user_online).into(video_msg_left.mVideoHead);
            }
            if (getItemViewType2(position) == 1) {
                initMessStatus(video_msg_left.mCustomVideoProgressView, requestInfo);
            } else {
                initMessStatus(video_msg_right.mCustomVideoProgressView, requestInfo);
            }

            if (imgPath != null && !TextUtil.isEmpty(imgPath)) {
                // The side is chosen here from the position flag, which agrees with
                // getItemViewType2: null is left.
                if (requestInfo.getpositionFlag() == null) {
                    video_msg_left.mVideoCenter.setImageResource(R.drawable.bg_black_transparency);
                } else {
                    video_msg_right.mVideoCenter.setImageResource(R.drawable.bg_black_transparency);
                }
            }
            if (getItemViewType2(position) == 1) {
                //查看视频
                video_msg_left.mVideoCenter.setOnClickListener(new View.OnClickListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View v) {
                        // 查看视频的时候
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        it.setDataAndType(Uri.parse("file://" + imgPath), "video/*");
                        try {
                            mContext.startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(mContext, "没有系统播放器", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                //查看视频
                video_msg_right.mVideoCenter.setOnClickListener(new View.OnClickListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View v) {
                        // 查看视频的时候
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        it.setDataAndType(Uri.parse("file://" + imgPath), "video/*");
                        try {
                            mContext.startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(mContext, "没有系统播放器", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }

        } else if (messageInfo.getContent().contains("file") && imgPath != null) {
            // 文件
            FILE_MSG_LEFT file_msg_left = null;
            FILE_MSG_RIGHT file_msg_right = null;
            if (getItemViewType2(position) == 1) {
                file_msg_left = (FILE_MSG_LEFT) holder;

            } else {
                file_msg_right = (FILE_MSG_RIGHT) holder;
            }
            // File rows are filled only when the path is non-empty; File.length returns 0 for a
            // missing file, so the size text is built from 0 in that case.
            if (imgPath != null && !TextUtil.isEmpty(imgPath)) {
                File file = new File(imgPath);
                // 文件的点击事件
                initFileEvent(file, getItemViewType2(position) == 1 ? file_msg_left.mFileDetail : file_msg_right.mFileDetail);
                // The icon resource is chosen from the path by FileType and set as the background
                // of the logo view.
                int imgResuorceId = FileType.getResuorceIdByPath(imgPath);
                String sizeSting = TextUtil.getSizeSting(file.length());
                String name = file.getName();
                if (getItemViewType2(position) == 1) {
                    file_msg_left.mFileLogo.setBackgroundResource(imgResuorceId);
                    file_msg_left.mFileName.setText(name);
                    file_msg_left.mFileSize.setText(sizeSting);
                } else {
                    file_msg_right.mFileLogo.setBackgroundResource(imgResuorceId);
                    file_msg_right.mFileName.setText(name);
                    file_msg_right.mFileSize.setText(sizeSting);
                }
            }
            // Gated on the cached logo being non-empty, but the image itself is read again from
            // shared preferences through the application context.
            if (getItemViewType2(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                String userLogo = SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.IMAGEHEAD, "");
                Picasso.with(mContext).load(userLogo).error(R.drawable.imcc_user_online).into(file_msg_left.mFileHead);
            }

            if (getItemViewType2(position) == 1) {
                initMessStatus(file_msg_left.mCustomFileProgressView, requestInfo);
            } else {
                initMessStatus(file_msg_right.mCustomFileProgressView, requestInfo);
            }
        } else if (messageInfo.getContent().contains("voice") && imgPath != null) {
            // 声音
            VOICE_MSG_LEFT voice_msg_left = null;
            VOICE_MSG_RIGHT voice_msg_right = null;

            if (getItemViewType2(position) == 1) {
                voice_msg_left = (VOICE_MSG_LEFT) holder;
            } else {
                voice_msg_right = (VOICE_MSG_RIGHT) holder;

            }
            // Starts at -1 and is always overwritten from the measured duration below before it is
            // used.
            int time = -1;
            if (imgPath != null && !TextUtil.isEmpty(imgPath)) {
                // Every voice row other than the last tapped one gets its still icon back, chosen
                // by side, so an icon left animated by a finished or moved playback is reset on
                // the next rebind.
                if (mOnClickPosition != position) {
                    if (requestInfo.getpositionFlag() != null) {
                        voice_msg_right.mVoiceAnima.setBackgroundResource(R.drawable.adj);
                    } else {
                        voice_msg_left.mVoiceAnima.setBackgroundResource(R.drawable.adj_left);
                    }
                }
                if (requestInfo.getpositionFlag() == null) {
                    // The length bar, not the whole row, is the tap target that starts playback
                    // and marks the voice as read.
                    initVoiceAnima(voice_msg_left.mViewLength, voice_msg_left.mVoiceAnima, request_bean, position);

                } else {
                    initVoiceAnima(voice_msg_right.mViewLength, voice_msg_right.mVoiceAnima, request_bean, position);
                }
                //初始化读取标识
                String flag = requestInfo.getvoiceReadFlag();
                // Any non-null read flag hides the unread marker; setRecordFlag stores "1" when
                // the row is tapped, and a null flag shows the marker.
                ImageView recordFlag = requestInfo.getpositionFlag() == null ? voice_msg_left.mImgRecordFlag : voice_msg_right.mImgRecordFlag;
                if (flag != null) {
                    recordFlag.setVisibility(View.GONE);
                } else {
                    recordFlag.setVisibility(View.VISIBLE);
                }
            }

            // 获取语音时长转成秒显示
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(requestInfo.getimgPath()));
            // Duration is found by creating a MediaPlayer for the file on each bind and releasing
            // it at once; create returns null when the source cannot be prepared, which leaves the
            // duration at 0.
            int duration = 0;
            if (mp != null) {
                duration = mp.getDuration();
                mp.release();
            }
            // Integer division drops the fraction: 2500 ms gives 2 and 900 ms gives 0, and 0 is
            // then shown as one second.
            time = duration / 1000;
            if (requestInfo.getpositionFlag() == null) {
                if (time == 0) {
                    voice_msg_left.mTvRecordTime.setText("1''");
                } else {
                    voice_msg_left.mTvRecordTime.setText(time + "''");
                }
            } else {
                if (time == 0) {
                    voice_msg_right.mTvRecordTime.setText("1''");
                } else {
                    voice_msg_right.mTvRecordTime.setText(time + "''");
                }
            }
            //设置语音长度
            View lengthView = requestInfo.getpositionFlag() == null ? voice_msg_left.mViewLength : voice_msg_right.mViewLength;
            ViewGroup.LayoutParams mViewLength_params = lengthView.getLayoutParams();
            // Width is the minimum plus one sixtieth of the maximum per second: on a 1080-pixel
            // screen that is 162 + 10.8 per second, so 10 seconds gives 270 pixels. The
            // LayoutParams object is changed in place rather than set again.
            mViewLength_params.width = (int) (mMinTtemWidth + (float) mMaxItemWidth / 60 * time);
            // Durations of 30 seconds or more all give the 30-second width, 162 + 324 = 486 pixels
            // on that screen, so the bar stays shorter than the 648-pixel maximum.
            if (time >= 30) {// 最多按30秒计算长度
                mViewLength_params.width = (int) (mMinTtemWidth + (float) mMaxItemWidth / 60 * 30);
            }
            if (getItemViewType2(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo).error(R.drawable.imcc_user_online).into(voice_msg_left.mLogoVoice);
            }
            String status = requestInfo.getpositionFlag();//左右类型(null 左侧)
            if (status == null) {
                // Voice rows get both the status display and the resend dialog on their failed
                // view, like picture and plain-text rows.
                initMessStatus(voice_msg_left.mCustomVoiceProgressView, requestInfo);
                initFailEvent(voice_msg_left.mCustomVoiceProgressView, position);

            } else {
                initMessStatus(voice_msg_right.mCustomVoiceProgressView, requestInfo);
                initFailEvent(voice_msg_right.mCustomVoiceProgressView, position);

            }
        } else if (messageInfo.getContent().contains("TEXT_CMD") || messageInfo.getContent().contains("TEXT_LINK")) {
            // 点击文本
            TEXT_LINK_MSG_LEFT text_link_msg_left = null;
            TEXT_LINK_MSG_RIGHT text_link_msg_right = null;
            // This branch and the multi-image branch pick the side straight from the position
            // flag; the result is the same as getItemViewType2.
            if (requestInfo.getpositionFlag() == null) {
                text_link_msg_left = (TEXT_LINK_MSG_LEFT) holder;
            } else {
                text_link_msg_right = (TEXT_LINK_MSG_RIGHT) holder;
            }
            // 匹配所有的点击
            List<ClickTextBean> clickUrlList = MatchUtils.matchClickString(messageInfo.getContent());
            // A new SessionDetailClickAdapter is built on every bind from the entries MatchUtils
            // parses out of the content, so recycled rows never keep a previous message's entries.
            SessionDetailClickAdapter clickAdapter = new SessionDetailClickAdapter(mContext, clickUrlList);
            if (requestInfo.getpositionFlag() == null) {
                text_link_msg_left.mClickDescText.setAdapter(clickAdapter);
            } else {
                text_link_msg_right.mClickDescText.setAdapter(clickAdapter);
            }
        } else if (messageInfo.getContent().contains("<yx>") && (messageInfo.getContent().contains("<PicUrl>"))) {
            // Reached only when the content has both "<yx>" and "<PicUrl>" and none of the earlier
            // markers matched.
            WECHAT_MULTI_IMG wechat_multi_img = null;
            WECHAT_MULTI_IMG_RIGHT wechat_multi_img_right = null;
            if (requestInfo.getpositionFlag() == null) {
                wechat_multi_img = (WECHAT_MULTI_IMG) holder;
            } else {
                wechat_multi_img_right = (WECHAT_MULTI_IMG_RIGHT) holder;
            }
            String multiContent = messageInfo.getContent();
            //微信多图文的处理
            try {
                // The literal "<yx>text</yx>" marker is removed before the rest is parsed as
                // multi-image XML; other "<yx>" forms are left in the string.
                String xmlStr = multiContent.replace("<yx>text</yx>", "");
                //解析多图文的XML内容
                List<MultiImageTextBean> dataList = XmlTool.analyzeMultiImageText(xmlStr);
                if (requestInfo.getpositionFlag() == null) {
                    // The sub-container is emptied before rows are added; without this, a reused
                    // holder would keep the rows of the message it showed before.
                    wechat_multi_img.mLLMultiSubContent.removeAllViews();
                } else {
                    wechat_multi_img_right.mLLMultiSubContent.removeAllViews();

                }
                for (int i = 0; i < dataList.size(); i++) {
                    final MultiImageTextBean textBean = dataList.get(i);
                    // The first entry always fills the header image, and tapping the header opens
                    // that entry's Url with ACTION_VIEW.
                    if (i == 0) {
                        if (requestInfo.getpositionFlag() == null) {
                            Picasso.with(mContext).load(textBean.PicUrl).into(wechat_multi_img.ivHeadPic);
                            wechat_multi_img.ivHeadPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri uri = Uri.parse(textBean.Url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            Picasso.with(mContext).load(textBean.PicUrl).into(wechat_multi_img_right.ivHeadPic);
                            wechat_multi_img_right.ivHeadPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri uri = Uri.parse(textBean.Url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        // With one entry, the header title is hidden and a vertical card with the
                        // title (18sp) and description (15sp) is added below, 230 raw pixels high.
                        if (dataList.size() == 1) {
                            if (requestInfo.getpositionFlag() == null) {
                                wechat_multi_img.tvHeadTitle.setVisibility(View.GONE);
                            } else {
                                wechat_multi_img_right.tvHeadTitle.setVisibility(View.GONE);
                            }
                            LinearLayout ll_containt = new LinearLayout(mContext);
                            ll_containt.setPadding(10, 0, 10, 0);
                            LinearLayout.LayoutParams lp_contaitn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 230);
                            ll_containt.setOrientation(LinearLayout.VERTICAL);
                            TextView mTitle_tv = new TextView(mContext);
                            mTitle_tv.setTextSize(18.0f);
                            mTitle_tv.setText(textBean.Title);
                            LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp_title.leftMargin = 29;
                            lp_title.gravity = Gravity.CENTER_VERTICAL;
                            ll_containt.addView(mTitle_tv, lp_title);

                            TextView mDesc_tv = new TextView(mContext);
                            mDesc_tv.setTextSize(15.0f);
                            mDesc_tv.setText(textBean.Description);

                            LinearLayout.LayoutParams lp_desc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp_desc.leftMargin = 30;
                            lp_desc.topMargin = 10;
                            lp_desc.gravity = Gravity.CENTER_VERTICAL;
                            ll_containt.addView(mDesc_tv, lp_desc);

                            if (requestInfo.getpositionFlag() == null) {
                                wechat_multi_img.mLLMultiSubContent.addView(ll_containt, lp_contaitn);
                            } else {
                                wechat_multi_img_right.mLLMultiSubContent.addView(ll_containt, lp_contaitn);
                            }
                        } else {
                            // With more than one entry, the header title shows the first entry's
                            // title, and each later entry becomes its own row.
                            if (requestInfo.getpositionFlag() == null) {
                                wechat_multi_img.tvHeadTitle.setText(textBean.Title);
                            } else {
                                wechat_multi_img_right.tvHeadTitle.setText(textBean.Title);
                            }
                        }

                    } else {
                        // Each later entry becomes a horizontal row 300 raw pixels high: the title
                        // takes the remaining width (width 0, weight 1) beside a 200-by-200
                        // thumbnail, followed by a 1-pixel divider. For three entries that is the
                        // header, then two rows, each with its divider.
                        LinearLayout ll_containt = new LinearLayout(mContext);
                        ll_containt.setPadding(10, 0, 10, 0);
                        LinearLayout.LayoutParams lp_contaitn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                        lp_contaitn.gravity = Gravity.CENTER_VERTICAL;
                        ll_containt.setOrientation(LinearLayout.HORIZONTAL);

                        TextView mTitle_tv = new TextView(mContext);
                        mTitle_tv.setTextSize(15.0f);
                        mTitle_tv.setText(textBean.Title);
                        LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp_title.leftMargin = 30;
                        lp_title.weight = 1;
                        lp_title.gravity = Gravity.CENTER_VERTICAL;
                        ll_containt.addView(mTitle_tv, lp_title);

                        ImageView mHead_iv = new ImageView(mContext);
                        LinearLayout.LayoutParams lp_head = new LinearLayout.LayoutParams(200, 200);
                        lp_head.rightMargin = 30;
                        lp_head.gravity = Gravity.CENTER_VERTICAL;
                        ll_containt.addView(mHead_iv, lp_head);
                        Picasso.with(mContext).load(textBean.PicUrl).into(mHead_iv);

                        View v_line = new View(mContext);
                        v_line.setBackgroundResource(R.color.qianqianghuise);
                        LinearLayout.LayoutParams lp_line = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        if (requestInfo.getpositionFlag() == null) {
                            wechat_multi_img.mLLMultiSubContent.addView(ll_containt, lp_contaitn);
                            wechat_multi_img.mLLMultiSubContent.addView(v_line, lp_line);
                        } else {
                            wechat_multi_img_right.mLLMultiSubContent.addView(ll_containt, lp_contaitn);
                            wechat_multi_img_right.mLLMultiSubContent.addView(v_line, lp_line);
                        }

                        // Tapping a row opens its entry's Url; textBean is final per loop pass, so
                        // each row's listener keeps its own entry.
                        ll_containt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse(textBean.Url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(intent);
                            }
                        });
                    }

                }
            } catch (UnsupportedEncodingException e) {
                // Parse failures are only printed; the row then shows whatever was set before the
                // exception was thrown.
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }


        } else {
            // 普通文本
            TEXT_MSG_LEFT text_msg_left = null;
            // Left holder when the side value is 1; otherwise the right holder is cast.
            TEXT_MSG_RIGHT text_msg_right = null;
            if (getItemViewType2(position) == 1) {
                text_msg_left = (TEXT_MSG_LEFT) holder;

            } else {
                text_msg_right = (TEXT_MSG_RIGHT) holder;
            }
            // The span string keeps the raw text; each emoji marker is covered by an ImageSpan
            // over the same range rather than being removed.
            SpannableString spannableString = new SpannableString(messageInfo.getContent());
            // 匹配所有的表情
            List<MatchBean> matchBeans = MatchUtils.matchDesc("\\[[0-9a-zA-Z\\u4e00-\\u9fa5]+\\]", messageInfo.getContent(), InitEmojiUtils.mFaceMap);


            // Markers are bracketed runs of ASCII letters, digits or CJK ideographs, such as
            // "[abc]". A match gets an image only when its desc is non-null, and only when the
            // drawable decodes to a non-null bitmap; otherwise the bracketed text is shown as is.
            for (int i = 0; i < matchBeans.size(); i++) {
                MatchBean matchBean = matchBeans.get(i);
                if (matchBean.desc != null) {
                    Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), matchBean.drawable_id);
                    if (bm != null) {
                        spannableString.setSpan(new ImageSpan(mContext, bm), matchBean.start, matchBean.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Same left-side head image rule as the other kinds: loaded only when a logo URL is
            // stored, with the default drawable on error.
            if (getItemViewType2(position) == 1 && !TextUtil.isEmpty(mLogo)) {
                Picasso.with(mContext).load(mLogo).error(R.drawable.imcc_user_online).into(text_msg_left.mLogoText);
            }

            if (getItemViewType2(position) == 1) {

                // Both sides set the text, then the status display, then the resend dialog, in the
                // same order.
                text_msg_left.mDescText.setText(spannableString);
                initMessStatus(text_msg_left.mCustomMsgProgressView, requestInfo);
                initFailEvent(text_msg_left.mCustomMsgProgressView, position);
            } else {
                //初始化正常状态,进度条
                text_msg_right.mDescText.setText(spannableString);
                initMessStatus(text_msg_right.mCustomMsgProgressView, requestInfo);
                initFailEvent(text_msg_right.mCustomMsgProgressView, position);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so a caller that changes the list must notify the
        // adapter before the next layout pass.
        return mData.size();
    }

    //判断左右  左侧1 右侧2
    public int getItemViewType2(int position) {
        // Side of the row: a null position flag gives 1 (left); any other value, even an empty
        // string, gives 2 (right).
        MessBean data = mData.get(position);
        MessBean.ImccBean.RequestBean requestInfo = data.getImcc().getRequest();
        String posFlag = requestInfo.getpositionFlag();//左右类型(null 左侧)
        if (posFlag == null) {
            return 1;
        }
        return 2;
    }

    //判断消息类型
    @Override
    public int getItemViewType(int position) {
        // View type for a row: the kind comes from the first matching marker in the content and
        // the side from the position flag. This order must stay the same as in onBindViewHolder,
        // or a holder is cast to the wrong class.
        MessBean data = mData.get(position);
        MessBean.ImccBean.RequestBean requestInfo = data.getImcc().getRequest();
        MessBean.ImccBean.RequestBean.MessageBean info = requestInfo.getMessage();
        String posFlag = requestInfo.getpositionFlag();//左右类型(null 左侧)
        final String imgPath = requestInfo.getimgPath();
        // Example: content "<weixin><img>" with a path and a null flag gives PIC_MSG_LEFT1 (1);
        // the same content with a non-null flag gives PIC_MSG_RIGHT1 (8).
        if (info.getContent().contains("img") && imgPath != null) {
            if (posFlag == null) {
                return PIC_MSG_LEFT1;
            } else {
                return PIC_MSG_RIGHT1;
            }
        } else if (info.getContent().contains("video") && imgPath != null) {
            if (posFlag == null) {
                return VIDEO_MSG_LEFT1;
            } else {
                return VIDEO_MSG_RIGHT1;
            }
        } else if (info.getContent().contains("file") && imgPath != null) {
            if (posFlag == null) {
                return FILE_MSG_LEFT1;
            } else {
                return FILE_MSG_RIGHT1;
            }
        } else if (info.getContent().contains("voice") && imgPath != null) {
            if (posFlag == null) {
                return VOICE_MSG_LEFT1;
            } else {
                return VOICE_MSG_RIGHT1;
            }
        } else if (info.getContent().contains("TEXT_CMD") || info.getContent().contains("TEXT_LINK")) {
            if (posFlag == null) {
                return TEXT_LINK_MSG_LEFT1;
            } else {
                return TEXT_LINK_MSG_RIGHT1;
            }
        } else if (info.getContent().contains("<yx>") && (info.getContent().contains("<PicUrl>"))) {
            // Multi-image needs both "<yx>" and "<PicUrl>"; content with only one of them is
            // treated as plain text.
            if (posFlag == null) {
                return WECHAT_MULTI_IMG1;
            } else {
                return WECHAT_MULTI_IMG_RIGHT1;
            }
        } else {
            if (posFlag == null) {
                return TEXT_MSG_LEFT1;
            } else {
                return TEXT_MSG_RIGHT1;
            }
        }
    }

    /**
     * Status "1" shows success and "2" shows failure, a null status shows sending, and any other
     * non-null value calls none of these. Whatever the status, the timeout listener is registered
     * afterwards.
     */
    private void initMessStatus(CustomProgressView customProgressView, MessBean.ImccBean.RequestBean requestInfo) {
        if (requestInfo.getsendStatus() != null) {
            if (requestInfo.getsendStatus().equals("1")) {
                customProgressView.SendMessageSuccess();
            } else if (requestInfo.getsendStatus().equals("2")) {
                customProgressView.SendMessageFail();
            }
        } else {
            customProgressView.SendMessageing();
        }
        initFailEvent(customProgressView, requestInfo);
    }

    /**
     * Attaches the tap behavior of a voice row's length bar: play the voice, persist and show it
     * as read, and rebind rows when playback reports back.
     */
    private void initVoiceAnima(View VoiceDetail, final TextView voiceAnima, final MessBean messBean, final int position) {
        VoiceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before playback starts, so bind passes that run during playback leave
                // this row's icon background alone.
                mOnClickPosition = position;
                // Both the success and the failure callback rebind every row, which resets the
                // icon of every voice row other than the last tapped one.
                MediaManager2.getInstant().playSound(voiceAnima, messBean, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        notifyDataSetChanged();
                    }
                });
                //持久化录音的读取状态
                DbMessTransUtils.UpdateUserVoiceReadFlag(messBean.getImcc().getRequest().getmsgID(), "1");
                // Runs after the read flag is persisted by message id; it sets the same flag on
                // the bean and rebinds only this row, so the unread marker disappears without a
                // full refresh.
                setRecordFlag(position);
            }
        });
    }

    /**
     * Tapping the image sends a one-item list holding the path and side through the static
     * DataTemp.mImageList, not through the Intent, so the list is set before the preview activity
     * starts.
     */
    private void initImageEvent(final MessBean.ImccBean.RequestBean requestBean, ImageView mIvDetail) {
        mIvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageBean> mList = new ArrayList<>();
                mList.clear();
                ImageBean imageBean = new ImageBean();
                imageBean.path = requestBean.getimgPath();
                imageBean.imgPositionFlag = requestBean.getpositionFlag();
                mList.add(imageBean);
                DataTemp.mImageList = mList;
                Intent intent = new Intent(mContext, PreViewActivitiy.class);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * A path containing "mp4" anywhere is opened as video with the same fallback toast as video
     * rows; every other file is passed to CallOtherOpenFile.
     */
    private void initFileEvent(final File file, RelativeLayout mFileDetail) {
        mFileDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file != null) {
                    String path = file.getPath();
                    if (file.getPath().contains("mp4")) {
                        // 查看视频的时候
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        it.setDataAndType(Uri.parse("file://" + path), "video/*");
                        try {
                            mContext.startActivity(it);
                        } catch (Exception e) {
                            Toast.makeText(mContext, "没有系统播放器", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        CallOtherOpenFile.openFile(mContext, file);
                    }

                }
            }
        });
    }

    // 发送超时后把消息标记为发送失败
    private void initFailEvent(CustomProgressView customProgressView, final MessBean.ImccBean.RequestBean requestInfo) {
        // Skipped once cleanSendDelayListener has set the list to null, so views bound after
        // cleanup are not gathered for cancellation.
        if (mCustomProgressViewList != null) {
            mCustomProgressViewList.add(customProgressView);
        }
        // When the view's send timer fires, the message is marked failed ("2") in the database and
        // in the bean, all rows are rebound so initMessStatus shows the failure, and the view is
        // flagged. The field holds only the most recently created listener; each view keeps its
        // own.
        mSendDelayListener = new CustomProgressView.SendDelayListener() {
            @Override
            public void delay() {
                //更新数据库状态
                DbMessTransUtils.UpdateUserSendStatus(requestInfo.getmsgID(), "2");
                //更新view
                requestInfo.setsendStatus("2");
                notifyDataSetChanged();
                // Only views with this flag set have their timers cleared by
                // cleanSendDelayListener.
                customProgressView.setFlag(true);
            }
        };
        customProgressView.setSendDelayListener(mSendDelayListener);
    }

    /**
     * 停止所有计时监听。
     */
    public void cleanSendDelayListener() {
        // Clears the timer of each gathered view whose flag is set, then drops the list and the
        // last listener, so nothing bound later is gathered.
        if (mCustomProgressViewList != null) {
            for (CustomProgressView customProgressView : mCustomProgressViewList) {
                if (customProgressView != null && customProgressView.isFlag()) {
                    //消除计时
                    customProgressView.setCleanDelay();
                }

            }
        }
        mCustomProgressViewList = null;
        mSendDelayListener = null;
    }


    /**
     * Receives a resend: type 0 is text with the message content, 1 is voice and 2 is a picture,
     * both with the local path; progress is always 0 here. The adapter does not dismiss the dialog
     * on the resend path, so that is left to the listener.
     */
    public interface FailSendMessageListener {
        /**
         * 类型   0文本
         * 1语音
         * 2图片
         */
        void sendMessage(int type, String content, Dialog dialog, float progress);
    }

    public interface DelaySendMessageListener {
        void onDelay();
    }

    /**
     * Must be set before a resend is confirmed, because the confirm handler calls this listener
     * without a null check.
     */
    public void setOnFailSendMessageListener(FailSendMessageListener failSendMessageListener) {
        mFailSendMessageListener = failSendMessageListener;
    }

    public void setOnDelaySendMessageListenerr(DelaySendMessageListener delaySendMessageListener) {
        mDelaySendMessageListener = delaySendMessageListener;
    }

    /**
     * The failed view's tap opens a resend dialog for the message bound at bind time, looked up
     * again in the list when confirmed. Confirming resends by message type, removes the row from
     * the list and deletes its stored message.
     */
    private void initFailEvent(final CustomProgressView customProgressView, final int position) {
        // The bean, not the index, is captured, so rows removed above it before the dialog is
        // confirmed do not make the dialog act on another message.
        final MessBean boundData = mData.get(position);
        customProgressView.setFailViewListener(new CustomProgressView.FailViewListener() {
            @Override
            public void onClick(View v) {
                DialogManager.TwoDialog(mContext, "重新发送此条消息", new DialogEventCallBack() {
                    @Override
                    public void eventOk(Dialog dialog, String s) {
                        // The bean is looked up again with indexOf, which uses equals; if it is no
                        // longer in the list, the dialog is closed and nothing is sent or removed.
                        int current = mData.indexOf(boundData);
                        if (current < 0) {
                            dialog.dismiss();
                            return;
                        }
                        MessBean item_data = mData.get(current);
                        MessBean.ImccBean.RequestBean bean = item_data.getImcc().getRequest();
                        String content = bean.getMessage().getContent();//解析类型
                        String imgPath = bean.getimgPath();
                        // Type comes from content markers: "<weixin><img>" resends the path as
                        // type 2, "<weixin><voice>" resends the path as type 1, and anything else
                        // without "<weixin>< file>" resends the content as text; "hello" gives
                        // sendMessage(0, "hello", dialog, 0). A content with the file marker sends
                        // nothing, but its row is still removed.
                        if (content.contains("<weixin><img>")) {
                            // 发送图片
                            mFailSendMessageListener.sendMessage(2, imgPath, dialog, 0);
                        } else if (content.contains("<weixin><voice>")) {
                            // 发送语音
                            mFailSendMessageListener.sendMessage(1, imgPath, dialog, 0);
                        } else if (!content.contains("<weixin>< file>")) {
                            mFailSendMessageListener.sendMessage(0, content, dialog, 0);
                        }
                        // The failed row is removed from the list and from storage by message id
                        // whatever type was chosen; removePositionItem rebinds all rows again.
                        notifyDataSetChanged();
                        //删除本地数据库数据，刷新view
                        removePositionItem(current);
                        //删除本地持久化的消息
                        DbMessTransUtils.RemovePositionMessage(bean.getmsgID());
                    }

                    @Override
                    public void eventCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * 从资源路径中取出表情名称
     */
    private CharSequence options(String emoji) {
        // Keeps the text after the last "/" and drops the last four characters, so
        // "face/smile.png" gives "smile"; a name shorter than four characters after the slash
        // makes substring throw.
        int index = emoji.lastIndexOf("/");
        String caption = emoji.substring(index + 1, emoji.length() - 4);
        return caption;
    }

    /**
     * 把消息中的表情标记替换为表情名称
     */
    private String convertNormalStringToSpannableString(String message) {
        // A message that both starts with "[" and ends with "]" is matched with a trailing space
        // added, but replacements are made in the original message. Each bracketed marker found in
        // mFaceMap is replaced by the name taken from its string resource; for example "[a]"
        // becomes that name, and markers not in the map stay as they are.
        String hackTxt;
        if (message.startsWith("[") && message.endsWith("]")) {
            hackTxt = message + " ";
        } else {
            hackTxt = message;
        }
        Matcher localMatcher = EMOTION_URL.matcher(hackTxt);
        while (localMatcher.find()) {
            String str2 = localMatcher.group(0);
            if (InitEmojiUtils.mFaceMap.containsKey(str2)) {
                int index = InitEmojiUtils.mFaceMap.get(str2);
                final String patht = mContext.getResources().getString(index);
                message = message.replace(str2, options(patht));
            }
        }
        return message;
    }


    /**
     * 设置录音已读状态
     *
     * @param position
     */
    public void setRecordFlag(int position) {
        // The position must be valid for the current list; only the bean's flag is changed here,
        // and persisting it is left to the caller.
        if (mData != null) {
            mData.get(position).getImcc().getRequest().setvoiceReadFlag("1");
            notifyItemChanged(position);
        }
    }

    /**
     * 删除Item项
     *
     * @param position
     */
    public void removePositionView(int position) {
        // Removes one row with an item-removed notification; removePositionItem below removes the
        // same way but rebinds every row.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除Item项并刷新全部
     *
     * @param position
     */
    public void removePositionItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    private int scrollStatus;


    /**
     * 记录列表的滑动状态
     */

    public void setScollStatus(int newState) {
        scrollStatus = newState;
    }

    /**
     * 计算两条消息的时间差再减去3分钟
     * <p>
     */
    public long recordTime(MessBean.ImccBean.RequestBean.MessageBean nowMessage, MessBean.ImccBean.RequestBean.MessageBean preMessage) {
        // Returns 0 when either message or either datetime is missing or empty; otherwise both are
        // parsed as longs and three minutes (180000) is subtracted from their difference. Example:
        // 1000000 and 700000 give 300000 - 180000 = 120000, and a non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        if (nowMessage == null || preMessage == null) {
            return 0;
        }
        String nowTime = nowMessage.getDatetime();
        String preTime = preMessage.getDatetime();
        if (nowTime == null || TextUtils.isEmpty(nowTime) || preTime == null || TextUtils.isEmpty(preTime)) {
            return 0;
        }
        long nT = Long.valueOf(nowTime);
        long preT = Long.valueOf(preTime);
        return Long.valueOf(nT - preT - (3L * 60L * 1000L));
    }

    /**
     * Receives taps and long presses on whole rows; the long-press position is declared as long,
     * so the int layout position is widened when passed.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);

        void OnLongItemClick(View view, long position);
    }
}
