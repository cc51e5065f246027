// Stand-in for the converted-.NET runtime: the Visual Basic Err object.
package Microsoft.VisualBasic.CompilerServices;

public final class ProjectData {

	private static final ThreadLocal<Throwable> ERROR = new ThreadLocal<>();

	public static void SetProjectError(Throwable error) {
		ERROR.set(error);
	}

	public static void ClearProjectError() {
		ERROR.remove();
	}
}
