/*
 * Binds the Me screen layout to a MineViewModel by looking up twenty-one views once and then
 * copying only changed model values into them. setItem or setVariable install the model and
 * subscribe to its property notifications. onFieldChange and onChangeViewModel turn each
 * notification into one dirty bit. executeBindings takes those bits, calls only the getters they
 * cover, and then updates text, visibility, the avatar image and the click listeners. Bit 0x40
 * means a full refresh and is part of every mask, so invalidateAll forces all views to update,
 * while the nested listener classes hold the current model and open a page or send a request on
 * click.
 */
package app.ui.binding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmedor.activity.me.CouponActivity;
import com.talmedor.activity.me.HelpFeedbackActivity;
import com.talmedor.activity.me.MyAccountActivity;
import com.talmedor.activity.me.MyAddressActivity;
import com.talmedor.activity.me.SelectQuestionnaireActivity;
import com.talmedor.activity.me.SettingActivity;
import com.talmedor.activity.me.ShareCenterActivity;
import com.talmedor.activity.order.CartActivity;
import com.talmedor.activity.order.OrderActivity;
import com.talmedor.activity.user.LoginActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.comment.bean.User;
import com.talmedor.comment.view.RectImageView;
import com.talmedor.vm.me.DownloadCenter;
import com.talmedor.vm.me.MessageCenter;
import com.talmedor.vm.me.SpecialList;

import app.dialog.ActivityNavigator;
import app.net.request.RequestBuilder;
import app.session.UserSession;
import app.home2.SpecialListCallback;
import app.home2.OpenSpecialListLambda;
import app.home2.MineViewModel;
import app.home2.NoOpBooleanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class MeFragmentBinding extends ImageCardBinding  {

    /**
     * Maps the layout ids of the three views found by id to their slots 18, 19 and 20 in the
     * bindings array that mapBindings fills; slots 0 to 17 are resolved without this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 18);
        sViewsWithIds.put(R.id.tv_cart, 19);
        sViewsWithIds.put(R.id.tv, 20);
    }
    // views
    @Nullable
    public final android.view.View dividerOne;
    /**
     * Set from hasMessage in executeBindings, either VISIBLE or INVISIBLE and never GONE, so its
     * space in the layout is kept in both states.
     */
    @Nullable
    public final android.view.View dividerTwo;
    /**
     * Slot 0 of the bindings array; the only view field marked NonNull.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Receives CartClickListener, whose click opens the cart without calling
     * ActivityNavigator.onEvent first.
     */
    @Nullable
    public final android.widget.LinearLayout llCart;
    /**
     * Receives MessageClickListener, so a tap here opens the MessageCenter list.
     */
    @Nullable
    public final android.widget.RelativeLayout rlOrder;
    /**
     * Receives AccountClickListener, so a tap opens either the account page or the login page
     * depending on the login state.
     */
    @Nullable
    public final android.widget.RelativeLayout rlSetting;
    /**
     * Receives CouponClickListener, which may send a read-mark request before opening the coupon
     * page.
     */
    @Nullable
    public final android.widget.RelativeLayout rlShare;
    /**
     * Receives SettingClickListener.
     */
    @Nullable
    public final android.widget.TextView tvAddress;
    /**
     * Receives QuestionnaireClickListener.
     */
    @Nullable
    public final android.widget.TextView tvBargain;
    /**
     * Shows the model's message count as text and is GONE whenever that count is 0.
     */
    @Nullable
    public final android.widget.TextView tvCount;
    /**
     * Receives HelpFeedbackClickListener.
     */
    @Nullable
    public final android.widget.TextView tvCoupon;
    /**
     * Receives ShareClickListener.
     */
    @Nullable
    public final android.widget.TextView tvDownload;
    /**
     * Receives AddressClickListener.
     */
    @Nullable
    public final android.widget.TextView tvMessage;
    /**
     * Receives DownloadClickListener.
     */
    @Nullable
    public final android.widget.TextView tvName;
    /**
     * Receives BargainClickListener, the one listener that may load data before opening its page.
     */
    @Nullable
    public final android.widget.TextView tvOrderAction;
    /**
     * Shows the value of getUserName() and has no click listener.
     */
    @Nullable
    public final android.widget.TextView tvPhone;
    /**
     * Receives OrderClickListener.
     */
    @Nullable
    public final android.widget.TextView tvSchool;
    // listeners
    @Nullable
    public AccountClickListener accountClickListener;
    /**
     * Like accountClickListener above, each listener field caches one instance per binding:
     * executeBindings creates it on first need and afterwards only repoints its value at the
     * current model, so each pass hands the same object to the view.
     */
    @Nullable
    public BargainClickListener bargainClickListener;
    @Nullable
    public CouponClickListener couponClickListener;
    @Nullable
    public OrderClickListener orderClickListener;
    @Nullable
    public ShareClickListener shareClickListener;
    @Nullable
    public HelpFeedbackClickListener helpFeedbackClickListener;
    @Nullable
    public SettingClickListener settingClickListener;
    @Nullable
    public QuestionnaireClickListener questionnaireClickListener;
    @Nullable
    public AddressClickListener addressClickListener;
    @Nullable
    public CartClickListener cartClickListener;
    @Nullable
    public DownloadClickListener downloadClickListener;
    @Nullable
    public MessageClickListener messageClickListener;

    /**
     * Resolves the 21 view slots under root, using sViewsWithIds for slots 18 to 20, and delegates
     * so that one array can feed both the parent constructor and this class's field assignments.
     */
    public MeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * Passes slots 18, 4, 20 and 19 to the parent as its four views, then casts the remaining
     * slots into this class's fields. Each view's tag is cleared after it is taken, setRootTag
     * marks the root, and invalidateAll schedules the first full pass. A missing slot fails here
     * with a NullPointerException on setTag, and a view of another type fails with a
     * ClassCastException on the cast.
     */
    private MeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[18]
            , (RectImageView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        this.coverImage.setTag(null);
        this.dividerOne = (android.view.View) bindings[10];
        this.dividerOne.setTag(null);
        this.dividerTwo = (android.view.View) bindings[2];
        this.dividerTwo.setTag(null);
        this.llCart = (android.widget.LinearLayout) bindings[6];
        this.llCart.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlOrder = (android.widget.RelativeLayout) bindings[1];
        this.rlOrder.setTag(null);
        this.rlSetting = (android.widget.RelativeLayout) bindings[3];
        this.rlSetting.setTag(null);
        this.rlShare = (android.widget.RelativeLayout) bindings[9];
        this.rlShare.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[17];
        this.tvAddress.setTag(null);
        this.tvBargain = (android.widget.TextView) bindings[15];
        this.tvBargain.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[7];
        this.tvCount.setTag(null);
        this.tvCoupon = (android.widget.TextView) bindings[16];
        this.tvCoupon.setTag(null);
        this.tvDownload = (android.widget.TextView) bindings[13];
        this.tvDownload.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[14];
        this.tvMessage.setTag(null);
        this.tvName = (android.widget.TextView) bindings[11];
        this.tvName.setTag(null);
        this.tvOrderAction = (android.widget.TextView) bindings[12];
        this.tvOrderAction.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[5];
        this.tvPhone.setTag(null);
        this.tvSchool = (android.widget.TextView) bindings[8];
        this.tvSchool.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 instead of adding to them. 0x40 is the full-refresh bit
     * contained in every mask of executeBindings, so the next pass rereads all getters and
     * rewrites every view. The write uses the same lock as the snapshot in executeBindings, and
     * requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, including a pending full refresh, has not yet been taken
     * by executeBindings. The read is locked because every other method changes the flags under
     * the same monitor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the id BR.me and casts the value to MineViewModel, so a non-null value of
     * another type throws ClassCastException. For any other id nothing is stored and false is
     * returned, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.me == variableId) {
            setItem((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) subscribes to the new model under local field id 0, the id that
     * onFieldChange routes to onChangeViewModel. Bit 0x1 marks the model itself as replaced, and
     * every mask in executeBindings contains it, so a new model refreshes all views. A null model
     * is accepted and leaves the views at the default values set in executeBindings.
     */
    @Override
    public void setItem(@Nullable MineViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.me);
        super.requestRebind();
    }

    /**
     * Only local field id 0, the model registered in setItem, is observed. Any other id returns
     * false, which reports that nothing became dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into one dirty bit: BR._all marks the whole model (0x1), while
     * haveMsg, header, nickname, cartNum and showCouponMsg mark 0x2, 0x4, 0x8, 0x10 and 0x20. True
     * requests a rebind, and an unknown id returns false with no change. For example, a cartNum
     * notification sets 0x10, which only the 0x51 mask contains, so the next pass refreshes just
     * tvCount's text and visibility.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.haveMsg) {
            // hasMessage
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.header) {
            // avatarUrl
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nickname) {
            // userName
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cartNum) {
            // messageCount
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showCouponMsg) {
            // hasUnreadCoupon
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives while views are
     * being written sets fresh bits and leads to another pass instead of being lost. Each mask
     * below is 0x40 (full refresh) plus 0x1 (new model) plus the bit of the one property it
     * covers. Locals start at defaults, so with a null model the count becomes "0" and is GONE,
     * both dividers become INVISIBLE, and null text, a null URL and null listeners are passed on.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = item;
        java.lang.String viewModelAvatarUrl = null;
        boolean viewModelHasUnreadCoupon = false;
        int viewModelMessageCount = 0;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelMessageCountString = null;
        boolean viewModelMessageCountIsZero = false;
        int viewModelMessageCountVisibility = 0;
        boolean viewModelHasMessage = false;
        int viewModelHasUnreadCouponVisibility = 0;
        int viewModelHasMessageVisibility = 0;
        SettingClickListener viewModelSettingClick = null;
        CouponClickListener viewModelCouponClick = null;
        AddressClickListener viewModelAddressClick = null;
        MessageClickListener viewModelMessageClick = null;
        HelpFeedbackClickListener viewModelHelpFeedbackClick = null;
        ShareClickListener viewModelShareClick = null;
        CartClickListener viewModelCartClick = null;
        AccountClickListener viewModelAccountClick = null;
        QuestionnaireClickListener viewModelQuestionnaireClick = null;
        DownloadClickListener viewModelDownloadClick = null;
        BargainClickListener viewModelBargainClick = null;
        OrderClickListener viewModelOrderClick = null;

        // Bits 0 to 6 are all the bits that any method sets, and every write mask below lies
        // within them, so when none is set no getter is called and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Coupon group: runs on 0x20 (showCouponMsg), a new model or a full refresh. A false
            // flag, including the default when the model is null, gives INVISIBLE rather than
            // GONE.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.hasUnreadCoupon
                        viewModelHasUnreadCoupon = viewModel.getHasUnreadCoupon();
                    }
                // Records the chosen branch as 0x1000 for true or 0x800 for false, in the local
                // copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelHasUnreadCoupon) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModel.hasUnreadCoupon ? VISIBLE : INVISIBLE
                    viewModelHasUnreadCouponVisibility = ((viewModelHasUnreadCoupon) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Listener group: it has no property bit of its own, so property notifications never
            // rebuild listeners, only a new model or a full refresh does. With a null model the
            // inner block is skipped and all twelve listener locals stay null.
            if ((dirtyFlags & 0x41L) != 0) {
                if(viewModel != null) {
                    // reuse the cached listeners, pointing them at the current view model
                    viewModelSettingClick = settingClickListener;
                    if (viewModelSettingClick == null) {
                        viewModelSettingClick = new SettingClickListener();
                        settingClickListener = viewModelSettingClick;
                    }
                    // Updating value in place means the cached object acts on the new model from
                    // now on; the same step repeats for each of the eleven listeners that follow.
                    viewModelSettingClick.value = viewModel;
                    viewModelCouponClick = couponClickListener;
                    if (viewModelCouponClick == null) {
                        viewModelCouponClick = new CouponClickListener();
                        couponClickListener = viewModelCouponClick;
                    }
                    viewModelCouponClick.value = viewModel;
                    viewModelAddressClick = addressClickListener;
                    if (viewModelAddressClick == null) {
                        viewModelAddressClick = new AddressClickListener();
                        addressClickListener = viewModelAddressClick;
                    }
                    viewModelAddressClick.value = viewModel;
                    viewModelMessageClick = messageClickListener;
                    if (viewModelMessageClick == null) {
                        viewModelMessageClick = new MessageClickListener();
                        messageClickListener = viewModelMessageClick;
                    }
                    viewModelMessageClick.value = viewModel;
                    viewModelHelpFeedbackClick = helpFeedbackClickListener;
                    if (viewModelHelpFeedbackClick == null) {
                        viewModelHelpFeedbackClick = new HelpFeedbackClickListener();
                        helpFeedbackClickListener = viewModelHelpFeedbackClick;
                    }
                    viewModelHelpFeedbackClick.value = viewModel;
                    viewModelShareClick = shareClickListener;
                    if (viewModelShareClick == null) {
                        viewModelShareClick = new ShareClickListener();
                        shareClickListener = viewModelShareClick;
                    }
                    viewModelShareClick.value = viewModel;
                    viewModelCartClick = cartClickListener;
                    if (viewModelCartClick == null) {
                        viewModelCartClick = new CartClickListener();
                        cartClickListener = viewModelCartClick;
                    }
                    viewModelCartClick.value = viewModel;
                    viewModelAccountClick = accountClickListener;
                    if (viewModelAccountClick == null) {
                        viewModelAccountClick = new AccountClickListener();
                        accountClickListener = viewModelAccountClick;
                    }
                    viewModelAccountClick.value = viewModel;
                    viewModelQuestionnaireClick = questionnaireClickListener;
                    if (viewModelQuestionnaireClick == null) {
                        viewModelQuestionnaireClick = new QuestionnaireClickListener();
                        questionnaireClickListener = viewModelQuestionnaireClick;
                    }
                    viewModelQuestionnaireClick.value = viewModel;
                    viewModelDownloadClick = downloadClickListener;
                    if (viewModelDownloadClick == null) {
                        viewModelDownloadClick = new DownloadClickListener();
                        downloadClickListener = viewModelDownloadClick;
                    }
                    viewModelDownloadClick.value = viewModel;
                    viewModelBargainClick = bargainClickListener;
                    if (viewModelBargainClick == null) {
                        viewModelBargainClick = new BargainClickListener();
                        bargainClickListener = viewModelBargainClick;
                    }
                    viewModelBargainClick.value = viewModel;
                    viewModelOrderClick = orderClickListener;
                    if (viewModelOrderClick == null) {
                        viewModelOrderClick = new OrderClickListener();
                        orderClickListener = viewModelOrderClick;
                    }
                    viewModelOrderClick.value = viewModel;
                }
            }
            // Name group (0x8, notified as nickname): the value becomes tvPhone's text.
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
            }
            // Count group (0x10, notified as cartNum). For example, a count of 3 gives the text
            // "3" and VISIBLE. A count of 0, or a null model, gives "0" and GONE, so the count
            // view takes no space when there is nothing to show.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.messageCount
                    viewModelMessageCount = viewModel.getMessageCount();
                }
                    // read ViewModel.messageCount == 0
                    viewModelMessageCountIsZero = (viewModelMessageCount) == (0);
                    // read String.valueOf(ViewModel.messageCount)
                    viewModelMessageCountString = java.lang.String.valueOf(viewModelMessageCount);
                // Bits 0x400 for zero and 0x200 for non-zero mark the branch, again in the local
                // copy only.
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelMessageCountIsZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read ViewModel.messageCount == 0 ? GONE : VISIBLE
                    viewModelMessageCountVisibility = ((viewModelMessageCountIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Avatar group (0x4, notified as header); the URL stays null when the model is null.
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            // Message group (0x2, notified as haveMsg): it works like the coupon group, with 0x100
            // and 0x80 for the branch and INVISIBLE for false.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.hasMessage
                        viewModelHasMessage = viewModel.getHasMessage();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelHasMessage) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.hasMessage ? VISIBLE : INVISIBLE
                    viewModelHasMessageVisibility = ((viewModelHasMessage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Write phase: each block repeats its read mask, so a view is written only when the value
        // it shows was recomputed above.
        if ((dirtyFlags & 0x45L) != 0) {

            // The avatar URL goes to the parent's coverImage view, and is null whenever the model
            // is null.
            app.dialog.ViewUtils.loadImage(this.coverImage, viewModelAvatarUrl);
        }
        // Pairs each view with the listener named on its line. For example, tvSchool gets the
        // order listener and rlShare gets the coupon listener, so check these lines before
        // changing which page a view opens. With a null model every listener passed here is null.
        if ((dirtyFlags & 0x41L) != 0) {

            ViewUtils.setDebouncedClickListener(this.rlOrder, viewModelMessageClick);
            ViewUtils.setDebouncedClickListener(this.tvName, viewModelDownloadClick);
            ViewUtils.setDebouncedClickListener(this.tvOrderAction, viewModelBargainClick);
            ViewUtils.setDebouncedClickListener(this.tvDownload, viewModelShareClick);
            ViewUtils.setDebouncedClickListener(this.tvMessage, viewModelAddressClick);
            ViewUtils.setDebouncedClickListener(this.tvBargain, viewModelQuestionnaireClick);
            ViewUtils.setDebouncedClickListener(this.tvCoupon, viewModelHelpFeedbackClick);
            ViewUtils.setDebouncedClickListener(this.tvAddress, viewModelSettingClick);
            ViewUtils.setDebouncedClickListener(this.rlSetting, viewModelAccountClick);
            ViewUtils.setDebouncedClickListener(this.llCart, viewModelCartClick);
            ViewUtils.setDebouncedClickListener(this.tvSchool, viewModelOrderClick);
            ViewUtils.setDebouncedClickListener(this.rlShare, viewModelCouponClick);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // dividerOne follows hasUnreadCoupon: VISIBLE when true, otherwise INVISIBLE.
            this.dividerOne.setVisibility(viewModelHasUnreadCouponVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // dividerTwo follows hasMessage in the same way.
            this.dividerTwo.setVisibility(viewModelHasMessageVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.tvPhone, viewModelUserName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Text and visibility come from the same recomputed count, so they always describe the
            // same value.
            TextViewBindingAdapter.setText(this.tvCount, viewModelMessageCountString);
            this.tvCount.setVisibility(viewModelMessageCountVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OrderClickListener implements android.view.View.OnClickListener{
        /**
         * value is the model that executeBindings assigns before it hands the listener to a view.
         * Every onClick in these classes reads value.activity, so it relies on that assignment
         * having happened.
         */
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            viewModel.activity.startActivity(OrderActivity.class);
        }
    }
    public static class BargainClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Opens the SpecialList page. With no user or an empty student code it opens the page
            // at once with an empty list. Otherwise it first sends a request with the student and
            // school codes, and the page is then left to OpenSpecialListLambda and
            // SpecialListCallback.
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            User user = UserSession.instance.getUser();
            String studentCode;
            if (user != null) {
                studentCode = user.getStudentCode();
            } else {
                studentCode = null;
            }
            // A null user and an empty code take the same path. An ArrayList is Serializable, so
            // it can be stored in the Bundle under "list".
            if (studentCode == null || studentCode.length() == 0) {
                // without a student code the special list opens empty
                ArrayList<Object> list = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", list);
                ListActivity.Companion.start(viewModel.activity, SpecialList.class, bundle);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("studentCode", studentCode);
                // The user is read a second time, so schoolCode is added only if a user is still
                // present. If getSchoolCode returns null, a null value is stored, which HashMap
                // allows.
                User currentUser = UserSession.instance.getUser();
                if (currentUser != null) {
                    params.put("schoolCode", currentUser.getSchoolCode());
                }
                RequestBuilder request = new RequestBuilder("/px-orderi/bargain/order/list");
                request.join(viewModel);
                request.body = null;
                request.setParams(params);
                request.interceptor = new OpenSpecialListLambda(viewModel);
                request.executeWithListener(new SpecialListCallback(viewModel));
            }
        }
    }
    public static class DownloadClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            ListActivity.Companion.start(viewModel.activity, DownloadCenter.class, null);
        }
    }
    public static class QuestionnaireClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            viewModel.activity.startActivity(SelectQuestionnaireActivity.class);
        }
    }
    public static class AccountClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Only a loginState value of exactly Boolean.TRUE counts as logged in. False or an
            // unset null value opens the login page with both flags false, and neither path calls
            // ActivityNavigator.onEvent.
            MineViewModel viewModel = this.value;
            // logged in: open the account page, otherwise the login page
            if (Boolean.TRUE.equals(UserSession.loginState.getValue())) {
                MyAccountActivity.Companion.launchStudentPicker(viewModel.activity);
            } else {
                LoginActivity.Companion.start(viewModel.activity, false, false);
            }
        }
    }
    public static class CartClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Opens the cart through CartActivity's helper without any onEvent call.
            MineViewModel viewModel = this.value;
            CartActivity.Companion.openCart(viewModel.activity);
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            viewModel.activity.startActivity(ShareCenterActivity.class);
        }
    }
    public static class HelpFeedbackClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            HelpFeedbackActivity.Companion.start(viewModel.activity, false);
        }
    }
    public static class MessageClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            ListActivity.Companion.start(viewModel.activity, MessageCenter.class, null);
        }
    }
    public static class AddressClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Opens the address page directly, without any onEvent call.
            MineViewModel viewModel = this.value;
            viewModel.activity.startActivity(MyAddressActivity.class);
        }
    }
    public static class CouponClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // The unread flag is read from the model at click time. When it is set, a read-mark
            // request for the "coupon" module is sent, with the student code only if a user
            // exists, and its result goes to a no-op callback. CouponActivity opens in both cases
            // and does not depend on that request's result. dividerOne changes only when the model
            // later sends a showCouponMsg notification.
            MineViewModel viewModel = this.value;
            ActivityNavigator.onEvent(viewModel.activity, "");
            if (viewModel.getHasUnreadCoupon()) {
                // mark the coupon module as read
                HashMap<String, String> params = new HashMap<>();
                params.put("moduleType", "coupon");
                User user = UserSession.instance.getUser();
                if (user != null) {
                    params.put("studentCode", user.getStudentCode());
                }
                RequestBuilder request = new RequestBuilder("/px-uci/message/readModuleTab");
                request.join(viewModel);
                request.body = null;
                request.setParams(params);
                request.execute(NoOpBooleanCallback.INSTANCE);
            }
            viewModel.activity.startActivity(CouponActivity.class);
        }
    }
    public static class SettingClickListener implements android.view.View.OnClickListener{
        public MineViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            MineViewModel viewModel = this.value;
            // Like most listeners here, it calls onEvent with an empty string before opening its
            // page.
            ActivityNavigator.onEvent(viewModel.activity, "");
            viewModel.activity.startActivity(SettingActivity.class);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getHasMessage()
        flag 2 (0x4L): viewModel.getAvatarUrl()
        flag 3 (0x8L): viewModel.getUserName()
        flag 4 (0x10L): viewModel.getMessageCount()
        flag 5 (0x20L): viewModel.getHasUnreadCoupon()
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.getHasMessage()?VISIBLE:INVISIBLE
        flag 8 (0x100L): viewModel.getHasMessage()?VISIBLE:INVISIBLE
        flag 9 (0x200L): viewModel.getMessageCount() == 0?GONE:VISIBLE
        flag 10 (0x400L): viewModel.getMessageCount() == 0?GONE:VISIBLE
        flag 11 (0x800L): viewModel.getHasUnreadCoupon()?VISIBLE:INVISIBLE
        flag 12 (0x1000L): viewModel.getHasUnreadCoupon()?VISIBLE:INVISIBLE
    flag mapping end*/
}
