/*
 * Keeps a list of Tile objects that can be removed by position rather than by identity.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class BrickManager
{
    public final ArrayList<Tile> bricks = new ArrayList<Tile>();

    public final void addBrick(Tile brick)
    {
        this.bricks.add(brick);
    }

    /**
     * Removes only the first tile whose x and y exactly equal the given tile's, so a different
     * Tile object at the same coordinates also matches. When no tile matches, it logs an error and
     * returns false.
     */
    public final boolean removeBrick(Tile brick) {
        float x = brick.getX();
        float y = brick.getY();
        boolean removed = false;

        for(int i = 0;; ++i)
        {
            if(i >= this.bricks.size()) {
                Log.e("EmptyBrickManager", "No brick was found for position " + x + "x" + y);
                break;
            }

            Tile other = this.bricks.get(i);
            float otherX = other.getX();
            float otherY = other.getY();
            if(x == otherX && y == otherY) {
                this.bricks.remove(i);
                removed = true;
                break;
            }
        }

        return removed;
    }
}
