/*
 * Holds a lazily created singleton that records its start time when created, counts frames through
 * incrementFrame, and owns a BenchMarkResult whose toString lists five float frame statistics.
 */
package com.ixtefen.android.talktalk.util;

public class BenchMark {
    private long startTime;
    private static BenchMark instance;
    private BenchMarkResult result;
    private volatile int frameCount;

    private BenchMark() {
        startTime = System.currentTimeMillis();
        result = new BenchMarkResult();
    }

    public static BenchMark getInstance() {
        // The first call creates the instance and fixes startTime; later calls return that same
        // object.
        if (instance == null)
            instance = new BenchMark();
        return instance;
    }

    public void incrementFrame() {
        frameCount += 1;
    }

    public static class BenchMarkResult {
        private float frameEncoded;
        private float frameSent;
        private float frameSentLoss;
        private float frameRecved;
        private float frameRecvLoss;

        @Override
        public String toString() {
            // Fields are printed in a fixed order: received, receive loss, sent, send loss,
            // encoded.
            final StringBuilder sb = new StringBuilder("BenchMarkResult{");
            sb.append("frameRecved=").append(frameRecved);
            sb.append(", frameRecvLoss=").append(frameRecvLoss);
            sb.append(", frameSent=").append(frameSent);
            sb.append(", frameSentLoss=").append(frameSentLoss);
            sb.append(", frameEncoded=").append(frameEncoded);
            sb.append('}');
            return sb.toString();
        }
    }
}
