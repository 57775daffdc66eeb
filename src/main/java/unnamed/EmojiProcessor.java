package unnamed;

import android.util.SparseArray;

/**
 * A processing class that determines that state of any given codepoint to determine if a particular
 * emoji should be rendered. Effectively a Java implementation of a static Trie that keeps track of
 * state to match sequences or any input and determine what output should be used.
 *
 */
public final class EmojiProcessor
{
	private static final int ACTION_ADVANCE_BOTH = 1;
	private static final int ACTION_ADVANCE_END = 2;
	private static final int ACTION_EMOJI = 3;
	/**
	 * STATE_DEFAULT looks for a child of the root. STATE_WALKING follows children of currentNode
	 * until a codepoint no longer matches.
	 */
	private static final int STATE_DEFAULT = 1;
	private static final int STATE_WALKING = 2;
	/** Variation selector 15 (text presentation). */
	private static final int TEXT_STYLE_SELECTOR = 0xFE0E;
	/** Variation selector 16 (emoji presentation). */
	private static final int EMOJI_STYLE_SELECTOR = 0xFE0F;

	public int lastCodePoint;
	/**
	 * Number of codepoints walked in the current match; 1 means a single-codepoint candidate.
	 */
	public int matchCount;
	/**
	 * The node of the last completed emoji. reset leaves it set, so it can still be read after
	 * ACTION_EMOJI.
	 */
	public EmojiTrieNode pendingNode;
	public final EmojiTrieNode rootNode;
	public EmojiTrieNode currentNode;
	public int state = STATE_DEFAULT;

	public EmojiProcessor(EmojiTrieNode rootNode)
	{
		this.rootNode = rootNode;
		this.currentNode = this.rootNode;
	}

	/**
	 * Logical handling for a given codepoint. This method uses the state of the previous
	 * codepoints as well as the given value to determine what handling should be done for the
	 * given sequence.
	 *
	 * @param codePoint Unicode codePoint to check
	 * @return the action to take for the codepoint
	 */
	public final int process(int codePoint) {
		int output;
		SparseArray children = this.currentNode.children;
		final EmojiTrieNode charNode = children == null ? null : (EmojiTrieNode) children.get(codePoint);

		switch (this.state) {
			case STATE_WALKING:
				if (charNode != null) {
					// Advance to the next node, a longer sequence may still match.
					this.currentNode = charNode;
					this.matchCount++;
					output = ACTION_ADVANCE_END;
				} else if (codePoint == TEXT_STYLE_SELECTOR) {
					// Text presentation was requested, so no emoji is produced.
					reset();
					output = ACTION_ADVANCE_BOTH;
				} else if (codePoint == EMOJI_STYLE_SELECTOR) {
					output = ACTION_ADVANCE_END;
				} else if (this.currentNode.metadata == null) {
					// Not a possible match! Reset the processor.
					reset();
					output = ACTION_ADVANCE_BOTH;
				} else if (this.matchCount == 1 && !isEmojiPresentation()) {
					reset();
					output = ACTION_ADVANCE_BOTH;
				} else {
					// The walked sequence ends on an emoji.
					this.pendingNode = this.currentNode;
					reset();
					output = ACTION_EMOJI;
				}
				break;
			default:
				if (charNode == null) {
					reset();
					output = ACTION_ADVANCE_BOTH;
				} else {
					this.state = STATE_WALKING;
					this.currentNode = charNode;
					this.matchCount = 1;
					// We need to keep walking to find a possible match.
					output = ACTION_ADVANCE_END;
				}
				break;
		}
		// Regardless of what state we are on we always update previous codePoint.
		this.lastCodePoint = codePoint;
		return output;
	}

	/**
	 * Resets the Logic for this class. Typically the data is only partially reset.
	 */
	public final void reset() {
		// pendingNode and lastCodePoint are kept; only the walk restarts.
		this.state = STATE_DEFAULT;
		this.currentNode = this.rootNode;
		this.matchCount = 0;
	}

	/**
	 * Whether a single codepoint match is shown as emoji: either its metadata flags it, or the
	 * last codepoint requested emoji presentation.
	 */
	public final boolean isEmojiPresentation() {
		// Reached only after process has checked that metadata is non-null. A field offset of 0
		// means the flag is absent, so the last selector decides.
		EmojiMetadataTable table = this.currentNode.metadata.getTable();
		int offset = table.fieldOffset(6);
		if (offset != 0 && table.buffer.get(offset + table.position) != 0) {
			return true;
		}
		return this.lastCodePoint == EMOJI_STYLE_SELECTOR;
	}
}
