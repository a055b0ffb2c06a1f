/*
 * Animates bubble sprites on a transparent SurfaceView drawn above the window. spawnBubble builds
 * a Bubble from a lazily filled pool of start points, speeds and lifetimes and puts it in a
 * bounded pending queue. The render thread, started in surfaceCreated, moves queued bubbles into
 * its active list, advances each by the elapsed milliseconds, drops finished ones and redraws,
 * pausing about 8 ms between passes. When one or no bubble is active it posts spawnRunnable to the
 * UI thread 3 to 7 seconds later, and when none is active it blocks on the queue. surfaceDestroyed
 * stops the thread by clearing running and interrupting it, and cancels a pending spawn.
 */
package com.ixtefen.android.talktalk.widget.bubble;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Transparent surface on which bubbles float up from the bottom, drawn by a
 * background thread.
 */
public class HeartBubbleView extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * Hand-off from spawnBubble to the render thread; size checks and adds are done while
     * synchronized on the queue itself, so the pending cap holds.
     */
    private final BlockingQueue<Particle> pendingParticles =
            new LinkedBlockingQueue<>();

    /**
     * Caps the bubbles animated at once and sizes the start-point, speed and duration pools, so a
     * pool index is 0 to 19.
     */
    private final int maxParticles = 20;

    /**
     * spawnBubble drops a new bubble once this many are already waiting.
     */
    private final int maxPending = 10;

    private volatile boolean running = false;

    private List<Particle> particles = new ArrayList<>();

    private ArrayList<Particle> finished = new ArrayList<>();

    private Thread thread;

    private Random random = new Random();

    /**
     * Pools are filled on the first enabled spawnBubble call, from the view's measured size at
     * that moment.
     */
    private boolean pathsInitialized = false;

    protected static float viewWidth;

    /**
     * False while a posted spawnRunnable has not run yet, so the render loop posts at most one at
     * a time; spawnRunnable (while running) and stopAnimation set it back.
     */
    private volatile boolean canSchedule = true;

    public HeartBubbleView(Context context) {
        super(context);
        init(context);
    }

    private Bitmap[] bitmaps = new Bitmap[3];

    private PointF[] startPoints = new PointF[maxParticles];

    private PointF[] speeds = new PointF[maxParticles];

    private int[] durations = new int[maxParticles];

    private Bitmap blueBitmap;

    private Bitmap yellowBitmap;

    private Bitmap pinkBitmap;

    private int bubbleWidth;

    private Paint paint = new Paint();


    private void init(Context context) {
        Resources res = context.getResources();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        blueBitmap = BitmapFactory.decodeResource(res,
                R.drawable.bubble_blue_icon);
        yellowBitmap = BitmapFactory.decodeResource(res,
                R.drawable.bubble_yellow_icon);
        pinkBitmap = BitmapFactory.decodeResource(res,
                R.drawable.bubble_pink_icon);
        // Bubble sizes are scaled from this: the blue icon's width, capped at 30 dp.
        bubbleWidth = Math.min(blueBitmap.getWidth(),
                DisplayMetricsUtil.dpToPx(30));
        bitmaps[0] = blueBitmap;
        bitmaps[1] = yellowBitmap;
        bitmaps[2] = pinkBitmap;
        // Places the surface above the window and gives it transparent pixels, so only the drawn
        // bubbles show over the views behind.
        setZOrderOnTop(true);
        setBackgroundColor(Color.TRANSPARENT);
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

    }

    private SurfaceHolder holder;

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startAnimation();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2,
            int i3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stopAnimation();
    }

    private void startAnimation() {
        if (!running) {
            running = true;
            // Read by Bubble.update for the wall bounce; the field is static, so all instances
            // share one value.
            viewWidth = getWidth();
            thread = new Thread() {
                @Override
                public void run() {
                    lastTime = System.currentTimeMillis();
                    while (running) {
                        // update state of particles
                        long currTime = System.currentTimeMillis();
                        // Delta is the real time since the previous pass, including drawing and
                        // the sleep, so movement speed does not depend on how often the loop runs.
                        long timeDelta = currTime - lastTime;
                        for (Particle bubble : particles) {
                            if (bubble.isFinished()) {
                                finished.add(bubble);
                            } else {
                                bubble.update(timeDelta);
                                if (bubble.isFinished()) {
                                    finished.add(bubble);
                                }
                            }
                        }

                        // Removal happens after the loop because removing from particles inside
                        // its for-each would throw ConcurrentModificationException.
                        particles.removeAll(finished);
                        finished.clear();
                        lastTime = currTime;

                        // draw
                        Canvas canvas = getHolder().lockCanvas();

                        // lockCanvas returns null when the surface is not available; drawing is
                        // then skipped, and unlock is only called for a canvas that was actually
                        // locked.
                        if (!isInterrupted() && canvas != null) {
                            // clear drawing area / canvas
                            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);

                            // draw particles onto canvas
                            for (Particle particle : particles) {
                                particle.draw(canvas);
                            }

                        }

                        if (canvas != null) {
                            getHolder().unlockCanvasAndPost(canvas);
                        }

                        // load pending bubbles
                        synchronized (pendingParticles) {
                            // Bubbles move in until 20 are active and the rest stay queued for
                            // later passes; markStarted stamps the time each becomes active.
                            while (pendingParticles.size() > 0
                                    && particles.size() < maxParticles) {
                                Particle bubble = pendingParticles.poll();
                                bubble.markStarted();
                                particles.add(bubble);
                            }

                            // too few
                            if (particles.size() <= 1 && canSchedule) {
                                canSchedule = false;
                                postDelayed(spawnRunnable,
                                        3000 + random.nextInt(4000));
                            }
                        }

                        try {
                            // With nothing to animate the thread blocks here instead of looping;
                            // lastTime is reset after waking so the idle wait is not applied to
                            // the new bubble as one huge delta.
                            if (particles.size() == 0) {// wait
                                Particle p = pendingParticles.take();
                                lastTime = System.currentTimeMillis();
                                p.markStarted();
                                particles.add(p);
                            } else {
                                sleep(8);
                            }
                        } catch (InterruptedException e) {
                            running = false;
                        }

                    }
                }
            };

            thread.start();
            Logger.debug("heartview start");
        }
    }

    private long lastTime;

    private void stopAnimation() {
        if (running) {
            running = false;
            if (thread != null) {
                if (thread.isAlive()) {
                    thread.interrupt();
                    thread = null;
                }
            }
        }
        // Cancels a spawn that was posted but has not run, and re-arms scheduling so the next
        // start can post again.
        if (!canSchedule) {
            removeCallbacks(spawnRunnable);
            canSchedule = true;
        }
        Logger.debug("heartview stop");
    }

    /**
     * A single bubble that moves along its velocity, swells while elapsed is at most 500 ms,
     * shrinks until 700 ms, then keeps its size, and fades linearly from alpha 255 to 0 over its
     * lifetime.
     */
    private class Bubble extends Particle {

        /**
         * Size in sixtieths of bubbleWidth, converted to pixels by scale().
         */
        int widthScale = 1;

        int heightScale = 1;

        int phase = 0;

        protected int alpha;

        private Bitmap bitmap;

        private long lifetime;

        private long elapsed = 0;

        private Rect bounds;

        Bubble(PointF startPos, PointF v, Bitmap bitmap, long lifetime) {
            super(startPos, v);
            offsetX = 0;
            offsetY = 0;
            this.bitmap = bitmap;
            this.lifetime = lifetime;
            bounds = new Rect(0, 0, 0, 0);
        }

        @Override
        public void update(long diffT) {
            // update physics
            float diffS = diffT / 1000f;
            // Velocity is in pixels per second, so the millisecond delta is turned into seconds
            // first; vy = -400 over 16 ms moves 6.4 px up.
            position.offset(velocity.x * diffS, velocity.y * diffS);
            // time elapsed
            elapsed += diffT;
            // alpha
            int maxAlpha = 255;
            // elapsed is a long, so the product is computed in long; lifetime 4000 and elapsed
            // 1000 give 255 - 63 = 192.
            alpha = maxAlpha - (int) (maxAlpha * elapsed / lifetime);
            // size of bubble
            if (phase == 0 && elapsed > 500) {
                ++phase;
                velocity.y = 0.4f * velocity.y; // decelerate
            } else if (phase == 1 && elapsed > 700) {
                ++phase;
            }
            if (phase == 0) {
                // The cast applies to diffT before the arithmetic; at a 16 ms delta the scale
                // grows by 3 per pass in phase 0 and shrinks by 1 in phase 1, while deltas under 6
                // ms and under 16 ms respectively change nothing.
                int rate = (int) diffT * 3 / 16;
                widthScale += rate;
                heightScale += rate;
            } else if (phase == 1) {// shrink
                int rate = (int) diffT * 1 / 16;
                widthScale -= rate;
                heightScale -= rate;
            }

            // render bitmap bound
            int scaledWidth = scale(widthScale);
            // With bubbleWidth 90 and a scale of 60, scale() gives 90 px, so the bounds span 45 px
            // on each side of position.x.
            int halfScaledWidth = scaledWidth / 2;
            int scaledHeight = scale(heightScale);

            bounds.left = (int) position.x - halfScaledWidth;
            bounds.right = bounds.left + scaledWidth;
            bounds.top = (int) position.y + scaledHeight / 2;
            bounds.bottom = bounds.top + scaledHeight;

            // bounce from wall
            if (position.x + halfScaledWidth > viewWidth) {
                position.x = viewWidth - halfScaledWidth;
                velocity.x = -velocity.x;
            } else if (position.x - halfScaledWidth < 0) {
                position.x = halfScaledWidth;
                velocity.x = -velocity.x;
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // paint is shared by all bubbles, so each sets its own alpha just before drawing.
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }

        @Override
        public boolean isFinished() {
            return elapsed >= lifetime;
        }
    }

    /**
     * Does nothing while the view is disabled, and silently drops the bubble when 10 are already
     * waiting.
     */
    public void spawnBubble() {
        if (isEnabled()) {
            // init paths
            if (!pathsInitialized) {
                // Uses measured size, so layout must have happened before the first spawn; every
                // path starts at the bottom centre, 15 dp above the bottom edge.
                float startX = getMeasuredWidth() / 2;
                float startY =
                        getMeasuredHeight() - DisplayMetricsUtil.dpToPx(15);
                float maxVelX = DisplayMetricsUtil.dpToPx(25);
                for (int i = 0; i < maxParticles; ++i) {
                    int duration = 3500 + random.nextInt(1500);
                    durations[i] = duration;
                    startPoints[i] = new PointF(startX, startY);
                    // Horizontal speed is 0 to 25 dp per second to the right. duration / 1000 is
                    // integer division: for 4200 it gives 4, so vy = -startY / 4 * 1.6 = -0.4 *
                    // startY px per second.
                    speeds[i] =
                            new PointF(random.nextFloat() * maxVelX, -startY
                                    / (duration / 1000) * 1.6f);
                }
                pathsInitialized = true;
            }
            // get bubble param from private pool
            int i = random.nextInt(maxParticles);
            // Particle's constructor copies the pooled point and speed, so animating a bubble
            // never changes the shared pool entries; the bitmap is chosen by i % 3.
            Bubble bubble = new Bubble(startPoints[i], speeds[i],
                    bitmaps[i % bitmaps.length], durations[i]);
            // enqueue
            synchronized (pendingParticles) {
                if (pendingParticles.size() < maxPending) {
                    pendingParticles.add(bubble);
                }
            }

        }

    }

    /**
     * Turns sixtieths into pixels: bubbleWidth 90 and i 20 give 30.
     */
    private int scale(int i) {
        return bubbleWidth * i / 60;
    }

    private Runnable spawnRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread; after a stop it does nothing and leaves canSchedule for
            // stopAnimation to reset.
            if (running) {
                spawnBubble();
                canSchedule = true;
            }
        }
    };
}
