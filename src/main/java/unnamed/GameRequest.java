/*
 * Holds a match id and maps each stake tier to its coin stake: BRONZE 500, SILVER 1000, GOLD 3000.
 */
package unnamed;

import android.util.Log;

public final class GameRequest {
    private long id;

    private GameRequest() {
    }

    GameRequest(long id) {
        this.id = id;
    }

    public static int getStakeAmount(StakeTier tier) {
        int coinValue;

        switch (tier) {
        case BRONZE:
            coinValue = 500;
            break;
        case SILVER:
            coinValue = 1000;
            break;
        case GOLD:
            coinValue = 3000;
            break;
        // Any other tier logs an error and yields 0; a null tier throws NullPointerException at
        // the switch instead.
        default:
            Log.e("Game", "Uknown coin type " + tier);
            coinValue = 0;
            break;
        }

        return coinValue;
    }
}
