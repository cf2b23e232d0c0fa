package com.alvibex.ucplayer.view;

/**
 * Told by SlidingLayout when it has been swiped far enough to the side to close.
 */
public interface OnCloseCallback {
    /**
     * Called on release past the threshold; the layout is then not scrolled back.
     */
    void onClose();
}
