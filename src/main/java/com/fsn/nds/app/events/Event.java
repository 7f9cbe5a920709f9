package com.fsn.nds.app.events;

/**
 * Wraps a value so it is handled once. getContentIfNotHandled, consume and Observer all set the
 * same handled flag.
 */
public final class Event<T> {

    /**
     * Observer that passes each {@link Event} on only once.
     *
     * @param <E> the event type
     */
    public interface Observer<E extends Event<?>> extends androidx.lifecycle.Observer<E> {

        @Override
        default void onChanged(final E content) {
            // Events already handled by any observer or getter are skipped.
            if (!content.handled) {
                content.handled = true;
                onNewEvent(content);
            }
        }

        void onNewEvent(final E event);

    }

    public final T content;
    public boolean handled = false;

    public Event(final T content) {
        this.content = content;
    }

    public boolean getHasBeenHandled() {
        return handled;
    }

    public void setHasBeenHandled(boolean hasBeenHandled) {
        handled = hasBeenHandled;
    }

    /** The handled flag under the name the Kotlin callers read and set (isHandled). */
    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** Returns the content whether or not it has been handled, leaving the flag as it is. */
    public T peekContent() {
        return content;
    }

    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /**
     * The copy starts unhandled, so it can be delivered again.
     */
    public Event<T> copy() {
        return new Event<>(content);
    }

    /**
     * Consume the return data, without any additional checks
     *
     * @return the value
     */
    public T consume() {
        this.handled = true;
        return content;
    }
}
