/*
 * Binds a payment-result screen to a PayResultDialog. setModel stores it and sets bit 0, and
 * executeBindings turns its succeeded flag into an icon, a coloured message and the choice of
 * which buttons show. Two listener objects are created once, kept in public fields and repointed
 * at the current model on each recompute; one order listener serves two buttons. After
 * construction, flag reads and writes happen under the binding's lock, and the included title
 * binding is fed and executed within the same pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share.databinding.CommonTitleBinding;
import app.order.cart.PayResultDialog;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.order.OrderDetailActivity;
import com.talmedor.app.student.R;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class PayResultBinding extends ModelBinding2 {

    /**
     * Seven binding slots: 0 to 5 are views of this layout and 6 holds the included title binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    // listeners
    public PayResultBinding.RetryClickListener retryListener;
    /**
     * Both listener fields are created lazily in executeBindings and kept for later passes; only
     * their value field changes.
     */
    public PayResultBinding.OrderClickListener orderListener;
    // views
    public final CommonTitleBinding titleBinding;
    public final LinearLayout rootLayout;
    public final ImageView resultImage;
    public final TextView resultTextView;
    public final Button orderButton;
    public final Button homeButton;
    public final Button orderDetailButton;

    static {
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{6}, new int[]{R.layout.common_title});
        // No view is looked up by id, so mapBindings receives null for the id map.
        sViewsWithIds = null;
    }

    public PayResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PayResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.titleBinding = (CommonTitleBinding) bindings[6];
        // The included title binding is linked as contained; this class also invalidates, queries,
        // executes and gives the lifecycle owner to it.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultImage = (ImageView) bindings[1];
        this.resultImage.setTag(null);
        this.resultTextView = (TextView) bindings[2];
        this.resultTextView.setTag(null);
        this.orderButton = (Button) bindings[3];
        this.orderButton.setTag(null);
        this.homeButton = (Button) bindings[4];
        this.homeButton.setTag(null);
        this.orderDetailButton = (Button) bindings[5];
        this.orderDetailButton.setTag(null);
        setRootTag(root);
        // invalidateAll runs last because it calls into titleBinding, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void setModel(PayResultDialog model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PayResultDialog model = this.model;
        long modelDirty = dirtyFlags & 0x3L;
        Drawable resultDrawable = null;
        int resultTextColor = 0;
        PayResultBinding.RetryClickListener modelRetryClickListener;
        PayResultBinding.OrderClickListener modelOrderClickListener;
        String resultText;
        int successVisibility;
        int failedVisibility;
        if (modelDirty != 0L) {
            boolean succeeded;
            // Listeners are reused once created. Setting value each time keeps them pointing at
            // the latest model, so a click after setModel acts on the new dialog.
            if (model != null) {
                succeeded = model.getSucceeded();
                modelRetryClickListener = this.retryListener;
                if (modelRetryClickListener == null) {
                    modelRetryClickListener = new PayResultBinding.RetryClickListener();
                    this.retryListener = modelRetryClickListener;
                }
                modelRetryClickListener.value = model;
                modelOrderClickListener = this.orderListener;
                if (modelOrderClickListener == null) {
                    modelOrderClickListener = new PayResultBinding.OrderClickListener();
                    this.orderListener = modelOrderClickListener;
                }
                modelOrderClickListener.value = model;
            } else {
                // With no model both listeners are null and succeeded is false, so the failure
                // state shows its order button with a null listener.
                modelRetryClickListener = null;
                modelOrderClickListener = null;
                succeeded = false;
            }
            if (modelDirty != 0L) {
                if (succeeded) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L | 0x100L | 0x400L;
                }
            }
            // When succeeded is true: theme colour, success text, right icon, home and
            // order-detail buttons visible, order button gone. When false: orange, failure text,
            // wrong icon and the reverse visibility.
            successVisibility = succeeded ? View.VISIBLE : View.GONE;
            resultTextColor = ViewDataBinding.getColorFromResource(this.resultTextView,
                    succeeded ? R.color.them : R.color.color_orange);
            failedVisibility = succeeded ? View.GONE : View.VISIBLE;
            resultText = this.resultTextView.getResources()
                    .getString(succeeded ? R.string.pay_success : R.string.pay_wrong);
            resultDrawable = ViewDataBinding.getDrawableFromResource(this.resultImage,
                    succeeded ? R.drawable.ic_right : R.drawable.ic_wrong);
        } else {
            resultText = null;
            modelRetryClickListener = null;
            modelOrderClickListener = null;
            failedVisibility = 0;
            successVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.titleBinding.setViewModel(model);
            this.resultImage.setImageDrawable(resultDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultTextView, resultText);
            this.resultTextView.setTextColor(resultTextColor);
            // The order button and the order-detail button share one OrderClickListener instance;
            // succeeded decides which of the two is visible.
            ViewUtils.setDebouncedClickListener(this.orderButton, modelOrderClickListener);
            this.orderButton.setVisibility(failedVisibility);
            // The home button gets the RetryClickListener, which calls goToHome on the model.
            ViewUtils.setDebouncedClickListener(this.homeButton, modelRetryClickListener);
            this.homeButton.setVisibility(successVisibility);
            ViewUtils.setDebouncedClickListener(this.orderDetailButton, modelOrderClickListener);
            this.orderDetailButton.setVisibility(successVisibility);
        }
        // The title binding is executed last so the view model set above is applied in this pass.
        ViewDataBinding.executeBindingsOn(this.titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed slot 0, the model, is handled; other slots return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel(fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.result == variableId) {
            setModel((PayResultDialog) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeModel(int fieldId) {
        // field id 0 means the whole model changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    public static class OrderClickListener implements View.OnClickListener {
        /**
         * Set by executeBindings on each recompute; holds the dialog whose order is opened.
         */
        public PayResultDialog value;

        @Override
        public void onClick(View view) {
            PayResultDialog value = this.value;
            if (value == null) {
                throw null;
            }
            OrderDetailActivity.Companion companion = OrderDetailActivity.Companion;
            BaseActivity activity = value.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            companion.openOrderDetail(activity, value.getOrderId());
        }
    }

    /**
     * Serves the home button; onClick calls goToHome on the dialog last stored in value.
     */
    public static class RetryClickListener implements View.OnClickListener {
        public PayResultDialog value;

        @Override
        public void onClick(View view) {
            value.goToHome();
        }
    }

    // dirty flag: bit 0 (0x1L) model changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = -1L;
}
