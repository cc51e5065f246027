// Stand-in for the converted-.NET runtime: System.IO.StreamReader, reading UTF-8.
package system.IO;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import system.IDisposable;

public class StreamReader implements IDisposable {

	private final Stream stream;

	public StreamReader(Stream stream) {
		this.stream = stream;
	}

	public String ReadToEnd() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = stream.Read(buffer, 0, buffer.length)) > 0;)
			bytes.write(buffer, 0, n);
		// Unlike .NET, a UTF-16 byte order mark does not switch the encoding.
		String text = bytes.toString(StandardCharsets.UTF_8);
		// a byte order mark is not part of the text
		return text.startsWith("\uFEFF") ? text.substring(1) : text;
	}

	// closes the stream too
	public void Dispose() {
		stream.Dispose();
	}
}
