/*
 * Serves as a base RecyclerView adapter that inflates one item layout per row, routes row clicks
 * and long clicks to an optional listener, and leaves filling each row to the subclass's convert.
 * When an empty view is configured and the list has no items, it reports a single row of its own
 * view type and shows the empty view there instead. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read isEmpty, so they switch together whenever the
 * list contents or the empty-view settings change. The list is kept exactly as passed, so callers
 * that change it must notify the adapter.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.mvp.ui.holder.EmptyViewHolder;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Differs from the 0 that the base getItemViewType returns, so RecyclerView does not reuse an
     * empty-view holder for a normal row.
     */
    private static final int EMPTY_VIEW_TYPE = 1;
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mList;
    protected MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    protected LayoutInflater mInflater;

    private View emptyView;
    /**
     * A non-zero id turns empty mode on by itself, even if emptyView is null.
     */
    private int mEmptyLayoutId;//空View的布局 id


    public BaseRecyclerAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mLayoutId = layoutId;
        this.mList = list;
    }

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated even when an empty holder is returned, in which case it is
        // discarded.
        View view = mInflater.inflate(mLayoutId, parent, false);
        if (isEmpty()) {
            if (null != emptyView) {
                return new EmptyViewHolder(mContext, emptyView);
            }
            // This is reached when only an id is set and emptyView is null (for example after
            // setEmptyView(null)); the single row then gets a plain holder that onBindViewHolder
            // leaves unfilled.
            return new RecyclerViewHolder(mContext, view);
        }
        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(mContext, view);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it stays correct after inserts or
                    // removals; it can be NO_POSITION while the row is being removed.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // The listener's result is returned: true consumes the long press, so no
                    // click follows on release; false leaves it to the click listener.
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // With no listener the long press is not consumed.
                return false;
            }
        });
        return viewHolder;
    }

    /**
     * 设置空View
     * @param emptyView 空布局
     */
    public void setEmptyView(View emptyView){
        this.emptyView=emptyView;
    }

    /**
     * 设置空 view 的显示，通常可以用来做刷新失败、没有数据等显示，
     * 如果设置了自定义的 ViewHolder，
     * 那么 onBindViewHolder() 之中需要判断是否为 Empty 显示
     */
    public void setEmptyViewRes(@LayoutRes  int emptyLayoutId, RecyclerView rvList){
        mEmptyLayoutId=emptyLayoutId;
        if (mInflater != null&&mEmptyLayoutId != 0) {
            // rvList supplies the layout params but the view is not attached to it; an id of 0
            // keeps any earlier emptyView.
            emptyView = mInflater.inflate(mEmptyLayoutId, rvList, false);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isEmpty())
            return;//如果是空布局不需要赋值
        if (holder instanceof RecyclerViewHolder){
            // Only item holders are filled; an EmptyViewHolder never reaches convert.
            convert((RecyclerViewHolder) holder,mList.get(position),position);//把赋值代码交给每个Adpater
        }
    }

    @Override
    public int getItemCount() {
        // For example, with an empty view set, a list of 0 gives 1 row and a list of 3 gives 3;
        // with no empty view, a list of 0 gives 0.
        return isEmpty() ? 1 : mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return EMPTY_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    private boolean isEmpty() {
        // mList must be non-null here, since its size is read whenever an empty view or id is
        // configured.
        if (!((emptyView != null || mEmptyLayoutId != 0) && mList.size() == 0)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Takes the library's MultiItemTypeAdapter listener type, not the nested interface declared
     * below.
     */
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Declares the same two callbacks, but nothing in this class accepts or calls this interface.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

}
