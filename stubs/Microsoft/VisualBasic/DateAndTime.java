// Stand-in for the converted-.NET runtime: Visual Basic's clock.
package Microsoft.VisualBasic;

import java.time.LocalDate;
import java.time.LocalDateTime;

import system.DateTime;

public final class DateAndTime {

	public static DateTime get_Now() {
		return new DateTime(LocalDateTime.now());
	}

	public static DateTime get_Today() {
		return new DateTime(LocalDate.now().atStartOfDay());
	}
}
