/*
 * Shows a list of JobName entries in a RecyclerView, each row inflated from search_result_layout
 * with the name put in its text view. UpdateList swaps the whole list together with a
 * SearchActivity.SearchState. onBindViewHolder reads that state to show the clock view for HISTORY
 * and the icon view for RESULTS, and hides both for any other state or before any state is set.
 * Row taps go to the ListOnClickListener given at construction, with the tapped item and its
 * position.
 */
package com.caldanor.estimateon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.activity.SearchActivity;
import com.caldanor.estimateon.data.JobName;

import java.util.ArrayList;
import java.util.List;

public class EoSearchListAdapter extends RecyclerView.Adapter<EoSearchListAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before the first UpdateList. Each update
     * stores the passed list reference.
     */
    private List<JobName> mDataset;
    private ListOnClickListener mListOnClickListener;
    /**
     * Null until UpdateList is first called. A null state matches neither HISTORY nor RESULTS, so
     * both icons stay hidden.
     */
    private SearchActivity.SearchState mSearchState;

    public EoSearchListAdapter(ListOnClickListener listener) {
        mDataset = new ArrayList<>();
        mListOnClickListener = listener;
    }

    /**
     * The dataset and the state change together, and every row is then redrawn, because no
     * per-item change is worked out.
     */
    public void UpdateList(List<JobName> newJobNameList, SearchActivity.SearchState searchState) {
        mSearchState = searchState;
        mDataset = newJobNameList;
        notifyDataSetChanged();
    }

    public interface ListOnClickListener{
        void onListItemClick(JobName jobName, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        ViewHolder(LinearLayout linearLayoutView) {
            super(linearLayoutView);
            mLinearLayout = linearLayoutView;
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Clicks are reported to Dynatrace around the listener call
        holder.mLinearLayout.setOnClickListener(v -> {
            Callback.onClick_ENTER(v);
            try {
                mListOnClickListener.onListItemClick(mDataset.get(position), position);
            } finally {
                Callback.onClick_EXIT();
            }
        });
        // For HISTORY or RESULTS exactly one of the two views shows. For example, HISTORY gives
        // clock VISIBLE and icon GONE.
        holder.mLinearLayout.findViewById(R.id.clock).setVisibility(mSearchState == SearchActivity.SearchState.HISTORY ? View.VISIBLE : View.GONE );
        holder.mLinearLayout.findViewById(R.id.icon).setVisibility(mSearchState == SearchActivity.SearchState.RESULTS ? View.VISIBLE : View.GONE );
        ((TextView) holder.mLinearLayout.findViewById(R.id.text)).setText(mDataset.get(position).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the layout params resolve against it.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_result_layout, parent, false);

        return new ViewHolder(linearLayout);
    }
}
