// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): DataBindingUtil.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Inflates binding layouts and finds their binding classes through the app's mappers: the app
 * module's mapper and every mapper it depends on, each asked once.
 */
public class DataBindingUtil {
    /**
     * The app's own mappers, the module mapper first. Each one present is taken with its
     * dependencies, so a build that holds only some modules still finds their layouts.
     */
    private static final String[] APP_MAPPERS = {
            "app.databinding.AppDataBinderMapper",
            "app.base.LayoutBinderMapper",
            "app.databinding.base.BaseDataBinderMapper",
            "app.databinding.live.LiveDataBinderMapper",
            "app.dialog.DialogDataBinderMapper",
    };

    private static final List<DataBinderMapper> sMappers = new ArrayList<>();
    private static final Set<Class<?>> sMapperClasses = new HashSet<>();

    static {
        for (String name : APP_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException notInThisBuild) {
                // that module is not in the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make the data-binding mapper " + name, e);
            }
        }
    }

    private DataBindingUtil() {
    }

    private static synchronized void addMapper(DataBinderMapper mapper) {
        if (sMapperClasses.add(mapper.getClass())) {
            sMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    private static synchronized ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** Inflates a binding layout and returns its binding (of the views added to parent, if attached). */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(null, parent, startChildren, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** Sets the activity's content to a binding layout and returns its binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(null, content, 0, layoutId);
    }

    /** The binding whose root is {@code view}, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) getDataBinder(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return (T) getDataBinder(component, children, layoutId);
    }
}
