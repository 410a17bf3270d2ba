/*
 * Binds a FaqDialog to a row that shows a question, an answer and an included common_title layout.
 * setItem, or setVariable with BR.mode, registers the dialog as observed field 0, sets a dirty bit
 * and asks for a rebind. executeBindings later reads q and a from getFaqBean, puts them in the two
 * text views and hands the dialog to the title binding. Dirty bits live in mDirtyFlags and are
 * guarded by synchronizing on the binding: 0x1 means the item changed and 0x2 means everything is
 * invalid. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner also act on
 * the included title binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.coupon.choose.FaqDialog;
import app.share.databinding.CommonTitleBinding;

import com.talmedor.app.student.R;
import com.talmedor.bean.FAQModel;
import com.talmedor.app.student.BR;

public class FaqItemBinding2 extends BaseQuestionBinding {

    /**
     * Four views are mapped; slot 0 declares one common_title include, whose binding lands at
     * index 3 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES.setIncludes(0, new String[]{"common_title"}, new int[]{3}, new int[]{R.layout.common_title});
        sViewsWithIds = null;
    }

    public final CommonTitleBinding commonTitle;

    /**
     * Starts at -1, with every bit set, only until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout layoutRoot;
    public final TextView tvQuestion;
    public final TextView tvAnswer;

    public FaqItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds);
        this.commonTitle = (CommonTitleBinding) bindings[3];
        setContainedBinding(this.commonTitle);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvQuestion = (TextView) bindings[1];
        this.tvQuestion.setTag(null);
        this.tvAnswer = (TextView) bindings[2];
        this.tvAnswer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone is enough to rebind every view, because
            // executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.mode == variableId) {
                setItem((FaqDialog) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(FaqDialog Item) {
        // The dialog is observed as local field 0, so its property notices reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // Only a whole-object notice marks the item dirty; any other fieldId returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemFaqBeanQ = null;
        FaqDialog item = this.mItem;
        FAQModel.ResultBean itemFaqBean = null;
        String itemFaqBeanA = null;

        // Example: after setItem, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both texts are
        // read; a null item or a null faqBean leaves both strings null when they are applied.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.faqBean
                    itemFaqBean = item.getFaqBean();
                }


                if (itemFaqBean != null) {
                    // read item.faqBean.q
                    itemFaqBeanQ = itemFaqBean.getQ();
                    // read item.faqBean.a
                    itemFaqBeanA = itemFaqBean.getA();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.commonTitle.setViewModel(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, itemFaqBeanQ);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswer, itemFaqBeanA);
        }
        // Runs even when nothing here was dirty, so the title binding's own pending changes are
        // still flushed.
        executeBindingsOn(commonTitle);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }
}
