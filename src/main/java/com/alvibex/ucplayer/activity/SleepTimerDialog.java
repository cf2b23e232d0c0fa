/*
 * Time picker for the sleep timer that turns the hours and minutes stored on the panel controller
 * into a countdown when a button is pressed. The base onClick runs first, so the dialog's time-set
 * listener can copy the picked values into sleepHours and sleepMinutes before they are read.
 */
package com.alvibex.ucplayer.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

class SleepTimerDialog extends TimePickerDialog {

    final MainPanelController owner;

    SleepTimerDialog(MainPanelController controller, Context context,
                     OnTimeSetListener listener, int hour, int minute,
                     boolean use24HourFormat) {
        super(context, listener, hour, minute, use24HourFormat);
        owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // A pick of 00:00 means no timer: the flag is cleared and no countdown starts.
                if (owner.sleepHours == 0 && owner.sleepMinutes == 0) {
                    owner.sleepTimeMillis = 0;
                    owner.sleepTimerOn = false;
                } else {
                    owner.sleepTimerOn = true;
                    // Example: 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms. The maximum
                    // of 23:59 is 86,340,000, which fits in an int.
                    owner.sleepTimeMillis = (owner.sleepHours * 60 * 60 * 1000)
                            + (owner.sleepMinutes * 60 * 1000);
                }
                // Dismisses only when the dialog is still showing.
                if (owner.timePicker != null && (owner.timePicker.isShowing()))
                    owner.timePicker.dismiss();
                if (owner.sleepTimerOn) {
                    owner.playerService.startCountdown(owner.sleepTimeMillis);
                }

                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // Cancel clears the stored pick and drops the dialog reference, so the next toggle
                // builds a new dialog.
                owner.sleepHours = 0;
                owner.sleepMinutes = 0;
                if (owner.timePicker != null && (owner.timePicker.isShowing()))
                    owner.timePicker.dismiss();
                owner.timePicker = null;
                owner.sleepTimerOn = false;
                break;
        }
    }

}
