// Stand-in for AndroidX collection's SimpleArrayMap, which isn't served here: blankj utilcode 1.30.7's
// RegexUtils keeps a table in one (class initialiser), so RegexUtils.isMatch needs it; a plain hash map.
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap<K, V> {
    private final HashMap<K, V> map = new HashMap<>();

    public SimpleArrayMap() {
    }

    public V get(Object key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }
}
