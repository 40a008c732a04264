package unnamed;

/**
 * GameRequest.coinValue needs a case for every tier added here.
 */
public enum StakeTier {
    BRONZE,
    SILVER,
    GOLD,
}
