/*
 * Binds a score card from a QuestionItem: a container and a title, plus a tap that opens the
 * scores screen for that question. setItem observes the item as local field 0 and sets dirty bit
 * 1, and invalidateAll sets bit 2. executeBindings rewrites both views when either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.QuestionItem;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.me.MyScoresActivity;
import com.talmedor.comment.view.RectContainer;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ScoreCardBinding extends BaseTipBinding {

    // views
    @NonNull
    public final RectContainer container;
    @NonNull
    public final TextView titleText;
    /**
     * 1 means the item changed and 2 is a full refresh. The constructor calls invalidateAll, which
     * replaces the initial -1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Made once on the first bind and reused; each bind only points its viewModel at the current
     * item.
     */
    @Nullable
    public ScoreCardBinding.ScoreCardClickListener clickListener;

    public ScoreCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the card container at 0 and the title at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ScoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        RectContainer item = (RectContainer) bindings[0];
        item.setTag((Object) null);
        TextView noteText = (TextView) bindings[1];
        noteText.setTag((Object) null);
        this.container = item;
        this.titleText = noteText;
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((QuestionItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable QuestionItem item) {
        this.updateRegistration(0, item);
        this.mViewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public final boolean onChangeItem(int fieldId) {
        // Only BR._all from the observed item marks the card dirty; any other property id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;

        // Slot 0 is the only observed field, so any other localFieldId is ignored.
        switch (localFieldId) {
        case 0:
            result = this.onChangeItem(fieldId);
            break;
        default:
            result = false;
        }

        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the setters' lock, so a change made during
            // binding is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QuestionItem item = this.mViewModel;
        ScoreCardBinding.ScoreCardClickListener viewModelClick;
        String viewModelTitle;

        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                viewModelTitle = item.getTitle();
                viewModelClick = this.clickListener;

                if (viewModelClick == null) {
                    viewModelClick = new ScoreCardClickListener();
                    this.clickListener = viewModelClick;
                }

                viewModelClick.viewModel = item;
            } else {
                viewModelClick = null;
                viewModelTitle = null;
            }
        } else {
            viewModelClick = null;
            viewModelTitle = null;
        }

        // With a null item the title is cleared and a null listener is passed, so the card keeps
        // nothing from an earlier item.
        if ((dirtyFlags & 3L) != 0L) {
            ViewUtils.setDebouncedClickListener(this.container, viewModelClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    public static class ScoreCardClickListener implements View.OnClickListener {
        public QuestionItem viewModel;

        @Override
        public void onClick(@NonNull View view) {
            // Both the bound item and its activity must be non-null; throw null raises a
            // NullPointerException if either is missing.
            if (this.viewModel == null) {
                throw null;
            }

            BaseActivity activity = this.viewModel.activity;
            if (activity == null) {
                throw null;
            }

            // A question id is sent as text, and a null id as an empty string: id 42 becomes "42",
            // and no id becomes "".
            Integer id = this.viewModel.getQuestion().getId();
            MyScoresActivity.Companion.openScores(activity, id != null ? String.valueOf(id.intValue()) : "");
        }
    }
}
