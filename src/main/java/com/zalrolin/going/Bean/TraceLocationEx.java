/*
 * AMap TraceLocation extended with a float accuracy and an int type, both set by the full
 * constructor or by setters.
 */
package com.zalrolin.going.Bean;

import com.amap.api.trace.TraceLocation;

public class TraceLocationEx extends TraceLocation {
    private float accuracy;
    private int type;

    /**
     * Leaves accuracy and type at 0.
     */
    public TraceLocationEx() {
    }

    public TraceLocationEx(double latitude, double longitude, float speed, float bearing, long time, float accuracy, int type) {
        // Latitude, longitude, speed, bearing and time go to the parent, and only accuracy and
        // type are stored here.
        super(latitude, longitude, speed, bearing, time);
        this.accuracy = accuracy;
        this.type = type;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getType() {
        return type;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setType(int type) {
        this.type = type;
    }
}
