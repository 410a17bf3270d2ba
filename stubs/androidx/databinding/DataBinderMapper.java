// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): DataBinderMapper.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout (by its resource id, or by the "layout/<name>_0" tag on its root) to the binding
 * class made for it. A module's mapper names the mappers of the modules it uses in
 * {@link #collectDependencies}.
 */
public abstract class DataBinderMapper {
    /** The binding for a layout whose root is {@code view}, or null if this mapper has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout whose top views are {@code views}, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout resource id for a root tag, or 0 if this mapper does not know it. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules that this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
