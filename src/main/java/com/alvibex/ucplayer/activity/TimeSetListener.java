/*
 * Receives the hour and minute picked in the sleep timer dialog and stores them on the panel
 * controller, where SleepTimerDialog reads them to compute the countdown.
 */
package com.alvibex.ucplayer.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final MainPanelController owner;

    TimeSetListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        owner.sleepHours = hourOfDay;
        owner.sleepMinutes = minute;
    }
}
