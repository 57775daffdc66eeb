package unnamed;

/**
 * The metadata of one emoji, stored as a table.
 */
public final class EmojiMetadata
{
	public final EmojiMetadataTable table;

	public EmojiMetadata(EmojiMetadataTable table) {
		this.table = table;
	}

	public final EmojiMetadataTable getTable() {
		return table;
	}
}
