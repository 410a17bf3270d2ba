/*
 * Binds an AllSchool model to a school screen that holds an included title, a map view, a nearby
 * check box, a row of city tags, a school list and an empty-state layout. The school is registered
 * in slot 0, and its change events set separate dirty bits: 0x1 for a new or wholly changed
 * school, 0x2 for addressList and 0x4 for showIt. invalidateAll sets 0x8. executeBindings
 * refreshes only the view groups whose bits are set, then rebinds the included title. The check
 * box writes its state back through an inverse listener, and the showIt notification it sends
 * drives the next visibility pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.share.databinding.CommonTitleBinding;

import com.amap.api.maps.MapView;
import com.talmedor.activity.home.SelectCityActivity;
import com.talmedor.app.student.R;
import com.talmedor.vm.AllSchool;

import java.util.ArrayList;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class SchoolListBinding extends SchoolMapBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    // writes the check box state back into AllSchool.nearbyEnabled
    public InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isNearby = SchoolListBinding.this.checkBox.isChecked();
            // With no school bound, the new check state is dropped.
            AllSchool allSchool = SchoolListBinding.this.school;
            if (allSchool != null) {
                allSchool.setNearbyEnabled(isNearby);
                // showIt reaches onChangeAllSchool as bit 0x4, which swaps the list and scroll
                // view visibility on the next pass.
                allSchool.notifyPropertyChanged(BR.showIt);
            }
        }
    };

    static {
        // There are nine bindings in all: the common_title layout is included at index 7 under the
        // root at index 0, and the map view, found by its id, lands at index 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[] {"common_title"}, new int[] {7}, new int[] {R.layout.common_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.allSchool_map, 8);
    }
    // views
    public final CheckBox checkBox;
    public final LinearLayout cityTagsLayout;
    public final LinearLayout emptyLayout;
    public final CommonTitleBinding commonTitle;
    public final ScrollView scrollView;
    public final Button selectButton;
    public final RecyclerView schoolList;
    public final LinearLayout rootLayout;
    public CitySelectClickListener clickListener;

    public SchoolListBinding(DataBindingComponent bindingComponent, View root) {
        // Java allows no statement before the constructor call, so the views are mapped inside the
        // this(...) argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    // views are mapped once so the map view can be handed to the base class
    private SchoolListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The map view at index 8 is handed to SchoolMapBinding rather than stored in this class.
        super(bindingComponent, root, 1, (MapView) bindings[8]);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.cityTagsLayout = (LinearLayout) bindings[4];
        this.cityTagsLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[5];
        this.emptyLayout.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[7];
        // This makes this binding the parent of the included title binding.
        setContainedBinding(this.commonTitle);
        this.scrollView = (ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.selectButton = (Button) bindings[6];
        this.selectButton.setTag(null);
        this.schoolList = (RecyclerView) bindings[1];
        this.schoolList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone matches every block in executeBindings, including the one-time
                // check box listener setup.
                mDirtyFlags = 0x8L;
        }
        // The included title is invalidated as well, and hasPendingBindings below also reports its
        // pending work.
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.allSchool == variableId) {
            setSchool((AllSchool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so that the included title uses the same owner.
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setSchool(AllSchool AllSchool) {
        updateRegistration(0, AllSchool);
        this.school = AllSchool;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.allSchool);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAllSchool(fieldId);
        }
        return false;
    }
    public final boolean onChangeAllSchool(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.addressList) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showIt) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public static class CitySelectClickListener implements View.OnClickListener {
        public CitySelectClickListener() {
        }

        public AllSchool school;

        @Override
        public void onClick(View arg0) {
            AllSchool school = this.school;
            SelectCityActivity.Companion.openCitySelect(school.activity);
            // The current screen is finished right after the city picker is started, so it is
            // closed rather than kept behind the picker.
            school.activity.finish();
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int schoolItemsEmptyAndroidVisibilityVISIBLEAndroidVisibilityGONEintegerLen = 0;
        ArrayList allSchoolHeaderItems = null;
        int allSchoolNearbyEnabledAndroidVisibilityVISIBLEAndroidVisibilityGONEisNearbyEnabled = 0;
        boolean allSchoolNearbyEnabled = false;
        CitySelectClickListener clickListener = null;
        ArrayList allSchoolItems = null;
        boolean schoolItemsEmpty = false;
        AllSchool allSchool = this.school;
        int allSchoolNearbyEnabledAndroidVisibilityVISIBLEAndroidVisibilityGONEisNearbyEnabledIsNearbyEnable = 0;
        boolean isNearbyEnable1 = false;
            // Mask 0xf matches any of the four dirty bits.
            if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is 0x1, 0x4 or 0x8, so the nearby state is read for a new school, a showIt
            // change or an invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                if (allSchool != null) {
                    // read allSchool.nearbyEnabled
                    allSchoolNearbyEnabled = allSchool.getNearbyEnabled();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(allSchoolNearbyEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read allSchool.nearbyEnabled ? View.VISIBLE : View.GONE
                allSchoolNearbyEnabledAndroidVisibilityVISIBLEAndroidVisibilityGONEisNearbyEnabled = allSchoolNearbyEnabled ? View.VISIBLE : View.GONE;
                // read !allSchool.nearbyEnabled
                isNearbyEnable1 = !allSchoolNearbyEnabled;
            if((dirtyFlags & 0xdL) != 0) {
                if(isNearbyEnable1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read !allSchool.nearbyEnabled ? View.VISIBLE : View.GONE
                allSchoolNearbyEnabledAndroidVisibilityVISIBLEAndroidVisibilityGONEisNearbyEnabledIsNearbyEnable = isNearbyEnable1 ? View.VISIBLE : View.GONE;
            }
            // Mask 0x9 means the header items and the listener are refreshed only for a new school
            // or an invalidate, and never for a single property change.
            if ((dirtyFlags & 0x9L) != 0) {
                if (allSchool != null) {
                    // read allSchool.headerItems
                    allSchoolHeaderItems = allSchool.getHeaderItems();
                    clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new CitySelectClickListener();
                        this.clickListener = clickListener;
                    }
                    clickListener.school = allSchool;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (allSchool != null) {
                    // read allSchool.items
                    allSchoolItems = allSchool.getItems();
                }
                // read allSchool.items is empty
                schoolItemsEmpty = (allSchoolItems != null ? allSchoolItems.size() : 0) == 0;
            if((dirtyFlags & 0xbL) != 0) {
                if(schoolItemsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read schoolItems.empty ? View.VISIBLE : View.GONE
                schoolItemsEmptyAndroidVisibilityVISIBLEAndroidVisibilityGONEintegerLen = schoolItemsEmpty ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            // The whole AllSchool is handed to the included title as its view model.
            this.commonTitle.setViewModel(allSchool);
            app.dialog.ViewUtils.inflateItems(this.cityTagsLayout, allSchoolHeaderItems);
            ViewUtils.setDebouncedClickListener(this.selectButton, clickListener);
        }

        if ((dirtyFlags & 0xbL) != 0L) {
            app.dialog.ViewUtils.setItems(this.schoolList, allSchoolItems);
            this.emptyLayout.setVisibility(schoolItemsEmptyAndroidVisibilityVISIBLEAndroidVisibilityGONEintegerLen);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            this.schoolList.setVisibility(allSchoolNearbyEnabledAndroidVisibilityVISIBLEAndroidVisibilityGONEisNearbyEnabledIsNearbyEnable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, allSchoolNearbyEnabled);
            this.scrollView.setVisibility(allSchoolNearbyEnabledAndroidVisibilityVISIBLEAndroidVisibilityGONEisNearbyEnabled);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            // Listeners are attached only on a pass that carries 0x8, that is, after
            // invalidateAll; no checked-change callback is set, only the inverse listener that
            // writes the state back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener) null, this.checkListener);
        }
        // The included title rebinds last, after its view model has been set above.
        executeBindingsOn(commonTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
