/*
 * Click handler for the overlay's close button. It hides the current-playlist container with GONE,
 * so the container also stops taking layout space.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

class ListCloseClickListener implements View.OnClickListener
{

	final CurrentListPanel panel;
	ListCloseClickListener(CurrentListPanel currentListPanel) {
		super();
		
		panel = currentListPanel;
		
	}

	@Override
	public void onClick(View view)
	{
		panel.listContainer.setVisibility( View.GONE );
		
	}
}
