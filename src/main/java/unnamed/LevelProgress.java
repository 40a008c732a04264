/*
 * Derives a stage from 0 to 5 for each difficulty by comparing its solvedCount with that
 * difficulty's row of thresholds. It also decides unlocking: any difficulty other than EASY is
 * unlocked only when the difficulty returned by previous() has reached the stage in requirements.
 * isUnlocked and stageOf call each other along that chain, with EASY ending it. progressFraction
 * turns a stage into progress toward its next threshold.
 */
package unnamed;

public final class LevelProgress
{
    /**
     * Indexed by Difficulty ordinal; EASY's -1 is never checked by isUnlocked, and each 1 means
     * the earlier difficulty needs at least 5 solves.
     */
    private int[] requirements = new int[] { -1, 1, 1, 1, 1 };
    private int[][] thresholds = new int[][] { { 5, 20, 35, 60, 90 }, { 5, 20, 35, 60, 90 }, { 5, 20, 35, 60, 90 }, { 5, 20, 35, 60, 90 }, {5, 20, 35, 60, 90 } };
    private static int stageCount = 5;
    private static int rowCount = 5;
    private PlayerProfile profile;

    public LevelProgress(PlayerProfile profile) {
        this.profile = profile;
    }

    public static int getStageCount() {
        return stageCount;
    }

    public static int getRowCount() {
        return rowCount;
    }

    public final float progressFraction(Difficulty difficulty, int solved) {
        float fraction;
        if(!this.isUnlocked(difficulty)) {
            fraction = 0.0F;
        } else {
            int stage = this.stageOf(difficulty);
            if(stage == stageCount) {
                fraction = 1.0F;
            } else {
                int row = difficulty.ordinal();
                int previousThreshold;
                if(stage == 0) {
                    previousThreshold = 0;
                } else {
                    previousThreshold = this.thresholds[row][stage - 1];
                }

                // Example: 25 solved is stage 2, so the fraction is (25 - 20) / (35 - 20), about
                // 0.33. A locked difficulty gives 0 and stage 5 gives 1.
                fraction = (float)(solved - previousThreshold) / (float)(this.thresholds[row][stage] - previousThreshold);
            }
        }

        return fraction;
    }

    public final boolean isUnlocked(Difficulty difficulty) {
        boolean unlocked = true;
        if(difficulty != Difficulty.EASY) {
            int row = difficulty.ordinal();
            if(this.stageOf(difficulty.previous()) < this.requirements[row]) {
                unlocked = false;
            }
        }

        return unlocked;
    }

    public final int stageOf(Difficulty difficulty) {
        int stage = 0;
        if(this.isUnlocked(difficulty)) {
            DifficultyStats stats = this.profile.getStats(difficulty);
            int row = difficulty.ordinal();

            int i;
            for(i = 0; i < this.thresholds[row].length; ++i) {
                int threshold = this.thresholds[row][i];
                // The stage is the index of the first threshold not yet reached, or 5 when all are
                // reached; a locked difficulty stays at 0. Example: 25 solved passes 5 and 20 but
                // not 35, giving stage 2.
                if(stats.solvedCount < threshold) {
                    stage = i;
                    break;
                }
            }

            stage = i;
        }

        return stage;
    }

    public final int getRequirement(Difficulty difficulty) {
        return this.requirements[difficulty.ordinal()];
    }
}
