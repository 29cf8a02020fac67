/*
 * Shows a list of Content items as cards whose title quotes each item's manufacturer name, and
 * reports card taps to the host through ContentsAdapterListener. The constructor takes the list
 * and the listener. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder
 * fills in the title and attaches a click handler for that row. The row count is read from
 * filterVisitors, which the constructor points at the same list object as contents.
 */
package tech.dravalin.dealersarepartners.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tech.dravalin.dealersarepartners.R;
import tech.dravalin.dealersarepartners.model.Content;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.MyViewHolder> {

    private Context mContext;
    private List<Content> contents;

    /**
     * The empty ArrayList is replaced in the constructor, so the count and the binding read one
     * shared list.
     */
    private List<Content> filterVisitors = new ArrayList<>();
    private ContentsAdapterListener listener;
    private SparseBooleanArray selectedItems;
    public String filterContactName;
    private SparseBooleanArray animationItemsIndex;
    private boolean reverseAllAnimations = false;

    /**
     * Static, so one value is shared by every adapter instance.
     */
    private static int currentSelectedIndex = -1;


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView title;
        public CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            cardView = view.findViewById(R.id.card_view);
            // The whole row view, not just the card, receives long presses.
            view.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true marks the long press as handled, without any other action.
            return true;
        }
    }
    public ContentAdapter(Context mContext, List<Content> contents, ContentsAdapterListener listener) {
        this.mContext = mContext;
        this.contents = contents;
        this.filterVisitors = contents;
        this.listener = listener;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.society_staff_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Indexes contents while getItemCount sizes filterVisitors; the two agree only while both
        // fields refer to the same list.
        Content content = contents.get(position);
        holder.title.setText("Contents by '"+content.getManufacturerName()+"'");


        applyClickEvents(holder, position);
    }
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this holder was last bound, not a position
                // looked up at tap time.
                listener.onRowClicked(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return filterVisitors.size();
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    public interface ContentsAdapterListener {

        void onRowClicked(int position);


    }


}
