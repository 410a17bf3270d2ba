/*
 * Resolves a data-binding layout id and view tag to a binding object for the one layout it knows,
 * dialog_alert. layoutIds turns the layout id into local index 1, and the view's tag must then
 * equal "layout/dialog_alert_0", the same tag LayoutLookup maps back to that layout id. BrNames
 * turns binding variable ids into names, and collectDependencies adds the base adapters' mapper as
 * a further mapper.
 */
package app.dialog;

import com.talmedor.app.student.R;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.binding.DialogAlertBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogDataBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);
    static {
        layoutIds.put(R.layout.dialog_alert, 1);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so any other layout id fails the > 0
        // test and gets null; that is why local indices start at 1.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // For dialog_alert, a tag other than this exact string throws instead of
                    // returning null.
                    if("layout/dialog_alert_0".equals(tag)) {
                        return new DialogAlertBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns early so views[0] is never read from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, including dialog_alert with a tagged
        // first view.
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutLookup.layouts.get(tag);
        // An unknown tag, like a null one, gives 0, the value layoutIds also uses for not found.
        return tmpVal == null ? 0 : tmpVal;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id outside 0 to 9.
        String tmpVal = BrNames.names.get(localId);
        return tmpVal;
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    public static class BrNames {
        public static final SparseArray<String> names = new SparseArray<String>(10);
        static {
            names.put(0, "_all");
            names.put(1, "dialog");
            names.put(2, "leftText");
            names.put(3, "message");
            names.put(4, "negative");
            names.put(5, "positive");
            names.put(6, "rightText");
            names.put(7, "showBack");
            names.put(8, "title");
            names.put(9, "titleText");
        }
    }
    public static class LayoutLookup {
        public static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(1);
        static {
            // This key must match the tag checked in getDataBinder, or a tag resolved here would
            // be rejected there.
            layouts.put("layout/dialog_alert_0", R.layout.dialog_alert);
        }
    }
}
