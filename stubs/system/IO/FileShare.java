// Stand-in for the converted-.NET runtime: the System.IO.FileShare enum.
package system.IO;

public final class FileShare {

	private final int value;

	private FileShare(int value) {
		this.value = value;
	}

	public static FileShare Box(int value) {
		return new FileShare(value);
	}
}
