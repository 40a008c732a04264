package com.badlogic.gdx.graphics;

import unnamed.GLCommon;

/** Stand-in for the engine's GL 1.0 interface: the constants the game uses. */
public interface GL10 extends GLCommon {
	int GL_BLEND = 0x0BE2;
	int GL_SRC_ALPHA = 0x0302;
	int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
}
