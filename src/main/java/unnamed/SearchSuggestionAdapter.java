/*
 * Matches typed text against the suggestions list that SearchFocusChangeListener fills. The filter
 * builds the matches and publishResults swaps them into the adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Suggestion list for the search box. Its filter offers the terms in suggestions that contain
 * the typed text.
 */
public final class SearchSuggestionAdapter extends ArrayAdapter<String> {
	/**
	 * The constructor does not create this list; it has to be assigned before the focus listener
	 * or the filter uses it.
	 */
	public ArrayList<String> suggestions;

	public SearchSuggestionAdapter(Context context, int layout) {
		super(context, layout);
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	public final Filter filter = new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			ArrayList<String> matches = new ArrayList<>();
			// A null constraint gives no matches, so the shown list is emptied.
			if (constraint != null) {
				for (String term : suggestions) {
					// A case-sensitive substring test: "ab" matches "cab" but not "AB".
					if (term.contains(constraint)) {
						matches.add(term);
					}
				}
			}
			FilterResults results = new FilterResults();
			results.values = matches;
			results.count = matches.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Replaces the adapter's items with the matches rather than adding to them.
			clear();
			addAll((ArrayList<String>) results.values);
			notifyDataSetChanged();
		}
	};
}
