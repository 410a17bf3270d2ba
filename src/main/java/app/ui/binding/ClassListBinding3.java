/*
 * Binds a class-list screen to a ClassListViewModel. The screen has a radio group of filter tabs,
 * a recycler list of classes, an action button and an included empty-tip layout. setModel
 * registers the model, so its property changes reach onFieldChange, which only sets bits in
 * dirtyFlags. A later binding pass in executeBindings takes and clears those bits and pushes into
 * the views only the values that each bit mask covers. When the model reports empty, the list is
 * hidden and the model's filterState picks either the list-container panel or the empty tip. One
 * click-listener object is kept in a field and reused on every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.page.list.ItemAdapter;
import app.home2.ClassListViewModel;
import app.share.databinding.EmptyTipBinding;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.app.student.R;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ClassListBinding3 extends RadioGroupBinding {

    /**
     * Ten binding slots. Slot 2 (contentLayout) hosts the included empty-tip layout, whose binding
     * object is placed in slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES.setIncludes(2, new String[]{"layout_empty_tip"}, new int[]{6}, new int[]{R.layout.layout_empty_tip});
        // Radio button ids map to slots 7, 8 and 9 so mapBindings can place them. The constructor
        // passes them to the superclass in slot order 7, 9, 8.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.rbDoing, 7);
        VIEW_ID_MAP.put(R.id.rbWill, 8);
        VIEW_ID_MAP.put(R.id.rbDone, 9);
    }

    public SelectClassClickListener clickListener;
    /**
     * Bit 0x1 means the model was replaced or reported that all fields changed, 0x2 that its empty
     * property changed, and 0x4 a full invalidation. Higher bits are added only inside
     * executeBindings, to record which side of the empty test ran. It is read and written under
     * the object lock.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final RadioGroup tabGroup;
    public final RelativeLayout contentLayout;
    public final EmptyTipBinding emptyTip;
    public final LinearLayout listContainer;
    public final Button actionButton;
    public final RecyclerView classList;

    public ClassListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
    }

    private ClassListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the tab buttons as rbDoing, rbDone, rbWill in that order, which
        // differs from their slot order.
        super(bindingComponent, root, 1, (RadioButton) bindings[7],
                (RadioButton) bindings[9],
                (RadioButton) bindings[8]);
        dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabGroup = (RadioGroup) bindings[1];
        this.tabGroup.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.emptyTip = (EmptyTipBinding) bindings[6];
        // Registers the included empty-tip binding as a child of this binding.
        setContainedBinding(this.emptyTip);
        this.listContainer = (LinearLayout) bindings[3];
        this.listContainer.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.classList = (RecyclerView) bindings[5];
        this.classList.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the full-invalidation bit and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any bit set or the included empty tip has
        // pending work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is assigned, not ORed. 0x4 alone is enough because every mask tested in
            // executeBindings (0x7, 0x5, 0x4) contains it. The included binding is invalidated
            // too, so its views refresh in the same pass.
            dirtyFlags = 0x4L;
        }
        emptyTip.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included empty-tip binding observes with the same lifecycle owner.
        emptyTip.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel. Any other local field id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged(fieldId);
        }
        return false;
    }

    /**
     * Only an all-fields notice or the empty property marks work; anything else returns false and
     * requests nothing. BR.empty sets just 0x2. That refreshes the visibilities but not the
     * adapter or the listeners, which need 0x1 or 0x4.
     */
    public final boolean onModelFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.empty) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ClassListViewModel model) {
        // Registering under id 0 moves observation from any earlier model to this one, and a null
        // model stops it.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.general);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.general == variableId) {
            setModel((ClassListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClassListViewModel model = this.model;
        long modelDirty = dirtyFlags & 0x7L;
        boolean isEmpty;
        int classListVisibility;
        ItemAdapter modelClassAdapter;
        RadioGroup.OnCheckedChangeListener modelFilterChangeListener;
        SelectClassClickListener modelStartForCurr;

        // With a null model, isEmpty is false. The list stays visible, and the adapter and
        // listeners below become null.
        if (modelDirty != 0) {
            if (model != null) {
                isEmpty = model.isEmpty();
            } else {
                isEmpty = false;
            }
            if (modelDirty != 0) {
                if (isEmpty) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            classListVisibility = isEmpty ? View.GONE : View.VISIBLE;
            // Adapter, tab listener and button listener are fetched only on a model change or a
            // full invalidation. The cached click listener is given the current model as its
            // target.
            if ((dirtyFlags & 0x5L) != 0 && model != null) {
                modelClassAdapter = model.getClassAdapter();
                modelFilterChangeListener = model.getFilterChangeListener();
                modelStartForCurr = this.clickListener;
                if (modelStartForCurr == null) {
                    modelStartForCurr = new SelectClassClickListener();
                    this.clickListener = modelStartForCurr;
                }
                modelStartForCurr.value = model;
            } else {
                modelStartForCurr = null;
                modelClassAdapter = null;
                modelFilterChangeListener = null;
            }
        } else {
            modelStartForCurr = null;
            classListVisibility = 0;
            modelClassAdapter = null;
            isEmpty = false;
            modelFilterChangeListener = null;
        }

        // which empty view to show depends on the selected filter
        boolean selectPanelVisible;
        boolean emptyTipVisible;
        // Bits 0x40 and 0x400 are set above only when the model is empty. Example: empty with
        // filterState 1 gives selectPanelVisible true and emptyTipVisible false. Empty with
        // filterState 0 or 2 gives the reverse.
        if ((dirtyFlags & 0x440L) != 0) {
            int filterState;
            if (model != null) {
                filterState = model.filterState;
            } else {
                filterState = 0;
            }
            selectPanelVisible = (dirtyFlags & 0x40L) != 0 && filterState == 1;
            emptyTipVisible = (dirtyFlags & 0x400L) != 0 && filterState != 1;
        } else {
            selectPanelVisible = false;
            emptyTipVisible = false;
        }

        long stateDirty = dirtyFlags & 0x7L;
        int listContainerVisibility;
        boolean showEmptyTip = false;
        if (stateDirty != 0) {
            // A non-empty model forces both off. The list container becomes GONE and the empty tip
            // is told it is not empty.
            if (!isEmpty) {
                selectPanelVisible = false;
            }
            if (!isEmpty) {
                emptyTipVisible = false;
            }
            if (stateDirty != 0) {
                dirtyFlags |= selectPanelVisible ? 0x100L : 0x80L;
            }
            listContainerVisibility = selectPanelVisible ? View.VISIBLE : View.GONE;
            showEmptyTip = emptyTipVisible;
        } else {
            listContainerVisibility = 0;
        }

        // The zero and null defaults from skipped branches never reach the views, because each
        // block below tests the same mask that guarded its value.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tabGroup.setOnCheckedChangeListener(modelFilterChangeListener);
            ViewUtils.setDebouncedClickListener(this.actionButton, modelStartForCurr);
            app.dialog.ViewUtils.bindAdapter(this.classList, modelClassAdapter);
        }
        // The empty tip's icon and text come from fixed resources, so they are set only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.emptyTip.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_empty_class));
            this.emptyTip.setText(getRoot().getResources().getString(R.string.empty_class));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyTip.setEmpty(Boolean.valueOf(showEmptyTip));
            this.listContainer.setVisibility(listContainerVisibility);
            this.classList.setVisibility(classListVisibility);
        }
        // Runs the included binding after its values were set above, so its changes appear in this
        // same pass.
        executeBindingsOn(this.emptyTip);
    }

    /**
     * A single shared instance whose value is reassigned on each rebind. A click calls
     * SelectClassActivity.Companion.startForCurrentCity with the model's activity, and throws
     * NullPointerException if that activity is null.
     */
    public static class SelectClassClickListener implements android.view.View.OnClickListener{
        public ClassListViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            BaseActivity activity = value.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            SelectClassActivity.Companion.startForCurrentCity(activity);
        }
    }
}
