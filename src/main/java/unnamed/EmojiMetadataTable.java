package unnamed;

import java.nio.ByteBuffer;

/**
 * A flatbuffers-style table in a buffer: at position an int gives the distance back to the
 * vtable, which starts with its own size in bytes and then holds a short offset per field.
 */
public final class EmojiMetadataTable
{
	public final ByteBuffer buffer;
	public final int position;

	public EmojiMetadataTable(ByteBuffer buffer, int position) {
		this.buffer = buffer;
		this.position = position;
	}

	/**
	 * The field's offset from position, for the field's byte offset in the vtable; 0 where the
	 * table lacks the field.
	 */
	public final int fieldOffset(int field) {
		final int vtable = position - buffer.getInt(position);
		return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
	}
}
