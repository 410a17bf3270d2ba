/*
 * Turns an inflated layout root into its generated binding object for ten layouts, and maps
 * binding property ids and layout tags to names and layout ids. getDataBinder first turns the
 * incoming layout id into a local case number through viewTagRequired. It then checks the root
 * view's tag against one exact string before constructing the binding. getLayoutId does the
 * reverse lookup, from tag string to layout id, through LayoutIdMap. collectDependencies returns
 * two further mappers for the data binding runtime to consult, and all tables are static and
 * filled once when their class initializes.
 */
package app.databinding.base;

import com.talmedor.app.student.R;
import androidx.databinding.DataBindingComponent;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.share.databinding.CommonTitleBinding;
import app.share.databinding.EmptyTipBinding;
import app.share.databinding.FrameContentBinding;
import app.share.databinding.ItemImageBinding;
import app.share.databinding.RecyclerListBinding;
import app.share.databinding.ShareDialogBinding;
import app.share.databinding.TipBinding;
import app.share.databinding.TitleTipBinding;
import app.share.databinding.UserProtocolBinding;
import app.share.databinding.WebPageBinding;
import app.dialog.DialogDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;

public class BaseDataBinderMapper extends DataBinderMapper {
    /**
     * Maps each supported layout resource id to a case number from 1 to 10 for the switch in
     * getDataBinder. SparseIntArray.get returns 0 for an id it does not hold, and the > 0 check
     * below treats that as "not handled here".
     */
    public static final SparseIntArray viewTagRequired = new SparseIntArray(10);

    static {
        viewTagRequired.put(R.layout.activity_advanced_web_view, 1);
        viewTagRequired.put(R.layout.activity_empty, 2);
        viewTagRequired.put(R.layout.activity_fragment, 3);
        viewTagRequired.put(R.layout.activity_list, 4);
        viewTagRequired.put(R.layout.activity_share, 5);
        viewTagRequired.put(R.layout.activity_tip, 6);
        viewTagRequired.put(R.layout.activity_user_protocol, 7);
        viewTagRequired.put(R.layout.common_title, 8);
        viewTagRequired.put(R.layout.item_image, 9);
        viewTagRequired.put(R.layout.layout_empty_tip, 10);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DialogDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for a missing key, so any id outside 0 to 19 converts to
        // null.
        return BrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: the id for activity_list yields 4 and reaches case 4, while an id not in the
        // table yields 0 and falls through to return null.
        int localizedLayoutId = viewTagRequired.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout requires a tagged root. A missing tag throws rather than returning
            // null, because null here means the layout is unknown to this mapper.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must equal this exact string, including the _0 suffix. Any other tag
                    // on this layout throws instead of trying another case, and every case below
                    // follows the same pattern.
                    if ("layout/activity_advanced_web_view_0".equals(tag)) {
                        return new WebPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_advanced_web_view is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_empty_0".equals(tag)) {
                        // Binding class names differ from layout names, for example activity_empty
                        // builds TitleTipBinding. The tag string, case number and class in each
                        // branch must be changed together.
                        return new TitleTipBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_fragment_0".equals(tag)) {
                        return new FrameContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_list_0".equals(tag)) {
                        return new RecyclerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_share_0".equals(tag)) {
                        return new ShareDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_tip_0".equals(tag)) {
                        return new TipBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tip is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_user_protocol_0".equals(tag)) {
                        return new UserProtocolBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_protocol is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/common_title_0".equals(tag)) {
                        return new CommonTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for common_title is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/item_image_0".equals(tag)) {
                        return new ItemImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/layout_empty_tip_0".equals(tag)) {
                        return new EmptyTipBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_tip is invalid. Received: " + tag);
                }
                // None of the ten table values reaches this branch, because every number from 1 to
                // 10 has its own case above.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // HashMap.get returns null for an unmatched tag, which is mapped to 0 before unboxing so
        // it cannot throw.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * In this multi-root overload, a known layout only has the first view's tag checked, and the
     * method then returns null in every path. No layout here is bound from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early for a null or empty array keeps the views[0] access below in bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        if (viewTagRequired.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
        return null;
    }

    public static class BrIdNames {
        /**
         * The key is the binding property id and the value is its name. Ids 0 to 19 are
         * contiguous, and id 0 is "_all".
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(20);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "data");
            brIdNames.put(2, "dialog");
            brIdNames.put(3, "drawable");
            brIdNames.put(4, "empty");
            brIdNames.put(5, "item");
            brIdNames.put(6, "leftDrawable");
            brIdNames.put(7, "leftText");
            brIdNames.put(8, "message");
            brIdNames.put(9, "model");
            brIdNames.put(10, "negative");
            brIdNames.put(11, "positive");
            brIdNames.put(12, "rightDrawable");
            brIdNames.put(13, "rightText");
            brIdNames.put(14, "share");
            brIdNames.put(15, "showBack");
            brIdNames.put(16, "showQQ");
            brIdNames.put(17, "tip");
            brIdNames.put(18, "title");
            brIdNames.put(19, "titleText");
        }
    }

    public static class LayoutIdMap {
        /**
         * Keys are the same root tag strings that getDataBinder compares against. Each maps to a
         * layout that is also a key in viewTagRequired, so the two tables must change together.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(10);

        static {
            layoutIds.put("layout/activity_advanced_web_view_0", R.layout.activity_advanced_web_view);
            layoutIds.put("layout/activity_empty_0", R.layout.activity_empty);
            layoutIds.put("layout/activity_fragment_0", R.layout.activity_fragment);
            layoutIds.put("layout/activity_list_0", R.layout.activity_list);
            layoutIds.put("layout/activity_share_0", R.layout.activity_share);
            layoutIds.put("layout/activity_tip_0", R.layout.activity_tip);
            layoutIds.put("layout/activity_user_protocol_0", R.layout.activity_user_protocol);
            layoutIds.put("layout/common_title_0", R.layout.common_title);
            layoutIds.put("layout/item_image_0", R.layout.item_image);
            layoutIds.put("layout/layout_empty_tip_0", R.layout.layout_empty_tip);
        }
    }
}
