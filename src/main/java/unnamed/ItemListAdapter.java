package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists friends by name. Every item must be a Friend.
 */
public final class ItemListAdapter extends ArrayAdapter {

    public ItemListAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        // getView reads from this private copy, so later changes to the adapter's own list are not
        // shown here.
        this.items = new ArrayList(items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("Doing this!", "In here");
        // Rows are inflated only when there is no recycled view. The context must be an Activity
        // for the inflater cast.
        if(convertView == null) {
            /* Create view. Inflater is based on some context, here the
             * context of the activity we're running in */
            convertView = ((Activity)context).getLayoutInflater().inflate(
                    LayoutIds.friendListItem, parent, false);
            Log.d("And also doing", "this...");
        }

        Friend friend = (Friend)items.get(position);

        TextView nameView = convertView.findViewById(ViewIds.friendName);
        nameView.setText(friend.getUsername());

        return convertView;
    }

    private Context context;
    private final ArrayList items;
}
