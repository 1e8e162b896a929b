/*
 * Holds a root view, one child view and an int kind as final fields; it looks nothing up, since
 * callers pass the views in.
 */
package app.databinding;

import android.view.View;

/**
 * A root view and its one child of interest; kind tells the layouts apart.
 */
public final class FrameBinding {
    public final View root;
    public final View child;
    public final int kind;

    public FrameBinding(View root, View child, int kind) {
        this.root = root;
        this.child = child;
        this.kind = kind;
    }
}
