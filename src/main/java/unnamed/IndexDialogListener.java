package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;

/**
 * The choices of NaIndex's pickers. action: 0 popular destination, 1 city, 2 booking region,
 * 3 all Taiwan, 4 town, 5 category, 6 all categories, 7 price, 8 any price. The filters are kept
 * on NaIndex for the go button; destinations and booking pages open in MainActivity.
 */
public final class IndexDialogListener implements DialogInterface.OnClickListener {
	public final NaIndex index;
	public final int action;

	public IndexDialogListener(NaIndex index, int action) {
		this.index = index;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				openPage("https://shop.example/d.php?" + index.settings.townQueries[which]);
				break;
			case 1:
				index.cityName = index.cityNames[which];
				index.firstButton.setText(index.cityChineseNames[which]);
				index.townName = null; // the town picked belonged to the previous city
				break;
			case 2:
				openPage("https://www.examplestay.example/booking.php?area=" + which);
				break;
			case 3:
				openPage("https://www.examplestay.example/booking.php");
				break;
			case 4:
				index.townName = index.townNamesList[which];
				break;
			case 5:
				index.category = index.categoryValues[which];
				break;
			case 6:
				index.category = null;
				break;
			case 7:
				index.price = index.priceValues[which];
				break;
			case 8:
				index.price = null;
				break;
		}
	}

	private void openPage(String url) {
		Intent intent = new Intent();
		intent.setClass(index.activity, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		index.startActivity(intent);
	}
}
