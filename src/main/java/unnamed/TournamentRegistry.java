/*
 * Holds tournament data in insertion-ordered collections; the only operation records a tournament
 * id.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * A cache of known tournaments.
 */
public final class TournamentRegistry {
    public final LinkedHashMap tournaments = new LinkedHashMap();
    private final LinkedList pendingQueue = new LinkedList();
    /**
     * The set keeps each id once, in first-added order, so adding 5 twice leaves a single entry.
     */
    private final Set<Long> tournamentIds = new LinkedHashSet<Long>();


    public final void addTournamentId(long tournamentId) {
        tournamentIds.add(tournamentId);
    }

}
