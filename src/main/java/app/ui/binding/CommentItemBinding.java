/*
 * Binds an AlertDialogViewModel to a card that holds a title, a message, a primary button and a
 * details row with two more buttons. Setters and property callbacks set bits in mDirtyFlags.
 * executeBindings reads only the model properties those bits cover, then updates the matching
 * views. Title and message go through ViewUtils.setHtmlText, and the title is hidden when empty.
 * Either the primary button or the details row is shown, depending on whether primaryText or
 * secondaryText is empty. Clicks go through three cached listener objects that forward to the
 * model.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.RectContainer;

import app.dialog.alert.AlertDialogViewModel;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * Views are final fields assigned in the constructor; the model field is not declared in this
 * class.
 */
public class CommentItemBinding extends PaymentBinding  {

    // listeners
    @Nullable
    public ThirdActionListener mCommentItemButtonThirdAction;
    @Nullable
    public SecondActionListener mCommentItemButtonSecondAction;
    @Nullable
    public FirstActionListener mCommentItemButtonFirstAction;

    /**
     * Bits: 0x1 model replaced or all properties changed, 0x2 title, 0x4 message, 0x8 negative,
     * 0x10 positive, 0x20 full invalidation. The constructor's invalidateAll replaces the all-ones
     * start value with 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field: the model, registered at slot 0 by setViewModel.
        super(bindingComponent, root, 1);
        // Seven views by binding index, with no includes and no id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null);
        this.rectContainer = (RectContainer) bindings[0];
        this.rectContainer.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.primaryButton = (Button) bindings[3];
        this.primaryButton.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.secondaryButton = (Button) bindings[5];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (Button) bindings[6];
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Registers the model at slot 0 so its property changes reach onFieldChange. It then sets bit
     * 0x1, notifies observers of this binding's dialog property and schedules a rebind.
     */
    public void setViewModel(@Nullable AlertDialogViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.model = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // Copies and clears the bits under the lock; bits set during the pass wait for the next
        // one.
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelTitleVisibility = 0;
        java.lang.String viewModelButtonText = null;
        ThirdActionListener viewModelCommentItemButtonThirdAction = null;
        SecondActionListener viewModelCommentItemButtonSecondAction = null;
        java.lang.String viewModelMessage = null;
        FirstActionListener viewModelCommentItemButtonFirstAction = null;
        java.lang.String viewModelSecondaryText = null;
        boolean viewModelTitleEmpty = false;
        int primaryButtonVisibility = 0;
        java.lang.String viewModelPrimaryText = null;
        int detailsLayoutVisibility = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelPrimaryTextEmpty = false;
        boolean viewModelSecondaryTextEmpty = false;
        AlertDialogViewModel viewModel = this.model;

        // 0x3f is the union of all six input bits.
        if ((localDirtyFlags & 0x3fL) != 0) {


                // The message is read on model, message-property or invalidation bits (0x25).
                if ((localDirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // primaryText is read again on model, negative, positive or invalidation bits
                // (0x39).
                if ((localDirtyFlags & 0x39L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.primaryText
                            viewModelPrimaryText = viewModel.getPrimaryText();
                        }


                        // read TextUtils.isEmpty(viewModel.primaryText)
                        viewModelPrimaryTextEmpty = TextUtils.isEmpty(viewModelPrimaryText);
                    // Bit 0x40 marks a non-empty primaryText. Only that case goes on to read
                    // secondaryText further down, matching the short-circuit of the OR below.
                    if((localDirtyFlags & 0x39L) != 0) {
                        if(viewModelPrimaryTextEmpty) {
                                localDirtyFlags |= 0x80L;
                        }
                        else {
                                localDirtyFlags |= 0x40L;
                        }
                    }
                }
                // Button text and listeners refresh only on model replacement or invalidation
                // (0x21), and only with a model. Otherwise the three listener locals stay null,
                // and null is what gets passed on.
                if ((localDirtyFlags & 0x21L) != 0 && viewModel != null) {



                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();


                        // reuse the cached click listeners, pointing them at the current view model
                        viewModelCommentItemButtonThirdAction = this.mCommentItemButtonThirdAction;
                        if (viewModelCommentItemButtonThirdAction == null) {
                            viewModelCommentItemButtonThirdAction = new ThirdActionListener();
                            this.mCommentItemButtonThirdAction = viewModelCommentItemButtonThirdAction;
                        }
                        viewModelCommentItemButtonThirdAction.value = viewModel;
                        viewModelCommentItemButtonSecondAction = this.mCommentItemButtonSecondAction;
                        if (viewModelCommentItemButtonSecondAction == null) {
                            viewModelCommentItemButtonSecondAction = new SecondActionListener();
                            this.mCommentItemButtonSecondAction = viewModelCommentItemButtonSecondAction;
                        }
                        viewModelCommentItemButtonSecondAction.value = viewModel;
                        viewModelCommentItemButtonFirstAction = this.mCommentItemButtonFirstAction;
                        if (viewModelCommentItemButtonFirstAction == null) {
                            viewModelCommentItemButtonFirstAction = new FirstActionListener();
                            this.mCommentItemButtonFirstAction = viewModelCommentItemButtonFirstAction;
                        }
                        viewModelCommentItemButtonFirstAction.value = viewModel;
                }
                if ((localDirtyFlags & 0x31L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.secondaryText
                            viewModelSecondaryText = viewModel.getSecondaryText();
                        }
                }
                if ((localDirtyFlags & 0x23L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }


                        // read TextUtils.isEmpty(viewModel.title)
                        viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitle);
                    if((localDirtyFlags & 0x23L) != 0) {
                        if(viewModelTitleEmpty) {
                                localDirtyFlags |= 0x200L;
                        }
                        else {
                                localDirtyFlags |= 0x100L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.title) ? View.GONE : View.VISIBLE
                        viewModelTitleVisibility = viewModelTitleEmpty ? View.GONE : View.VISIBLE;
                }
        }
        // Reached only when primaryText is non-empty. Example: primaryText set and secondaryText
        // empty give anyEmpty true, so the primary button shows and the details row hides. An
        // empty primaryText gives the same result without checking secondaryText.
        if((localDirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel.getSecondaryText();
                }


                // read TextUtils.isEmpty(viewModel.secondaryText)
                viewModelSecondaryTextEmpty = TextUtils.isEmpty(viewModelSecondaryText);
        }
        if((localDirtyFlags & 0x39L) != 0) {

                // read TextUtils.isEmpty(viewModel.primaryText) || TextUtils.isEmpty(viewModel.secondaryText)
                boolean viewModelAnyTextEmpty = viewModelPrimaryTextEmpty || viewModelSecondaryTextEmpty;
            if((localDirtyFlags & 0x39L) != 0) {
                if(viewModelAnyTextEmpty) {
                        localDirtyFlags |= 0x800L;
                        localDirtyFlags |= 0x2000L;
                }
                else {
                        localDirtyFlags |= 0x400L;
                        localDirtyFlags |= 0x1000L;
                }
            }


                // read TextUtils.isEmpty(viewModel.primaryText) || TextUtils.isEmpty(viewModel.secondaryText) ? View.VISIBLE : View.GONE
                primaryButtonVisibility = viewModelAnyTextEmpty ? View.VISIBLE : View.GONE;
                // read TextUtils.isEmpty(viewModel.primaryText) || TextUtils.isEmpty(viewModel.secondaryText) ? View.GONE : View.VISIBLE
                detailsLayoutVisibility = viewModelAnyTextEmpty ? View.GONE : View.VISIBLE;
        }
        // An empty title is hidden with GONE, and its text is still passed to setHtmlText.
        if ((localDirtyFlags & 0x23L) != 0) {

                this.titleText.setVisibility(viewModelTitleVisibility);
                ViewUtils.setHtmlText(this.titleText, viewModelTitle);
        }
        if ((localDirtyFlags & 0x25L) != 0) {

                ViewUtils.setHtmlText(this.subtitleText, viewModelMessage);
        }
        // primaryButton shows buttonText and calls onDefaultClick. secondaryButton calls
        // onSecondaryClick, and tertiaryButton calls onPrimaryClick.
        if ((localDirtyFlags & 0x21L) != 0) {

                ViewUtils.setDebouncedClickListener(this.primaryButton, (android.view.View.OnClickListener)viewModelCommentItemButtonSecondAction);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelButtonText);
                ViewUtils.setDebouncedClickListener(this.secondaryButton, (android.view.View.OnClickListener)viewModelCommentItemButtonFirstAction);
                ViewUtils.setDebouncedClickListener(this.tertiaryButton, (android.view.View.OnClickListener)viewModelCommentItemButtonThirdAction);
        }
        if ((localDirtyFlags & 0x39L) != 0) {

                this.primaryButton.setVisibility(primaryButtonVisibility);
                this.detailsLayout.setVisibility(detailsLayoutVisibility);
        }
        if ((localDirtyFlags & 0x31L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelSecondaryText);
        }
        // tertiaryButton shows primaryText. It refreshes on the negative bit (0x29 excludes
        // positive).
        if ((localDirtyFlags & 0x29L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryButton, viewModelPrimaryText);
        }
    }
    /**
     * Views in binding-index order 0 to 6; rectContainer is the root.
     */
    public final RectContainer rectContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button primaryButton;
    public final LinearLayout detailsLayout;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    /**
     * Forwards clicks to the model's onSecondaryClick. value is the model that the latest pass
     * with a non-null model assigned.
     */
    public static class FirstActionListener implements android.view.View.OnClickListener{
        public AlertDialogViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onSecondaryClick(arg0);
        }
    }
    /**
     * Forwards clicks to the model's onDefaultClick; value is kept as for the other listeners.
     */
    public static class SecondActionListener implements android.view.View.OnClickListener{
        public AlertDialogViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onDefaultClick(arg0);
        }
    }
    /**
     * Forwards clicks to the model's onPrimaryClick; value is kept as for the other listeners.
     */
    public static class ThirdActionListener implements android.view.View.OnClickListener{
        public AlertDialogViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.onPrimaryClick(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x20 falls within every mask that executeBindings checks, so the next pass refreshes
        // every view.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Maps BR._all, title, message, negative and positive to bits 0x1, 0x2, 0x4, 0x8 and 0x10.
     * Other ids return false, so no rebind follows.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.negative) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.positive) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setViewModel((AlertDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
