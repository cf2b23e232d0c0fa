package com.alvibex.ucplayer.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Clears the search text field when the button is clicked, or closes the search if it is already empty
 */
class SearchClearClickListener implements View.OnClickListener {
    
    private final EditText searchInput;
    final PhotoPlayerSearchActivity activity;
    
    SearchClearClickListener(PhotoPlayerSearchActivity searchActivity, EditText view) {
        activity = searchActivity;
        searchInput = view;
    }
    
    //if search box is empty, cancel the search
    //if not clear it
    @Override
    public void onClick(View v) {
        // First press clears the text; a press on an empty box hides the keyboard and closes the
        // search screen.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            // The keyboard is hidden before finish, so it does not remain on screen.
            final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow( v.getApplicationWindowToken(), 0);
            }
            activity.finish();
        }
        else {
            searchInput.setText("");
        }
    }
    
}
