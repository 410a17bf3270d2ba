/*
 * Keeps the shared title bar in step with a ToolbarViewModel. setViewModel stores the model and
 * registers it in observer slot 0, and the model's property notifications come back through
 * onFieldChange as dirty bits. executeBindings later reads the model and writes only the views
 * whose bits are set. Dirty bits are swapped out under the binding's lock, so a change made during
 * a pass waits for the next one. The two listener objects are created once and re-pointed at
 * whichever model is bound, so the views keep the same listener instances across rebinds.
 */
package app.share.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialog.ToolbarViewModel;

import com.talmedor.app.student.BR;

/**
 * Binds a ToolbarViewModel to the common_title bar that about fifty layouts include: the back
 * arrow (shown while showBack), the left text, the title, and on the right the text and the icon,
 * both of which go to onMessageClick. Dirty bits: 0x1 new view model or a whole change, 0x2
 * titleText, 0x4 leftText, 0x8 rightText, 0x10 icon, 0x20 full rebind.
 */
public class CommonTitleBinding extends ViewDataBinding {
    /**
     * Both are null: mapBindings finds the six views by their binding tags alone, with no included
     * layouts and no ids.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final RelativeLayout titleLayout;
    public final ImageView backImage;
    public final TextView leftText;
    public final TextView titleText;
    public final TextView rightText;
    public final ImageView rightImage;
    // variables
    public ToolbarViewModel mViewModel;
    // listeners
    public BackClickListener backClickListener;
    /**
     * Both listeners are created lazily in executeBindings and reused, with their value re-pointed
     * on each bind.
     */
    public MessageClickListener messageClickListener;
    // dirty flag
    public long mDirtyFlags = -1;

    public CommonTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommonTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setViewModel uses slot 0 for the view model.
        super(bindingComponent, root, 1);
        this.titleLayout = (RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.rightText = (TextView) bindings[4];
        this.rightText.setTag(null);
        this.rightImage = (ImageView) bindings[5];
        this.rightImage.setTag(null);
        setRootTag(root);
        // Starting at 0x20 makes the first pass write every view, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        // Slot 0 watches the view model, so its notifyPropertyChanged calls reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps bits that are already pending, so a pending full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        long flag;
        // Property ids map to bits as the class comment lists, and BR._all counts as a new model.
        // Any other id, showBack among them, returns false, so the back arrow and the click
        // listeners are rewritten only on 0x1 or 0x20.
        if (fieldId == BR._all) {
            flag = 0x1L;
        } else if (fieldId == BR.titleText) {
            flag = 0x2L;
        } else if (fieldId == BR.leftText) {
            flag = 0x4L;
        } else if (fieldId == BR.rightText) {
            flag = 0x8L;
        } else if (fieldId == BR.rightDrawable) {
            flag = 0x10L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = mViewModel;
        String title = null;
        String left = null;
        String right = null;
        Drawable icon = null;
        boolean showBack = false;
        BackClickListener backListener = null;
        MessageClickListener messageListener = null;

        // With a null view model every local stays null or false, so a pass with 0x1 or 0x20
        // clears the texts, hides the back arrow and the left and right views, and removes the
        // click listeners.
        if (viewModel != null) {
            title = viewModel.getTitleText();
            left = viewModel.getLeftText();
            right = viewModel.getRightText();
            icon = viewModel.getIcon();
            showBack = viewModel.getShowBack();
            if (backClickListener == null) {
                backClickListener = new BackClickListener();
            }
            backListener = backClickListener;
            // The same listener object stays attached; only the model it calls changes.
            backListener.value = viewModel;
            if (messageClickListener == null) {
                messageClickListener = new MessageClickListener();
            }
            messageListener = messageClickListener;
            messageListener.value = viewModel;
        }
        // A new view model (0x1) or a full rebind (0x20) writes every view; a property change
        // writes only its own.
        if ((dirtyFlags & 0x21L) != 0) {
            this.backImage.setVisibility(showBack ? View.VISIBLE : View.GONE);
            this.backImage.setOnClickListener(backListener);
            this.leftText.setOnClickListener(backListener);
            this.rightText.setOnClickListener(messageListener);
            this.rightImage.setOnClickListener(messageListener);
        }
        // Each mask is one property bit plus 0x21. For example, a leftText change alone gives 0x4,
        // which misses 0x21, 0x23, 0x29 and 0x31 and hits only 0x25, so just the left text and its
        // visibility are written.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.leftText, left);
            // Null or empty text hides the left text view, so a bar without left text takes
            // neither space nor clicks.
            this.leftText.setVisibility(TextUtils.isEmpty(left) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.rightText, right);
            this.rightText.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.rightImage.setImageDrawable(icon);
            this.rightImage.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        }
    }

    /** The back arrow and the left text: onBackClick of the bound view model. */
    public static class BackClickListener implements View.OnClickListener {
        public ToolbarViewModel value;

        @Override
        public void onClick(View view) {
            // value is assigned in executeBindings before the listener is attached in the same
            // pass, so it is the model bound at the last such pass.
            this.value.onBackClick(view);
        }
    }

    /** The right text and icon: onMessageClick of the bound view model. */
    public static class MessageClickListener implements View.OnClickListener {
        public ToolbarViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onMessageClick(view);
        }
    }
}
