/*
 * Unit tests for CustomizeDate's relative date names, each checked against the same date computed
 * with java.time from the current clock. A name combines a count, a unit with Ago or Later, an
 * optional Start or End, an optional time of day and optional U or UX suffixes. The tests check
 * the resulting date, its precision and the bound names derived from it. Expected values read the
 * clock separately from CustomizeDate, so a run that crosses midnight or an hour boundary can
 * fail.
 */
package cyreLix;

import static org.junit.jupiter.api.Assertions.*;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import org.junit.jupiter.api.Test;

import clr.compiler.Boxer;
import system.ObjectRefWrapper;

class CustomizeDateTest {

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/**
	 * This is captured once per test instance; JUnit creates a new instance for each test method.
	 */
	private final LocalDate today = LocalDate.now();

	private static CustomizeDate date(String name) {
		return new CustomizeDate(name, new rdState());
	}

	private static void assertDate(LocalDateTime expected, String name) {
		// Both sides are formatted to the second before comparing, and the date name serves as the
		// failure message.
		assertEquals(expected.format(FORMAT), date(name).getDate().ToString("yyyy-MM-dd HH:mm:ss"), name);
	}

	@Test
	void relativeDateWithTimeOfDay() {
		// A space before the time of day is accepted, and naming a time gives minute precision.
		CustomizeDate date = date("3DaysLater 8:30");
		assertEquals(today.plusDays(3).atTime(8, 30).format(FORMAT), date.getDate().ToString("yyyy-MM-dd HH:mm:ss"));
		assertEquals(CustomizeDatePrecision.Minute, date.getPrecision());
	}

	@Test
	void sections() {
		assertDate(today.atStartOfDay(), "0DaysAgo");
		assertEquals(CustomizeDatePrecision.Day, date("0DaysAgo").getPrecision());
		CustomizeDate hours = date("2HoursAgo");
		// An hour count starts from the current hour truncated, e.g. at 14:37 2HoursAgo is
		// 12:00:00.
		assertEquals(LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(2).format(FORMAT), hours.getDate().ToString("yyyy-MM-dd HH:mm:ss"));
		assertEquals(CustomizeDatePrecision.Hour, hours.getPrecision());
		assertDate(today.with(TemporalAdjusters.lastDayOfMonth()).atStartOfDay(), "0MonthsAgoEnd");
		LocalDate quarterAgo = today.minusMonths(3);
		// The quarter start is month minus (month - 1) % 3; e.g. three months before May is
		// February, (2 - 1) % 3 = 1, so the quarter starts on January 1.
		assertDate(quarterAgo.withMonth(quarterAgo.getMonthValue() - (quarterAgo.getMonthValue() - 1) % 3).withDayOfMonth(1).atStartOfDay(), "1QuartersAgoStart");
		assertDate(LocalDate.of(today.getYear() + 1, 1, 1).atStartOfDay(), "1YearsLaterStart");
		// Without Start or End, a week count is a plain seven-day step and is not a week edge.
		assertDate(today.minusDays(7).atStartOfDay(), "1WeeksAgo");
		assertFalse(date("1WeeksAgo").isWeekEdge());
	}

	@Test
	void weekStartAndEndAreSundayAndSaturday() {
		// getValue runs from 1 for Monday to 7 for Sunday, so % 7 gives the days since Sunday. On
		// a Wednesday (3), this goes back 7 + 3 = 10 days to the previous week's Sunday.
		LocalDate sunday = today.minusDays(7 + today.getDayOfWeek().getValue() % 7);
		assertDate(sunday.atStartOfDay(), "1WeeksAgoStart");
		assertTrue(date("1WeeksAgoStart").isWeekEdge());
		assertDate(sunday.plusDays(6).atStartOfDay(), "1WeeksAgoEnd");
		assertEquals(DayOfWeek.SATURDAY, sunday.plusDays(6).getDayOfWeek());
	}

	@Test
	void fiscalSectionsCountFromTheConfiguredStart() {
		// These dates are fixed, so they match only while the configured fiscal start and the
		// current date put today in the fiscal year from 2025-07-01 to 2026-06-30.
		assertDate(LocalDate.of(2025, 7, 1).atStartOfDay(), "0FiscalYearsAgoStart");
		assertDate(LocalDate.of(2026, 6, 30).atStartOfDay(), "0FiscalYearsAgoEnd");
		LocalDate end = LocalDate.parse(date("0FiscalQuartersAgoEnd").getDate().ToString("yyyy-MM-dd"));
		LocalDate start = end.plusDays(1).minusMonths(3);
		// The day after a fiscal quarter's end must lie a multiple of three months from the fiscal
		// start; e.g. an end of 2025-12-31 gives 2026-01-01, six months on.
		assertEquals(0, ChronoUnit.MONTHS.between(LocalDate.of(2025, 7, 1), end.plusDays(1)) % 3, "a fiscal quarter ends the day before " + end.plusDays(1));
		assertTrue(!today.isBefore(start) && !today.isAfter(end), start + " to " + end + " holds today");
		LocalDate later = LocalDate.parse(date("1FiscalQuartersLater").getDate().ToString("yyyy-MM-dd"));
		// The later date must fall after this quarter's end and no later than the last day of the
		// next quarter.
		assertTrue(later.isAfter(end) && !later.isAfter(end.plusDays(1).plusMonths(3).minusDays(1)), later + " is in the next fiscal quarter");
	}

	@Test
	void startAndEndSetThePrecisionThatUpperBoundsWiden() {
		// End moves day precision down to hour precision, so 0DaysAgoEnd is 23:00, and U then
		// widens it to the last second of that hour.
		assertDate(today.atTime(23, 0), "0DaysAgoEnd");
		assertEquals(CustomizeDatePrecision.Hour, date("0DaysAgoStart").getPrecision());
		assertDate(today.atTime(23, 59, 59), "0DaysAgoEndU");
		assertDate(today.atTime(0, 59, 59), "0DaysAgoStartU");
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		assertDate(hour.withMinute(59).withSecond(59), "0HoursAgoEndU");
		assertEquals(CustomizeDatePrecision.Minute, date("0HoursAgoStart").getPrecision());
	}

	@Test
	void upperBoundAndExclude() {
		// UX gives the instant just past the upper bound, so yesterday with UX is midnight today,
		// while U alone stops at 23:59:59 of yesterday.
		assertDate(today.atStartOfDay(), "1DaysAgoUX");
		assertDate(today.minusDays(1).atTime(23, 59, 59), "1DaysAgoU");
		assertDate(today.atStartOfDay(), "0DaysAgoX");
		CustomizeDate date = date("2WeeksAgoStart8:30UX");
		// The lower bound name drops both U and X; the upper bound name drops only X when asked
		// with true.
		assertEquals("2WeeksAgoStart8:30", date.getLowerBoundValueName());
		assertEquals("2WeeksAgoStart8:30UX", date.getUpperBoundValueName(false));
		assertEquals("2WeeksAgoStart8:30U", date.getUpperBoundValueName(true));
	}

	@Test
	void timeOfDayGivesMinutePrecisionAndDropsSeconds() {
		// Seconds in the name are dropped, so 8:30:15 counts as 8:30, and U then widens it to the
		// end of that minute, 8:30:59.
		assertDate(today.atTime(8, 30, 59), "0DaysAgo8:30:15U");
		assertEquals(CustomizeDatePrecision.Minute, date("0DaysAgo 8:30").getPrecision());
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		// The result stays at the start of the current hour even though a time of 9:15 is named.
		assertDate(hour, "0HoursAgoStart9:15");
	}

	@Test
	void tokenChecks() {
		// A valid name needs a count without a leading zero, a known unit and only known suffixes,
		// and null is never valid.
		assertTrue(CustomizeDate.isValidTokenName("2WeeksAgoStart8:30U"));
		assertFalse(CustomizeDate.isValidTokenName("WeeksAgo"));
		assertFalse(CustomizeDate.isValidTokenName("02DaysAgo"));
		assertFalse(CustomizeDate.isValidTokenName("1DaysAgoFoo"));
		assertFalse(CustomizeDate.isValidTokenName(null));
		ObjectRefWrapper name = Boxer.Box("before");
		// A failing check leaves the wrapper's value unchanged; a token needs the @Date. prefix, a
		// non-empty name and the closing ~.
		assertFalse(CustomizeDate.isValidToken("@Date.~", name));
		assertEquals("before", name.getValue());
		assertFalse(CustomizeDate.isValidToken("@Date.1DaysAgo", name));
		assertTrue(CustomizeDate.isValidToken("@Date.1DaysAgo~", name));
		assertEquals("1DaysAgo", name.getValue());
	}

	@Test
	void errors() {
		// An unknown name throws, with the name in the message.
		RuntimeException bad = assertThrows(RuntimeException.class, () -> date("Tomorrow"));
		assertEquals("Invalid customize date Tomorrow", bad.getMessage());
		// An hour past 23, a doubled U and a count beyond int range all throw; the count case
		// fails as a number parse, since 9999999999 exceeds 2147483647.
		assertThrows(RuntimeException.class, () -> date("0DaysAgo99:00"));
		assertThrows(RuntimeException.class, () -> date("1DaysAgoUU"));
		assertThrows(NumberFormatException.class, () -> date("9999999999DaysAgo"));
	}
}
