/*
 * Routes the per-preset menu choice: item 0 opens the rename dialog and item 1 the delete dialog
 * for the stored position. Any other value does nothing.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.DialogInterface;

class PresetMenuListener
  implements DialogInterface.OnClickListener
{
  final PresetBar presetBar;
  private final int position;
  
  PresetMenuListener(PresetBar presetBar, int position)
  {
    this.presetBar = presetBar;
    this.position = position;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0) {
      this.presetBar.showRenameDialog(this.position);
    } else if (which == 1) {
      this.presetBar.showDeleteDialog(this.position);
    }
  }
}
