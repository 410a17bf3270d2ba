/*
 * Binds the class-selection screen to a ClassSelectViewModel: a title from an included
 * common_title layout, a RecyclerView of class items, an included empty-tip layout and an action
 * button that opens class selection. Bit 0x1 marks a new model, 0x2 a change of the model's class
 * list and 0x4 a full invalidate. executeBindings reads only the model values that the set bits
 * need and writes only the views those bits govern. It then flushes the two included bindings,
 * whose invalidation, pending state and lifecycle owner are all kept in step with this binding's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.share.databinding.CommonTitleBinding;
import app.share.databinding.EmptyTipBinding;
import app.coupon.choose.ClassSelectViewModel;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.app.student.R;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ClassListBinding2 extends ModelBinding {

    /**
     * Six binding slots: the four tagged views at 0 to 3 plus the two included layouts at 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Both layouts are included inside the view at index 0, and they fill the binding slots 4
        // and 5 in the order of the layout names.
        sIncludes.setIncludes(0, new String[]{"common_title", "layout_empty_tip"}, new int[]{4, 5},
                new int[]{R.layout.common_title, R.layout.layout_empty_tip});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final CommonTitleBinding titleBinding;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final EmptyTipBinding emptyTipBinding;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button actionButton;
    // variables
    @Nullable
    public EmptyTipClickHandler clickHandler;

    public ClassListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so only tagged views and the two includes are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClassListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.titleBinding = (CommonTitleBinding) bindings[4];
        // Registering the included bindings as contained ties them to this binding, so they are
        // executed through executeBindingsOn later.
        setContainedBinding(this.titleBinding);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.emptyTipBinding = (EmptyTipBinding) bindings[5];
        setContainedBinding(this.emptyTipBinding);
        this.layoutEmpty = (LinearLayout) bindings[1];
        this.layoutEmpty.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in every mask used by executeBindings, so a full invalidate rebinds every
            // view, including the icon that is set only on this bit.
            dirtyFlags = 0x4L;
        }
        // The included bindings are invalidated here as well, so their own views refresh on the
        // same pass.
        titleBinding.invalidateAll();
        emptyTipBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in either included binding also counts as pending here, even when
        // this binding's flags are clear.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyTipBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The variable id is BR.mode; any other id returns false without touching the model.
        if (BR.mode == variableId) {
            setModel((ClassSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ClassSelectViewModel Model) {
        // Slot 0 observes the model, so its field changes reach onFieldChange and then
        // updateFieldFlag.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is handed to both included bindings too, so any LiveData they
        // observe follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        emptyTipBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return updateFieldFlag(fieldId);
            }
        }
        return false;
    }

    public final boolean updateFieldFlag(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        // An itemApplicableList change sets only 0x2, which refreshes the class list, the empty
        // state and layoutEmpty but not the title, tip text or button.
        if (fieldId == BR.itemApplicableList) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int actionButtonVisibility;
        Integer modelCount = null;
        String emptyTipText = null;
        boolean sizeEQ0;
        ClassSelectViewModel model = this.model;
        ArrayList modelClasses;
        int layoutEmptyVisibility;
        EmptyTipClickHandler handler;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelClasses = model.getClassItems();
            } else {
                modelClasses = null;
            }
            // A null list counts as not empty, so sizeEQ0 stays false.
            if (modelClasses != null) {
                sizeEQ0 = modelClasses.isEmpty();
            } else {
                sizeEQ0 = false;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(sizeEQ0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: an empty list gives sizeEQ0 true, so layoutEmpty goes GONE and
            // setEmpty(true) is passed to the tip; a list of three classes keeps layoutEmpty
            // VISIBLE and passes false.
            layoutEmptyVisibility = (sizeEQ0) ? android.view.View.GONE : android.view.View.VISIBLE;
            if ((dirtyFlags & 0x5L) != 0) {
                Boolean modelShowAction;
                if (model != null) {
                    modelCount = model.getType();
                    handler = this.clickHandler;
                    if (handler == null) {
                        handler = new EmptyTipClickHandler();
                        this.clickHandler = handler;
                    }
                    handler.value = model;
                    modelShowAction = model.getShowSelectClass();
                } else {
                    handler = null;
                    modelShowAction = null;
                }
                // safeUnbox turns a null Integer or Boolean into 0 or false. A null model
                // therefore gives countIsZero true and showAction false: the tip shows
                // empty_applicable and the button is hidden. Example: type 2 with showSelectClass
                // true selects empty_applicable_no and a visible button.
                boolean countIsZero = ViewDataBinding.safeUnbox(modelCount) == 0;
                boolean showAction = ViewDataBinding.safeUnbox(modelShowAction);

                if((dirtyFlags & 0x5L) != 0) {
                    if(countIsZero) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(showAction) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                emptyTipText = getRoot().getResources().getString(countIsZero ? R.string.empty_applicable : R.string.empty_applicable_no);
                actionButtonVisibility = (showAction) ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                // These fallbacks are never applied, because the title, tip text, listener and
                // button are written only under 0x5, and this branch runs only when 0x5 is clear.
                handler = null;
                actionButtonVisibility = 0;
            }
        } else {
            handler = null;
            modelClasses = null;
            layoutEmptyVisibility = 0;
            actionButtonVisibility = 0;
            sizeEQ0 = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleBinding.setViewModel(model);
            this.emptyTipBinding.setText(emptyTipText);
            ViewUtils.setDebouncedClickListener(this.actionButton, handler);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        // The empty-tip icon does not depend on the model, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.emptyTipBinding.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.ic_empty_curriculum));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyTipBinding.setEmpty(Boolean.valueOf(sizeEQ0));
            this.layoutEmpty.setVisibility(layoutEmptyVisibility);
            // The same class list feeds both the empty check above and the RecyclerView, so the
            // two always come from one read.
            app.dialog.ViewUtils.setItems(this.recyclerView, modelClasses);
        }
        // The included bindings run their pending work after their variables were set above, so
        // the title and tip show this pass's values.
        executeBindingsOn(titleBinding);
        executeBindingsOn(emptyTipBinding);
    }

    public static class EmptyTipClickHandler implements android.view.View.OnClickListener{
        public ClassSelectViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            ClassSelectViewModel consValue = this.value;
            // throw null raises a NullPointerException, as do a null view and a model without an
            // activity. Otherwise SelectClassActivity's companion is asked to start from the
            // model's activity.
            if (consValue == null) {
                throw null;
            }
            if (arg0 == null) {
                throw new NullPointerException("view");
            }
            SelectClassActivity.Companion companion = SelectClassActivity.Companion;
            BaseActivity activity = consValue.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            companion.startForCurrentCity(activity);
        }
    }
    // dirty flag
    public long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.classes
        flag 2 (0x4L): null
        flag 3 (0x8L): model.classes is not empty
        flag 4 (0x10L): model.classes is empty
        flag 5 (0x20L): model.showAction is false
        flag 6 (0x40L): model.showAction is true
        flag 7 (0x80L): model.count != 0
        flag 8 (0x100L): model.count == 0
    flag mapping end*/
}
