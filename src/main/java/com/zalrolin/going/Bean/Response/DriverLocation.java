/*
 * Serializable snapshot of one location fix: latitude and longitude as doubles, angle, speed and
 * accuracy as floats, a long time and an int type.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 上传的司机位置
 */
public class DriverLocation implements Serializable {

    /**
     * Primitive fields default to zero, so an unset fix reads as 0,0 rather than null; check for
     * that before use.
     */
    private double latitude;
    private double longitude;
    private float angle;
    private float speed;
    private float accuracy;
    /**
     * A long, so a millisecond timestamp fits without overflow; this class does not fix the unit.
     */
    private long time;
    private int type;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
