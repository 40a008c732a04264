/*
 * Wraps a private, untyped linked list as its only state.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class MessageQueue {
    private final List items = new LinkedList();
}
