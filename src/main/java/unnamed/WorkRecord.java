/*
 * A mutable holder for a work id, its WorkDefinition and a set of tags, all unset after
 * construction.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public final class WorkRecord {
	public HashSet tags;
	public UUID workId;
	public WorkDefinition workSpec;
}
