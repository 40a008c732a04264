package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the engine's growable array (the actor's listener list, the multiplexer's processors). Its methods
 * are synchronized: some game calls change the scene from other threads while the frame loop reads it.
 */
public class ObjectArray<T> implements Iterable<T> {
	public int size;
	private Object[] items;

	public ObjectArray() {
		this(16);
	}

	public ObjectArray(int capacity) {
		items = new Object[Math.max(capacity, 1)];
	}

	public synchronized void add(T value) {
		// Doubles when full; libGDX's Array grows to 1.75 times the size, at least 8.
		if (size == items.length) items = Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public synchronized T get(int index) {
		if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		return (T) items[index];
	}

	public synchronized int indexOf(Object value, boolean identity) {
		for (int i = 0; i < size; i++)
			if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) return i;
		return -1;
	}

	public boolean contains(Object value, boolean identity) {
		return indexOf(value, identity) != -1;
	}

	public synchronized boolean removeValue(Object value, boolean identity) {
		int index = indexOf(value, identity);
		if (index == -1) return false;
		removeIndex(index);
		return true;
	}

	public synchronized T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public synchronized void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	/** A snapshot of the current items, safe to iterate while the array changes. */
	public synchronized Object[] toArray() {
		return Arrays.copyOf(items, size);
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			int next;

			public boolean hasNext() {
				return next < size;
			}

			public T next() {
				if (next >= size) throw new NoSuchElementException();
				return get(next++);
			}

			public void remove() {
				removeIndex(--next);
			}
		};
	}
}
