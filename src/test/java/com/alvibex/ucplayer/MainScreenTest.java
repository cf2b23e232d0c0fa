/*
 * Reads the five tab counts and the bottom card's song name after launch; its text helper, which
 * returns a TextView's text as a String, is imported by the other test classes.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainScreenTest extends AppCase {
    @Test
    public void showsTheFiveTabsWithTheirCounts() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Three songs by two artists on two albums in two genres, none favourite; the card shows
        // Alpha before anything plays.
        assertEquals("3", text(main, R.id.main_all_tv_nm));
        assertEquals("2", text(main, R.id.main_artist_tv_nm));
        assertEquals("2", text(main, R.id.main_album_tv_nm));
        assertEquals("2", text(main, R.id.main_gener_tv_nm));
        assertEquals("0", text(main, R.id.main_favorite_tv_nm));
        assertEquals("Alpha", text(main, R.id.main_botoom_name));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
