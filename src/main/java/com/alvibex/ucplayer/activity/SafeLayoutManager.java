/*
 * A vertical LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and prints it
 * instead of letting it propagate.
 */
package com.alvibex.ucplayer.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Layout manager that swallows IndexOutOfBoundsException thrown while laying out children
 */
public class SafeLayoutManager extends LinearLayoutManager {
  final MainSongsController owner;

  public SafeLayoutManager(MainSongsController controller, Context context) {
    super(context);
    owner = controller;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      // On that exception the pass is abandoned after printing the trace, and a later layout
      // request runs the pass again.
      super.onLayoutChildren(recycler, state);
    }
    catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }
}
