/*
 * Binds a SelectionViewModel to a title, two RadioGroups filled from the model's item lists, and a
 * ScrollView. Each observable property of the model has its own dirty bit, set by
 * onChangeViewModel. executeBindings calls only the getters whose bits are set and refills only
 * the matching group, so a change to one list leaves the other group's buttons alone. The title is
 * hidden when its text is null or empty, and replacing the model or calling invalidateAll
 * refreshes everything.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.SelectionViewModel;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class CourseListBinding extends ItemBinding4 {

    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final RadioGroup optionGroup;
    public final ScrollView scrollView;
    public final RadioGroup sortGroup;
    // Bit flags of the bindings that still have to be re-evaluated.
    public long dirtyBits;

    public CourseListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CourseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Starts with all bits set; invalidateAll then narrows this to bit 32, the full-refresh
        // bit.
        this.dirtyBits = -1L;
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.optionGroup = (RadioGroup) bindings[2];
        this.optionGroup.setTag(null);
        this.scrollView = (ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.sortGroup = (RadioGroup) bindings[4];
        this.sortGroup.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(SelectionViewModel viewModel) {
        // Slot 0 ties the model's property events to onFieldChange with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.mItem = viewModel;
        synchronized (this) {
            this.dirtyBits |= 1L;
        }

        this.notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        int textVisibility = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock keeps a change made during this pass for
            // the next one.
            dirtyFlags = this.dirtyBits;
            this.dirtyBits = 0L;
        }
        ArrayList selectedItemspairItems = null;
        String text = null;
        boolean textIsEmpty = false;
        ArrayList items = null;
        SelectionViewModel item = this.mItem;
        // Mask 63 is every input bit. Each view's mask joins bit 1 (model replaced) and bit 32
        // (invalidateAll) with one property bit: 35 adds 2 for the title, 37 adds 4 for the option
        // list, 41 adds 8 for the scroll view, 49 adds 16 for the selected list. A leftList change
        // sets 4, and only 4 & 37 is non-zero, so only optionGroup is refilled.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 35L) != 0L) {
                if (item != null) {
                    text = item.getTitleText();
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing title and a blank one
                // both hide the TextView with GONE.
                textIsEmpty = TextUtils.isEmpty(text);
                if ((dirtyFlags & 35L) != 0L) {
                    if (textIsEmpty) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                textVisibility = textIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 49L) != 0L && item != null) {
                selectedItemspairItems = item.getSelectedItems();
            }
            if ((dirtyFlags & 41L) != 0L && (dirtyFlags & 41L) != 0L) {
                dirtyFlags |= 256L;
            }
            if ((dirtyFlags & 37L) != 0L && item != null) {
                items = item.getItems();
            }
        }
        if ((dirtyFlags & 35L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
            this.titleText.setVisibility(textVisibility);
        }
        if ((dirtyFlags & 37L) != 0L) {
            // With a null model, items stays null and that null is passed to inflateItems.
            ViewUtils.inflateItems(this.optionGroup, items);
        }
        if ((dirtyFlags & 41L) != 0L) {
            // The scroll view is set VISIBLE whenever bit 8 or a full refresh is pending; no model
            // value is read for it.
            this.scrollView.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 49L) != 0L) {
            // sortGroup is filled from getSelectedItems, while optionGroup above is filled from
            // getItems.
            ViewUtils.inflateItems(this.sortGroup, selectedItemspairItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasPendingBindings = false;
        synchronized (this) {
            if (this.dirtyBits != 0L) {
                hasPendingBindings = true;
            }
        }

        return hasPendingBindings;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModel(int fieldId) {
        // Each recognized property maps to one bit, and BR._all sets bit 1, which every view mask
        // includes. Unknown properties return false and set nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyBits |= 1L;
            }

            return true;
        } else if (fieldId == BR.titleText) {
            synchronized (this) {
                this.dirtyBits |= 2L;
            }

            return true;
        } else if (fieldId == BR.leftList) {
            synchronized (this) {
                this.dirtyBits |= 4L;
            }

            return true;
        } else if (fieldId == BR.single) {
            synchronized (this) {
                this.dirtyBits |= 8L;
            }

            return true;
        } else if (fieldId == BR.rightList) {
            synchronized (this) {
                this.dirtyBits |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this variable id is accepted; any other id returns false.
            case 53:
                setViewModel((SelectionViewModel) variable);
                return true;
            default:
                return false;
        }
    }

}
