/*
 * A PointF that can normalize itself in place and give the angle from one vector's direction to
 * another's.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.BgRemover;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        // Both arguments are normalized in place, so the caller's vectors come back changed.
        v1.normalize();
        v2.normalize();
        return (float)((Math.atan2((double)v2.y, (double)v2.x) - Math.atan2((double)v1.y, (double)v1.x)) * 57.29577951308232);
    }

    public void normalize() {
        // For a zero vector, len is 0, so both components become NaN.
        float len = (float)Math.sqrt((double)(this.x * this.x + this.y * this.y));
        this.x /= len;
        this.y /= len;
    }
}
