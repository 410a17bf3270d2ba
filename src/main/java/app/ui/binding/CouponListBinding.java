/*
 * Binds a coupon selection screen to a CouponSelectViewModel: the hint text, a coupon RecyclerView
 * adapter, the visibility of the list, inner layout, empty text and two buttons, and the enabled
 * state of the use button. Each observable property of the model maps to its own bit in
 * mDirtyFlags, and executeBindings re-reads only the properties whose bits are set, so one
 * property change updates only the views that depend on it. The exchange button opens a text-entry
 * screen for a coupon code. The use button gathers the selected usable coupons into a result
 * Intent and finishes the hosting activity. Clicks on the empty-text view go through a numbered
 * BindingClickListener into _internalCallbackOnClick.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.EditTextActivity;
import com.talmedor.bean.Coupon;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.vm.me.DisableCoupon;

import app.share.databinding.CommonTitleBinding;
import app.dialog.ToolbarViewModel;
import app.page.list.ItemAdapter;
import app.ui.generated.callback.BindingClickListener;
import app.course.CouponBinder;
import app.coupon.vm.CouponItem2;
import app.coupon.choose.CouponSelectViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class CouponListBinding extends ModelItemBinding implements BindingClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mainLayout;
    public final CommonTitleBinding commonTitle;
    public final LinearLayout innerLayout;
    public final Button exchangeButton;
    public final RecyclerView couponList;
    public final Button useButton;
    public final TextView titleView;
    public final TextView emptyTextView;
    /**
     * Built with source id 1, which _internalCallbackOnClick receives to tell where a click came
     * from.
     */
    public final View.OnClickListener emptyTextClickListener;
    public ExchangeClickListener mExchangeListener;
    public UseCouponClickListener mUseCouponListener;
    /**
     * Bits: 1 model set or all fields changed, 2 hasUsable, 4 hasExpiredCoupon, 8 noUsableCoupons,
     * 16 hasSelected, 32 full invalidate; starting at -1 means every bit is set.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sViewsWithIds = null;
        ViewDataBinding.IncludedLayouts includes = sIncludes;
        // Slot 7 is the included common_title layout; slots 0 to 6 are the tagged views picked up
        // below.
        includes.setIncludes(0, new String[]{"common_title"}, new int[]{7}, new int[]{com.talmedor.app.student.R.layout.common_title});
    }

    public CouponListBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 1);
        // With no id-only views, every bound view must carry a binding tag to land in its slot.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.commonTitle = (CommonTitleBinding) mapBindings[7];
        setContainedBinding(this.commonTitle);
        this.mainLayout = (LinearLayout) mapBindings[0];
        this.mainLayout.setTag(null);
        this.innerLayout = (LinearLayout) mapBindings[1];
        this.innerLayout.setTag(null);
        this.titleView = (TextView) mapBindings[2];
        this.titleView.setTag(null);
        this.emptyTextView = (TextView) mapBindings[3];
        this.emptyTextView.setTag(null);
        this.couponList = (RecyclerView) mapBindings[4];
        this.couponList.setTag(null);
        this.exchangeButton = (Button) mapBindings[5];
        this.exchangeButton.setTag(null);
        this.useButton = (Button) mapBindings[6];
        this.useButton.setTag(null);
        setRootTag(view);
        // Created once and attached only on a full invalidate, so it survives model changes.
        this.emptyTextClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Property-change ids 0, 61, 80, 191 and 41 map to bits 1, 2, 4, 8 and 16; any other id
     * returns false and leaves the flags untouched.
     */
    public final boolean updateDirtyFlag(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (i == 61) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (i == 80) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (i == 191) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (i != 41) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override // app.ui.generated.callback.BindingClickListener.ClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        ToolbarViewModel toolbarViewModel = this.model;
        // With no model the click does nothing; otherwise it opens the list screen for
        // DisableCoupon, and throws if the model has no activity.
        if (toolbarViewModel == null ? false : true) {
            if (toolbarViewModel == null) {
                throw null;
            }
            ListActivity.Companion companion = ListActivity.Companion;
            BaseActivity baseActivity = toolbarViewModel.activity;
            if (baseActivity == null) {
                throw new NullPointerException();
            }
            companion.start(baseActivity, DisableCoupon.class, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock so changes made during this pass schedule a new
            // one.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CouponSelectViewModel couponSelectViewModel = this.model;
        int innerVisibility;
        UseCouponClickListener useCouponClickListener;
        ExchangeClickListener exchangeClickListener;
        int useVisibility;
        boolean hasSelected;
        String hintText;
        int emptyVisibility;
        int exchangeVisibility;
        int listVisibility;
        ItemAdapter itemAdapter;
        // 63 covers bits 1 to 32; if none is set, every local stays at its default, but no setter
        // below runs either, since each is guarded by a subset of these bits.
        if ((63 & j) != 0) {
            // 35 is 32|2|1: recompute the hasUsable-driven visibilities on a full invalidate, a
            // new model or a hasUsable change.
            long j2 = j & 35;
            // Starts as GONE, so the empty text stays hidden unless hasExpiredCoupon is true
            // below.
            emptyVisibility = 8;
            if (j2 != 0) {
                boolean z = couponSelectViewModel != null ? couponSelectViewModel.getHasUsable() : false;
                if (j2 != 0) {
                    // These extra bits above 32 only record which branch was taken in this local
                    // copy; they are never stored back into mDirtyFlags.
                    j |= z ? 512 : 256;
                    j |= z ? 32768 : 16384;
                }
                // When hasUsable is true the list is hidden
                // and innerLayout is shown; when it is false, or there is no model, the reverse
                // holds.
                listVisibility = z ? View.GONE : View.VISIBLE;
                innerVisibility = z ? View.VISIBLE : View.GONE;
            } else {
                listVisibility = 0;
                innerVisibility = 0;
            }
            // 41 is 32|8|1: the exchange and use buttons depend on noUsableCoupons and show in
            // opposite states, e.g. true shows exchange and hides use.
            long j3 = j & 41;
            if (j3 != 0) {
                boolean z2 = couponSelectViewModel != null ? couponSelectViewModel.getNoUsableCoupons() : false;
                if (j3 != 0) {
                    j |= z2 ? 128 : 64;
                    j |= z2 ? 8192 : 4096;
                }
                exchangeVisibility = z2 ? View.VISIBLE : View.GONE;
                useVisibility = z2 ? View.GONE : View.VISIBLE;
            } else {
                useVisibility = 0;
                exchangeVisibility = 0;
            }
            // 37 is 32|4|1; e.g. a hasExpiredCoupon change alone sets bit 4, giving 4 & 37 = 4, so
            // only the empty text visibility is recomputed.
            long j4 = j & 37;
            if (j4 != 0) {
                boolean z3 = couponSelectViewModel != null ? couponSelectViewModel.getHasExpiredCoupon() : false;
                if (j4 != 0) {
                    j |= z3 ? 2048 : 1024;
                }
                if (z3) {
                    emptyVisibility = 0;
                }
            } else {
                // When this branch is skipped the value is never applied, because the setter below
                // is guarded by the same 37 mask.
                emptyVisibility = 0;
            }
            // 33 is 32|1: the adapter, hint text and both click listeners change only with the
            // model itself, not with single property changes.
            if ((j & 33) != 0 && couponSelectViewModel != null) {
                itemAdapter = couponSelectViewModel.getAdapter();
                useCouponClickListener = this.mUseCouponListener;
                if (useCouponClickListener == null) {
                    useCouponClickListener = new UseCouponClickListener();
                    this.mUseCouponListener = useCouponClickListener;
                }
                // The cached listeners are reused and pointed at the current model, so views never
                // hold a listener for an old model.
                useCouponClickListener.value = couponSelectViewModel;
                hintText = couponSelectViewModel.getHintText();
                exchangeClickListener = this.mExchangeListener;
                if (exchangeClickListener == null) {
                    exchangeClickListener = new ExchangeClickListener();
                    this.mExchangeListener = exchangeClickListener;
                }
                exchangeClickListener.value = couponSelectViewModel;
            } else {
                // With a null model the listeners, hint and adapter are cleared, which also
                // detaches the click handlers from both buttons.
                exchangeClickListener = null;
                useCouponClickListener = null;
                hintText = null;
                itemAdapter = null;
            }
            // 49 is 32|16|1, so a hasSelected change only toggles the use button's enabled state;
            // with no model the button is disabled.
            if ((j & 49) != 0 && couponSelectViewModel != null) {
                hasSelected = couponSelectViewModel.getHasSelected();
            } else {
                hasSelected = false;
            }
        } else {
            itemAdapter = null;
            innerVisibility = 0;
            hintText = null;
            exchangeClickListener = null;
            listVisibility = 0;
            emptyVisibility = 0;
            useCouponClickListener = null;
            exchangeVisibility = 0;
            useVisibility = 0;
            hasSelected = false;
        }
        if ((j & 33) != 0) {
            this.commonTitle.setViewModel(couponSelectViewModel);
            ViewUtils.setHtmlText(this.titleView, hintText);
            // Passing a null adapter here is what happens when the model is null.
            app.dialog.ViewUtils.bindAdapter(this.couponList, itemAdapter);
            ViewUtils.setDebouncedClickListener(this.exchangeButton, exchangeClickListener);
            ViewUtils.setDebouncedClickListener(this.useButton, useCouponClickListener);
        }
        if ((j & 35) != 0) {
            this.innerLayout.setVisibility(innerVisibility);
            this.couponList.setVisibility(listVisibility);
        }
        // Bit 32 is set only by invalidateAll, so this listener is attached once per full
        // invalidate.
        if ((j & 32) != 0) {
            ViewUtils.setDebouncedClickListener(this.emptyTextView, this.emptyTextClickListener);
        }
        if ((j & 37) != 0) {
            this.emptyTextView.setVisibility(emptyVisibility);
        }
        if ((j & 41) != 0) {
            this.exchangeButton.setVisibility(exchangeVisibility);
            this.useButton.setVisibility(useVisibility);
        }
        if ((j & 49) != 0) {
            this.useButton.setEnabled(hasSelected);
        }
        // Lets the included title apply the model it was given above.
        ViewDataBinding.executeBindingsOn(this.commonTitle);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.commonTitle.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: bit 32 alone reaches every guarded block, since each mask
            // above includes 32.
            this.mDirtyFlags = 32;
        }
        this.commonTitle.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Only local field 0, the registered model, is observed; changes on anything else are
        // ignored.
        return updateDirtyFlag(i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.ModelItemBinding
    public void setModel(CouponSelectViewModel couponSelectViewModel) {
        updateRegistration(0, couponSelectViewModel);
        this.model = couponSelectViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model refreshes all dependent views on the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 43 is accepted; the cast throws if the value is not a
        // CouponSelectViewModel.
        if (43 != i) {
            return false;
        }
        setModel((CouponSelectViewModel) obj);
        return true;
    }

    public static class ExchangeClickListener implements View.OnClickListener {
        public CouponSelectViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            CouponSelectViewModel couponSelectViewModel = this.value;
            if (couponSelectViewModel == null) {
                throw null;
            }
            // Opens the text-entry screen in mode 1 with a preset title, confirm label, hint and
            // empty starting text; it throws if the model has no activity.
            EditTextActivity.Companion companion = EditTextActivity.Companion;
            BaseActivity baseActivity = couponSelectViewModel.activity;
            if (baseActivity == null) {
                throw new NullPointerException();
            }
            CouponBinder.CouponInitInfo setting = new CouponBinder.CouponInitInfo();
            setting.setTitle("兑换优惠券");
            setting.setConfirmText("兑换");
            setting.setText("");
            setting.setHint("请输入优惠码");
            setting.setMode(1);
            companion.start(baseActivity, setting);
        }
    }

    public static class UseCouponClickListener implements View.OnClickListener {
        public CouponSelectViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            CouponSelectViewModel couponSelectViewModel = this.value;
            if (couponSelectViewModel == null) {
                throw null;
            }
            Intent intent = new Intent();
            Iterable<?> list = couponSelectViewModel.getItems();
            ArrayList<Object> arrayList = new ArrayList<>();
            Iterator<?> it = list.iterator();
            // keep only usable coupons of type 1
            while (it.hasNext()) {
                boolean z = false;
                Object next = it.next();
                ItemAdapter.AdapterItem item = (ItemAdapter.AdapterItem) next;
                if (item instanceof CouponItem2) {
                    CouponItem2 couponItem = (CouponItem2) item;
                    if (couponItem.getType() == 1 && couponItem.isUsable()) {
                        z = true;
                    }
                }
                if (z) {
                    arrayList.add(next);
                }
            }
            // Second pass over the filtered coupons builds the code list and the money total
            // together.
            ArrayList<String> arrayList2 = new ArrayList<>();
            Iterator<Object> it2 = arrayList.iterator();
            int i2 = 0;
            while (it2.hasNext()) {
                Coupon coupon = ((CouponItem2) it2.next()).getCoupon();
                Float couponValue = coupon.getCouponValue();
                if (couponValue == null) {
                    couponValue = coupon.getCouponMoney();
                }
                // Each coupon's value is scaled by 100 and truncated to int before adding; e.g.
                // 12.5 and 0.333 give 1250 + 33 = 1283, and a coupon with neither value nor money
                // adds 0.
                i2 += (int) ((couponValue != null ? couponValue.floatValue() : 0.0f) * 100);
                String couponCode = coupon.getCouponCode();
                if (couponCode == null) {
                    // A missing code becomes an empty string, so the list keeps one entry per
                    // selected coupon.
                    couponCode = "";
                }
                arrayList2.add(couponCode);
            }
            // couponUsableSize comes from getCouponStatus, not from the filtered list, so it can
            // differ from the number of codes sent.
            intent.putExtra("couponUsableSize", couponSelectViewModel.getCouponStatus().size());
            intent.putExtra("useCouponCodes", arrayList2);
            intent.putExtra("useCouponMoney", i2);
            Activity activity = couponSelectViewModel.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            // -1 is Activity.RESULT_OK; the activity is finished right after, handing the Intent
            // back to whoever started it for a result.
            activity.setResult(-1, intent);
            couponSelectViewModel.activity.finish();
        }
    }
}
