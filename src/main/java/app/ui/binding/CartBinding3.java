/*
 * Binds a shopping-cart screen's views to a Cart view model and runs the cart's two click actions.
 * The constructor resolves twelve mapped entries: ten views plus a title binding and an empty-tip
 * binding included in the layout. setCart and Cart property changes reported through onFieldChange
 * set bits in mDirtyFlags. executeBindings then takes and clears those bits under a lock and
 * updates only the views whose mask overlaps them. SubmitClickListener and
 * CrossSchoolCheckListener are created lazily inside executeBindings, reused on later rebinds and
 * pointed at the current Cart each time.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share.databinding.CommonTitleBinding;
import app.share.databinding.EmptyTipBinding;
import app.base.RequestUtils;
import app.course.ClassDetailChildItem;
import app.course.SelectableClassItem;

import com.talmedor.activity.order.OrderCreateActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.order.ClassDetail;
import com.talmedor.bean.order.ClassDetailBase;
import com.talmedor.view.PXRecyclerView;
import com.talmedor.vm.order.Cart;

import java.util.ArrayList;
import java.util.Collection;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class CartBinding3 extends CartBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public final CommonTitleBinding commonTitle;
    public final EmptyTipBinding emptyTip;
    public final RelativeLayout contentLayout;
    public final PXRecyclerView cartRecycler;
    public final LinearLayout settlementBar;
    public final TextView titleText;
    public final CheckBox checkAllBox;
    public final TextView priceText;
    public final LinearLayout submitButton;
    public final TextView selectCountText;
    /**
     * Created on the first binding with a cart and then reused; executeBindings only swaps its
     * cart reference.
     */
    public CrossSchoolCheckListener crossSchoolListener;
    public CartBinding3.SubmitClickListener submitListener;
    /**
     * Two-way half of the select-all box. It is attached as the box's checked-change listener only
     * on a full invalidation (bit 128) and copies the box's state into Cart.setAllChecked, doing
     * nothing while no cart is bound.
     */
    public InverseBindingListener checkAllBoxandroidCheckedAtt = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedProperty = CartBinding3.this.checkAllBox.isChecked();
            Cart cartViewModel = CartBinding3.this.mCart;
            if (cartViewModel != null) {
                cartViewModel.setAllChecked(checkedProperty);
            }

        }
    };
    /**
     * Pending-update bits: 1 whole Cart, 2 showDiscount, 4 originalPrice, 8 discountPrice, 16
     * checkAll, 32 price, 64 selectNum, 128 full invalidation. Each view update tests a mask such
     * as 0xa1, which is 128|32|1.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 0 is the root layout, and its two includes land in binding slots 10 and 11, which
        // the constructor casts to CommonTitleBinding and EmptyTipBinding.
        sIncludes.setIncludes(0, new String[]{"common_title", "layout_empty_tip"}, new int[]{10, 11}, new int[]{R.layout.common_title, R.layout.layout_empty_tip});
        sViewsWithIds = null;
    }

    public CartBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns 12 slots: views at indexes 0 to 9 and the
        // two includes at 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, so the included bindings are created only once
    private CartBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field (the Cart, id 0); slot 4 becomes the parent's totalText.
        super(bindingComponent, root, 1, (TextView)bindings[4]);
        // -1 marks everything dirty until invalidateAll at the end narrows it to the single
        // invalidation bit 128.
        this.mDirtyFlags = -1L;
        this.commonTitle = (CommonTitleBinding)bindings[10];
        // Registering the include lets this binding report and run the include's pending bindings
        // together with its own.
        this.setContainedBinding(this.commonTitle);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the tag drops the marker mapBindings used to locate this view.
        this.rootLayout.setTag((Object)null);
        this.emptyTip = (EmptyTipBinding)bindings[11];
        this.setContainedBinding(this.emptyTip);
        this.contentLayout = (RelativeLayout)bindings[1];
        this.contentLayout.setTag((Object)null);
        this.cartRecycler = (PXRecyclerView)bindings[2];
        this.cartRecycler.setTag((Object)null);
        this.settlementBar = (LinearLayout)bindings[3];
        this.settlementBar.setTag((Object)null);
        this.titleText = (TextView)bindings[5];
        this.titleText.setTag((Object)null);
        this.checkAllBox = (CheckBox)bindings[6];
        this.checkAllBox.setTag((Object)null);
        this.priceText = (TextView)bindings[7];
        this.priceText.setTag((Object)null);
        this.submitButton = (LinearLayout)bindings[8];
        this.submitButton.setTag((Object)null);
        this.selectCountText = (TextView)bindings[9];
        this.selectCountText.setTag((Object)null);
        this.totalText.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setCart(Cart cart) {
        // Observes local field 0, so property changes on this Cart arrive at onFieldChange;
        // passing a different cart moves the observation to it.
        this.updateRegistration(0, cart);
        this.mCart = cart;
        synchronized (this) {
            // Bit 1 is in every cart mask, so a new cart refreshes every cart-derived view, but
            // not the empty-tip and checked-listener setup that only bit 128 triggers.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.cart);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means that bits marked while this pass runs
            // queue a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Cart cart = this.mCart;
        boolean empty = false;
        CrossSchoolCheckListener crossSchoolCheckChange;
        int visible;
        String selectCountString;
        String discountText;
        String receiptsText;
        SubmitClickListener onSubmitListener;
        ArrayList items;
        boolean allChecked;
        String totalPriceText;
        int visibleSettlement;
        // 0xff covers every bit that markDirtyField or invalidateAll sets; with none set, only the
        // included bindings are flushed at the end.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Bits 1 and 128 mean the cart object itself changed or everything was invalidated.
            long cartFlags = dirtyFlags & 0x81L;
            visibleSettlement = View.GONE;
            if (cartFlags != 0L) {
                if (cart != null) {
                    onSubmitListener = this.submitListener;
                    if (onSubmitListener == null) {
                        onSubmitListener = new SubmitClickListener();
                        this.submitListener = onSubmitListener;
                    }
                    onSubmitListener.cart = cart;
                    items = cart.getItemViewModels();
                    crossSchoolCheckChange = this.crossSchoolListener;
                    if (crossSchoolCheckChange == null) {
                        crossSchoolCheckChange = new CrossSchoolCheckListener();
                        this.crossSchoolListener = crossSchoolCheckChange;
                    }
                    crossSchoolCheckChange.cart = cart;
                } else {
                    onSubmitListener = null;
                    items = null;
                    crossSchoolCheckChange = null;
                }
                int size;
                // With no cart, items is null, so the empty tip gets false while size 0 still
                // hides contentLayout. Example: 3 view models give empty false, size 3 and
                // contentLayout VISIBLE.
                if (items != null) {
                    empty = items.isEmpty();
                    size = items.size();
                } else {
                    empty = false;
                    size = 0;
                }
                boolean isEmpty = size == 0;
                if (cartFlags != 0L) {
                    dirtyFlags |= isEmpty ? 512L : 256L;
                }
                visible = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                visible = View.VISIBLE;
                onSubmitListener = null;
                items = null;
                crossSchoolCheckChange = null;
                empty = false;
            }
            // Bit 2 (showDiscount) together with 1 and 128. The settlement bar is VISIBLE only
            // when getHasDiscount is true and stays GONE otherwise, including with no cart.
            long discountFlags = dirtyFlags & 0x83L;
            if (discountFlags != 0L) {
                boolean hasDiscount = cart != null ? cart.getHasDiscount() : false;
                if (discountFlags != 0L) {
                    dirtyFlags |= hasDiscount ? 2048L : 1024L;
                }
                if (hasDiscount) {
                    visibleSettlement = View.VISIBLE;
                }
            } else {
                // This value is never applied, because the bar update below uses the same 0x83
                // mask.
                visibleSettlement = View.VISIBLE;
            }
            if ((dirtyFlags & 0x91L) != 0L && cart != null) {
                allChecked = cart.getAllChecked();
            } else {
                allChecked = false;
            }
            if ((dirtyFlags & 0xc1L) != 0L) {
                int itemCount = cart != null ? cart.getItemCount() : 0;
                // Example: itemCount 2 fills the select_num string with 2, read through
                // selectCountText's resources.
                selectCountString = this.selectCountText.getResources().getString(R.string.select_num, Integer.valueOf(itemCount));
            } else {
                selectCountString = null;
            }
            // Bit 8 drives discountText for titleText, bit 32 drives receiptsText for priceText,
            // and bit 4 (below) drives the original price text for totalText.
            discountText = (dirtyFlags & 0x89L) != 0L && cart != null ? cart.getDiscountText() : null;
            receiptsText = (dirtyFlags & 0xa1L) != 0L && cart != null ? cart.getReceiptsText() : null;
            if ((dirtyFlags & 0x85L) != 0L && cart != null) {
                totalPriceText = cart.getOriginalPriceText();
            } else {
                totalPriceText = null;
            }
        } else {
            // These defaults are never applied, because every view update below is guarded by a
            // mask that fails here.
            selectCountString = null;
            discountText = null;
            visible = View.VISIBLE;
            visibleSettlement = View.VISIBLE;
            receiptsText = null;
            allChecked = false;
            totalPriceText = null;
            onSubmitListener = null;
            items = null;
            crossSchoolCheckChange = null;
        }

        // Redone whenever the cart object changes: title view model, empty state, content
        // visibility, recycler items and both click listeners, which are cleared when the cart is
        // null.
        if ((dirtyFlags & 0x81L) != 0L) {
            commonTitle.setViewModel(cart);
            emptyTip.setEmpty(Boolean.valueOf(empty));
            contentLayout.setVisibility(visible);
            app.dialog.ViewUtils.setItems(cartRecycler, items);
            ViewUtils.setDebouncedClickListener(checkAllBox, crossSchoolCheckChange);
            ViewUtils.setDebouncedClickListener(submitButton, onSubmitListener);
        }

        // Runs only on full invalidation: the empty-tip icon and text and the inverse checked
        // listener, none of which depend on the cart.
        if ((dirtyFlags & 0x80L) != 0L) {
            emptyTip.setIcon(getDrawableFromResource(getRoot(), (int)R.drawable.ic_empty_curriculum));
            String emptyText = getRoot().getResources().getString(R.string.empty_cart);
            emptyTip.setText(emptyText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(checkAllBox, null, checkAllBoxandroidCheckedAtt);
        }

        if ((dirtyFlags & 0x83L) != 0L) {
            settlementBar.setVisibility(visibleSettlement);
        }

        if ((dirtyFlags & 0x89L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, discountText);
        }

        // Example: markDirtyField(BR.checkAll) sets 16, and 0x91 & 16 is nonzero, so only the
        // box's checked state is reapplied.
        if ((dirtyFlags & 0x91L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkAllBox, allChecked);
        }

        if ((dirtyFlags & 0xa1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, receiptsText);
        }

        if ((dirtyFlags & 0xc1L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(selectCountText, selectCountString);
        }

        if ((dirtyFlags & 0x85L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(totalText, totalPriceText);
        }

        // The includes are flushed last so the values set on them above show in the same pass.
        ViewDataBinding.executeBindingsOn(commonTitle);
        ViewDataBinding.executeBindingsOn(emptyTip);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.commonTitle.hasPendingBindings()) {
            return true;
        } else {
            // Pending means own bits first, then either include.
            return this.emptyTip.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 128 lies in every mask tested in executeBindings, so this
            // one bit triggers the full refresh.
            this.mDirtyFlags = 128L;
        }

        // The includes are invalidated as well so they redraw fully.
        this.commonTitle.invalidateAll();
        this.emptyTip.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the Cart registered in setCart. Returning true asks the framework to
            // rebind.
            case 0:
                Cart changedCart = (Cart)object;
                return markDirtyField(fieldId);
            default:
                return false;
        }
    }

    // Sets the dirty flag of the changed Cart property
    public final boolean markDirtyField(int fieldId) {
        // BR._all maps to bit 1, the same as a new cart. Unknown ids return false, so no rebind is
        // scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.showDiscount) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.originalPrice) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.discountPrice) {
            synchronized (this) {
                mDirtyFlags |= 8L ;
            }
            return true;
        } else if (fieldId == BR.checkAll) {
            synchronized (this) {
                mDirtyFlags |= 16L ;
            }
            return true;
        } else if (fieldId == BR.price) {
            synchronized (this) {
                mDirtyFlags |= 32L ;
            }
            return true;
        } else if (fieldId == BR.selectNum) {
            synchronized (this) {
                mDirtyFlags |= 64L ;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner.
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
        this.emptyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only the cart variable is consumed; any other id returns false.
        if (BR.cart == variableId) {
            this.setCart((Cart)value);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Submit action. executeBindings sets cart before attaching the listener.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        public Cart cart;

        @Override
        public void onClick(View view) {
            Cart cart = this.cart;
            // Goes on only when the first component of getCheckTriple's result is positive;
            // otherwise a toast asks the user to tick a class to enrol in.
            if (((Number)RequestUtils.getCheckTriple(cart.cartItems).component1()).intValue() > 0) {
                ArrayList list = new ArrayList<>();

                for (SelectableClassItem item : cart.cartItems) {
                    ClassDetail detail = item.getClassDetail().clone();
                    // For items with child details, the clone's list is rebuilt from children that
                    // are both selectable and checked, and the item is sent only if at least one
                    // child remains. The item's own checked flag is not consulted. Example: c1
                    // selectable and checked, c2 checked but not selectable, so the clone carries
                    // only c1.
                    if (item.getHasDetailInfos()) {
                        detail.setDetailInfos(new ArrayList<>());

                        for (ClassDetailChildItem child : item.getChildItems()) {
                            if (child.getSelectable() && child.isChecked()) {
                                ArrayList<ClassDetailBase> detailInfos = detail.getDetailInfos();
                                if (detailInfos == null) {
                                    throw new NullPointerException();
                                }
                                detailInfos.add(child.getDetail());
                            }
                        }

                        Collection detailInfos = detail.getDetailInfos();
                        if (detailInfos == null) {
                            throw new NullPointerException();
                        }
                        if (!detailInfos.isEmpty()) {
                            list.add(detail);
                        }
                        continue;
                    }
                    // Items without child details are sent only when checked.
                    if (item.isChecked()) {
                        list.add(detail);
                    }
                }

                OrderCreateActivity.Companion companion = OrderCreateActivity.Companion;
                Activity activity = cart.activity;
                // cart.activity must be set, or navigation fails with NullPointerException.
                if (activity == null) {
                    throw new NullPointerException();
                }
                if (companion == null) {
                    throw null;
                }
                Intent intent = new Intent(activity, OrderCreateActivity.class);
                // The chosen details travel to OrderCreateActivity under the "list" key.
                intent.putExtra("list", list);
                activity.startActivity(intent);
            } else {
                ToastUtils.showToast("请勾选您要报名的班级");
            }

        }
    }

    /**
     * Click handler of the select-all box. It reads the cart's allChecked state, which the inverse
     * checked listener keeps in step with the box.
     */
    public static class CrossSchoolCheckListener implements View.OnClickListener {
        public Cart cart;

        @Override
        public void onClick(View view) {
            Cart cart = this.cart;
            // A new user ticking select-all with more than one item view model is refused:
            // allChecked is reset to false and a toast says cross-school enrolment is unsupported,
            // and the items are left untouched. Example: new user with 3 items gets reverted.
            if (cart.isNewUser() && cart.getAllChecked() && cart.getItemViewModels().size() > 1) {
                cart.setAllChecked(false);
                ToastUtils.showToast("目前暂不支持跨学校报名（勾选）哦！请分开勾选报名");
            } else {
                // Otherwise every item follows the select-all state. A toast warns, without
                // blocking, when the selection includes classes not yet on sale, and then
                // refreshTotals is called.
                RequestUtils.checkAllItems(cart.cartItems, cart.getAllChecked());
                if (RequestUtils.haveRenew(cart.cartItems)) {
                    ToastUtils.showToast("所选班级含未开售班级，暂不可购买");
                }


                cart.refreshTotals();
            }

        }
    }
}
