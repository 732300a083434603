/*
 * Subclasses name a ViewBinding class per view type and fill it in onBindView, while this base
 * inflates that class through DownloadPaths.inflateBinding and wraps it in a BindingHolder. The
 * data list is held by reference, the parent and context come from the latest onCreateViewHolder,
 * and row clicks reach the item listener and the position listener through dispatchItemClick.
 */
package com.app.sansui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import storage.DownloadPaths;

/**
 * 通用的ViewBinding列表适配器：子类给出每种条目的Binding类，并在onBindView中填充数据。
 *
 * @param <T> 条目数据类型
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    /**
     * Null until the first holder is created; onBindView always runs after that, so subclasses can
     * use it there.
     */
    public Context context;
    public ArrayList<T> data;
    private ViewGroup parent;
    private ItemClickListener onItemClickListener;
    private ItemTouchListener onLongItemClickListener;
    private ClickListener clickListener;

    /**
     * 点击回调：父容器、被点击的视图、位置和条目类型
     */
    public interface ClickListener {
        void onClick(ViewGroup parent, View view, int position, int itemViewType);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    @Override
    public int getItemViewType(int position) {
        // Passes the row's item so subclasses can choose a view type by data as well as by
        // position.
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        context = parent.getContext();
        return new BindingHolder(DownloadPaths.inflateBinding(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        // The lambda keeps this bind's position and item; a click after the list changes without a
        // rebind reports the old ones.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(this, item, position, v));
        // Only rows bound after a long listener is set get a long-press.
        if (onLongItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onLongItemClickListener.onItemClick(v, position, item);
                // Returning true consumes the press so the short click does not also fire.
                return true;
            });
        }
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    // Called when a row is clicked (also by AdapterClickListener kind 2).
    public static void dispatchItemClick(BaseAdapter adapter, Object item, int position, View view) {
        if (adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(view, position, item);
        // Both listeners run if both are set, the item listener first; the second gets the view
        // type recomputed for the position.
        if (adapter.clickListener != null)
            adapter.clickListener.onClick(adapter.parent, view, position, adapter.getItemViewType(position));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnItemClickListener<T> listener) {
        this.onLongItemClickListener = listener;
    }

    public void setOnLongItemClickListener(ItemTouchListener listener) {
        this.onLongItemClickListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void addData(T item) {
        data.add(item);
        // The index is read after adding, e.g. 4 when the list grows from 4 to 5 items.
        notifyItemInserted(data.size() - 1);
    }

    public void removeDataAll() {
        // Taken before clear(), which would make it 0 and notify no removal.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }
}
