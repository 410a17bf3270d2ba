/*
 * Binds the VIP course subject screen to a VipCourseViewModel. Two check boxes show the formatted
 * current date and the selected subject's name, a RecyclerView gets the course adapter, and a
 * GridRadioGroup is filled with subject items. An included empty-tip layout shows an icon, a text
 * and the empty state. The four observed properties (date, subject, empty, subject list) each have
 * their own dirty bit, so executeBindings touches only the views fed by what changed and then runs
 * the included binding's pending work. The included binding also follows this one's invalidation,
 * pending check and lifecycle owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.page.list.ItemAdapter;
import app.share.databinding.EmptyTipBinding;
import app.util.DateUtilsKt;
import app.home2.VipCourseViewModel;

import com.talmedor.app.student.R;
import com.talmedor.bean.VipSubjectInfoModel;
import com.talmedor.comment.view.GridRadioGroup;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class VipSubjectBinding extends CheckGridBinding {

    /**
     * Room for 9 bound slots. Slot 4 (rootLayout) holds the layout_empty_tip include, and that
     * include's binding goes into slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout mainLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final EmptyTipBinding layoutEmpty;

    static {
        INCLUDES.setIncludes(4, new String[]{"layout_empty_tip"}, new int[]{6}, new int[]{R.layout.layout_empty_tip});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The frame layout and the subject layout are found by id and put in slots 7 and 8.
        VIEWS_WITH_IDS.put(R.id.flVIPList, 7);
        VIEWS_WITH_IDS.put(R.id.llSubject, 8);
    }

    public VipSubjectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private VipSubjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the two check boxes from slots 1 and 2, the id-mapped frame and
        // subject layouts, and the grid from slot 5.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[1]
                , (CheckBox) bindings[2]
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (GridRadioGroup) bindings[5]
                );
        this.checkAll.setTag(null);
        this.checkItem.setTag(null);
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.layoutEmpty = (EmptyTipBinding) bindings[6];
        // Registers the included binding as a child, so its rebinds are tied to this binding.
        setContainedBinding(this.layoutEmpty);
        this.gridRadioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(VipCourseViewModel viewModel) {
        // Registers the model in slot 0, replacing any earlier one, then sets bit 0 and requests a
        // rebind. BR.vip is the variable id this binding answers to.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // variable id of the view model
        notifyPropertyChanged(BR.vip);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Stays false unless bit 0, 3 or 5 is set and the model is non-null, so a null model
        // passes false to the empty tip.
        boolean viewModelIsEmpty = false;
        VipCourseViewModel viewModel = this.viewModel;
        String allCheckText;
        String viewModelSubjectTitleName;
        ArrayList viewModelSubjectItems;
        ItemAdapter viewModelCourseAdapter;

        // 0x3f covers bits 0–5. Each mask below is bit 0 plus bit 5 plus one property bit: 0x23
        // for the date, 0x25 for the subject, 0x29 for empty and 0x31 for the subject list. 0x21
        // is for the adapter, which has no bit of its own.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // The date text comes from DateUtilsKt.format2 applied to currentDate; a null model
            // gives null text.
            allCheckText = (dirtyFlags & 0x23L) != 0L && viewModel != null ? DateUtilsKt.format2(viewModel.currentDate, "") : null;
            if ((dirtyFlags & 0x25L) != 0L) {
                VipSubjectInfoModel.SubjectListBean viewModelSubjectTitle;
                if (viewModel != null) {
                    viewModelSubjectTitle = viewModel.getSelectedSubject();
                } else {
                    viewModelSubjectTitle = null;
                }
                // No subject may be selected, and then the subject check box gets null text.
                if (viewModelSubjectTitle != null) {
                    viewModelSubjectTitleName = viewModelSubjectTitle.getName();
                } else {
                    viewModelSubjectTitleName = null;
                }
            } else {
                viewModelSubjectTitleName = null;
            }
            if ((dirtyFlags & 0x29L) != 0L && viewModel != null) {
                viewModelIsEmpty = viewModel.isEmpty();
            }
            viewModelSubjectItems = (dirtyFlags & 0x31L) != 0L && viewModel != null ? viewModel.getSubjectItems() : null;
            viewModelCourseAdapter = (dirtyFlags & 0x21L) != 0L && viewModel != null ? viewModel.getCourseAdapter() : null;
        } else {
            viewModelCourseAdapter = null;
            allCheckText = null;
            viewModelSubjectTitleName = null;
            viewModelSubjectItems = null;
        }
        // For example, a change to BR.empty sets only 0x8. Of the setters below, only setEmpty
        // runs (0x8 & 0x29 != 0, while every other mask gives 0), followed by executeBindingsOn.
        if ((dirtyFlags & 0x23L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkAll, allCheckText);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkItem, viewModelSubjectTitleName);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            ViewUtils.bindAdapter(this.recyclerView, viewModelCourseAdapter);
        }
        // The empty tip's icon and text are fixed resources and are set only on a full refresh
        // (bit 5), not when the model changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.layoutEmpty.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_empty_class));
            this.layoutEmpty.setText(getRoot().getResources().getString(R.string.empty_class));
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.layoutEmpty.setEmpty(Boolean.valueOf(viewModelIsEmpty));
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            ViewUtils.inflateItems(this.gridRadioGroup, viewModelSubjectItems);
        }
        // Runs the included binding's pending work in this same pass, so the values just set on it
        // appear together with this layout's views.
        executeBindingsOn(layoutEmpty);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding still has bits set or the included empty tip has
            // pending work.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is in every mask used in executeBindings, so the next pass writes all
                // views. The included binding is invalidated as well because it keeps its own
                // flags.
                mDirtyFlags = 0x20L;
        }
        layoutEmpty.invalidateAll();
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (BR.vip == variableId) {
            setViewModel((VipCourseViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Maps property ids to bits: _all to 0x1, dateString to 0x2, subject to 0x4, empty to 0x8 and
     * subjectList to 0x10. Any other id returns false.
     */
    public final boolean onChange(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.dateString) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == BR.subject) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == BR.empty) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == BR.subjectList) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Dirty bits as listed in the mapping below. The all-ones start is set before the constructor
     * body runs, and the constructor's invalidateAll then leaves only bit 5.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.currentDate
        flag 2 (0x4L): viewModel.subjectTitle
        flag 3 (0x8L): viewModel.isEmpty()
        flag 4 (0x10L): viewModel.getSubjectItems()
        flag 5 (0x20L): null
    flag mapping end*/
}
