/*
 * Base for an animated item: the constructor copies the given position and velocity into new
 * PointF objects so callers can reuse their inputs, subclasses supply the per-tick update, drawing
 * and end test, and markStarted records the wall-clock start.
 */
package com.ixtefen.android.talktalk.widget.bubble;

import android.graphics.Canvas;
import android.graphics.PointF;

public abstract class Particle {
    protected PointF velocity;

    protected float offsetX;

    protected float offsetY;

    protected PointF position;

    protected long startTime;

    public Particle(PointF position, PointF v) {
        this.position = new PointF(position.x, position.y);
        velocity = new PointF(v.x, v.y);
    }

    public void markStarted() {
        startTime = System.currentTimeMillis();
    }

    public abstract void update(long diffT);

    public abstract void draw(Canvas canvas);

    public abstract boolean isFinished();
}
