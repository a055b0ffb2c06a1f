/*
 * Singleton that passes register, unregister and post straight to the plugin manager's event bus.
 * The bus is looked up on every call, so each call uses whatever bus PluginManager gives at that
 * moment. AudioSession posts its new-decoder events through it.
 */
package com.ixtefen.android.talktalk.media;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;

/**
 * The media side's events (such as a new speaker's decoder) on the plugin's bus, which delivers
 * them on the main thread.
 */
public class MediaEventBus {
    /**
     * Created eagerly when the class loads. The constructor is private, so this is the only
     * instance.
     */
    private static final MediaEventBus INSTANCE = new MediaEventBus();

    private MediaEventBus() {
    }

    public static MediaEventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventReceiver receiver) {
        PluginManager.getInstance().getEventBus().register(receiver);
    }

    public void unregister(EventReceiver receiver) {
        PluginManager.getInstance().getEventBus().unregister(receiver);
    }

    public void post(EventParams event) {
        PluginManager.getInstance().getEventBus().post(event);
    }
}
