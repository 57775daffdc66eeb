package unnamed;

/**
 * An outcome that carries an error instead of a value.
 */
public final class ResultFailure
{
	public final Throwable exception;

	public ResultFailure(Throwable exception) {
		this.exception = exception;
	}
}
