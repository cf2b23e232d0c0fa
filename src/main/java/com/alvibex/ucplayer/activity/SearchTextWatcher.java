/*
 * Runs a song search on every text change in the search box and shows the matches in the
 * activity's result list. A non-empty query hides the keyboard and asks the media utility for list
 * type 6 matches. Found songs go into the shared adapter together with the query as its source
 * key.
 */
package com.alvibex.ucplayer.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

/**
 * Searches the songs every time the text in the search box changes
 */
class SearchTextWatcher implements TextWatcher {
    
    private final EditText searchInput;
    final PhotoPlayerSearchActivity activity;
    
    SearchTextWatcher(PhotoPlayerSearchActivity searchActivity, EditText view) {
        activity = searchActivity;
        searchInput = view;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    //filter after every character
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //get search text
        String query = searchInput.getText().toString();
        // Clearing the field, e.g. by deleting the last character, also triggers this empty-query
        // toast.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(activity, activity.getText(R.string.eq_empty), Toast.LENGTH_SHORT).show();
        } else {
            //hide keyboard
            final InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
            }
            //call the search method
            activity.results = activity.mediaUtil.getSongs(6, query, "");
            // With no matches the adapter is not updated, so the previous results stay listed.
            if (activity.results.size() == 0) {
                Toast.makeText(activity, activity.getText(R.string.search_foundnot), Toast.LENGTH_SHORT).show();
            }
            else {
                //display results
                activity.searchAdapter.setSongs(activity.results);
                // List type 6 and the query as source key are compared with the service's playlist
                // type and value on row clicks, which decides between toggling the current track
                // and replacing the playlist.
                activity.searchAdapter.setListId(6);
                activity.searchAdapter.setSourceKey(query);
                activity.searchAdapter.setExtraKey("");
                activity.searchAdapter.notifyDataSetChanged();
                activity.resultList.setAdapter(activity.searchAdapter);
            }
        }
    }
    
}
