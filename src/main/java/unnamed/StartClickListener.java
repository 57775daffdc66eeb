package unnamed;

import android.view.View;

import m.store.bluezz.tw.index;

/**
 * The start button of index: goes on to the next screen.
 */
public final class StartClickListener implements View.OnClickListener {
	public final index index;
	public final int action;

	public StartClickListener(index index, int action) {
		this.index = index;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		index.launchNextScreen();
	}
}
