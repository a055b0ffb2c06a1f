package com.ixtefen.android.talktalk.application;

import chat.ChatClient;

import dagger.internal.Factory;

public final class ClientProvider implements Factory<ChatClient> {
	private final ApplicationModule module;

	public ClientProvider(ApplicationModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ChatClient get() {
		return provide();
	}

	public ChatClient provide() {
		ChatClient provided = module.provideChatClient();
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<ChatClient> create(ApplicationModule module) {
		return new ClientProvider(module);
	}
}
