/*
 * Binds a FAQ item view model to a card showing a background, an icon, a title, a question list in
 * a RecyclerView and a row that expands or collapses that list. setModel registers the model in
 * observed slot 0 and sets bit 0x1; the model's question-list notification sets bit 0x2, and
 * invalidateAll sets 0x4. executeBindings re-reads the card's fields only for bits 0x1 or 0x4, and
 * refreshes the list for any bit. Clicking the toggle row rebuilds the model's item list and fires
 * the question-list notification, which comes back through onChangeModel as bit 0x2 and rebinds
 * just the RecyclerView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.FAQModel;

import app.page.list.ItemAdapter.AdapterItem;
import app.coupon.vm.FaqItem;
import app.coupon.vm.FaqQuestionItem;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class FaqBinding extends AvatarBinding5  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The arrow image has an id but no expression; mapBindings puts it at index 6, which the
        // constructor passes to the superclass.
        sViewsWithIds.put(R.id.im_arrow, 6);
    }
    // views
    @NonNull
    public final com.talmedor.comment.view.RectContainer mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    // variables
    public FaqBinding.ToggleClickListener toggleListener;

    // expands the question list or collapses it to the first two questions
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        /**
         * Re-pointed at the currently bound model by executeBindings each time the card fields are
         * rebound.
         */
        public app.coupon.vm.FaqItem mValue;

        @Override
        public void onClick(android.view.View view) {
            FaqItem model = mValue;
            // The row's selected state records whether the list is expanded: unselected means
            // collapsed, so a click adds every result; selected means expanded, so a click keeps
            // only the first two.
            if (!view.isSelected()) {
                // Clearing first keeps a repeated click from appending duplicates of the questions
                // already shown.
                model.getItems().clear();
                for (FAQModel.ResultBean bean : model.getFaq().getResult()) {
                    ArrayList<AdapterItem> items = model.getItems();
                    BaseActivity activity = model.activity;
                    items.add(new FaqQuestionItem(activity, bean));
                }
                // This notification reaches onChangeModel as bit 0x2, so the RecyclerView picks up
                // the rebuilt list.
                model.notifyPropertyChanged(BR.itemFaqQuestionList);
            } else {
                model.getItems().clear();
                int index = 0;
                for (FAQModel.ResultBean bean : model.getFaq().getResult()) {
                    // Indexes 0 and 1 pass: with five results the collapsed list holds two, and
                    // with one result it holds that one; the loop still walks the rest only to
                    // count.
                    if (index <= 1) {
                        ArrayList<AdapterItem> items = model.getItems();
                        BaseActivity activity = model.activity;
                        items.add(new FaqQuestionItem(activity, bean));
                    }
                    index++;
                }
                model.notifyPropertyChanged(BR.itemFaqQuestionList);
            }
            // Flipped after the list is rebuilt, so the next click takes the other branch.
            view.setSelected(!view.isSelected());
        }
    }
    // End of listeners.

    public FaqBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven views: indexes 0 to 5 carry bindings and index 6 is the arrow from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FaqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 reserves one observed slot, used by setModel at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
        );
        this.mboundView0 = (com.talmedor.comment.view.RectContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks in executeBindings, so a full invalidation rebinds
                // the card fields and the list.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setModel((app.coupon.vm.FaqItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable app.coupon.vm.FaqItem Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.itemFaqQuestionList) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelBackground = null;
        com.talmedor.bean.FAQModel modelFaq = null;
        android.graphics.drawable.Drawable modelIcon = null;
        java.util.ArrayList<AdapterItem> modelItems = null;
        app.coupon.vm.FaqItem model = this.model;
        String modelFaqName = null;
        FaqBinding.ToggleClickListener modelToggleJavaLangObjectNullViewOnClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 covers a new model (0x1) and a full invalidation (0x4) but leaves out the
            // list-only bit 0x2.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.faq
                    modelFaq = model.getFaq();
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model's toggle listener
                    if (toggleListener == null) {
                        toggleListener = new FaqBinding.ToggleClickListener();
                    }
                    toggleListener.mValue = model;
                    modelToggleJavaLangObjectNullViewOnClick = toggleListener;
                    // read model.background
                    modelBackground = model.getBackground();
                }

                // The title stays null when the model or its FAQ is null, which clears the text
                // view.
                if (modelFaq != null) {
                    // read model.faq.name
                    modelFaqName = modelFaq.getName();
                }
            }

            // Read for any of the three bits, so a list-only change still fetches the current item
            // list.
            if (model != null) {
                // read model.items
                modelItems = model.getItems();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setBackground(modelBackground);
            this.mboundView2.setImageDrawable(modelIcon);
            TextViewBindingAdapter.setText(this.mboundView3, modelFaqName);
            // Receives null when no model is bound.
            ViewUtils.setDebouncedClickListener(this.mboundView5, modelToggleJavaLangObjectNullViewOnClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written with its full package name because the imported ViewUtils is the other class
            // used just above.
            app.dialog.ViewUtils.setItems(this.mboundView4, modelItems);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model's item list
        flag 2 (0x4L): null
    flag mapping end*/
}
