/*
 * Handles clicks for the NaIndex screen, with the action code chosen at construction. Codes 0, 2,
 * 3, 5 and 6 open pickers whose choices go to IndexDialogListener with their own action codes.
 * Code 1 opens the town picker and code 4 opens the results, but both first need a chosen city and
 * otherwise show an alert. Code 4 builds a query from the city, town, category and price stored on
 * NaIndex, then starts MainActivity with it. Any other code treats the clicked view's id as an
 * index into buttonKeys.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;
import m.store.bluezz.tw.R;

public final class IndexClickListener implements View.OnClickListener  {
	public final int action;
	public final NaIndex index;

	public IndexClickListener(NaIndex index, int action) {
		this.action = action;
		this.index = index;
	}
	@Override
	public void onClick(View view) {
		switch (this.action) {
			// City picker
			case 0: {
				AlertDialog.Builder builder = new AlertDialog.Builder(index);
				builder.setTitle("選擇城市").create();
				builder.setItems(index.cityChineseNames, new IndexDialogListener(index, 1));
				builder.setPositiveButton("取消", new CancelClickListener(6));

				// An exception from show is printed and swallowed, so a failed dialog leaves the
				// screen unchanged.
				try {
					builder.show();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			}
			// Town picker, needs a selected city
			case 1:
				// The town list depends on the chosen city. loadTowns is called before townLabels
				// is read.
				if (index.cityName != null) {
					index.loadTowns();
					AlertDialog.Builder builder = new AlertDialog.Builder(index);
					builder.setTitle("選擇鄉鎮").create();
					builder.setItems(index.townLabels, new IndexDialogListener(index, 4));
					builder.setPositiveButton("全部鄉鎮", new CancelClickListener(7));

					try {
						builder.show();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} else {
					// This alert is built on index.activity, while the other dialogs here are
					// built on index itself.
					AlertDialog.Builder builder = new AlertDialog.Builder(index.activity);
					builder.setTitle("尚未選擇城市");
					builder.create();
					builder.setMessage("請先選擇城市後開始前往!").setPositiveButton("確定", new CancelClickListener(8));

					try {
						builder.show();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				break;
			// Category picker
			case 2: {
				AlertDialog.Builder builder = new AlertDialog.Builder(index);
				builder.setTitle("選擇種類").create();
				builder.setItems(index.categoryLabels, new IndexDialogListener(index, 5));
				builder.setPositiveButton("合法全部", new IndexDialogListener(index, 6));

				try {
					builder.show();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			}
			// Price picker
			case 3: {
				AlertDialog.Builder builder = new AlertDialog.Builder(index);
				builder.setTitle("選擇價格").create();
				builder.setItems(index.priceLabels, new IndexDialogListener(index, 7));
				builder.setPositiveButton("不限價格", new IndexDialogListener(index, 8));

				try {
					builder.show();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			}
			// Opens the result list for the chosen filters
			case 4:
				if (index.cityName != null) {
					// Each optional filter is appended only when it is non-null. For example, a
					// chosen city and price with no town or category gives
					// "…?city=<city>&p=<price>".
					String url = "https://shop.example/d.php?city=" + index.cityName;

					if (index.townName != null) {
						url = StringBuilderUtil.builderOf(url, "&town=")
								.append(index.townName).toString();
					}

					if (index.category != null) {
						url = StringBuilderUtil.builderOf(url, "&tp=")
								.append(index.category).toString();
					}

					if (index.price != null) {
						url = StringBuilderUtil.builderOf(url, "&p=")
								.append(index.price).toString();
					}
					// The built query goes to MainActivity in the "url" extra of a Bundle.
					Intent intent = new Intent();
					intent.setClass(index.activity, MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					intent.putExtras(bundle);
					index.startActivity(intent);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(index);
					builder.setTitle("尚未選擇城市").create();
					builder.setMessage("請選擇城市後開始前往!").setPositiveButton("確定", new CancelClickListener(9));

					try {
						builder.show();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				break;
			// Booking region picker
			case 5: {
				AlertDialog.Builder builder = new AlertDialog.Builder(index);
				builder.setTitle("選擇訂房地區").create();
				// The region choices come from a string-array resource, not from fields on index.
				builder.setItems(R.array.color_area_list, new IndexDialogListener(index, 2));
				builder.setPositiveButton("台灣", new IndexDialogListener(index,3));

				try {
					builder.show();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			}
			// Popular destinations picker
			case 6: {
				// townNames is overwritten with regionNames before the picker lists it, so the
				// shared field holds region names after this click.
				index.townNames = index.regionNames;

				AlertDialog.Builder builder = new AlertDialog.Builder(index);
				builder.setTitle("熱門旅遊地").create();
				builder.setItems(index.townNames, new IndexDialogListener(index, 0));
				builder.setPositiveButton("取消", new CancelClickListener(5));

				try {
					builder.show();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			}
			// Toolbar buttons, keyed by view id
			default: {
				// The view id is used directly as an index into buttonKeys, so toolbar view ids
				// must be valid positions in that array. navigate always runs first, and the
				// "more" key also opens the menu.
				index.settings.navigate(index.activity, index.buttonKeys[view.getId()],index.toolbar);
				if (index.buttonKeys[view.getId()].equals("more")) {
					index.open_menu(view);
				}
				break;
			}
		}
	}
}
