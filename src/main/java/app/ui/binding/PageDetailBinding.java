/*
 * Abstract data-binding base exposing the layout's title TextView and holding an
 * ActivityDetailViewModel in mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PageDetailBinding extends androidx.databinding.ViewDataBinding {
    public app.clock.tasks.ActivityDetailViewModel mViewModel;
    @NonNull
    public final TextView titleView;
    public PageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    /**
     * Implemented by the concrete layout binding; the argument may be null, so implementations
     * must cope with an absent model.
     */
    public abstract void setViewModel(@Nullable app.clock.tasks.ActivityDetailViewModel tasks);
}
