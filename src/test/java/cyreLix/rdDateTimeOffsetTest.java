/*
 * Unit tests for rdDateTimeOffset, a date and time with a fixed UTC offset. They cover its
 * wall-clock, UTC and local views, its zzz, zz and z offset formats, equality and ordering by
 * instant, offset detection and splitting, and parsing. Expected local values are computed from
 * the JVM's default zone, so the same assertions hold in whatever zone the build runs them.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

import clr.compiler.Boxer;
import system.DateTime;
import system.ObjectRefWrapper;

// Runs in the machine's zone and again under -Duser.timezone=America/Los_Angeles (see pom.xml).
class rdDateTimeOffsetTest {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 10:00 at +02:00 is 08:00 UTC; most of the expectations below are derived from that instant.
	 */
	private final rdDateTimeOffset tenAtPlusTwo = new rdDateTimeOffset("2020-01-01T10:00:00+02:00");

	private static String text(DateTime date) {
		return date.ToString(FORMAT);
	}

	@Test
	void readsTheWallClockTheInstantAndTheLocalTime() {
		assertEquals("2020-01-01 10:00:00", text(tenAtPlusTwo.get_DateTime()));
		assertEquals("2020-01-01 08:00:00", text(tenAtPlusTwo.get_UtcDateTime()));
		LocalDateTime local = LocalDateTime.ofInstant(Instant.parse("2020-01-01T08:00:00Z"), ZoneId.systemDefault());
		// The local view depends on the default zone, so the expected text is built from the same
		// instant with java.time.
		assertEquals(local.format(DateTimeFormatter.ofPattern(FORMAT)), text(tenAtPlusTwo.get_LocalDateTime()));
		assertEquals("2020-01-01 10:00 +02:00", tenAtPlusTwo.ToString("yyyy-MM-dd HH:mm zzz"));
	}

	@Test
	void formatsTheOffset() {
		// zz is the signed hour in two digits, and z is the signed hour without padding.
		assertEquals("+02 +2", tenAtPlusTwo.ToString("zz z"));
		rdDateTimeOffset west = new rdDateTimeOffset("2020-01-01T10:00:00-05:30");
		// With a half-hour offset, zz and z show only the hour part, -05 and -5.
		assertEquals("2020-01-01 10:00 -05:30 -05 -5", west.ToString("yyyy-MM-dd HH:mm zzz zz z"));
		// 10:00 at -05:30 plus 5 hours 30 minutes gives 15:30 UTC.
		assertEquals("2020-01-01 15:30:00", text(west.get_UtcDateTime()));
		// the first of the two 01:30s that Los Angeles has on that day
		assertEquals("2020-11-01 01:30 -07:00", new rdDateTimeOffset("2020-11-01T01:30:00-07:00").ToString("yyyy-MM-dd HH:mm zzz"));
	}

	@Test
	void comparesByInstant() {
		rdDateTimeOffset eightAtZero = new rdDateTimeOffset("2020-01-01T08:00:00+00:00");
		rdDateTimeOffset nineAtZero = new rdDateTimeOffset("2020-01-01T09:00:00+00:00");
		// Equals compares instants, so 10:00+02:00 equals 08:00+00:00 even though the wall clocks
		// differ.
		assertTrue(tenAtPlusTwo.Equals(eightAtZero));
		assertTrue(tenAtPlusTwo.equals$Z$IEquatable_1$LSystem_Object$$$T$$(eightAtZero));
		assertFalse(tenAtPlusTwo.Equals(nineAtZero));
		assertEquals(0, tenAtPlusTwo.CompareTo(eightAtZero));
		assertTrue(tenAtPlusTwo.CompareTo(nineAtZero) < 0);
		assertTrue(nineAtZero.CompareTo$I$IComparable_1$LSystem_Object$$$T$$(tenAtPlusTwo) > 0);
	}

	@Test
	void findsAndSplitsTheOffset() {
		assertTrue(rdDateTimeOffset.ContainsTimeZoneOffset("2020-01-01T10:00:00+02:00"));
		assertFalse(rdDateTimeOffset.ContainsTimeZoneOffset("2020-01-01T10:00:00"));
		assertFalse(rdDateTimeOffset.ContainsTimeZoneOffset(""));
		assertFalse(rdDateTimeOffset.ContainsTimeZoneOffset(null));
		// Split cuts the text at the offset and returns the date-time part and the offset as two
		// strings.
		assertArrayEquals(new String[] {"2020-01-01T10:00:00", "+02:00"}, rdDateTimeOffset.Split("2020-01-01T10:00:00+02:00"));
		// Without an offset, the whole text is the first part and the second part is empty.
		assertArrayEquals(new String[] {"abc", ""}, rdDateTimeOffset.Split("abc"));
	}

	@Test
	void parsing() {
		ObjectRefWrapper parsed = Boxer.Box((Object) null);
		assertTrue(rdDateTimeOffset.TryParse("2020-06-15 10:30", parsed));
		rdDateTimeOffset local = (rdDateTimeOffset) parsed.getValue();
		assertEquals("2020-06-15 10:30:00", text(local.get_DateTime()));
		// This takes the default zone's offset on that date and time, so daylight saving is
		// included.
		int seconds = ZoneId.systemDefault().getRules().getOffset(LocalDateTime.of(2020, 6, 15, 10, 30)).getTotalSeconds();
		// The offset is built as ±hh:mm, e.g. -25200 seconds gives -07:00.
		assertEquals(String.format("%s%02d:%02d", seconds < 0 ? "-" : "+", Math.abs(seconds) / 3600, Math.abs(seconds) / 60 % 60), local.ToString("zzz"));
		// Month/day order with a 12-hour clock is also accepted, so 2:05 PM reads as 14:05.
		assertTrue(rdDateTimeOffset.TryParse("6/15/2020 2:05 PM", parsed));
		assertEquals("2020-06-15 14:05:00", text(((rdDateTimeOffset) parsed.getValue()).get_DateTime()));
		assertTrue(rdDateTimeOffset.TryParse("2020-06-15T10:30:00-04:00", parsed));
		// 10:30 at -04:00 is 14:30 UTC.
		assertEquals("2020-06-15 14:30:00", text(((rdDateTimeOffset) parsed.getValue()).get_UtcDateTime()));
		Object before = parsed.getValue();
		assertFalse(rdDateTimeOffset.TryParse("not a date at all, really", parsed));
		assertFalse(rdDateTimeOffset.TryParse("2020-13-45", parsed));
		assertFalse(rdDateTimeOffset.TryParse("", parsed));
		// A failed parse leaves the wrapper holding the previous result.
		assertSame(before, parsed.getValue());
		// Unlike TryParse, which returns false, the constructor throws on text it cannot take.
		assertThrows(RuntimeException.class, () -> new rdDateTimeOffset("2020-01-01"));
	}

	@Test
	void minValue() {
		// MinValue is the first moment of year 1 at offset zero, so its UTC view shows the same
		// time.
		assertEquals("0001-01-01 00:00:00 +00:00", rdDateTimeOffset.MinValue.ToString("yyyy-MM-dd HH:mm:ss zzz"));
		assertEquals("0001-01-01 00:00:00", text(rdDateTimeOffset.MinValue.get_UtcDateTime()));
	}
}
