// Stand-in for the converted-.NET runtime: System.Net.WebResponse over an HTTP answer's body.
package system.Net;

import java.io.InputStream;

import system.IO.Stream;

public class WebResponse {

	private final Stream body;

	public WebResponse(InputStream body) {
		this.body = new Stream(body, null);
	}

	public Stream GetResponseStream() {
		return body;
	}
}
