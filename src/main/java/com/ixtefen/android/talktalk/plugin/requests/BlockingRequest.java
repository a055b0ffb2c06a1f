/*
 * Turns an asynchronous send into a blocking call. runAndWait registers the subclass's receiver on
 * the plugin event bus, runs execute, and waits on a one-count latch until the receiver calls
 * release or the timeout passes. After that it unregisters the receiver.
 */
package com.ixtefen.android.talktalk.plugin.requests;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BlockingRequest extends TalkRequest {
    /**
     * Created once per object with a count of one. After it has been released, a later runAndWait
     * on the same object does not block.
     */
    private CountDownLatch latch;

    public BlockingRequest() {
        latch = new CountDownLatch(1);
    }

    protected void runAndWait() {
        EventReceiver event = createEvent();
        // Registered before execute, so a reply that arrives during the send is still caught.
        PluginManager.getInstance().getEventBus().register(event);
        execute();
        try {
            // The boolean from await is not checked, so a timeout returns just like a release.
            // Callers tell them apart only by whether their result field was set.
            latch.await(getTimeoutSeconds(), TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.error(e);
        } finally {
            // In finally, so the receiver leaves the bus after a reply, a timeout or an
            // interruption.
            PluginManager.getInstance().getEventBus().unregister(event);
        }
    }

    // release the request to resume runAndWait();
    protected void release() {
        latch.countDown();
    }

    abstract protected EventReceiver createEvent();

    /**
     * Subclasses override this to wait less, for example three seconds.
     */
    protected long getTimeoutSeconds() {
        return 10;
    }
}
