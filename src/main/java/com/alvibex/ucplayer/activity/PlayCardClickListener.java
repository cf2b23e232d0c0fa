package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.theme.PlayerActivity;

/**
 * 播放卡片的点击事件
 * 点击卡片时展开播放界面
 */
// click listener for playing card button
class PlayCardClickListener implements View.OnClickListener {
    
    final PlayerCardController controller;
    
    PlayCardClickListener(PlayerCardController controller) {
        this.controller = controller;
    }
    
    //open the player screen
    @Override
    public void onClick(View v) {
        // Starts the player screen using the card's activity as the context.
        controller.activity.startActivity(new Intent(controller.activity, PlayerActivity.class));
    }
    
}
