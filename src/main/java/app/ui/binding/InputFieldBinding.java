/*
 * Binds a coupon-code input row to a CouponBinder model: the EditText is two-way bound to the
 * model's coupon code, a clear icon resets it, and an action button forwards clicks to the model.
 * setModel, handleFieldChange and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values to the
 * views. Layout settings that come from the model's init info are reapplied only on a new model or
 * a full invalidation. A text change only refreshes the text, the clear icon and the button's
 * enabled state.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share.databinding.CommonTitleBinding;
import app.course.CouponBinder;
import app.ui.generated.callback.OnClickListener;

import com.talmedor.app.student.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class InputFieldBinding extends EditTextBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * Built once in the constructor with callback id 1, so clicks on the clear icon arrive in
     * _internalCallbackOnClick.
     */
    public final View.OnClickListener clearClickListener;
    /**
     * Created lazily on the first bind with a model and reused afterwards; only its viewModel is
     * swapped when the model changes.
     */
    public ClickHandler clickHandler;
    public InverseBindingListener inputTextListener;
    /**
     * Bit 0x1 means a new model or an all-fields change, 0x2 a text change, and 0x4 a full
     * invalidation; executeBindings tests combinations such as 0x5 and 0x7.
     */
    public long dirtyFlags;
    public final CommonTitleBinding commonTitle;
    public final LinearLayout container;
    public final TextView titleText;
    public final ImageView iconView;
    public final Button actionButton;

    public InputFieldBinding(DataBindingComponent bindingComponent, View root) {
        // Maps six views from the root: container 0, title 1, edit text 2, icon 3, button 4 and
        // the included title binding 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, InputFieldBinding.includes, InputFieldBinding.viewsWithIds));
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The EditText at index 2 is handed to the superclass, which exposes it as editText.
        super(bindingComponent, root, 1, (EditText) bindings[2]);
        // Reverse half of the two-way text binding: each edit is copied into the model and
        // announced as BR.text. Through the model registration this sets dirty bit 0x2, so the
        // icon and the button state refresh.
        inputTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String value = TextViewBindingAdapter.getTextString(InputFieldBinding.this.editText);
                final CouponBinder model = InputFieldBinding.this.model;
                final boolean hasModel = model != null;

                if (hasModel) {
                    model.setCouponCode(value);
                    model.notifyPropertyChanged(BR.text);
                }
            }
        };
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 0x4.
        dirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to find these views.
        editText.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[5];
        // Registers the included title binding so it is rebound and tracked together with this
        // one.
        setContainedBinding(this.commonTitle);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.setRootTag(root);
        this.clearClickListener = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings also attaches the text watcher and
        // the clear-icon listener.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int viewId, final View view) {
        final CouponBinder model = this.model;
        final boolean hasModel = model != null;

        if (hasModel) {
            model.setCouponCode("");
            model.notifyPropertyChanged(BR.text);
        }
    }

    @Override
    public void setModel(CouponBinder model) {
        // Moves the property-change registration at slot 0 to the new model, so its notifications
        // reach onFieldChange with sourceId 0.
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = (dirtyFlags | 0x1L);
        }
        this.notifyPropertyChanged(BR.editText);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under the lock, so changes made while binding runs are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CouponBinder model = this.model;
        String couponCode = null;
        Drawable background = null;
        int iconViewVisibility = 0;
        int editTextLines = 0;
        int titleVisibility = 0;
        String buttonText = null;
        CouponBinder.CouponInitInfo initInfo = null;
        ClickHandler clickHandler = null;
        float textSize = 0.0f;
        String hint = null;
        String title = null;
        float padding = 0.0f;
        int maxLength = 0;
        int mode = 0;
        boolean editable = false;
        boolean empty = false;
        boolean buttonEnabled = false;
        // Any of the three dirty bits requires reading the current coupon code; a null model
        // counts as empty text.
        long modelFlags = dirtyFlags & 0x7L;
        if (modelFlags != 0L) {
            if (model != null) {
                couponCode = model.getCouponCode();
            }
            empty = TextUtils.isEmpty(couponCode);
            if (modelFlags != 0L) {
                if (empty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            buttonEnabled = !empty;
            // Init-info settings are recomputed only for a new model or a full invalidation, not
            // for plain text edits.
            final long initFlags = dirtyFlags & 0x5L;
            if (initFlags != 0L) {
                if (model != null) {
                    // Without a model clickHandler stays null, and a null listener is passed to
                    // the action button.
                    clickHandler = this.clickHandler;
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                        this.clickHandler = clickHandler;
                    }
                    clickHandler.viewModel = model;
                    // When the model returns no init info, the defaults above stay in place: not
                    // editable, mode 0, no title, hint or button text.
                    initInfo = model.getInitInfo();
                }
                if (initInfo != null) {
                    buttonText = initInfo.getConfirmText();
                    title = initInfo.getTitle();
                    editable = initInfo.getEditable();
                    maxLength = initInfo.getMaxLength();
                    mode = initInfo.getMode();
                    hint = initInfo.getHint();
                }
                if (initFlags != 0L) {
                    if (editable) {
                        dirtyFlags = (dirtyFlags | 0x10L | 0x40L | 0x400L | 0x10000L);
                    } else {
                        dirtyFlags = (dirtyFlags | 0x8L | 0x20L | 0x200L | 0x8000L);
                    }
                }
                // An editable field gets one single line, the btn_size text size, size_0 padding
                // and edit_bg. A read-only field gets four lines, activity_margin size and
                // padding, and the rounded background.
                if (editable) {
                    textSize = this.editText.getResources().getDimension(R.dimen.btn_size);
                } else {
                    textSize = this.editText.getResources().getDimension(R.dimen.activity_margin);
                }
                editTextLines = (editable ? 1 : 4);
                if (editable) {
                    padding = this.editText.getResources().getDimension(R.dimen.size_0);
                } else {
                    padding = this.editText.getResources().getDimension(R.dimen.activity_margin);
                }
                if (editable) {
                    background = ViewDataBinding.getDrawableFromResource(this.editText, R.drawable.edit_bg);
                } else {
                    background = ViewDataBinding.getDrawableFromResource(this.editText, R.drawable.shape_radius_10_space);
                }
                final boolean hideTitle = mode == 0;
                if ((dirtyFlags & 0x5L) != 0x0L) {
                    if (hideTitle) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // title and button are gone while no mode is set
                titleVisibility = hideTitle ? View.GONE : View.VISIBLE;
            }
        }
        boolean hideIcon = false;
        // Bit 0x80 is set only when the text is non-empty. On a text-only pass init info has not
        // been read yet, so editable is fetched here to decide the icon.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            if (model != null) {
                initInfo = model.getInitInfo();
            }
            if (initInfo != null) {
                editable = initInfo.getEditable();
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (editable) {
                    dirtyFlags = (dirtyFlags | 0x10L | 0x40L | 0x400L | 0x10000L);
                } else {
                    dirtyFlags = (dirtyFlags | 0x8L | 0x20L | 0x200L | 0x8000L);
                }
            }
            hideIcon = !editable;
        }
        // Example: typing "AB12" into an editable field gives empty=false and editable=true, so
        // hideIcon stays false and the icon shows; clearing the text makes empty true and hides it
        // again.
        final long iconFlags = dirtyFlags & 0x7L;
        if (iconFlags != 0L) {
            // the clear icon is invisible while the text is empty or not editable
            if (empty) {
                hideIcon = true;
            }
            if (iconFlags != 0L) {
                if (hideIcon) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            iconViewVisibility = hideIcon ? View.INVISIBLE : View.VISIBLE;
        }
        // Only this block applies the computed layout values, so the defaults set above never
        // reach the views on a text-only pass.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.editText.setBackground(background);
            this.editText.setHint(hint);
            this.editText.setLines(editTextLines);
            // apply maxLength through a LengthFilter, replacing an existing one
            InputFilter[] filters = this.editText.getFilters();
            if (filters == null) {
                filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            } else {
                boolean hasLengthFilter = false;
                for (int i = 0; i < filters.length; i++) {
                    InputFilter filter = filters[i];
                    if (filter instanceof InputFilter.LengthFilter) {
                        hasLengthFilter = true;
                        // On API 21 and later an existing filter with the same limit is kept;
                        // otherwise the first LengthFilter found is replaced and later ones are
                        // not checked.
                        if (!(Build.VERSION.SDK_INT >= 21 && ((InputFilter.LengthFilter) filter).getMax() == maxLength)) {
                            filters[i] = new InputFilter.LengthFilter(maxLength);
                        }
                        break;
                    }
                }
                // Other filters are kept in order, and the length filter is appended after them.
                if (!hasLengthFilter) {
                    InputFilter[] extended = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, extended, 0, filters.length);
                    extended[filters.length] = new InputFilter.LengthFilter(maxLength);
                    filters = extended;
                }
            }
            this.editText.setFilters(filters);
            ViewBindingAdapter.setPaddingStart(this.editText, padding);
            TextViewBindingAdapter.setTextSize(this.editText, textSize);
            this.editText.setSingleLine(editable);
            this.commonTitle.setViewModel(model);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            // The button is bound through ClickHandler, which calls onMessageClick on the current
            // model.
            ViewUtils.setDebouncedClickListener(this.actionButton, clickHandler);
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            // The button shares the title's visibility, so both disappear together when mode is 0.
            this.actionButton.setVisibility(titleVisibility);
        }
        // Text, icon visibility and button enablement are refreshed on every dirty pass, so an
        // empty code always disables the button.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.editText, couponCode);
            this.iconView.setVisibility(iconViewVisibility);
            this.actionButton.setEnabled(buttonEnabled);
        }
        // Bit 0x4 is set only by invalidateAll, so the watcher and the clear listener are attached
        // once rather than on every text change.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.inputTextListener);
            ViewUtils.setDebouncedClickListener(this.iconView, this.clearClickListener);
        }
        // Runs the included title binding's pending work after its model has been set above.
        ViewDataBinding.executeBindingsOn(this.commonTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits set earlier are replaced by the full-invalidation
            // bit.
            this.dirtyFlags = 4L;
        }
        this.commonTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object model, final int fieldId) {
        // Slot 0 is the only registration this binding makes, used for the model.
        if (sourceId != 0) {
            return false;
        }
        return this.handleFieldChange(fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.commonTitle.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model is exposed under the BR.editText variable id; other ids are rejected so the
        // caller can try elsewhere.
        if (BR.editText == variableId) {
            this.setModel((CouponBinder) variable);
            return true;
        }
        return false;
    }

    public final boolean handleFieldChange(final int fieldId) {
        // An all-fields change is treated like a new model, so init-info settings are recomputed
        // too; BR.text marks only the text; other fields are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.text) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    static {
        // The common_title layout is included at binding index 5 inside the root container at
        // index 0.
        includes = new ViewDataBinding.IncludedLayouts(6);
        InputFieldBinding.includes.setIncludes(0, new String[]{"common_title"}, new int[]{5}, new int[]{R.layout.common_title});
        // With no extra id map, only the tagged views and the include are bound.
        viewsWithIds = null;
    }

    /**
     * Reads viewModel at click time, so a later setModel takes effect without attaching a new
     * listener.
     */
    public static class ClickHandler implements View.OnClickListener {
        public CouponBinder viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onMessageClick(view);
        }
    }
}
