/*
 * Binds a SelectQuestionnaire model to a screen with a shared title, a RecyclerView of
 * questionnaires and an empty-state tip. Setting the model, or a property change on it, sets bits
 * in mDirtyFlags. executeBindings clears them under the lock and refreshes only the affected
 * parts: the list, the empty flag together with the list's visibility, the tip text, or the
 * title's view model. The two included bindings are flushed at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.talmedor.app.student.R;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class QuestionnaireBinding2 extends QuestionnaireBinding {

    /**
     * The root (index 0) includes the title layout at slot 2 and the empty-tip layout at slot 3,
     * out of four slots; the RecyclerView is slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_title", "layout_empty_tip"}, new int[]{2, 3}, new int[]{com.talmedor.app.student.R.layout.common_title, com.talmedor.app.student.R.layout.layout_empty_tip});
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout container;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final app.share.databinding.CommonTitleBinding commonTitle;
    public final app.share.databinding.EmptyTipBinding emptyTip;
    public QuestionnaireBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionnaireBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot, holding the questionnaire model.
        super(bindingComponent, root, 1
            );
        this.commonTitle = (app.share.databinding.CommonTitleBinding) bindings[2];
        setContainedBinding(this.commonTitle);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.emptyTip = (app.share.databinding.EmptyTipBinding) bindings[3];
        setContainedBinding(this.emptyTip);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below, so every group rebinds; the fixed empty-tip icon
                // binds only in this case.
                mDirtyFlags = 0x10L;
        }
        commonTitle.invalidateAll();
        emptyTip.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The model arrives under BR.mode; any other id returns false.
        if (BR.mode == variableId) {
            setQuestionnaire((com.talmedor.vm.me.SelectQuestionnaire) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuestionnaire(com.talmedor.vm.me.SelectQuestionnaire Questionnaire) {
        // Observes the new model in slot 0, so its property changes arrive through onFieldChange.
        updateRegistration(0, Questionnaire);
        this.questionnaire = Questionnaire;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
        emptyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionnaire(fieldId);
        }
        return false;
    }
    /**
     * Bits: _all maps to 0x1, the questionnaire list to 0x2, the empty flag to 0x4 and the tip
     * text to 0x8; any other id returns false and causes no rebind.
     */
    public final boolean onChangeQuestionnaire(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.itemSelectQuestionnaires) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.strEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so changes arriving during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmedor.vm.me.SelectQuestionnaire questionnaire = this.questionnaire;
        java.lang.String questionnaireEmptyTip = null;
        boolean questionnaireEmpty = false;
        ArrayList questionnaireQuestionnaires;
        int recyclerViewVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is the model, its list, or a full invalidation; a null model yields a null
            // list, which is still passed to the RecyclerView.
            if (((dirtyFlags & 0x13L) != 0) && (questionnaire != null)) {
                    questionnaireQuestionnaires = questionnaire.getQuestionnaires();
            }
            else {
                    questionnaireQuestionnaires = null;
            }
            // 0x19 covers the tip text, which stays null without a model.
            if (((dirtyFlags & 0x19L) != 0) && (questionnaire != null)) {
                    questionnaireEmptyTip = questionnaire.getEmptyTip();
            }
            // 0x15 covers the empty flag. Without a model, the flag stays false and the list is
            // shown; when the model reports empty, the list becomes GONE.
            if ((dirtyFlags & 0x15L) != 0) {
                if (questionnaire != null) {
                    questionnaireEmpty = questionnaire.getEmpty();
                }
                if(questionnaireEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                recyclerViewVisibility = ((questionnaireEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            else {
                // This default is never applied, because the same 0x15 check guards the visibility
                // update.
                recyclerViewVisibility = 0;
            }
        }
        else {
            questionnaireQuestionnaires = null;
            recyclerViewVisibility = 0;
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // The title depends only on the model reference, so it binds under 0x11.
            this.commonTitle.setViewModel(questionnaire);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.emptyTip.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_empty_gift));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The tip's empty flag and the list's visibility are written in the same step from the
            // same value.
            this.emptyTip.setEmpty(Boolean.valueOf(questionnaireEmpty));
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyTip.setText(questionnaireEmptyTip);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Passes the possibly null list to the RecyclerView through ViewUtils.setItems.
            ViewUtils.setItems(this.recyclerView, questionnaireQuestionnaires);
        }
        executeBindingsOn(commonTitle);
        executeBindingsOn(emptyTip);
    }
    // dirty flag
    public  long mDirtyFlags = -1;
}
