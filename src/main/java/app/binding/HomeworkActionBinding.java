/*
 * Binds a JobHeaderModel to a homework row. The title, sort text and time text fill three text
 * views, and a click on the container opens that job's homework detail. setItem and whole-object
 * notifications set bit 1, and invalidateAll sets bit 2. executeBindings refreshes every view
 * whenever either bit is pending, and it repoints the single click handler at the current model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.homework.JobHeaderModel;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.homework.activity.HomeworkActivity;

import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class HomeworkActionBinding extends TwoTextBinding {
    /**
     * Bit 1 means the item was replaced or notified as a whole, and bit 2 means a full rebind.
     * Mask 3 covers both, so every pass that has work rewrites all views.
     */
    public long dirtyFlags;
    public HomeworkClickHandler clickHandler;
    public final RectContainer container;
    public final TextView textView;

    public HomeworkActionBinding(DataBindingComponent component, View view) {
        // Index 0 is the root container, indexes 1 and 2 go to the inherited title and subtitle,
        // and index 3 goes to the time text.
        this(component, view, mapBindings(component, view, 4, null, null));
    }

    private HomeworkActionBinding(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 1, (TextView) objs[1], (TextView) objs[2]);
        this.dirtyFlags = -1L;
        this.container = (RectContainer) objs[0];
        this.container.setTag(null);
        this.textView = (TextView) objs[3];
        this.textView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(JobHeaderModel item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String sortText = null;
        HomeworkClickHandler clickHandlerVar = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobHeaderModel itemVar = this.item;
        String title = null;
        String timeText = null;
        // With a null item, the texts and the listener stay null and are still written below,
        // which blanks the row.
        if (((dirtyFlags & 3) != 0) && itemVar != null) {
            if (this.clickHandler == null) {
                clickHandlerVar = new HomeworkClickHandler();
                this.clickHandler = clickHandlerVar;
            } else {
                clickHandlerVar = this.clickHandler;
            }
            clickHandlerVar.value = itemVar;
            title = itemVar.getTitle();
            timeText = itemVar.getTimeText();
            sortText = itemVar.getSortText();
        }
        if ((dirtyFlags & 3) != 0) {
            ViewUtils.setDebouncedClickListener(this.container, clickHandlerVar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, timeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, sortText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, since mask 3 includes it.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object state, int fieldId) {
        switch (variableId) {
            case 0:
                return onItemChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (89 != variableId) {
            return false;
        }
        setItem((JobHeaderModel) value);
        return true;
    }

    public final boolean onItemChanged(int fieldId) {
        // Only field id 0, a whole-object change, is observed; any single-field change is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public static class HomeworkClickHandler implements View.OnClickListener {
        public JobHeaderModel value;

        @Override
        public void onClick(View arg0) {
            JobHeaderModel model = value;
            // A handler whose model was never set throws on click.
            if (model == null) {
                throw null;
            }
            BaseActivity activity = model.activity;
            // The model must hold an activity to open the detail; a null one throws.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String csItemCode = model.getJob().getCsItemCode();
            // A null item code is sent as an empty string.
            HomeworkActivity.Companion.openHomeworkDetail(activity, csItemCode == null ? "" : csItemCode);
        }
    }
}
