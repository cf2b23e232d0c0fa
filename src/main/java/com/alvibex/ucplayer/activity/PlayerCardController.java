/*
 * Drives the playing card at the bottom of an activity. It looks up the card's views, wires click
 * listeners that forward to a player service, and redraws title, artist, album art and the
 * spinning CD when told. The service arrives later through setService, so until then the listeners
 * do nothing and updateNowPlaying leaves the text alone.
 */
package com.alvibex.ucplayer.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;

/**
 * 屏幕底部播放卡片类
 * Display a playing card to display the current bottom of the screen.
 */
public class PlayerCardController {

    /**
     * cd旋转动画
     */
    Animation rotationAnimation;

    /**
     * 根布局
     */
    RelativeLayout playCard;

    /**
     * cd布局
     */
    RelativeLayout cdView;

    /**
     * cd背景图
     */
    ImageView cdBackground;

    /**
     * 歌名
     */
    TextView nameView;

    /**
     * 歌手
     */
    TextView artistView;

    /**
     * 上一曲
     */
    ImageView lastButton;

    /**
     * 播放/暂停
     */
    ImageView playButton;

    /**
     * 下一曲
     */
    ImageView nextButton;

    /**
     * 当前播放的service实体
     */
    PhotoPlayerService playerService;

    /**
     * 卡片依附的activity
     */
    Activity activity;

    /**
     * 构造器
     */
    public PlayerCardController(Activity activity){
        this.activity = activity;
        // Runs from the constructor, so the activity's content view must be set before this object
        // is made, or the view lookups find nothing.
        initViews();
    }

    /**
     * 初始化视图组件
     */
    public void initViews(){
        playCard = activity.findViewById(R.id.main_play_card);
        cdView = activity.findViewById(R.id.main_play_cd);
        cdBackground = activity.findViewById(R.id.main_background_cd);

        nameView = activity.findViewById(R.id.main_botoom_name);
        artistView = activity.findViewById(R.id.main_botoom_artist);
        playButton = activity.findViewById(R.id.main_botoom_play);
        nextButton = activity.findViewById(R.id.main_botoom_next);
        lastButton = activity.findViewById(R.id.main_botoom_last);

        //加载旋转的动画
        try {
            //attempt to load the animation
            rotationAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.cdrotation);
            //set it to rotate at a constant speed
            rotationAnimation.setInterpolator(new LinearInterpolator());
        } catch (Exception e) {
        }

        // Each listener keeps this controller rather than the service, so it sees whatever service
        // setService stores later.
        playCard.setOnClickListener(new PlayCardClickListener(this));
        //play listeners
        playButton.setOnClickListener(new PlayButtonListener(this));
        nextButton.setOnClickListener(new NextButtonListener(this));
        lastButton.setOnClickListener(new PreviousButtonListener(this));
    }

    /**
     * 绑定一个播放器对象
     */
    void setService(PhotoPlayerService service) {
            playerService = service;
    }

    /**
     * 显示当前歌曲并更新播放状态
     */
    void updateNowPlaying(SongInfo song) {
        // Text and art change only for a non-null song with a service whose playlist is non-empty;
        // the play state below is refreshed in every case.
        if (song != null && nameView != null && playerService != null && playerService.getPlaylist().size() > 0) {
            nameView.setText(song.getTitle());
            artistView.setText(song.getArtist());
                if (cdBackground != null) {
                    Glide.with(this.activity.getApplicationContext())
                            .load(Uri.parse("content://media/external/audio/media/" + song.getId() + "/albumart")).into(cdBackground);
                }
        }
        // If the animation failed to load, the card always shows the stopped look, even while
        // playing.
        if(rotationAnimation != null && PhotoPlayerService.isPlaying)
        {
            cdView.startAnimation(rotationAnimation);
            playButton.setBackgroundResource(R.drawable.play_btn_pause);
        }
        else
        {
            cdView.clearAnimation();
            playButton.setBackgroundResource(R.drawable.play_btn_play);
        }
    }

    /**
     * Shows the stopped look without touching the title, artist or art.
     */
    void showPaused() {
        cdView.clearAnimation();
        playButton.setBackgroundResource(R.drawable.play_btn_play);
    }
}
