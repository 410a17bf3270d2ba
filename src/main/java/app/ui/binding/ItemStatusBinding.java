/*
 * Binds a class-detail child row to a ClassDetailChildItem: seven text views are filled from the
 * model's getters, and three views switch visibility. setItemModel or a whole-model change sets
 * bit 0, invalidateAll sets bit 1, and executeBindings rewrites every view when either bit is set.
 * Only the whole-model change id (_all) is observed, so a change to a single property of the model
 * returns false from onChange and starts no rebind here.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.ClassDetailChildItem;

import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectTextView;
import com.talmedor.app.student.BR;

public class ItemStatusBinding extends ItemBinding  {

    /**
     * Bit 0 marks a new or wholly changed model and bit 1 a full refresh. The all-ones start keeps
     * hasPendingBindings true until the constructor's invalidateAll resets the field to bit 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout rootLayout;
    public final TextView nameView;
    public final RectTextView contentView;
    public final TextView pendingView;
    public final TextView subjectView;
    public final TextView scoreView;
    public final TextView timeView;
    public final TextView emptyView;

    public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {
        // No views are looked up by id, so the null id map leaves mapBindings to fill all 8 slots
        // from the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.contentView = (RectTextView) bindings[2];
        this.contentView.setTag(null);
        this.pendingView = (TextView) bindings[3];
        this.pendingView.setTag(null);
        this.subjectView = (TextView) bindings[4];
        this.subjectView.setTag(null);
        this.scoreView = (TextView) bindings[5];
        this.scoreView.setTag(null);
        this.timeView = (TextView) bindings[6];
        this.timeView.setTag(null);
        this.emptyView = (TextView) bindings[7];
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItemModel(ClassDetailChildItem itemModel) {
        // Registers the model in observer slot 0, replacing any earlier one, then sets bit 0 and
        // requests a rebind. A null model blanks every text on the next pass.
        updateRegistration(0, itemModel);
        this.viewModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // variable id of the item model
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClassDetailChildItem itemModel = viewModel;
        // Mask 3 is bit 0 or bit 1, so a full refresh and a new model recompute exactly the same
        // values.
        long modelDirty = dirtyFlags & 3L;
        String itemModelName = null;
        String itemModelScore;
        String itemModelContent;
        String itemModelTime;
        String itemModelNote;
        int pendingVisibility;
        int timeVisibility;
        int noteVisibility;
        String itemModelStatus;
        if (modelDirty != 0L) {
            boolean showTime;
            String status;
            String name;
            // Getters map to views as follows: getPriceText to subjectView, getDateRange to
            // scoreView, getClassCode to contentView, getBookPriceText to timeView, getVideoText
            // to emptyView and getTitleText4 to nameView.
            if (itemModel != null) {
                status = itemModel.getPriceText();
                itemModelScore = itemModel.getDateRange();
                itemModelContent = itemModel.getClassCode();
                itemModelTime = itemModel.getBookPriceText();
                showTime = itemModel.getHasBookPrice();
                itemModelNote = itemModel.getVideoText();
                name = itemModel.getTitleText4();
            } else {
                status = null;
                name = null;
                itemModelNote = null;
                itemModelScore = null;
                itemModelContent = null;
                itemModelTime = null;
                showTime = false;
            }
            if (modelDirty != 0L) {
                dirtyFlags |= showTime ? 8L : 4L;
            }
            // the pending mark is only shown when the status is not "pending"
            boolean isPending = pendingView.getResources().getString(R.string.pending).equals(status);
            // 4 is View.INVISIBLE, so a matching status keeps the mark's space in the layout while
            // hiding it.
            pendingVisibility = 4;
            // timeView keeps its space but stays invisible unless getHasBookPrice is true.
            timeVisibility = showTime ? View.VISIBLE : View.INVISIBLE;
            boolean noteEmpty = TextUtils.isEmpty(itemModelNote);
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isPending ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= noteEmpty ? 32L : 16L;
            }
            if (!isPending) {
                pendingVisibility = 0;
            }
            // An empty video text, either null or "", removes emptyView from the layout with GONE.
            noteVisibility = noteEmpty ? View.GONE : View.VISIBLE;
            itemModelStatus = status;
            itemModelName = name;
        } else {
            itemModelStatus = null;
            itemModelNote = null;
            itemModelScore = null;
            itemModelContent = null;
            itemModelTime = null;
            noteVisibility = 0;
            pendingVisibility = 0;
            timeVisibility = 0;
        }
        // All texts and visibilities are written together, because no property has its own bit to
        // split them.
        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, itemModelContent);
            this.pendingView.setVisibility(pendingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectView, itemModelStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, itemModelScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemModelTime);
            this.timeView.setVisibility(timeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, itemModelNote);
            this.emptyView.setVisibility(noteVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because the only mask in executeBindings (3) includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChange(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (BR.item == variableId) {
            setItemModel((ClassDetailChildItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only BR._all is mapped, to bit 0; every other property id returns false.
     */
    public final boolean onChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
