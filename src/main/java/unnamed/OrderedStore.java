/*
 * Exposes one public, untyped map whose entries keep insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedStore {
    public LinkedHashMap entries = new LinkedHashMap();
}
