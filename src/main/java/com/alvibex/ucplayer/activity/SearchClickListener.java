/*
 * Opens the search screen from the title-bar search button by starting PhotoPlayerSearchActivity.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MainSongsController owner;

    SearchClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.startActivity(new Intent(owner.activity,
                PhotoPlayerSearchActivity.class));
    }
}
