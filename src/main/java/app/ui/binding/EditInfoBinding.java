/*
 * Binds a ScoreItem to a score entry row: a title, two edit fields for the score and the full
 * score, and a tappable hint that toggles whether the item is scored. Changes flow both ways.
 * Model property ids become bits in dirtyFlags, and executeBindings rewrites only the matching
 * views, while text watchers push typed text back into the model. The click listener and both
 * watchers are attached once, on the full-rebind pass that the constructor's invalidateAll sets.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.generated.callback.BindingClickListener;
import app.coupon.vm.ScoreItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmedor.app.student.R;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

/**
 * The bound ScoreItem is kept in the inherited mPanel field.
 */
@SuppressWarnings("unchecked")
public class EditInfoBinding extends PanelBinding2 implements BindingClickListener.ClickCallback {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView hintText;
    /**
     * Pushes nameEdit's text into the model's score input on every edit. Nothing happens while no
     * model is bound.
     */
    public InverseBindingListener detailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameEdit);
            if (mPanel != null) {
                mPanel.setScoreInput(text);
            }
        }
    };
    /**
     * Pushes codeEdit's text into the model's full score, also only while a model is bound.
     */
    public InverseBindingListener tipWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(codeEdit);
            if (mPanel != null) {
                mPanel.setFullScore(text);
            }
        }
    };
    /**
     * The single click listener, with source id 1, is wired to the hint text; its clicks come back
     * through _internalCallbackOnClick.
     */
    public final View.OnClickListener clickListener;
    /**
     * Bit meanings: 0x1 model replaced or all changed, 0x2 scoreChecked, 0x4 editable, 0x8 score,
     * 0x10 maxScoreChecked, 0x20 maxScore, 0x40 enableText, 0x80 full invalidate.
     */
    public long dirtyFlags = -1;

    public EditInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is registered: the model passed to setViewModel.
        super(bindingComponent, root, 1);
        // Five slots, with no includes and no views found by id alone.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.codeEdit = (EditText) bindings[3];
        this.codeEdit.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        final ScoreItem viewModel = this.mPanel;
        boolean viewModelNonNull1 = (viewModel != null);
        if (viewModelNonNull1) {
            viewModel.setScored(!viewModel.getScored());
        }
    }

    public void setViewModel(@Nullable ScoreItem viewModel) {
        // Registers the model as local field 0, notifies observers of the item variable, and
        // schedules a rebind.
        updateRegistration(0, viewModel);
        this.mPanel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String fullScore = null;
        String scoreInput = null;
        boolean scored = false;
        String scoreStatus = null;
        String viewModelTitle;
        Drawable codeBg = null;
        Drawable inputBg = null;
        boolean inputValid = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = null;
        ScoreItem viewModel = this.mPanel;
        // 0xff covers all eight input bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x91 derives the full-score background from getScoreWithinMax. inputValid is shared
            // with the 0x83 block below, so codeBg must be derived before that block overwrites
            // it.
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    inputValid = viewModel.getScoreWithinMax();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    dirtyFlags |= inputValid ? 0x200L : 0x100L;
                }
                // A valid value keeps the plain rectangle and an invalid one switches to the
                // orange outline. A null model leaves inputValid false, so the outline shows.
                codeBg = inputValid ? ViewDataBinding.getDrawableFromResource(codeEdit, R.drawable.edit_bg_rect) :
                        ViewDataBinding.getDrawableFromResource(codeEdit, R.drawable.shape_radius_4_line_orange);
            }
            if ((dirtyFlags & 0x81L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                viewModelTitle = viewModelNonNull ? viewModel.getTitle() : null;
                title = viewModelTitle;
            }
            // 0x83 derives the score background from getInputValid and also reacts to
            // scoreChecked.
            if ((dirtyFlags & 0x83L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {
                    inputValid = viewModel.getInputValid();
                }
                if ((dirtyFlags & 0x83L) != 0) {
                    dirtyFlags |= inputValid ? 0x800L : 0x400L;
                }
                inputBg = inputValid ? ViewDataBinding.getDrawableFromResource(nameEdit, R.drawable.edit_bg_rect) :
                        ViewDataBinding.getDrawableFromResource(nameEdit, R.drawable.shape_radius_4_line_orange);
            }
            // 0x85 enables both edit fields only while scored is true; a null model disables them.
            if ((dirtyFlags & 0x85L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                scored = viewModelNonNull ? viewModel.getScored() : false;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                fullScore = viewModelNonNull ? viewModel.getFullScore() : null;
            }
            if ((dirtyFlags & 0x89L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                scoreInput = viewModelNonNull ? viewModel.getScoreInput() : null;
            }
            // 0xc1 chooses one of two fixed labels for the hint by scored. With no model bound,
            // the label stays null.
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean viewModelNonNull = (viewModel != null);
                if (viewModelNonNull) {
                    scoreStatus = viewModel.getScored() ? "未考" : "录入";
                }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.nameEdit.setBackground(inputBg);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.nameEdit.setEnabled(scored);
            this.codeEdit.setEnabled(scored);
        }
        // Example: a score notification sets 0x8, which matches this mask and no other text mask,
        // so only nameEdit's text is rewritten. TextViewBindingAdapter.setText leaves the view
        // alone when the text is unchanged, so the text being typed is not reset.
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, scoreInput);
        }
        // Watchers and the debounced click listener are attached only on a full invalidate, so
        // they are not added again on each model change.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.detailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.tipWatcher);
            ViewUtils.setDebouncedClickListener(this.hintText, this.clickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.codeEdit.setBackground(codeBg);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, fullScore);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, scoreStatus);
        }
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

    @Override
    public void invalidateAll() {
        // Sets only the full-rebind bit, which every mask in executeBindings contains.
        synchronized (this) {
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePanel(fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its bit. Unknown ids return false and set nothing.
     */
    public final boolean onChangePanel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.scoreChecked) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.editable) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.score) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.maxScoreChecked) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.maxScore) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.enableText) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((ScoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
