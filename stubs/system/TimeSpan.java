// Stand-in for the converted-.NET runtime: System.TimeSpan over java.time.Duration.
package system;

import java.time.Duration;

public class TimeSpan {

	private final Duration duration;

	public TimeSpan() {
		this(Duration.ZERO);
	}

	public TimeSpan(Duration duration) {
		this.duration = duration;
	}

	public double get_TotalMilliseconds() {
		// Past about 292 years toNanos throws ArithmeticException, which .NET does not.
		return duration.toNanos() / 1e6;
	}
}
