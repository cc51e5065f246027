// Stand-in for the converted-.NET runtime: System.IO.FileStream, opened to read an existing file, the only use the code makes of it.
package system.IO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

public class FileStream extends Stream {

	public FileStream(String path, int mode, int access, int share) {
		// Ignores mode, access and share and always opens for reading.
		super(open(path), null);
	}

	private static FileInputStream open(String path) {
		try {
			return new FileInputStream(path);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}
}
