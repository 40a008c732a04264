package unnamed;

/**
 * GameRequest.getStakeAmount needs a case for every tier added here.
 */
public enum StakeTier {
    BRONZE,
    SILVER,
    GOLD,
}
