package androidx.recyclerview.widget;

import android.view.View;

/** Stand-in: the obfuscated name of RecyclerView.ViewHolder; a is its item view. */
public abstract class q0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public q0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
