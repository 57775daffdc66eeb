package unnamed;

/**
 * The context element under the key WebViewSupport.TYPE_ZERO, which CombiningFunction keeps
 * outermost.
 */
public final class ContextInterceptor
extends ContextElement
{
	public ContextInterceptor() {
		super(WebViewSupport.TYPE_ZERO);
	}
}
