/*
 * Serves as the negative button of the save-preset dialog. Its click does nothing, so the dialog
 * closes and no preset is added.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.DialogInterface;

class CancelListener
        implements DialogInterface.OnClickListener
{
    final EqualizerController controller;

    CancelListener(EqualizerController paramEqualizerClient)
    {
        this.controller = paramEqualizerClient;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
