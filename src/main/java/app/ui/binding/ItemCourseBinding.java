/*
 * Binds a SelectableClassItem to a course row containing a quarter label, hour text, book price,
 * total book price, child items inflated into view 7, and an included item_course_content binding
 * that receives the same item. The item is observed only for all-properties notifications, so such
 * a notification or a new item sets bit 0x1, while a full invalidation sets 0x2; either bit
 * rebinds every view. executeBindings derives several visibilities from the item. View 4 hides
 * while the price reads as pending, view 1 hides when there is exactly one child, and the total
 * price hides when it is empty or when there is a single child.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;

import app.course.SelectableClassItem;

import java.util.ArrayList;
import com.talmedor.app.student.BR;

public class ItemCourseBinding extends ListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots, and slot 8, under the root, is inflated from item_course_content.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_course_content"},
            new int[] {8},
            new int[] {R.layout.item_course_content});
        sViewsWithIds = null;
    }
    /**
     * All bits start set until the constructor's invalidateAll sets the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ItemBinding3 mboundView8;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    public final TextView mboundView2;
    public final RectTextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final LinearLayout mboundView7;

    public ItemCourseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView8 = (ItemBinding3) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RectTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, and bit 0x1 marks a new item or an all-properties
            // change.
            mDirtyFlags = 0x2L;
        }
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted, and its value must be a SelectableClassItem or the
        // cast throws.
        if (BR.item == variableId) {
            setViewModel((SelectableClassItem) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SelectableClassItem ViewModel) {
        // Observes the item as local field 0, so its notifications come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Specific property ids are ignored, so only an all-properties notification from the item
     * triggers a rebind.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are snapshot and cleared under the lock, so changes made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectableClassItem viewModel = model;
        long changed = dirtyFlags & 0x3L;
        String viewModelAllBookPriceText = null;
        ArrayList viewModelChildItems;
        String viewModelQuarterLabel;
        String viewModelBookPriceText;
        String viewModelHourText;
        int childItemsVisibility;
        boolean singleChild;
        int pendingVisibility;
        int singleChildVisibility;

        if (changed != 0L) {
            boolean viewModelHasDetailInfos;
            // With a null item, every text and the child list are null and detail infos count as
            // absent, which sets view 7 to GONE.
            if (viewModel != null) {
                viewModelQuarterLabel = viewModel.getQuarterLabel();
                viewModelAllBookPriceText = viewModel.getAllBookPriceText();
                viewModelChildItems = viewModel.getChildItems();
                viewModelHourText = viewModel.getHourText();
                viewModelBookPriceText = viewModel.getBookPriceText();
                viewModelHasDetailInfos = viewModel.getHasDetailInfos();
            } else {
                viewModelQuarterLabel = null;
                viewModelHourText = null;
                viewModelBookPriceText = null;
                viewModelChildItems = null;
                viewModelHasDetailInfos = false;
            }
            if (changed != 0L) {
                dirtyFlags |= viewModelHasDetailInfos ? 0x8L : 0x4L;
            }
            // A null child list counts as zero children, which is not one, so view 1 stays
            // visible.
            int viewModelChildItemsSize = viewModelChildItems != null ? viewModelChildItems.size() : 0;
            // the book price is hidden while it reads as pending
            boolean pending = mboundView4.getResources().getString(R.string.pending).equals(viewModelBookPriceText);
            // View 7 is visible only when the item reports detail infos.
            childItemsVisibility = viewModelHasDetailInfos ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= pending ? 0x20L : 0x10L;
            }
            singleChild = viewModelChildItemsSize == 1;
            // The pending test compares the whole price text with the pending resource string, so
            // a null price text never matches. INVISIBLE keeps view 4's space in the row.
            pendingVisibility = pending ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (singleChild) {
                    // Bit 0x400 is set only when the child count is not one, and it is the bit
                    // checked below before the total price text is tested.
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }
            singleChildVisibility = singleChild ? View.GONE : View.VISIBLE;
        } else {
            viewModelQuarterLabel = null;
            viewModelBookPriceText = null;
            viewModelHourText = null;
            viewModelChildItems = null;
            pendingVisibility = 0;
            childItemsVisibility = 0;
            singleChild = false;
            singleChildVisibility = 0;
        }
        boolean hideAllBookPrice;
        // The total price text is tested for emptiness only when 0x400 is set, that is, when the
        // child count is not one.
        if ((dirtyFlags & 0x400L) != 0L) {
            hideAllBookPrice = TextUtils.isEmpty(viewModelAllBookPriceText);
        } else {
            hideAllBookPrice = false;
        }
        long changedAgain = dirtyFlags & 0x3L;
        int allBookPriceVisibility;
        if (changedAgain != 0L) {
            if (singleChild) {
                // A single child hides the total price whatever its text. For example, three
                // children with a null total give GONE, two children with a non-empty total give
                // VISIBLE, and one child gives GONE.
                hideAllBookPrice = true;
            }
            if (changedAgain != 0L) {
                dirtyFlags |= hideAllBookPrice ? 0x200L : 0x100L;
            }
            allBookPriceVisibility = hideAllBookPrice ? View.GONE : View.VISIBLE;
        } else {
            allBookPriceVisibility = 0;
        }
        // Bits 0x1 and 0x2 both lead to one full pass, because every view here depends on the item
        // as a whole.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.mboundView8.setItem(viewModel);
            this.mboundView1.setVisibility(singleChildVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelQuarterLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHourText);
            this.mboundView4.setVisibility(pendingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBookPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAllBookPriceText);
            this.mboundView6.setVisibility(allBookPriceVisibility);
            // Child items are inflated into view 7 on every pass, even when its visibility is then
            // set to GONE.
            app.dialog.ViewUtils.inflateItems(this.mboundView7, viewModelChildItems);
            this.mboundView7.setVisibility(childItemsVisibility);
        }
        // Runs the included content binding's pending updates after this row's views are updated.
        executeBindingsOn(mboundView8);
    }
}
