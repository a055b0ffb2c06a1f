package com.ixtefen.android.event;

/**
 * To be extended by classes used to send data in event body.
 * Classes can be used to do
 * business operations in {@link Task#execute()}
 * @param <T>, generic type to be used for method chain processing
 */
public abstract class ChainableValue<T> implements Task {
    public T value;
    /**
     * Returns this so a value can be set and execute() called in a single chain.
     */
    public Task setValue(T value){
        this.value = value;
        return this;
    }
}
