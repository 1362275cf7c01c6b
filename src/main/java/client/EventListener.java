/*
 * Callback contract for receiving one u3.b_2 event at a time.
 */
package client;

public interface EventListener {
    void onEvent(u3.b_2 event);
}
