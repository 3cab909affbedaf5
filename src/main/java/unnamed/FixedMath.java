package unnamed;

public class FixedMath {
    /**
     * Converts a fixed point value to an integer.
     */
    public static int toInt(final int value) {
        return value >> 16;
    }

    /**
     * Converts an integer to a fixed point value.
     */
    public static int fromInt(final int value) {
        return value << 16;
    }

    /**
     * Multiplies two fixed point values.
     */
    public static int multiply(final int a, final int b) {
        return (int)(((long)a * b) >> 16);
    }

    /**
     * Divides two fixed point values.
     */
    public static int divide(final int a, final int b) {
        return (int)(((((long)a) << 32) / b) >> 16);
    }

    /**
     * Retrieves the sine for an angle expressed in radians.
     *
     * @param angle Angle expressed in radians
     * @return Sine of the angle
     */
    public static int sin(final int angle) {
        int x, y, a2, w, sign;
        x = angle;
        sign = 1;
        if((angle > 102943)
                && (angle <= 205887)) {
            x = 205887-x;
        }
        else if((angle > 205887)
                && (angle <= 308830)) {
            x = x-205887;
            sign = -1;
        }
        else if(angle > 308830) {
            x = 411774-x;
            sign = -1;
        }
        a2 = multiply(x, x);
        w = 65536+multiply(a2, (-10882 + multiply(498, a2)));
        y = multiply(x, w);
        y *= sign;
        return y;
    }

    /**
     * Retrieves the cosine for an angle expressed in radians.
     *
     * @param angle Angle expressed in radians
     * @return Cosine for the angle
     */
    public static int cos(final int angle) {
        int x, y, a2, w, sign;
        x = angle;
        sign = 1;
        if((angle > 102943)
                && (angle <= 205887)) {
            x = 205887-x;
            sign = -1;
        }
        else if((angle > 102943)
                && (angle <= 308830)) {
            x = x-205887;
            sign = -1;
        }
        else if(angle > 308830) {
            x = 411774-x; // sign=1
        }
        a2 = multiply(x, x);
        w = 65536+multiply(a2, (-32551 + multiply(2328, a2)));
        y = w * sign;
        return y;
    }
}
