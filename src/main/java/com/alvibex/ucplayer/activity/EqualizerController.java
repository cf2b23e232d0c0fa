/*
 * Builds the list of equalizer presets and applies one of them to the media player's audio
 * session. Presets come from the JSON stored under "equalizerlist" when it exists; otherwise
 * thirteen built-in presets of five band levels each are created in code. When "eqoff" is true,
 * which is the default, an Equalizer, a Virtualizer and a BassBoost are attached to the player's
 * session and set from the preset at the stored "index". All of this happens in loadSettings,
 * which the constructor calls once, so the player must already exist when the controller is built.
 */
package com.alvibex.ucplayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import com.alibaba.fastjson.JSON;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.equalizer.Preset;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class EqualizerController {

	/**
	 * Source of the audio session id that every effect attaches to; the constructor assigns it
	 * before loadSettings runs.
	 */
	public MediaPlayer mediaPlayer;

	private Equalizer equalizer;
	private Virtualizer virtualizer;
	private BassBoost bassBoost;
	/** Equalizer Preset List */
	public List presets;
	/**
	 * Position in presets that is applied at startup. It defaults to 1, which in the built-in list
	 * is Normal rather than Custom at 0.
	 */
	private int presetIndex;

	/**
	 * Scratch list used while building the defaults; afterwards it still refers to the last built
	 * preset's levels.
	 */
	List bandLevels;
	/**
	 * Holds each preset as it is built, then the applied preset once the effects branch picks it
	 * by index.
	 */
	Preset currentPreset;
	SharedPreferences prefs;
	Context context;
	String presetJson;

	public EqualizerController(SharedPreferences prefs, Context context,MediaPlayer mediaPlayer) {
		this.prefs = prefs;
		this.context = context;
		this.mediaPlayer = mediaPlayer;
		loadSettings();
	}

	void loadSettings() {

		// Null when nothing has been saved, which selects the built-in presets below.
		presetJson = prefs.getString("equalizerlist", null);
		presetIndex = prefs.getInt("index", 1);

		if (presetJson == null) {
			presets = new ArrayList<Preset>();

			// Custom preset
			presets.clear();

			// Each preset gets its own new list, so presets never share level entries. Values are
			// Equalizer band levels in millibels, so 300 is +3 dB and -200 is -2 dB; the five
			// entries set bands 0 to 4.
			bandLevels = new ArrayList();
			bandLevels.add((short) 300);
			bandLevels.add((short) -200);
			bandLevels.add((short) 0);
			bandLevels.add((short) 100);
			bandLevels.add((short) 900);
			// Custom starts out identical to Normal. The two shorts are the strengths applied
			// later through getVirtualStrength and getBassStrength.
			currentPreset = new Preset("" + context.getString(R.string.eq_custom), bandLevels, (short) 108, (short) 72);
			presets.add(currentPreset);

			// Normal preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 300);
			bandLevels.add((short) -200);
			bandLevels.add((short) 0);
			bandLevels.add((short) 100);
			bandLevels.add((short) 900);
			currentPreset = new Preset(context.getString(R.string.eq_Normal), bandLevels, (short) 108, (short) 72);
			presets.add(currentPreset);

			// Classical preset
			bandLevels = new ArrayList();
			bandLevels.add((short) -800);
			bandLevels.add((short) -100);
			bandLevels.add((short) 200);
			bandLevels.add((short) 400);
			bandLevels.add((short) 100);
			currentPreset = new Preset(context.getString(R.string.eq_Classical), bandLevels, (short) 90, (short) 75);
			presets.add(currentPreset);

			// Dance preset
			bandLevels = new ArrayList();
			bandLevels.add((short) -200);
			bandLevels.add((short) 0);
			bandLevels.add((short) 200);
			bandLevels.add((short) 400);
			bandLevels.add((short) 1100);
			currentPreset = new Preset(context.getString(R.string.eq_Dance), bandLevels, (short) 100, (short) 72);
			presets.add(currentPreset);

			// Heavy metal preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 600);
			bandLevels.add((short) 100);
			bandLevels.add((short) -100);
			bandLevels.add((short) 200);
			bandLevels.add((short) 1200);
			currentPreset = new Preset(context.getString(R.string.eq_HeavyMetal), bandLevels, (short) 188, (short) 100);
			presets.add(currentPreset);

			// Voice preset
			bandLevels = new ArrayList();
			bandLevels.add((short) -700);
			bandLevels.add((short) 400);
			bandLevels.add((short) 1000);
			bandLevels.add((short) 800);
			bandLevels.add((short) 200);
			currentPreset = new Preset(context.getString(R.string.eq_Voice), bandLevels, (short) 88, (short) 180);
			presets.add(currentPreset);

			// Theater preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 900);
			bandLevels.add((short) 600);
			bandLevels.add((short) 1100);
			bandLevels.add((short) 1500);
			bandLevels.add((short) 1000);
			currentPreset = new Preset(context.getString(R.string.eq_Theater), bandLevels, (short) 70, (short) 888);
			presets.add(currentPreset);

			// Rock preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 1000);
			bandLevels.add((short) 100);
			bandLevels.add((short) 100);
			bandLevels.add((short) 300);
			bandLevels.add((short) 1100);
			currentPreset = new Preset(context.getString(R.string.eq_Rock), bandLevels, (short) 228, (short) 228);
			presets.add(currentPreset);

			// Electronic preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 600);
			bandLevels.add((short) -200);
			bandLevels.add((short) -100);
			bandLevels.add((short) 800);
			bandLevels.add((short) 900);
			currentPreset = new Preset(context.getString(R.string.eq_Electronic), bandLevels, (short) 200, (short) 100);
			presets.add(currentPreset);

			// Pop preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 200);
			bandLevels.add((short) 100);
			bandLevels.add((short) 700);
			bandLevels.add((short) 400);
			bandLevels.add((short) 900);
			currentPreset = new Preset(context.getString(R.string.eq_Pop), bandLevels, (short) 268, (short) 128);
			presets.add(currentPreset);

			// Hip-Hop preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 400);
			bandLevels.add((short) 100);
			bandLevels.add((short) 600);
			bandLevels.add((short) 300);
			bandLevels.add((short) 800);
			currentPreset = new Preset(context.getString(R.string.eq_HipHop), bandLevels, (short) 160, (short) 160);
			presets.add(currentPreset);

			// Jazz preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 500);
			bandLevels.add((short) -200);
			bandLevels.add((short) 900);
			bandLevels.add((short) 200);
			bandLevels.add((short) 900);
			currentPreset = new Preset(context.getString(R.string.eq_Jazz), bandLevels, (short) 120, (short) 80);
			presets.add(currentPreset);

			// Bass preset
			bandLevels = new ArrayList();
			bandLevels.add((short) 700);
			bandLevels.add((short) 300);
			bandLevels.add((short) 200);
			bandLevels.add((short) -200);
			bandLevels.add((short) 900);
			currentPreset = new Preset(context.getString(R.string.eq_Bass), bandLevels, (short) 500, (short) 200);
			presets.add(currentPreset);
		} else
			presets = JSON.parseArray(presetJson, Preset.class);

		// Equalizer handler
		try {
			// Any exception from here on is caught and ignored, so setup stops at the failing
			// step. For example, if presetIndex is out of range, the equalizer is already enabled
			// with no band levels set, and no virtualizer or bass boost is created.
			if (prefs.getBoolean("eqoff", true)) {
				// Priority 0 plus the player's session id ties the effect to this player's
				// session.
				equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
				equalizer.setEnabled(true);

				currentPreset = (Preset) presets.get(presetIndex);

				// The loop index is a short to match setBandLevel, and list entry i sets band i.
				for (short i = 0; i < currentPreset.getLevels().size(); i++) {
					// The raw list needs the cast to Short; a level of another boxed type would
					// throw here and end setup.
					equalizer.setBandLevel(i, (Short) currentPreset.getLevels().get(i));
				}

				// Kept in fields, so the effects live as long as this controller.
				virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
				virtualizer.setEnabled(true);
				// Virtualizer and BassBoost strengths range from 0 to 1000 in the Android effect
				// API.
				virtualizer.setStrength(currentPreset.getVirtualStrength());

				bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
				bassBoost.setEnabled(true);
				bassBoost.setStrength(currentPreset.getBassStrength());
			}
		} catch (Exception e) {
		}
	}

}
