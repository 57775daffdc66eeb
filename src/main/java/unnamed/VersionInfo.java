/*
 * A version value compared, hashed and tested for equality only through its integer field. VERSION
 * is the shared instance built in the static block. toString returns fixed text and does not
 * derive it from the field.
 */
package unnamed;

/**
 * Version Info.
 *
 */
public final class VersionInfo
	implements Comparable
{
	/** The current version. */
	public static final VersionInfo VERSION;


	/**
	 * Orders, hashes and equates instances by this field alone.
	 */
	public final int version;

	static {
		VERSION = new VersionInfo();
	}


	public VersionInfo() {
		this.version = 131328;
	}

	public int compareTo(Object obj) {
		VersionInfo versionInfo = (VersionInfo)obj;
		// A positive result means this version is newer. Subtraction is used and no overflow check
		// is made.
		return this.version - versionInfo.version;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		VersionInfo other;
		if (!(obj instanceof VersionInfo))
			other = null;
		else
			other = (VersionInfo)obj;
		if (other == null)
			return false;
		return this.version == other.version;
	}

	public int hashCode() {
		return this.version;
	}

	public String toString() {
		return "2.1.0";
	}
}
