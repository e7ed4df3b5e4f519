package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * Stand-in: the obfuscated name of RecyclerView.Adapter as the decompiled adapters extend it:
 * f creates a holder, e binds one, a counts the items and d redraws every row.
 */
public abstract class Q_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract VH f(ViewGroup parent, int viewType);

    public abstract void e(VH holder, int position);

    public abstract int a();

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        e(holder, position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }
}
