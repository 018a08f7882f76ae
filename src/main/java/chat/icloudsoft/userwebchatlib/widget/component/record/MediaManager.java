/*
 * Plays one voice message at a time through a single static MediaPlayer shared by all callers and
 * animates the tapped TextView's background while it plays. playSound acts as a toggle: if
 * anything is playing it stops it, stops the animation of the last started clip and returns;
 * otherwise it loads the bean's path, prepares synchronously, starts playback and its animation,
 * and restores the idle background on completion. pause, resume and release act on the same static
 * player, and after release the next getInstant creates a fresh one.
 */
package chat.icloudsoft.userwebchatlib.widget.component.record;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import chat.icloudsoft.userwebchatlib.R;
import chat.icloudsoft.userwebchatlib.data.bean.MessBean;

import java.io.IOException;

public class MediaManager {

    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;
    private static AnimationDrawable mPlayingAnima;
    private static final String TAG = "MediaManager";

    private static  MediaManager instant;

    /**
     * Recreates the player as well as the instance, so release() followed by getInstant() yields a
     * working manager again.
     */
    public static MediaManager getInstant() {
        if(instant==null || mMediaPlayer==null){
            synchronized (MediaManager.class){
              if (instant==null)  instant=new MediaManager();
              if (mMediaPlayer==null) mMediaPlayer=new MediaPlayer();
            }
        }
        return instant;
    }

    /**
     * A null positionFlag selects the _left animation and idle drawables, any other value the
     * other set. Loading and preparing run synchronously on the calling thread up to start().
     */
    public void playSound(final TextView  soundView, final MessBean bean) {
      if( bean.getImcc().getRequest().getpositionFlag()==null){
          soundView.setBackgroundResource(R.drawable.play_anima_left);
      }else{
          soundView.setBackgroundResource(R.drawable.play_anima);
      }
        final AnimationDrawable anima = (AnimationDrawable) soundView
                .getBackground();
        // release() sets the player to null and the next getInstant() makes a new one; only a
        // caller that kept the instance from before release() ends here silently.
        if (mMediaPlayer == null)
            return;
        // A tap while any clip is playing only stops; the tapped clip is not started, and the
        // tapped view, not necessarily the one that was animating, gets the idle background.
        if (mMediaPlayer.isPlaying() ) {
            mMediaPlayer.stop();
            // Copied into a local so the posted Runnable stops the animation that was running at
            // this moment, even if a later playSound replaces the field before it runs.
            final AnimationDrawable playing = mPlayingAnima;
            soundView.post(new Runnable() {

                @Override
                public void run() {
                    playing.stop();
                }
            });
            if(bean.getImcc().getRequest().getpositionFlag()!=null){
                soundView.setBackgroundResource(R.drawable.adj);
            }else{
                soundView.setBackgroundResource(R.drawable.adj_left);
            }
            return;
        }
        // reset() returns the player to its idle state, which setDataSource requires after an
        // earlier clip has been loaded.
        mMediaPlayer.reset();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        // 错误监听
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 重置
                mMediaPlayer.reset();
                // Returning false makes Android also call the completion listener, when one is
                // set, so a failed clip still stops its animation.
                return false;
            }
        });
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // 设置数据源
            mMediaPlayer.setDataSource(bean.getImcc().getRequest().getimgPath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // Recorded only after start() succeeds, so a clip whose source fails to load never
            // becomes the one a later tap stops.
            mPlayingAnima = anima;

            soundView.post(new Runnable() {

                @Override
                public void run() {
                    // 开始动画
                    anima.start();

                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 播放完毕后，动画要停止
                    soundView.post(new Runnable() {

                        @Override
                        public void run() {
                            anima.stop();
                        }
                    });
                    if(bean.getImcc().getRequest().getpositionFlag()!=null){
                        soundView.setBackgroundResource(R.drawable.adj);
                    }else{
                        soundView.setBackgroundResource(R.drawable.adj_left);
                    }
                }
            });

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
        // 确保多媒体文件资源的回收
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
