package unnamed;

/** Stand-in for the tween engine's callback; type is the event bit (8 = complete). */
public interface TweenListener {
	void onEvent(int type);
}
