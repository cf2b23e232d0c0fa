/*
 * Refills the queue list when the pager moves to page 1, the queueList view that initViews added
 * second. If the service is not playing list type 3, a fresh type-3 list is read from the library.
 * If it is, the service's current playlist is shown instead. Both paths then set the queue
 * adapter's id and keys, attach the adapter on first use and scroll to the playing index.
 */
package com.alvibex.ucplayer.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainSongsController owner;

    PageChangeListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing happens on page 0, or while service is still null before attach has run.
        if (owner.service != null && position == 1 && owner.service.playlistType != 3) {
            // Grab a fresh list
            owner.queue = owner.library.getSongs(3, "", "");
            owner.queueAdapter.setListId(3);
            owner.queueAdapter.setSongs(owner.queue);
            owner.queueAdapter.setSourceKey("");
            owner.queueAdapter.setExtraKey("");
            owner.queueAdapter.notifyDataSetChanged();
            if (owner.queueList.getAdapter() == null) {
                owner.queueList.setAdapter(owner.queueAdapter);
            }
            // Set the current position
            if (PhotoPlayerService.currentIndex != -1) {
                owner.queueList.scrollToPosition(PhotoPlayerService.currentIndex);
            }
        } else if (owner.service != null && position == 1 && owner.service.playlistType == 3) {
            // Set the new list
            owner.queue = owner.service.getPlaylist();
            owner.queueAdapter.setListId(3);
            owner.queueAdapter.setSongs(owner.queue);
            owner.queueAdapter.setSourceKey("");
            owner.queueAdapter.setExtraKey("");
            owner.queueAdapter.notifyDataSetChanged();
            if (owner.queueList.getAdapter() == null) {
                owner.queueList.setAdapter(owner.queueAdapter);
            }
            // Set the current position
            if (PhotoPlayerService.currentIndex != -1) {
                owner.queueList.scrollToPosition(PhotoPlayerService.currentIndex);
            }
        }
    }

    /**
     * Only page selection matters here; scroll callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
