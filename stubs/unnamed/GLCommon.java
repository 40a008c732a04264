package unnamed;

/** Stand-in for the engine's common GL interface: the GL calls the game makes (nothing is drawn). */
public interface GLCommon {
	void glClearColor(float red, float green, float blue, float alpha);

	void glClear(int mask);

	void glEnable(int cap);

	void glDisable(int cap);

	void glBlendFunc(int sfactor, int dfactor);
}
