package unnamed;

/** Stand-in for the engine's GL 2.0 interface; the game calls nothing beyond GLCommon. */
public interface GL20 extends GLCommon {
}
