// Stand-in for the converted-.NET runtime: System.IO.File.
package system.IO;

public final class File {

	public static boolean Exists(String path) {
		return new java.io.File(path).isFile();
	}

	// a missing file is no error
	public static void Delete(String path) {
		// Failures pass silently here, while .NET throws on them.
		new java.io.File(path).delete();
	}
}
