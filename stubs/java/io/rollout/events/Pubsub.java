/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its subscribers of each value that is published, such as a flag whose value changed.
 */
public class Pubsub<T> {

    public interface Subscriber<T> {
        void onEvent(T value);
    }

    private final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Subscriber<T> subscriber) {
        subscribers.add(subscriber);
    }

    public void publish(T value) {
        for (Subscriber<T> subscriber : subscribers) {
            subscriber.onEvent(value);
        }
    }
}
