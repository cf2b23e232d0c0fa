/*
 * Drives the equalizer screen's audio effects on the player's audio session: an equalizer, a bass
 * boost and a virtualizer. It also drives the views that show them. attach must run first: it
 * finds the views, creates the equalizer and reads its level range. applyPreset then copies the
 * stored preset into a working custom preset, plots it, builds the band entries and recreates the
 * bass boost and virtualizer. Listeners in this package read and write the shared fields here,
 * mainly currentPreset, currentBand and bands. The "eqoff" preference, true when absent, decides
 * whether effects are enabled as they are created.
 */
package com.alvibex.ucplayer.equalizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.view.LineGraphicView;
import com.triggertrap.seekarc.SeekArc;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class EqualizerController {
    Equalizer equalizer;
    BassBoost bassBoost;
    Virtualizer virtualizer;
    short maxLevel;
    short minLevel;
    Short bassStrength = (short) 0;
    Short virtualStrength = (short) 0;
    String TAG = "EqualizerCotent";
    private RecyclerView bandList;
    BandAdapter bandAdapter;
    List bandLevels;
    private  MediaPlayer player;
    Activity activity;
    List bands = new ArrayList();
    /**
     * Working copy that the sliders and arcs edit; BandSeekListener also stores it at slot 0 of
     * the service's preset list.
     */
    Preset currentPreset;
    /**
     * Band last bound or touched; seek listeners take its effect index and minimum from here.
     */
    BandInfo currentBand;
    LineGraphicView graph;
    PhotoPlayerService playerService;
    PresetBar presetBar;
    SharedPreferences prefs;
    /**
     * Graph points, one per band level of the working preset.
     */
    ArrayList graphValues = new ArrayList();
    int presetIndex;
    private SeekArc virtualArc;
    private SeekArc bassArc;
    TextView bassText;
    TextView virtualText;

    public EqualizerController(Activity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }


    /**
     * Clears the list and sets a new adapter before filling it. The count is fixed at five, and
     * each band takes its level from the working preset by the same index, so that preset needs at
     * least five levels.
     */
    private void buildBands() {
        bands.clear();
        bandAdapter = new BandAdapter(this);
        bandList.setAdapter(bandAdapter);
        for (short index = 0; index < 5; index = (short) (index + 1)) {


            // The effect reports centre frequency in milliHertz, so 60000 becomes 60Hz; with no
            // equalizer every label reads 0Hz.
            int freq = equalizer == null ? 0 : equalizer.getCenterFreq(index) / 1000;

            // The range is max minus min, so -1500 and 1500 give 3000; if attach could not read
            // the range, both are 0 and so is the range.
            currentBand = new BandInfo(new StringBuilder(String.valueOf(freq)).append("Hz").toString(), index, Short.valueOf((short) (this.maxLevel - this.minLevel)), (Short) currentPreset.getLevels().get(index), minLevel);
            bands.add(currentBand);
        }
    }


    /**
     * The whole setup sits in a try, so a failure, such as a missing player, leaves the arc
     * without a listener and is dropped.
     */
    private void initBassBoost() {
        try {
        // A preset chosen again replaces the bass boost, so the old one is released first.
        if (bassBoost != null) {
            bassBoost.release();
        }
        bassBoost = new BassBoost(0, player.getAudioSessionId());
        // Strength is stored as the arc's percent times ten, so 420 shows as 42.
        this.bassArc.setProgress(currentPreset.getBassStrength().shortValue() / 10);
        bassText.setText(new StringBuilder(String.valueOf(this.bassArc.getProgress())).append("%").toString());
        try {
            // With "eqoff" false the effect is still created but stays off and keeps its default
            // strength.
            if (prefs.getBoolean("eqoff", true)) {
                bassBoost.setEnabled(true);
                bassBoost.setStrength(currentPreset.getBassStrength());
            }
        } catch (Exception e) {
        }
        bassArc.setOnSeekArcChangeListener(new BassArcListener(this));
        }
        catch (Exception e){

        }
    }


    /**
     * Reads the chosen slot, 1 when absent, and copies its levels into new Short objects. Edits to
     * the working preset therefore leave the stored preset unchanged until a slider release writes
     * slot 0.
     */
    public void applyPreset() {
        presetIndex = prefs.getInt("index", 1);
        Preset preset = (Preset) playerService.controller.presets.get(presetIndex);
        List levels = preset.getLevels();
        bandLevels = new ArrayList();
        short bassStrength = new Short(preset.getBassStrength().shortValue());
        short virtualStrength = new Short(preset.getVirtualStrength().shortValue());
        for (int index = 0; index < levels.size(); index++) {
            bandLevels.add(new Short(((Short) levels.get(index)).shortValue()));
        }

        currentPreset = new Preset(activity.getString(R.string.eq_custom), bandLevels, bassStrength, virtualStrength);
        graphValues.clear();
        for (int k = 0; k < currentPreset.getLevels().size(); k++) {
            // Each level is shifted by 1500 and divided by 100, so -1500 plots at 0.0 and 300 at
            // 18.0.
            graphValues.add(k, Double.valueOf((((Short) currentPreset.getLevels().get(k)).shortValue() + 1500) / 100.0D));
        }
        graph.setData(graphValues, 30, 1);
        graph.invalidate();
        // buildBands reads the working preset's levels, so it has to follow the copy above; each
        // call also replaces the bass boost and virtualizer.
        buildBands();
        initBassBoost();
        initVirtualizer();

    }

    /**
     * Must precede applyPreset, which uses the player, graph, band list and arcs gathered here. If
     * creating the equalizer fails, it stays null and minLevel and maxLevel stay 0.
     */
    void attach(PhotoPlayerService playerService, PresetBar presetBar) {
        this.playerService = playerService;
        player = playerService.mediaPlayer;
        this.presetBar = presetBar;
        graph = activity.findViewById(R.id.equalizer_eq_linegraphic);
        bassArc = activity.findViewById(R.id.equalizer_bass);
        bassArc.setProgressColor(Color.parseColor("#fe8023"));
        virtualArc = activity.findViewById(R.id.equalizer_virtual);
        virtualArc.setProgressColor(Color.parseColor("#fe8023"));
        bassText = activity.findViewById(R.id.equalizer_bass_tv);
        virtualText = activity.findViewById(R.id.equalizer_virtual_tv);
        bandList = activity.findViewById(R.id.equalizer_rc);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Horizontal, so the band sliders sit side by side.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bandList.setLayoutManager(manager);

        try {
            equalizer = new Equalizer(0, player.getAudioSessionId());
            if (prefs.getBoolean("eqoff", true)) {
                equalizer.setEnabled(true);
            }
            // The first element is the lowest band level and the second the highest, both in
            // millibels.
            minLevel = equalizer.getBandLevelRange()[0];
            maxLevel = equalizer.getBandLevelRange()[1];

        } catch (Exception e) {
        }


    }

    /**
     * Mirrors initBassBoost for the virtualizer: it releases any previous instance, creates a new
     * one, shows the strength on its arc and applies it only when "eqoff" is true or absent.
     */
    void initVirtualizer() {
        try{
        if (virtualizer != null) {
            virtualizer.release();
        }
        virtualizer = new Virtualizer(0, player.getAudioSessionId());
        virtualArc.setProgress(currentPreset.getVirtualStrength().shortValue() / 10);
        virtualText.setText(new StringBuilder(String.valueOf(virtualArc.getProgress())).append("%").toString());

        try {
            if (prefs.getBoolean("eqoff", true)) {
                virtualizer.setEnabled(true);
                virtualizer.setStrength(currentPreset.getVirtualStrength());
            }
        } catch (Exception e) {
        }
        virtualArc.setOnSeekArcChangeListener(new VirtualizerArcListener(this));
        }
        catch (Exception e){
        }
    }

    /**
     * The text field is handed to the save listener, which reads the name when the positive button
     * is pressed.
     */
    void showSaveDialog() {
        android.support.v7.app.AlertDialog.Builder dialoger = new android.support.v7.app.AlertDialog.Builder(activity);
        EditText editText = new EditText(activity);
        dialoger.setTitle(activity.getString(R.string.eq_name));
        dialoger.setView(editText);
        dialoger.setPositiveButton(activity.getString(R.string.eq_save), new PresetSaveListener(this, editText));
        dialoger.setNegativeButton(activity.getString(R.string.eq_cancel), new CancelListener(this));
        dialoger.show();
    }


    /**
     * Turns each existing effect on and pushes the working preset's levels to the equalizer by
     * position. Any failure, such as a null equalizer, stops the remaining steps silently.
     */
    void applyEffects() {
        try {
            if (equalizer != null && !equalizer.getEnabled()) {
                equalizer.setEnabled(true);
            }
            if (virtualizer != null) {
                virtualizer.setEnabled(true);
            }
            if (bassBoost != null) {
                bassBoost.setEnabled(true);
            }
            for (int i = 0; i < currentPreset.getLevels().size(); i++) {
                equalizer.setBandLevel((short) i, (Short) currentPreset.getLevels().get(i));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Turns each existing effect off without releasing it, so applyEffects can switch the same
     * instances back on.
     */
    void disableEffects() {

        if (equalizer != null) {
            equalizer.setEnabled(false);
        }
        if (virtualizer != null) {
            virtualizer.setEnabled(false);
        }
        if (bassBoost != null) {
            bassBoost.setEnabled(false);
        }
    }
}
