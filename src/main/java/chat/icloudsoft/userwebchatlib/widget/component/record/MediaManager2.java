/*
 * Plays one voice message at a time through a static MediaPlayer and animates the TextView by
 * swapping its background every 500 ms from a Timer thread instead of using an AnimationDrawable.
 * The timer polls isPlaying and posts a frame number to an AudioAnimationHandler, which sets the
 * drawable on the handler's thread and reports each change to the caller's RequestCallBack; when
 * playback ends it posts the idle frame and cancels itself. Starting a clip while another plays
 * stops the old one, reports onFailed(200, "") to the new callback and then plays the new clip.
 */
package chat.icloudsoft.userwebchatlib.widget.component.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaManager2 {

    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;
    private static final String TAG = "MediaManager";
     private static MediaManager2 instant;
    private boolean isleft;
    private RequestCallBack<String> callBack;

    /**
     * Creates the player only together with the first instance; once release() has nulled the
     * player, playSound returns without playing.
     */
    public static MediaManager2 getInstant() {
        if(instant==null){
            synchronized (MediaManager2.class){
              if (instant==null)  instant=new MediaManager2();
              if (mMediaPlayer==null) mMediaPlayer=new MediaPlayer();
            }
        }
        return instant;
    }

    Timer mTimer = null;
    TimerTask mTimerTask = null;
    /**
     * Frame counter shared across plays and never reset; each tick sets it to (index + 1) % 3, so
     * starting from 1 the frames run 2, 0, 1, 2 and so on.
     */
    int index = 1;
    AudioAnimationHandler audioAnimationHandler = null;

    private void stopTimer() {

        if (mTimer != null) {

            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {

            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Before the handler is replaced, the previous one gets message 3 so the previous clip's view
     * returns to its idle drawable. The new handler binds to the calling thread's Looper, so this
     * must run on a thread that has one, normally the UI thread.
     */
    private void startTimer(TextView imageView) {

        stopTimer();

        mTimer = new Timer();

        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }

        audioAnimationHandler = new AudioAnimationHandler(imageView);
        mTimerTask = new TimerTask() {

            // Keeps the timer alive through ticks that see no playback before the first one that
            // does, so it ends only after the clip has actually played and then stopped.
            public boolean hasPlayed = false;

            @Override
            public void run() {
                MediaPlayer player = mMediaPlayer;
                if (player != null && player.isPlaying()) {
                    hasPlayed = true;
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);

                    if (hasPlayed) {
                        // Cancelling from inside the task lets the current run finish and
                        // schedules no further ticks.
                        stopTimer();
                    }
                }
            }
        };

        mTimer.schedule(mTimerTask, 0, 500);
    }

    public void playSound(final TextView imageView, final MessBean bean, RequestCallBack<String> callBack) {
           // Stored in a field, and the handler reads callBack and isleft only when each message
           // is handled, so messages still queued for an earlier clip are reported to the latest
           // callback with the latest side.
           this.callBack=callBack;
        if( bean.getImcc().getRequest().getpositionFlag()==null){
            isleft=true;
        }else{
            isleft=false;
        }
        if (mMediaPlayer == null)
            return;
        if (mMediaPlayer.isPlaying() ) {
            mMediaPlayer.stop();
            stopTimer();
            callBack.onFailed(200, "");
        }
        mMediaPlayer.reset();
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 重置
                mMediaPlayer.reset();
                return false;
            }
        });

            try {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                mMediaPlayer.setDataSource(bean.getImcc().getRequest().getimgPath());
                mMediaPlayer.prepare();
                mMediaPlayer.start();

                startTimer(imageView);

            } catch (IOException e) {
                e.printStackTrace();
            }


    }

    public static void pause() {
        if (mMediaPlayer != null&&mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mMediaPlayer != null&&isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Maps messages 0, 1 and 2 to the three animation frames and any other value, in practice 3,
     * to the idle drawable, picking the left or other set from isleft; every message, idle
     * included, ends in callBack.onSuccess("").
     */
    class AudioAnimationHandler extends Handler {
        TextView textView;

        public AudioAnimationHandler(TextView v) {
            this.textView = v;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    textView.setBackgroundResource(isleft?R.drawable.left_anim1:R.drawable.v_anim1);
                    callBack.onSuccess("");
                    break;
                case 1:
                    textView.setBackgroundResource(isleft?R.drawable.left_anim2:R.drawable.v_anim2);
                    callBack.onSuccess("");
                    break;
                case 2:
                    textView.setBackgroundResource(isleft?R.drawable.left_anim3:R.drawable.v_anim3);
                    callBack.onSuccess("");
                    break;
                default:
                    textView.setBackgroundResource(isleft?R.drawable.adj_left:R.drawable.adj);
                    callBack.onSuccess("");
                    break;
            }
        }
    }
}
