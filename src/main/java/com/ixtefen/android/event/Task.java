package com.ixtefen.android.event;

/**
 * A unit of work to execute.
 */

public interface Task {
    /**
     * Runs the work synchronously on the caller's thread.
     */
    void execute();
}
