// Stand-in for the converted-.NET runtime: remoting, which is off here, so no proxy is ever made.
package system.Runtime.J2EE;

import system.Reflection.ConstructorInfo;
import system.Type;

public final class RemotingHelper {

	public static boolean IsProxyActivationEnabled(Type type) {
		return false;
	}

	public static Object CreateTransparentProxy(ConstructorInfo constructor, Object[] arguments) {
		throw new UnsupportedOperationException("remoting is not available");
	}
}
