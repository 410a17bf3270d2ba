/*
 * Binds an order screen to one OrderCenter: an included title, two RadioButtons that switch
 * between two RecyclerViews, and an empty-tip include inside a FrameLayout. The OrderCenter is
 * observed as local field 0, and its _all, bK and empty notices become dirty bits 0x1, 0x2 and
 * 0x4. executeBindings turns those bits into the selector's checked state, text sizes, list
 * adapters, list visibility and the empty tip. The link also runs the other way:
 * rbOrderSelectorCheckedListener writes the selector's state back as the first-load flag, notifies
 * bK and then loads or refreshes orders.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.base.RequestUtils;
import app.order.cart.OrderListCallback;
import app.page.list.ItemAdapter;
import app.share.databinding.CommonTitleBinding;
import app.share.databinding.EmptyTipBinding;

import com.talmedor.app.student.R;
import com.talmedor.vm.order.OrderCenter;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class OrderCenterBinding2 extends OrderCenterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: views 0 to 5 are found in the layout, and the includes go to index
        // 6 (title, inside the root) and index 7 (empty tip, inside the FrameLayout at slot 3).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"common_title"},
            new int[] {6},
            new int[] {R.layout.common_title});
        sIncludes.setIncludes(3,
            new String[] {"layout_empty_tip"},
            new int[] {7},
            new int[] {R.layout.layout_empty_tip});
        sViewsWithIds = null;
    }
    // listeners
    // writes the order selector's checked state back into the order center
    public InverseBindingListener rbOrderSelectorCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The notifyPropertyChanged(BR.bK) call below reaches onChangeOrderCenter as bit 0x2,
            // which reapplies the checked state and text sizes.
            boolean newValue = rbOrderSelector.isChecked();
            OrderCenter orderCenter = OrderCenterBinding2.this.orderCenter;
            if (orderCenter != null) {
                orderCenter.setFirstLoad(newValue);
                orderCenter.notifyPropertyChanged(BR.bK);
                // When checked, page 1 is requested through RequestUtils if the paged list is
                // empty, and otherwise the list is refreshed; when unchecked, loadOrders runs if
                // getOrders is empty, and otherwise the list is refreshed.
                if (newValue) {
                    if (orderCenter.getPagedOrders().isEmpty()) {
                        RequestUtils.getOrderList(orderCenter, 1, new OrderListCallback(orderCenter));
                    } else {
                        orderCenter.refreshList(false);
                    }
                } else if (orderCenter.getOrders().isEmpty()) {
                    orderCenter.loadOrders();
                } else {
                    orderCenter.refreshList(false);
                }
            }
        }
    };
    // bit 0x1: orderCenter, 0x2: orderChecked, 0x4: showEmpty, 0x8: initial bindings
    public long mDirtyFlags = -1L;
    // views
    public final CommonTitleBinding mboundView01;
    public final LinearLayout mboundView0;
    public final RadioButton rbOrderSelector;
    public final RadioButton rbOtherSelector;
    public final FrameLayout flEmpty;
    public final EmptyTipBinding mboundView3;
    public final RecyclerView mboundView4;
    public final RecyclerView rvHistory;

    public OrderCenterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderCenterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked; only local id 0, the OrderCenter, is
        // used.
        super(bindingComponent, root, 1
            );
        this.mboundView01 = (CommonTitleBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbOrderSelector = (RadioButton) bindings[1];
        this.rbOrderSelector.setTag(null);
        this.rbOtherSelector = (RadioButton) bindings[2];
        this.rbOtherSelector.setTag(null);
        this.flEmpty = (FrameLayout) bindings[3];
        this.flEmpty.setTag(null);
        this.mboundView3 = (EmptyTipBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.rvHistory = (RecyclerView) bindings[5];
        this.rvHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 marks a full pass, and it alone makes executeBindings attach the
                // checked listener and set the empty icon and text.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.order == variableId) {
            setOrderCenter((OrderCenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderCenter(OrderCenter OrderCenter) {
        updateRegistration(0, OrderCenter);
        this.orderCenter = OrderCenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeOrderCenter(fieldId);
    }
    public final boolean onChangeOrderCenter(int fieldId) {
        // Each recognised property sets its own bit and returns true, so a rebind is scheduled;
        // any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == BR.bK) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == BR.empty) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock; bits above 0x8 that are added below only
        // record which branch was taken in this pass and are never written back to mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderCenter orderCenter = this.orderCenter;
        long centerDirty = dirtyFlags & 0xfL;
        long checkedFlag = 64L;
        float orderTextSize = 0.0F;
        boolean showEmpty;
        boolean orderChecked;
        ItemAdapter orderAdapter;
        ItemAdapter otherAdapter;
        float otherTextSize;
        // Bits 0x1 to 0x8 decide what is recomputed; when none of them is set, the defaults below
        // are left in place and every view update further down is skipped, since each one is
        // guarded by those low bits.
        if (centerDirty != 0L) {
            if (orderCenter != null) {
                showEmpty = orderCenter.getShowEmptyView();
            } else {
                showEmpty = false;
            }
            if (centerDirty != 0L) {
                if (showEmpty) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                }
            }
            // Mask 0xb covers the OrderCenter, checked state and full-pass bits; a change to
            // showEmpty alone (0x4) does not read the first-load flag here.
            long checkedDirty = dirtyFlags & 0xbL;
            if (checkedDirty != 0L) {
                if (orderCenter != null) {
                    orderChecked = orderCenter.getFirstLoad();
                } else {
                    orderChecked = false;
                }
                if (checkedDirty != 0L) {
                    if (orderChecked) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                    }
                }
                Resources resources = rbOrderSelector.getResources();
                // The sizes swap: when checked, the order selector gets text_important and the
                // other selector text_title, and the reverse when unchecked.
                orderTextSize = orderChecked ? resources.getDimension(R.dimen.text_important) : resources.getDimension(R.dimen.text_title);
                if (orderChecked) {
                    otherTextSize = rbOtherSelector.getResources().getDimension(R.dimen.text_title);
                } else {
                    otherTextSize = rbOtherSelector.getResources().getDimension(R.dimen.text_important);
                }
            } else {
                orderChecked = false;
                otherTextSize = 0.0F;
            }
            // Adapters are fetched only on an OrderCenter change or a full pass (mask 9); a
            // checked or empty change leaves the adapters as they are.
            if ((dirtyFlags & 9L) != 0L && orderCenter != null) {
                orderAdapter = orderCenter.getPagedAdapter();
                otherAdapter = orderCenter.getOrderAdapter();
            } else {
                orderAdapter = null;
                otherAdapter = null;
            }
        } else {
            showEmpty = false;
            orderChecked = false;
            orderTextSize = 0.0F;
            orderAdapter = null;
            otherAdapter = null;
            otherTextSize = 0.0F;
        }
        boolean hideOrders;
        // Bit 0x4000 is set only when showEmpty is false, so the first-load flag is read again
        // here; a showEmpty-only change then still uses the real checked state when it sets the
        // list visibility.
        if ((dirtyFlags & 0x4400L) != 0L) {
            if (orderCenter != null) {
                orderChecked = orderCenter.getFirstLoad();
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                long flags;
                if (orderChecked) {
                    flags = dirtyFlags | 0x20L;
                    checkedFlag = 128L;
                } else {
                    flags = dirtyFlags | 0x10L;
                }
                dirtyFlags = flags | checkedFlag;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                hideOrders = !orderChecked;
            } else {
                hideOrders = false;
            }
        } else {
            hideOrders = false;
        }
        long visibilityDirty = dirtyFlags & 0xfL;
        // 8 is View.GONE and 0 is View.VISIBLE.
        int orderVisibility = 8;
        int otherVisibility;
        // Worked cases: when showEmpty is true, both lists are hidden; when it is false and the
        // flag is checked, the order list is shown and rvHistory is hidden; when it is false and
        // unchecked, the order list is hidden and rvHistory is shown.
        if (visibilityDirty != 0L) {
            boolean hideOthers;
            if (showEmpty) {
                hideOthers = true;
            } else {
                hideOthers = orderChecked;
            }
            if (showEmpty) {
                hideOrders = true;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= hideOthers ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= hideOrders ? 512L : 256L;
            }
            otherVisibility = hideOthers ? View.GONE : View.VISIBLE;
            if (!hideOrders) {
                orderVisibility = 0;
            }
        } else {
            orderVisibility = 0;
            otherVisibility = 0;
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.mboundView01.setViewModel(orderCenter);
            ViewUtils.bindAdapter(this.mboundView4, orderAdapter);
            ViewUtils.bindAdapter(this.rvHistory, otherAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbOrderSelector, orderChecked);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel values returned by
            // getDimension.
            this.rbOrderSelector.setTextSize(0, orderTextSize);
            this.rbOtherSelector.setTextSize(0, otherTextSize);
        }
        // Done only on a full pass: the inverse listener is attached to the order selector, and
        // the empty tip gets its fixed icon and text.
        if ((8L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbOrderSelector, null, rbOrderSelectorCheckedListener);
            this.mboundView3.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_empty_curriculum));
            this.mboundView3.setText(getRoot().getResources().getString(R.string.empty_order));
        }
        // Mask 0xd refreshes the empty tip on an OrderCenter change, an empty change or a full
        // pass, but not on a checked-state change.
        if ((0xdL & dirtyFlags) != 0L) {
            this.mboundView3.setEmpty(Boolean.valueOf(showEmpty));
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            this.mboundView4.setVisibility(orderVisibility);
            this.rvHistory.setVisibility(otherVisibility);
        }
        // batch finished
        executeBindingsOn(mboundView01);
        // The included bindings are run after this one, so the title and empty tip take the values
        // set above in this same pass.
        executeBindingsOn(mboundView3);
    }
}
