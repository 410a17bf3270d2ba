/*
 * Binds a layout made of a radio button, a text view, two recycler views and an included empty-tip
 * layout to a MyActivitiesViewModel. setViewModel registers the model as observed field 0. Its
 * property changes then reach onFieldChange and onChangeViewModel, which set bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock and updates only the views they
 * cover. The radio button works both ways: checkListener writes the button's state into the model,
 * and the doing bit writes the model's state back onto the button and the two lists' visibility.
 */
package app.ui.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.net.request.RequestBuilder;
import app.share.databinding.EmptyTipBinding;
import app.flow.ActivityFinishUnlessCode;
import app.clock.tasks.EndedActivitiesCallback;
import app.clock.tasks.MyActivitiesViewModel;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ActivityListBinding extends SelectableItemBinding {
    /**
     * Sized for the six views the constructor maps; the static block fills in the one include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Null, so mapBindings gets no id-to-index table.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Runs when the radio button's checked state changes. It copies the state into
     * viewModel.visible and raises BR.doing, which sets dirty bit 2, so the next pass re-applies
     * the checked state and swaps which list is shown. If the button becomes unchecked while the
     * model's ended list is empty, it requests that list, and EndedActivitiesCallback gets the
     * model. With no model bound it does nothing.
     */
    public InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ActivityListBinding.this.radioButton.isChecked();
            MyActivitiesViewModel viewModel = ActivityListBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.visible = checked;
                viewModel.notifyPropertyChanged(BR.doing);
                if (!checked && viewModel.getEndedItems().isEmpty()) {
                    BaseActivity activity = viewModel.activity;
                    // Query parameters for the request: status, the first page and a page size of
                    // 100, all as strings.
                    HashMap<String, String> param = MapsKt.hashMapOf(new Pair<String, String>("status", String.valueOf(3)), new Pair<String, String>("page", "1"), new Pair<String, String>("page_size", "100"));
                    RequestBuilder request = new RequestBuilder("/activityi/api/student/activity/list");
                    request.join(activity);
                    request.body = null;
                    request.setParams(param);
                    request.body = null;
                    request.setParams(param);
                    request.interceptor = new ActivityFinishUnlessCode(activity);
                    request.executeWithListener(new EndedActivitiesCallback(viewModel));
                }

            }

        }
    };
    /**
     * Created on the first bind that has a model, then reused; executeBindings points it at the
     * current model each time.
     */
    public ActivityListBinding.FilterClickListener clickListener;
    /**
     * Pending-change bits: 1 model, 2 doing, 4 itemClockInList, 8 itemClockFinishList, 16
     * showEmpty, 32 strEmpty, 64 full rebind. Starts at -1 (every bit set) until the constructor's
     * invalidateAll replaces it with 64.
     */
    public long mDirtyFlags = -1L;
    public final RadioButton radioButton;
    public final LinearLayout root;
    public final TextView textView;
    /**
     * Binding of the included empty-tip layout at index 5; it receives the icon, text and empty
     * state and is rebound at the end of each pass.
     */
    public final EmptyTipBinding verticalRecyclerView;
    /**
     * Shows getFinishList while the radio button is checked, and is GONE otherwise.
     */
    public final RecyclerView mboundView3;
    /**
     * Shows getEndedItems while the radio button is unchecked, and is GONE otherwise.
     */
    public final RecyclerView mboundView4;

    static {
        // Declares the empty-tip layout as included under view 0 at index 5, so mapBindings puts
        // its binding in that slot rather than a plain view.
        ActivityListBinding.sIncludes.setIncludes(0, new String[]{"layout_empty_tip"}, new int[]{5}, new int[]{R.layout.layout_empty_tip});
    }

    public ActivityListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityListBinding(DataBindingComponent component, View root, Object[] childList) {
        // 1 is the count of observed local fields; only the model is registered, as field 0.
        super(component, root, 1);
        this.root = (LinearLayout) childList[0];
        this.root.setTag(null);
        this.verticalRecyclerView = (EmptyTipBinding) childList[5];
        this.setContainedBinding(this.verticalRecyclerView);
        this.textView = (TextView) childList[1];
        this.textView.setTag(null);
        this.radioButton = (RadioButton) childList[2];
        this.radioButton.setTag(null);
        this.mboundView3 = (RecyclerView) childList[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) childList[4];
        this.mboundView4.setTag(null);
        this.setRootTag(root);
        // Sets bit 64, so the first pass applies every view, including the one-time icon and radio
        // listener.
        this.invalidateAll();
    }

    /**
     * Maps a model property id to its dirty bit and returns true so a rebind follows; an untracked
     * id returns false and changes nothing. For example, BR.showEmpty sets bit 16, which only
     * drives the empty-tip state.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        if (fieldId == BR.doing) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }

        if (fieldId == BR.itemClockInList) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }

        if (fieldId == BR.itemClockFinishList) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }

        if (fieldId == BR.showEmpty) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }

        if (fieldId == BR.strEmpty) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String aEmptyText;
        boolean aShowEmpty;
        boolean aVisible;
        int ongoingVisibility;
        int endedVisibility;
        ArrayList endedItems;
        ArrayList ongoingItems;
        ActivityListBinding.FilterClickListener filterClickListener;
        // Reads and clears the bits together, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MyActivitiesViewModel aViewModel = this.viewModel;
        // 0x7F covers bits 1 through 64; with none of them set, every value takes the defaults in
        // the else branch.
        if ((0x7FL & dirtyFlags) != 0L) {
            // 0x43 = 64|2|1: a full rebind, the model or doing decides the checked state and the
            // two lists' visibility.
            if ((dirtyFlags & 0x43L) != 0L) {
                if (aViewModel != null) {
                    aVisible = aViewModel.visible;
                } else {
                    aVisible = false;
                }
                if ((dirtyFlags & 0x43L) != 0L) {
                    if (aVisible) {
                        dirtyFlags = dirtyFlags | 0x100L | 1024L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 512L;
                    }
                }

                // Checked shows the first list and hides the second: visible true gives 0
                // (VISIBLE) and 8 (GONE), and false gives the reverse.
                if (aVisible) {
                    ongoingVisibility = 0;
                } else {
                    ongoingVisibility = 8;
                }

                if (aVisible) {
                    endedVisibility = 8;
                } else {
                    endedVisibility = 0;
                }
            } else {
                ongoingVisibility = 0;
                endedVisibility = 0;
                aVisible = false;
            }
            // Each value is read only when its mask hits and a model is bound; otherwise it stays
            // false or null. The masks are 0x51 = 64|16|1 for showEmpty, 0x49 for the ended items,
            // 0x61 for the empty text and 0x45 for the first list.
            if ((dirtyFlags & 0x51L) != 0L && aViewModel != null) {
                aShowEmpty = aViewModel.getShowEmpty();
            } else {
                aShowEmpty = false;
            }

            if ((dirtyFlags & 0x49L) != 0L && aViewModel != null) {
                endedItems = aViewModel.getEndedItems();
            } else {
                endedItems = null;
            }

            if ((dirtyFlags & 0x61L) != 0L && aViewModel != null) {
                aEmptyText = aViewModel.getEmptyText();
            } else {
                aEmptyText = null;
            }

            if ((dirtyFlags & 0x45L) != 0L && aViewModel != null) {
                ongoingItems = aViewModel.getFinishList();
            } else {
                ongoingItems = null;
            }

            // With no model, null is passed to the text view's click setter.
            if ((dirtyFlags & 0x41L) != 0L && aViewModel != null) {
                filterClickListener = this.clickListener;
                if (filterClickListener == null) {
                    filterClickListener = new ActivityListBinding.FilterClickListener();
                    this.clickListener = filterClickListener;
                }

                filterClickListener.viewModel = aViewModel;
            } else {
                filterClickListener = null;
            }
        } else {
            aVisible = false;
            endedVisibility = 0;
            ongoingVisibility = 0;
            filterClickListener = null;
            endedItems = null;
            aShowEmpty = false;
            aEmptyText = null;
            ongoingItems = null;
        }

        // Only on a full rebind: the icon is set and checkListener attached once, not on each
        // property change.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.verticalRecyclerView.setIcon(ViewDataBinding.getDrawableFromResource(this.getRoot(), R.drawable.ic_empty_gift));
            CompoundButtonBindingAdapter.setListeners(this.radioButton, null, this.checkListener);
        }

        if ((dirtyFlags & 0x51L) != 0L) {
            this.verticalRecyclerView.setEmpty(Boolean.valueOf(aShowEmpty));
        }

        if ((dirtyFlags & 0x61L) != 0L) {
            this.verticalRecyclerView.setText(aEmptyText);
        }

        if ((dirtyFlags & 0x41L) != 0L) {
            ViewUtils.setDebouncedClickListener(this.textView, filterClickListener);
        }

        if ((dirtyFlags & 0x43L) != 0L) {
            // setChecked writes only when the value differs, so rebinding the same state does not
            // fire checkListener again.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, aVisible);
            this.mboundView3.setVisibility(ongoingVisibility);
            this.mboundView4.setVisibility(endedVisibility);
        }

        if ((dirtyFlags & 0x45L) != 0L) {
            app.dialog.ViewUtils.setItems(this.mboundView3, ongoingItems);
        }

        if ((dirtyFlags & 0x49L) != 0L) {
            app.dialog.ViewUtils.setItems(this.mboundView4, endedItems);
        }

        // Rebinds the included layout in this pass so its new icon, text and empty state show now.
        ViewDataBinding.executeBindingsOn(this.verticalRecyclerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

        }

        if (this.verticalRecyclerView.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 64 alone already forces every view to update.
            this.mDirtyFlags = 64L;
        }

        this.verticalRecyclerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel(fieldId);
            }
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Hands the same owner to the included layout.
        this.verticalRecyclerView.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(MyActivitiesViewModel viewModel) {
        // Registering under field 0 makes later property changes of this model arrive through
        // onFieldChange; a new model replaces the earlier observation.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.activityClock);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            case 2: {
                this.setViewModel((MyActivitiesViewModel) variable);
                break;
            }
            default: {
                handled = false;
                break;
            }
        }

        return handled;
    }

    /**
     * Click handler for the text view; it reads the activity from whatever model executeBindings
     * last assigned.
     */
    public static class FilterClickListener implements View.OnClickListener {
        public MyActivitiesViewModel viewModel;

        @Override
        public void onClick(View v) {
            Activity activity = this.viewModel.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
