/*
 * Binds a FAQ question row to a FaqQuestionItem. The question text from the item's result goes
 * into footerText, and a debounced click on headerLayout opens the answer page. setFaq and
 * markDirty set bit 0x1, and invalidateAll sets 0x2. executeBindings rebuilds both views whenever
 * either bit is set. The row keeps a single FaqClickListener whose item is repointed on each
 * rebind.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmedor.activity.me.FaqDetailsActivity;
import com.talmedor.bean.FAQModel;

import app.coupon.vm.FaqQuestionItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * Binding for a FAQ question item.
 */
@SuppressWarnings("ALL")
public class FaqItemBinding extends FooterBinding {

    public FaqClickListener listener;
    /**
     * Only 0x1 (item replaced or all properties changed) and 0x2 (full invalidation) are used, so
     * mask 0x3 covers every change.
     */
    public long dirtyFlags = -1L;

    public void setFaq(FaqQuestionItem faq) {
        updateRegistration(0, faq);
        this.mItem = faq;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setFaq((FaqQuestionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Executes all binding expressions.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String faqResultQ; // faq.getResult().q
        FaqQuestionItem faq = this.mItem;
        FaqClickListener faqClickAndroidViewViewOnClickListenerFlag = null; // faq

        // Example: a null item leaves both the text and the listener null, so the row shows no
        // question and its click handler is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            FAQModel.ResultBean faqResult; // faq.getResult()
            if (faq != null) {
                faqResult = faq.getResult();
                // Reusing one listener per row and resetting its item on each pass makes a
                // recycled row open the question it currently shows.
                FaqClickListener faqClick = listener;
                if (faqClick == null) {
                    faqClick = new FaqClickListener();
                    listener = faqClick;
                }
                faqClick.item = faq;

                faqClickAndroidViewViewOnClickListenerFlag = faqClick;
            } else {
                faqResult = null;
                faqClickAndroidViewViewOnClickListenerFlag = null;
            }

            faqResultQ = faqResult != null ? faqResult.getQ() : null;
        } else {
            faqResultQ = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setDebouncedClickListener(this.headerLayout, faqClickAndroidViewViewOnClickListenerFlag);
            TextViewBindingAdapter.setText(this.footerText, faqResultQ);
        }
    }

    public static class FaqClickListener implements View.OnClickListener {
        public FaqQuestionItem item;

        @Override
        public void onClick(android.view.View arg0) {
            FaqQuestionItem vm = item;
            if (vm == null) {
                throw null;
            }
            if (arg0 == null) {
                throw new NullPointerException("view");
            }
            FaqDetailsActivity.Companion companion = FaqDetailsActivity.Companion;
            Activity activity = vm.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            FAQModel.ResultBean result = vm.getResult();
            if (companion == null) {
                throw null;
            }
            if (result == null) {
                throw new NullPointerException("bean");
            }
            // Open the answer page for the clicked question
            Intent intent = new Intent(activity, FaqDetailsActivity.class);
            // The result is stored under the key "bean".
            intent.putExtra("bean", result);
            activity.startActivity(intent);
        }
    }

    public FaqItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Java requires the super call first, so this constructor maps the two views and passes
        // the array on. The private constructor then hands index 0 and index 1 to the superclass
        // as headerLayout and footerText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.headerLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings fills both views.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty(fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    public final boolean markDirty(int fieldId) {
        // Only a full property change on the item marks it dirty. A single property id returns
        // false and changes nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
