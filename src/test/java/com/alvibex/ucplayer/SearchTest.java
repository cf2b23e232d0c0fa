/*
 * Checks the search screen opened from the main screen. Results follow each change to the box and
 * match both titles and artists, a tap on a result plays it, and the back button first clears the
 * box and then closes the screen. An empty box and a search with no match each give their own
 * toast, and the earlier results stay on screen.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerSearchActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppCase {
    @Test
    public void showsResultsAsYouTypeAndATapPlays() throws Exception {
        library();
        PhotoPlayerSearchActivity search = search();
        EditText box = search.findViewById(R.id.search_et);
        RecyclerView results = search.findViewById(R.id.search_list);
        // "a" is in all three titles; adding "m" leaves only Gamma.
        box.append("a");
        idle(100);
        assertEquals("Alpha Beta Gamma", titles(results));
        box.append("m");
        idle(100);
        assertEquals("Gamma", titles(results));
        results.getChildAt(0).performClick();
        idle(1000);
        assertTrue(PhotoPlayerService.isPlaying);
        assertEquals("Gamma", service.currentSong.getTitle());
        // The tapped row marks itself as the one playing.
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.all_play_animal).getVisibility());

        // With text in the box, a first back only clears it; a second back finishes the screen.
        search.findViewById(R.id.search_bk).performClick();
        assertEquals("", box.getText().toString());
        assertFalse(search.isFinishing());
        search.findViewById(R.id.search_bk).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void anEmptyBoxAndNoMatchEachShowTheirToast() throws Exception {
        library();
        PhotoPlayerSearchActivity search = search();
        EditText box = search.findViewById(R.id.search_et);
        RecyclerView results = search.findViewById(R.id.search_list);
        // This text matches the artist of Alpha and Beta, not a title.
        box.setText("Ann");
        idle(100);
        assertEquals("Alpha Beta", titles(results));
        box.setText("Cid");
        idle(100);
        assertEquals("No songs found", ShadowToast.getTextOfLatestToast());
        // A search with no match keeps the earlier results on screen.
        assertEquals("Alpha Beta", titles(results));
        box.setText("");
        idle(100);
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, because the first search found songs and showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Opens the search from the main screen's title bar, as a person does. */
    private static PhotoPlayerSearchActivity search() {
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        main.findViewById(R.id.main_title_search).performClick();
        return start(PhotoPlayerSearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only the rows attached to the list, in order, joined by single spaces.
            titles.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.all_name_tv)).getText());
        }
        return titles.toString();
    }
}
