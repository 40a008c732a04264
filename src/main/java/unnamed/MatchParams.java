package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This class is used to specify parameters for potential matches.
 * 
 */
public final class MatchParams {
	public final LinkedHashMap matchData = new LinkedHashMap();

	/**
	 * gid is written first, so a matchData entry keyed "gid" overrides it. A JSONException skips
	 * the remaining entries but still returns the partial JSON.
	 */
	final String toJson() {
		final JSONObject json = new JSONObject();
		try {
			json.put("gid", PlatformCore.getGameId());
			for (Iterator iterator = matchData.entrySet().iterator(); iterator.hasNext(); ) {
				Map.Entry entry = (Map.Entry) iterator.next();

				json.put((String) entry.getKey(), entry.getValue());
			}
		} catch (final JSONException jsonException) {
			jsonException.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * @param stake
	 *            The user account stake for the joined match.
	 */
	public final void setStake(int stake) {
		matchData.put("stake", stake);
	}

	/**
	 * Sets the tid as a long.
	 *
	 * @param tid
	 *            The tid value.
	 */
	public final void setTid(long tid) {
		matchData.put("tid", tid);
	}
}
