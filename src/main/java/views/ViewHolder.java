package views;

import android.view.View;

/** Holds a view to detach. */
public final class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
