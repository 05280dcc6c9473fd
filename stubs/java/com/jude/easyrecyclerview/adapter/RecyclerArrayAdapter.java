// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): only the members this app calls; an array adapter with
// header and footer views and a load-more / no-more / error footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected List<T> mObjects;
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    private EventFooter mEventFooter;

    /**
     * The context is not kept in this stub, while the library's adapter stores it and returns it
     * from getContext().
     */
    public RecyclerArrayAdapter(Context context) {
        mObjects = new ArrayList<>();
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    // ---- data ----

    public void add(T object) {
        eventAddData(object == null ? 0 : 1);
        if (object != null) {
            mObjects.add(object);
            notifyItemInserted(getHeaderCount() + getCount() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        eventAddData(n);
        if (n > 0) {
            mObjects.addAll(collection);
            notifyItemRangeInserted(getHeaderCount() + getCount() - n, n);
        }
    }

    public void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(getHeaderCount() + index);
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        notifyItemChanged(getHeaderCount() + pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(getHeaderCount() + position);
    }

    public void removeAll() {
        int count = mObjects.size();
        if (mEventFooter != null) {
            mEventFooter.clear();
        }
        mObjects.clear();
        notifyItemRangeRemoved(getHeaderCount(), count);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(getHeaderCount() + getCount() + footers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position >= 0) {
            headers.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- load more ----

    public void setMore(int res, OnLoadMoreListener listener) {
        footer().moreRes = res;
        footer().listener = listener;
    }

    public void setNoMore(int res) {
        footer().noMoreRes = res;
    }

    public void setError(int res) {
        footer().errorRes = res;
    }

    // Stops loading more and shows the error footer; a click on it loads more again.
    public void pauseMore() {
        footer().show(EventFooter.ERROR);
    }

    private EventFooter footer() {
        if (mEventFooter == null) {
            mEventFooter = new EventFooter();
            addFooter(mEventFooter);
        }
        return mEventFooter;
    }

    private void eventAddData(int length) {
        if (mEventFooter != null) {
            mEventFooter.addData(length);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return mObjects.size() + headers.size() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position).hashCode();
        }
        int i = position - headers.size() - mObjects.size();
        if (i >= 0) {
            return footers.get(i).hashCode();
        }
        return getViewType(position - headers.size());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = findItemView(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = view.getLayoutParams() != null
                        ? new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams())
                        : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            return new StateViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.mOwner = this;
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                }
            });
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int i = position - headers.size() - mObjects.size();
        if (i >= 0) {
            footers.get(i).onBindView(holder.itemView);
            return;
        }
        holder.mOwner = this;
        OnBindViewHolder(holder, position - headers.size());
    }

    private ItemView findItemView(int viewType) {
        for (ItemView view : headers) {
            if (view.hashCode() == viewType) {
                return view;
            }
        }
        for (ItemView view : footers) {
            if (view.hashCode() == viewType) {
                return view;
            }
        }
        return null;
    }

    private static class StateViewHolder extends BaseViewHolder {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    // The load-more footer: which of its three views shows, and the load-more call when "more" comes on screen.
    private class EventFooter implements ItemView {
        static final int HIDE = 0;
        static final int MORE = 1;
        static final int NOMORE = 2;
        static final int ERROR = 3;

        int moreRes;
        int noMoreRes;
        int errorRes;
        OnLoadMoreListener listener;
        int flag = HIDE;
        boolean initial = true;
        boolean loadingMore;

        void addData(int length) {
            if (moreRes != 0) {
                if (length == 0) {
                    if (initial || flag == MORE) {
                        show(NOMORE);
                    }
                } else if (initial) {
                    show(MORE);
                }
            } else if (noMoreRes != 0) {
                show(NOMORE);
            }
            loadingMore = false;
        }

        void clear() {
            initial = true;
            loadingMore = false;
            show(HIDE);
        }

        void show(int newFlag) {
            if (newFlag != HIDE) {
                initial = false;
            }
            flag = newFlag;
            if (newFlag != MORE) {
                loadingMore = false;
            }
            int position = footers.indexOf(this);
            if (position >= 0) {
                notifyItemChanged(getHeaderCount() + getCount() + position);
            }
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout container = (FrameLayout) view;
            container.removeAllViews();
            int res = flag == MORE ? moreRes : flag == NOMORE ? noMoreRes : flag == ERROR ? errorRes : 0;
            if (res != 0) {
                container.addView(LayoutInflater.from(container.getContext()).inflate(res, container, false));
            }
            container.setOnClickListener(flag != ERROR ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(MORE);
                }
            });
            if (flag == MORE && listener != null && !loadingMore) {
                loadingMore = true;
                listener.onLoadMore();
            }
        }
    }
}
