/*
 * Completion callback with an empty body, passed when a start-time ad needs no follow-up action.
 */
package com.torderex.virtualdjmixer;

public final class EmptyStartAction implements MyDjApp.AdCompleteCallback {
    @Override
    public final void onComplete() {
    }
}
