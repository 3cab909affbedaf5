package unnamed;

/**
 * A wind reading: its value and the direction it comes from in degrees.
 */
public class Forecast {
	private String value;
	private int angle;

	public Forecast(String value, int angle) {
		this.value = value;
		this.angle = angle;
	}

	public String getValue() {
		return value;
	}

	public int getAngle() {
		return angle;
	}
}
