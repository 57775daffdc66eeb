package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie: its children by code point, and the metadata of the emoji that ends
 * here (null where no emoji ends).
 */
public final class EmojiTrieNode
{
	/** Null for a leaf. */
	public SparseArray children;
	public EmojiMetadata metadata;
}
