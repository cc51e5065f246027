// Stand-in for the converted-.NET runtime: System.IO.Stream over Java byte streams.
package system.IO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import system.IDisposable;

public class Stream implements IDisposable {

	private final InputStream input;
	private final OutputStream output;

	// either side may be null when the stream cannot read or cannot write
	public Stream(InputStream input, OutputStream output) {
		this.input = input;
		this.output = output;
	}

	// gives the number of bytes read, 0 at the end
	public int Read(byte[] buffer, int offset, int count) {
		try {
			// With no input this throws NullPointerException, not the NotSupportedException .NET
			// gives.
			return Math.max(input.read(buffer, offset, count), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void Write(byte[] buffer, int offset, int count) {
		try {
			// Likewise when there is no output.
			output.write(buffer, offset, count);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void Dispose() {
		try (InputStream in = input; OutputStream out = output) {
			// closes both
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
