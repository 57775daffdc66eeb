/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) by reflection once, when
 * the class loads. Any Throwable during the lookup leaves the field null.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat
{
	public static final Method setRemoveOnCancelPolicyMethod = getSetRemoveOnCancelPolicyMethod();

	private static Method getSetRemoveOnCancelPolicyMethod() {
		Method method = null;
		try {
			method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", new Class[]{Boolean.TYPE});
		}
		catch (Throwable ignored) {}
		return method;
	}
}
