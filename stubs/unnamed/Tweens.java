package unnamed;

import java.util.HashMap;

/** Stand-in for the tween engine's accessor registry. */
public final class Tweens {
	private static final HashMap<Class<?>, ActorAccessor> accessors = new HashMap<Class<?>, ActorAccessor>();

	public static void registerAccessor(Class<?> type, ActorAccessor accessor) {
		accessors.put(type, accessor);
	}

	/** The accessor registered for the class or its nearest superclass, or null. */
	static ActorAccessor accessorFor(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			ActorAccessor accessor = accessors.get(c);
			if (accessor != null) return accessor;
		}
		return null;
	}
}
