// Stand-in for the converted-.NET runtime: the Calendar to DateTime conversion.
package vmw.common;

import java.time.LocalDateTime;
import java.util.Calendar;

import system.DateTime;

public final class DateTimeUtils {

	public static DateTime CalendarToDateTime(Calendar cal) {
		return new DateTime(LocalDateTime.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND) * 1_000_000));
	}
}
