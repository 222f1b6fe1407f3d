/*
 * A PointF that scales itself to unit length and gives the signed angle in degrees from one vector
 * to another.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.multitouchlister;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static float angleBetween(Vector2D v1, Vector2D v2) {
        // Both arguments are normalized in place, so the caller's vectors change, and a zero
        // vector divides by zero and turns to NaN.
        v1.normalize();
        v2.normalize();
        double angle1 = Math.atan2(v1.y, v1.x);
        double angle2 = Math.atan2(v2.y, v2.x);
        return (float)((angle2 - angle1) * 180 / Math.PI);
    }

    public void normalize(){
        final float m = (float)Math.sqrt(x * x + y * y);
        x /= m;
        y /= m;
    }
}
