/*
 * Holds one band row's views: frequency label, dB label and vertical slider. They are looked up
 * once when the row layout is inflated, so each bind only updates them.
 */
package com.alvibex.ucplayer.equalizer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.alvibex.ucplayer.R;

class BandViewHolder extends RecyclerView.ViewHolder
{
    final BandAdapter adapter;
    TextView hzText;
    TextView positionText;
    VerticalSeekBar seekBar;

    public BandViewHolder(BandAdapter paramBandAdapter, View paramView)
    {
        super(paramView);
        this.adapter = paramBandAdapter;
        this.hzText = paramView.findViewById(R.id.equalizer_hz);
        this.positionText = paramView.findViewById(R.id.equalizer_curpos);
        this.seekBar = paramView.findViewById(R.id.equalizer_mySeekBar);
    }
}
