/*
 * Binds a ranking list model to a titled list. The model's ranking items fill the RecyclerView,
 * and a close image finishes the owning activity. setItem and onFieldChange set bits in
 * mDirtyFlags. executeBindings clears them under the lock and updates the close listener and the
 * list according to which bits were set.
 */
package app.binding;

import com.talmedor.app.student.R;
import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarViewModel;
import app.homework.RankingListModel;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class TitleListBinding extends BaseImageBinding {

    /**
     * tv_title has an id but no bound expression, so it is mapped to slot 3 and handed to the base
     * class as the title text view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    // listeners
    public CloseClickListener clickListener;

    public TitleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1], (TextView) bindings[3]);
        this.imageView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Slots 0 to 2 are the container, the close image passed to the base class, and the
        // RecyclerView.
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is full invalidation, bit 1 a new or wholly changed model, and bit 2 a
                // change to its items property.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.ranking == variableId) {
            setItem((RankingListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(RankingListModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ranking);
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RankingListModel item = this.item;
        CloseClickListener itemOnCloseClick = null;
        ArrayList itemRankingItems;

        // Mask 7 refreshes the list on any bit. Mask 5 redoes the close listener only for a new
        // model or a full invalidation. An items change alone (flags 2) gives 2 & 5 = 0 and leaves
        // the listener untouched. A null model sets the list input to null.
        if ((dirtyFlags & 0x7L) != 0) {
            itemRankingItems = item != null ? item.getRankingItems() : null;
            if ((dirtyFlags & 0x5L) != 0 && item != null) {
                // The one listener instance is reused across rebinds, with its value repointed.
                itemOnCloseClick = clickListener;
                if (itemOnCloseClick == null) {
                    itemOnCloseClick = new CloseClickListener();
                    clickListener = itemOnCloseClick;
                }
                itemOnCloseClick.value = item;
            }
        } else {
            itemRankingItems = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewUtils.setDebouncedClickListener(this.imageView, itemOnCloseClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.dialog.ViewUtils.setItems(this.recyclerView, itemRankingItems);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    // closes the screen the model belongs to
    public static class CloseClickListener implements View.OnClickListener {
        public RankingListModel value;

        @Override
        public void onClick(View view) {
            // The assignment compiles only because RankingListModel is a ToolbarViewModel, whose
            // activity is the one closed. A null view or a null activity throws
            // NullPointerException, and so does a null value when its activity is read.
            ToolbarViewModel viewModel = value;
            if (view == null) {
                throw new NullPointerException("view");
            }
            Activity activity = viewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.finish();
        }
    }
}
