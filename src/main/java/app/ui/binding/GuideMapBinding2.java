/*
 * Binds a GuideMap observable to a route-guide screen made of a map, a radio group whose three
 * buttons show transit, drive and walk durations, a route pager and several tappable views.
 * setGuideMap, or setVariable with the guide id, registers the model as observable field 0. After
 * that, each property change arrives through onFieldChange and onChangeGuideMap as one bit in
 * mDirtyFlags. executeBindings takes and clears those bits under the object's lock, re-reads only
 * the model properties whose bits are set, and pushes visibility, text, listeners and a pager
 * adapter onto the views. The nested listener classes hold the current model and forward taps and
 * tab changes to it.
 */
package app.ui.binding;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.CircleFlowIndicator;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.vm.GuideMap;

import java.util.ArrayList;

import app.ui.RoutePagerAdapter;
import app.dial.MapNavigator;
import app.coupon.vm.BusPathItem;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class GuideMapBinding2 extends GuideMapBinding {
    
    /**
     * Gives the title row and the indicator fixed slots 12 and 13, so mapBindings can place those
     * two views by id in the 14-slot array that the private constructor unpacks.
     */
    public static final SparseIntArray sIdToIndex = new SparseIntArray();

    /**
     * Listener instances are created lazily in executeBindings and kept across rebinds; each
     * rebind only repoints their guideMap field at the current model.
     */
    public NavigateToPointAListener mNavigateAListener;
    public NavigateToPointBListener mNavigateBListener;
    public MapRefreshListener mRefreshListener;
    public MapTabListener mTabListener;
    public BackClickListener mBackListener;
    /**
     * Bit layout: 0x1 is model replaced or all properties changed, 0x2 is ready, 0x4 is drive
     * duration, 0x8 is transit duration, 0x10 is walk duration, 0x20 is loading, 0x40 is route
     * items, 0x80 is busy and 0x100 is full invalidation. The field starts with every bit set; the
     * constructor's invalidateAll then narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;
    
    public final RelativeLayout mRootLayout;
    public final TextView mTitleView;
    public final TextView mSubtitleView;
    public final TextView mAddressView;
    public final RectContainer mContainerView;
    public final LinearLayout mPageContainer;

    static {
        sIdToIndex.put(R.id.ll_title, 12);
        sIdToIndex.put(R.id.cfi, 13);
    }

    public GuideMapBinding2(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a 14-slot array; the private constructor casts each
        // slot to a fixed view type, so the slot numbers must match the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sIdToIndex));
    }

    private GuideMapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps the indicator, title row, map, three radio buttons, radio group and
        // pager, which the later code reaches through inherited fields such as mapView,
        // radioFirst, radioGroup and pager; the 1 reserves the single observable slot used by
        // setGuideMap.
        super(bindingComponent, root, 1, (CircleFlowIndicator) bindings[13]
            , (LinearLayout) bindings[12]
            , (MapView) bindings[6]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[2]
            , (ViewPager) bindings[8]);
        
        mapView.setTag(null);
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        mTitleView = (TextView) bindings[1];
        mTitleView.setTag(null);
        mSubtitleView = (TextView) bindings[10];
        mSubtitleView.setTag(null);
        mAddressView = (TextView) bindings[11];
        mAddressView.setTag(null);
        mContainerView = (RectContainer) bindings[7];
        mContainerView.setTag(null);
        mPageContainer = (LinearLayout) bindings[9];
        mPageContainer.setTag(null);
        radioFirst.setTag(null);
        radioSecond.setTag(null);
        radioThird.setTag(null);
        radioGroup.setTag(null);
        pager.setTag(null);

        setRootTag(root);
        // The first pass runs with only 0x100 set, which matches every group mask. With no model
        // yet, that pass hides the map, radio group, radio buttons, container and page container,
        // clears every listener and leaves the pager without an adapter.
        invalidateAll();
    }

    @Override
    public void setGuideMap(GuideMap guideMap) {
        // Registering as local field 0 routes the model's property-change events into
        // onFieldChange case 0.
        updateRegistration(0, guideMap);
        this.mGuideMap = guideMap;
        synchronized(this) {
            // Bit 0x1 is part of every group mask in executeBindings, so replacing the model
            // refreshes all views, not only the ones whose properties differ.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.guide);
        // notifyPropertyChanged tells observers of this binding that its guide variable changed;
        // requestRebind then schedules executeBindings.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // updated sets fresh bits and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        GuideMap guideMap = this.mGuideMap;
        // These defaults only reach a view if their group's bit is set, and in that case the
        // matching branch below has already overwritten them.
        int busyVisibility5 = 0; // guideMap.getBusy() ? View.VISIBLE : View.GONE
        int loadingVisibility3 = 0; // guideMap.getLoading() ? View.VISIBLE : View.GONE
        int readyVisibility0 = 0; // guideMap.getReady() ? View.VISIBLE : View.GONE
        ArrayList<BusPathItem> routeItemsGet6 = null; // guideMap.getRouteItems()
        int isEmptyDriveDuration4 = 0; // TextUtils.isEmpty(guideMap.getDriveDuration()) ? View.GONE : View.VISIBLE
        int isEmptyTransitDuration1 = 0; // TextUtils.isEmpty(guideMap.getTransitDuration()) ? View.GONE : View.VISIBLE
        int isEmptyWalkDuration7 = 0; // TextUtils.isEmpty(guideMap.getWalkDuration()) ? View.GONE : View.VISIBLE
        MapTabListener mTabListener2 = null;
        BackClickListener mBackListener2 = null;
        MapRefreshListener mRefreshListener0 = null;
        NavigateToPointBListener mNavigateBListener0 = null;
        String transitDurationGet = null;
        String driveDurationGet = null;
        String walkDurationGet = null;
        NavigateToPointAListener mNavigateAListener0 = null;

        // 0x1ff covers every known bit. Each group mask below combines 0x100, 0x1 and that
        // property's own bit. Example: a showMap change sets only 0x2, which matches 0x103 alone,
        // so only ready is re-read and only the map and radio group are touched.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x141L) != 0) {
                        if (guideMap != null) {
                                // read guideMap.routeItems
                                routeItemsGet6 = guideMap.getRouteItems();
                        }
                }
                if ((dirtyFlags & 0x101L) != 0) {
                        // With a model, the five cached listeners are reused or created once and
                        // pointed at it. Without one, all five locals stay null, so the views
                        // below lose their click and check listeners.
                        if (guideMap != null) {
                                mNavigateAListener0 = mNavigateAListener;
                                if (mNavigateAListener0 == null) {
                                        mNavigateAListener0 = new NavigateToPointAListener();
                                        mNavigateAListener = mNavigateAListener0;
                                }
                                mNavigateAListener0.guideMap = guideMap;
                                mNavigateBListener0 = mNavigateBListener;
                                if (mNavigateBListener0 == null) {
                                        mNavigateBListener0 = new NavigateToPointBListener();
                                        mNavigateBListener = mNavigateBListener0;
                                }
                                mNavigateBListener0.guideMap = guideMap;
                                mRefreshListener0 = mRefreshListener;
                                if (mRefreshListener0 == null) {
                                        mRefreshListener0 = new MapRefreshListener();
                                        mRefreshListener = mRefreshListener0;
                                }
                                mRefreshListener0.guideMap = guideMap;
                                mTabListener2 = mTabListener;
                                if (mTabListener2 == null) {
                                        mTabListener2 = new MapTabListener();
                                        mTabListener = mTabListener2;
                                }
                                mTabListener2.guideMap = guideMap;
                                mBackListener2 = mBackListener;
                                if (mBackListener2 == null) {
                                        mBackListener2 = new BackClickListener();
                                        mBackListener = mBackListener2;
                                }
                                mBackListener2.guideMap = guideMap;
                        }
                        else {
                                mNavigateAListener0 = null;
                                mTabListener2 = null;
                                mBackListener2 = null;
                                mRefreshListener0 = null;
                                mNavigateBListener0 = null;
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        boolean loading = false;
                        if (guideMap != null) {
                                // read guideMap.loading
                                loading = guideMap.getLoading();
                        }
                        dirtyFlags |= loading ? 0x40000L : 0x20000L;
                        loadingVisibility3 = loading
                            ? View.VISIBLE
                            : View.GONE;
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (guideMap != null) {
                                // read guideMap.transitDuration
                                transitDurationGet = guideMap.getTransitDuration();
                        }
                        // TextUtils.isEmpty treats null and "" alike, so a missing model or an
                        // empty duration string hides the matching radio button entirely (GONE).
                        boolean transitEmpty = TextUtils.isEmpty(transitDurationGet);
                        dirtyFlags |= transitEmpty ? 0x10000L : 0x8000L;
                        isEmptyTransitDuration1 = transitEmpty
                            ? View.GONE
                            : View.VISIBLE;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (guideMap != null) {
                                // read guideMap.walkDuration
                                walkDurationGet = guideMap.getWalkDuration();
                        }
                        boolean walkEmpty = TextUtils.isEmpty(walkDurationGet);
                        dirtyFlags |= walkEmpty ? 0x1000L : 0x800L;
                        isEmptyWalkDuration7 = walkEmpty
                            ? View.GONE
                            : View.VISIBLE;
                }
                if ((dirtyFlags & 0x103L) != 0) {
                        boolean ready = false;
                        if (guideMap != null) {
                                // read guideMap.ready
                                ready = guideMap.getReady();
                        }
                        dirtyFlags |= ready ? 0x4000L : 0x2000L;
                        readyVisibility0 = ready
                            ? View.VISIBLE
                            : View.GONE;
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (guideMap != null) {
                                // read guideMap.driveDuration
                                driveDurationGet = guideMap.getDriveDuration();
                        }
                        boolean driveEmpty = TextUtils.isEmpty(driveDurationGet);
                        dirtyFlags |= driveEmpty ? 0x100000L : 0x80000L;
                        isEmptyDriveDuration4 = driveEmpty
                            ? View.GONE
                            : View.VISIBLE;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        boolean busy = false;
                        if (guideMap != null) {
                                // read guideMap.busy
                                busy = guideMap.getBusy();
                        }
                        dirtyFlags |= busy ? 0x400L : 0x200L;
                        busyVisibility5 = busy
                            ? View.VISIBLE
                            : View.GONE;
                }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The radio group shares the map's ready visibility, so route tabs appear only
            // together with the map.
            mapView.setVisibility(readyVisibility0);
            radioGroup.setVisibility(readyVisibility0);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The title acts as back, the subtitle and address start navigation in two modes, and
            // the page container clears the busy state; each tappable view gets its listener
            // through ViewUtils.
            ViewUtils.setDebouncedClickListener(mTitleView, mBackListener2);
            ViewUtils.setDebouncedClickListener(mSubtitleView, mNavigateAListener0);
            ViewUtils.setDebouncedClickListener(mAddressView, mNavigateBListener0);
            ViewUtils.setDebouncedClickListener(mPageContainer, mRefreshListener0);
            // Checking another radio button hands its view id to GuideMap.planRoute through
            // MapTabListener.
            radioGroup.setOnCheckedChangeListener(mTabListener2);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            mContainerView.setVisibility(loadingVisibility3);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            mPageContainer.setVisibility(busyVisibility5);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The transit duration goes to the first button, the drive duration to the second and
            // the walk duration to the third, each paired with its own visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(radioFirst, transitDurationGet);
            radioFirst.setVisibility(isEmptyTransitDuration1);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(radioSecond, driveDurationGet);
            radioSecond.setVisibility(isEmptyDriveDuration4);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(radioThird, walkDurationGet);
            radioThird.setVisibility(isEmptyWalkDuration7);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ViewPager pager = this.pager;
            // an empty route list leaves the pager without an adapter
            if (routeItemsGet6 != null && !routeItemsGet6.isEmpty()) {
                // A fresh adapter is built on every route-list change, replacing the previous one.
                pager.setAdapter(new RoutePagerAdapter(routeItemsGet6));
            } else {
                pager.setAdapter(null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the 0x100 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x100 alone already matches every group mask, so
                // earlier individual bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setGuideMap, is observed; any other field id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGuideMap(fieldId);
        }
        return false;
    }

    public final boolean onChangeGuideMap(int fieldId) {
        // A true return makes data binding schedule a rebind. An unknown property id returns false
        // and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showMap) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.carTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.busTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.walkTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showBusList) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.busList) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showAlert) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the guide id is accepted; any other id returns false with nothing stored, and a
        // non-GuideMap value for guide fails the cast.
        if (BR.guide == variableId) {
            setGuideMap((GuideMap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public static class MapTabListener implements RadioGroup.OnCheckedChangeListener{
        public GuideMap guideMap;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId is the view id of the newly checked radio button, as RadioGroup reports
            // it.
            guideMap.planRoute(checkedId);
        }
    }

    public static class MapRefreshListener implements View.OnClickListener{
        public GuideMap guideMap;

        @Override
        public void onClick(View view) {
            guideMap.clearBusy();
        }
    }

    public static class NavigateToPointBListener implements View.OnClickListener{
        public GuideMap guideMap;

        @Override
        public void onClick(View view) {
            GuideMap guideMap = this.guideMap;
            BaseActivity activity = guideMap.activity;
            // Unlike BackClickListener, a missing activity here throws instead of ignoring the
            // tap.
            if (activity == null) {
                throw new NullPointerException();
            }
            // Navigates to the school's coordinates, passing the route mode's label, then clears
            // the busy state; NavigateToPointAListener does the same with the route mode's code.
            MapNavigator.navigate(activity, guideMap.getSchool().getLatLonPoint(), guideMap.getRouteMode().getLabel());
            guideMap.clearBusy();
        }
    }

    public static class BackClickListener implements View.OnClickListener{
        public GuideMap guideMap;

        @Override
        public void onClick(View view) {
            Activity activity = guideMap.activity;
            // With no activity attached to the model, the back tap does nothing.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static class NavigateToPointAListener implements View.OnClickListener{
        public GuideMap guideMap;

        @Override
        public void onClick(View view) {
            GuideMap guideMap = this.guideMap;
            BaseActivity activity = guideMap.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            // Passes the route mode's code, not the label that NavigateToPointBListener uses.
            MapNavigator.navigate(activity, guideMap.getSchool().getLatLonPoint(), guideMap.getRouteMode().getCode());
            guideMap.clearBusy();
        }
    }
}
