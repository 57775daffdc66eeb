package unnamed;

/**
 * An editor that can group edits into one batch, as an InputConnection does.
 */
public interface EditConnection
{
	boolean beginBatchEdit();

	boolean endBatchEdit();
}
