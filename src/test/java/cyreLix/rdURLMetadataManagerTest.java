/*
 * Drives rdURLMetadataManager.GetWebResponseResult against a local HTTP server that counts
 * requests per path, so a test can tell a network fetch from a cached answer. Every path returns
 * the same metadata body; /missing sends it with status 404, and /slow sends it only after 2.5
 * seconds. Tests compare listings of the rdDataCache folder to see cache files appear and
 * disappear. They also capture the messages logged at FINE to cyreLix.rdDebug. JUnit gives each
 * test a fresh instance, so each test gets its own server, counter map and manager; the manager is
 * freed before the server stops.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import clr.compiler.Boxer;
import system.ObjectRefWrapper;

class rdURLMetadataManagerTest {

	private static final String METADATA = "<Metadata><Table Name=\"T1\"/></Metadata>";
	/**
	 * Other tests and runs share this folder, so tests compare against a listing taken first
	 * instead of expecting the folder to be empty.
	 */
	private static final Path CACHE = Path.of(System.getProperty("java.io.tmpdir"), "rdDataCache");

	private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
	private final List<String> debugLines = new ArrayList<>();
	/**
	 * Logger.getLogger gives every test the same named logger, so start adds the handler and stop
	 * removes it; this keeps one test's messages out of the next test's list.
	 */
	private final Logger logger = Logger.getLogger("cyreLix.rdDebug");
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			debugLines.add(record.getMessage());
		}

		public void flush() {}

		public void close() {}
	};
	private final rdURLMetadataManager manager = new rdURLMetadataManager();
	private HttpServer server;

	@BeforeEach
	void start() throws IOException {
		server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The request is counted before the delay, so a test polling for /slow sees it while
			// its response is still held back.
			requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
			if (path.equals("/slow"))
				sleep(2500);
			byte[] body = METADATA.getBytes(StandardCharsets.UTF_8);
			// The 404 still carries the metadata body, so a null result shows the manager goes by
			// the status, not the body.
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// Without an executor, exchanges run one at a time on the server's own thread, and a /slow
		// request would hold back every other request.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		logger.setLevel(Level.FINE);
		logger.addHandler(handler);
	}

	@AfterEach
	void stop() {
		logger.removeHandler(handler);
		// staleFileAndFreeFetchAgain has already called Free by the time this runs, so this second
		// call must be harmless.
		manager.Free();
		server.stop(0);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private int requests(String path) {
		return requests.getOrDefault(path, new AtomicInteger()).get();
	}

	// the text of the metadata stream, or null when there is none
	private String get(String id, String path, int timeoutSeconds, ObjectRefWrapper debug) {
		// The final false waits for the response; fireAndForgetSendsTheRequestAndGivesNull passes
		// true instead.
		system.IO.Stream stream = manager.GetWebResponseResult(id, url(path), timeoutSeconds, null, null, debug, false);
		if (stream == null)
			return null;
		system.IO.StreamReader reader = rdURLMetadataManager.newStreamReader(stream);
		try {
			return reader.ReadToEnd();
		} finally {
			reader.Dispose();
		}
	}

	private String get(String id, String path) {
		return get(id, path, 5, Boxer.Box((Object) null));
	}

	private static List<Path> cacheFiles() throws IOException {
		try (Stream<Path> files = Files.list(Files.createDirectories(CACHE))) {
			return files.collect(Collectors.toList());
		}
	}

	@Test
	void fetchesOnceThenServesTheCacheFile() throws IOException {
		assertEquals(METADATA, get("m1", "/meta"));
		assertEquals(1, requests("/meta"));
		assertEquals(METADATA, get("m1", "/meta"));
		assertEquals(1, requests("/meta"));
	}

	@Test
	void staleFileAndFreeFetchAgain() throws IOException {
		List<Path> before = cacheFiles();
		get("m1", "/meta");
		List<Path> created = cacheFiles();
		created.removeAll(before);
		assertEquals(1, created.size());
		// Deleting the file behind the cached entry makes that entry stale, so the next call
		// fetches again and the count reaches 2.
		Files.delete(created.get(0));
		assertEquals(METADATA, get("m1", "/meta"));
		assertEquals(2, requests("/meta"));
		List<Path> refetched = cacheFiles();
		refetched.removeAll(before);
		// Free deletes the file the refetch wrote and drops the entry, so the third call reaches
		// the server again.
		manager.Free();
		assertTrue(refetched.stream().noneMatch(Files::exists));
		assertEquals(METADATA, get("m1", "/meta"));
		assertEquals(3, requests("/meta"));
	}

	@Test
	void freeWaitsForAFetchUnderWay() throws Exception {
		List<Path> before = cacheFiles();
		Thread fetch = new Thread(() -> get("s", "/slow"));
		fetch.start();
		// Polls up to 50 times, 100 ms apart, until the request arrives, so Free runs while the
		// handler is still in its 2.5-second sleep.
		for (int wait = 0; wait < 50 && requests("/slow") == 0; wait++)
			sleep(100);
		manager.Free();
		fetch.join();
		List<Path> left = cacheFiles();
		left.removeAll(before);
		assertEquals(List.of(), left);
	}

	@Test
	void missesAreCached() {
		assertNull(get("gone", "/missing"));
		// The miss is cached under its id, so the repeated call makes no second request.
		assertNull(get("gone", "/missing"));
		assertEquals(1, requests("/missing"));
		// A 1-second timeout against the 2.5-second delay gives null.
		assertNull(get("slow", "/slow", 1, Boxer.Box((Object) null)));
	}

	@Test
	void fireAndForgetSendsTheRequestAndGivesNull() {
		assertNull(manager.GetWebResponseResult("ff", url("/fire"), 5, null, null, Boxer.Box((Object) null), true));
		for (int wait = 0; wait < 50 && requests("/fire") == 0; wait++)
			sleep(100);
		assertEquals(1, requests("/fire"));
	}

	@Test
	void eachCallWritesItsDebugLine() {
		rdDebug debug = new rdDebug();
		get("m2", "/missing", 5, Boxer.Box(debug));
		get("m2", "/missing");
		get("m3", "/meta");
		// Expected order: the first call, the only one given an rdDebug, logs a line holding 404
		// and then its timing line. The second call is answered from the cached miss, and the
		// third fetches afresh under m3.
		assertTrue(debugLines.get(0).contains("404"), debugLines.get(0));
		assertTrue(debugLines.get(1).matches("Get metadata with cache: id: m2 get and cache metadata none: time spend: \\d+ ms"), debugLines.get(1));
		assertTrue(debugLines.get(2).matches("Get metadata with cache: id: m2 Return none: time spend: \\d+ ms"), debugLines.get(2));
		assertTrue(debugLines.get(3).matches("Get metadata with cache: id: m3 get and cache metadata: time spend: \\d+ ms"), debugLines.get(3));
	}
}
