// Stand-in for the converted-.NET runtime: the static members of System.Exception.
package clr.System;

public final class ExceptionStaticWrapper {

	public static RuntimeException ExceptionCtor(String message) {
		return new RuntimeException(message);
	}

	// gives the exception back to be thrown
	public static RuntimeException SetThrowed(RuntimeException exception) {
		return exception;
	}
}
