/*
 * Shows the latest reading from a WeatherData source as a value and unit label centered over the
 * widget's image, plus a red triangular needle turned to the reading's angle. A background thread
 * started by start() calls update() every delay milliseconds. update fetches the next forecast and
 * steps drawAngle one degree at a time, asking for a repaint at each step, so drawContent draws
 * the angles in between. stop() sets delay to zero and wakes the thread so its loop ends.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CompassNeedle extends Widget implements Runnable {
	private int xs[], ys[]; // temporary screen positions of the needle
	private WeatherData compass;
	private Forecast reading = null;
	private int delay = 30 * 1000;
	private int angle = 270;
	private int drawAngle = 270;
	private Canvas canvas;
	private Thread thread = null;

	public CompassNeedle(WeatherData compass, Image drawing,
			Canvas canvas) {
		super(drawing);
		this.compass = compass;
		this.canvas = canvas;
		xs = new int[3];
		ys = new int[3];
	}

	public void drawContent(Graphics g) {
		
		if(reading == null)
			return;

		// draw the reading's value and its unit
		// center point should be the origin
		int x0 = posX + getWidth() / 2;
		int y0 = posY + getHeight() / 2;

		g.setColor(0, 0, 0);
		g.setFont(AppFonts.large);
		g.drawString(reading.getValue(), x0, y0, Graphics.BASELINE | Graphics.HCENTER);

		g.setFont(AppFonts.small);
		g.drawString(MicroBug.getUnitLabel(), x0,
				y0 + g.getFont().getBaselinePosition(), Graphics.BASELINE | Graphics.HCENTER);

		if(!compass.isUnavailable() && !("0").equals(reading.getValue())) {
			drawNeedle(g, x0, y0, drawAngle);
		}
	}

	public void drawNeedle(Graphics g, int x0, int y0, int angle) {
		int s = getHeight() - getHeight() / 5; // scale
		// Converts degrees to radians in FixedMath's fixed-point form by multiplying by a constant
		// divided by 180.
		int angleRads = FixedMath.multiply(FixedMath.divide(
				205887, FixedMath.fromInt(180)),
				FixedMath.fromInt(angle));
		int cos = FixedMath.cos(angleRads), sin = FixedMath.sin(angleRads);

		xs[0] = 0;
		ys[0] = -getHeight() / 5;
		xs[1] = xs[0] + 5;
		ys[1] = ys[0] - s / 3;
		xs[2] = xs[0] - 5;
		ys[2] = ys[0] - s / 3;

		// Rotates each point about the origin with the standard rotation matrix, then moves it to
		// the widget's center (x0, y0).
		for(int i = 0; i < 3; ++i) {
			int x = FixedMath.fromInt(xs[i]);
			int y = FixedMath.fromInt(ys[i]);
			xs[i] = FixedMath.toInt(FixedMath.multiply(x, cos))
					- FixedMath.toInt(FixedMath.multiply(y, sin));
			ys[i] = FixedMath.toInt(FixedMath.multiply(x, sin))
					+ FixedMath.toInt(FixedMath.multiply(y, cos));
			xs[i] = x0 + xs[i];
			ys[i] = y0 + ys[i];
		}
		g.setColor(0x00FF0000);
		g.fillTriangle(xs[2], ys[2], xs[1], ys[1], xs[0], ys[0]);
	}

	public void update() {
		if(compass.isUnavailable())
			return;
		
		reading = compass.getNextForecast();
		drawAngle = angle;
		// animate the needle smoothly from its current angle
		// to the new angle (shortest rotation)
		if(Math.abs(angle - reading.getAngle()) > 180) {
			angle += 360 * (reading.getAngle() < 180 ? -1 : 1);
		}
		int dist = reading.getAngle() - angle;
		int step = dist < 0 ? -1 : 1;
		dist = Math.abs(dist);
		// Stops early once the canvas is hidden, and angle then keeps the partial drawAngle.
		while(dist-- > 0) {
			if(!canvas.isShown()) {
				break;
			}
			drawAngle += step;
			canvas.repaint(posX, posY, width, height);
		}
		angle = drawAngle;
	}

	/**
	 * Starts the polling thread, or wakes it up if it is already running.
	 */
	public void start() {
		// Splits the refresh period into retry intervals; a retry count of zero throws
		// ArithmeticException.
		delay = compass.getRefreshMillis() / compass.getRetryCount();
		synchronized(this) {
			if(thread != null && thread.isAlive()) {
				notifyAll();
			}
			else {
				thread = new Thread(this);
				thread.start();
			}
		}
	}

	public void stop() {
		synchronized(this) {
			delay = 0;
			notifyAll();
		}
	}

	public void run() {
		while(delay > 0) {
			update();

			try {
				synchronized(this) {
					wait(delay);
				}
			}
			catch(InterruptedException e) {
			}
		}
	}
}
