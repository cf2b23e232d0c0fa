/*
 * Runs the preset header: the current preset's name, a save button, a back button and a toggle for
 * the list of stored presets. attach looks up the views and then calls setup. setup reads the
 * chosen slot, 1 when absent, builds the list adapter and sets the click listeners. It needs the
 * service, since preset names come from the service's preset list. refresh re-reads the slot after
 * the stored choice changes. The per-item menu, rename and delete dialogs all open from here with
 * the item's position.
 */
package com.alvibex.ucplayer.equalizer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

public class PresetBar {
    String TAG = "EqualizerTitle";
    Activity activity;
    TextView nameText;
    EqualizerController controller;
    PresetAdapter adapter;
    LinearLayoutManager layoutManager;
    RecyclerView list;
    /**
     * Slot currently chosen; BandSeekListener sets it to 0 when a band edit starts.
     */
    public int index;
    /**
     * Slot recorded at the last setup or refresh.
     */
    public int lastIndex;
    ImageView saveButton;
    ImageView backButton;
    RelativeLayout listToggle;
    PhotoPlayerService playerService;
    SharedPreferences prefs;


    public PresetBar(Activity playerEqualizerActivity,
                     SharedPreferences sharedPreferences) {
        activity = playerEqualizerActivity;
        prefs = sharedPreferences;
    }


    /**
     * The name is shown only for a slot inside 0 to size minus 1; otherwise the label keeps
     * whatever it already shows.
     */
    void setup() {
        list.setLayoutManager(layoutManager);
        index = prefs.getInt("index", 1);
        lastIndex = index;
        adapter = new PresetAdapter(this);
        list.setAdapter(adapter);
        saveButton.setOnClickListener(new SaveClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        nameText.setOnClickListener(new NameClickListener(this));
        listToggle.setOnClickListener(new ListClickListener(this));
        if ((index < playerService.controller.presets.size()) && (index >= 0)) {
            nameText.setText(((Preset) playerService.controller.presets.get(index)).getName());
        }
    }

    /**
     * Item order is fixed, with rename at 0 and delete at 1, and PresetMenuListener tests those
     * values.
     */
    void showItemMenu(int position) {
        android.support.v7.app.AlertDialog.Builder dialoger = new android.support.v7.app.AlertDialog.Builder(activity);
        dialoger.setTitle(activity.getString(R.string.eq_custom));

        dialoger.setItems(new String[]{activity.getString(R.string.eq_rename), activity.getString(R.string.eq_delete)}, new PresetMenuListener(this, position));
        dialoger.show();
    }

    /**
     * Must run before setup and refresh, which use the service, views and layout manager set here.
     */
    void attach(PhotoPlayerService playerService,
                EqualizerController controller) {
        this.playerService = playerService;
        this.controller = controller;
        listToggle = activity.findViewById(R.id.eq_title_list);
        saveButton = activity.findViewById(R.id.eq_title_save);
        backButton = activity.findViewById(R.id.eq_title_back);
        nameText = activity.findViewById(R.id.eq_title_equalizer_list_name);
        list = activity.findViewById(R.id.eq_title_equalizer_list);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        setup();
    }

    /**
     * Unlike setup, this indexes the list with no bounds check, so the stored slot must name an
     * existing preset. PresetSaveListener stores size minus 1 just before calling this.
     */
    public void refresh() {
        index = prefs.getInt("index", 1);
        adapter.notifyDataSetChanged();
        nameText.setText(((Preset) playerService.controller.presets.get(index)).getName());
        lastIndex = index;

    }

    /**
     * The text field and position go to the save listener, which reads the new name when the
     * positive button is pressed.
     */
    void showRenameDialog(int position) {
        android.support.v7.app.AlertDialog.Builder dialoger = new android.support.v7.app.AlertDialog.Builder(activity);
        final EditText editText = new EditText(activity);
        dialoger.setTitle(activity.getString(R.string.eq_name));
        dialoger.setView(editText);
        dialoger.setPositiveButton(activity.getString(R.string.eq_save), new RenameSaveListener(this, editText, position));
        dialoger.setNegativeButton(activity.getString(R.string.eq_cancel), new RenameCancelListener(this));
        dialoger.show();
    }

    /**
     * The position goes to the confirm listener; cancel gets only the bar.
     */
    void showDeleteDialog(int position) {
        android.support.v7.app.AlertDialog.Builder dialoger = new android.support.v7.app.AlertDialog.Builder(activity);
        dialoger.setTitle(activity.getString(R.string.eq_deletetips));
        dialoger.setPositiveButton(activity.getString(R.string.eq_delete), new DeleteConfirmListener(this, position));
        dialoger.setNegativeButton(activity.getString(R.string.eq_cancel), new DeleteCancelListener(this));
        dialoger.show();
    }
}
