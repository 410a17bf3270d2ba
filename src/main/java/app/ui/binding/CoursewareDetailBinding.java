/*
 * Binds a course-detail view model to a header layout and includes a shared title bar. The layout
 * shows cover and teacher images, title and status text, a courseware list and several optional
 * rows. The view model is observed as local field 0: onFieldChange sends its property ids to
 * onChangeViewModel, which sets one bit in mDirtyFlags per property, while setViewModel and
 * invalidateAll set the whole-model and full-refresh bits. executeBindings takes and clears the
 * flags under the lock and reads only the getters whose bits are set. It then writes just the
 * affected views and finally runs the included title binding's own pending work.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.net.request.RequestBuilder;
import app.share.databinding.CommonTitleBinding;
import app.databinding.AvatarLoader;
import app.comment.net.HttpCacheRequest;
import app.course.detail.CourseDetailViewModel;
import app.course.detail.CourseItem;
import app.course.detail.FileListCallback2;
import app.course.detail.FileListOpener;
import com.google.android.material.tabs.TabLayout;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectImageView;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class CoursewareDetailBinding extends BaseTabBinding {

    /**
     * Slot 0, the root, includes the common_title layout, whose binding lands in slot 17 of the
     * 21-slot array that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * These views have ids but no binding expressions. mapBindings puts the tab layout, file area
     * and detail frame into slots 18, 19 and 20, and the private constructor hands them to the
     * base class.
     */
    public static final SparseIntArray viewsWithIds;

    // header
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RectImageView coverImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RectImageView thumbImage;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final CommonTitleBinding commonTitle;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView teacherText;
    @NonNull
    public final LinearLayout llCount;
    @NonNull
    public final LinearLayout llTeacher;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView coursewareList;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView timeText;

    static {

        includes = new ViewDataBinding.IncludedLayouts(21);

        includes.setIncludes(0,  new String[]{"common_title"}, new int[]{17},
                new int[]{R.layout.common_title});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab, 18);
        viewsWithIds.put(R.id.llFiles, 19);
        viewsWithIds.put(R.id.flDetail, 20);
    }



    /**
     * Created on the first bind with a model and then kept, so the same listener object stays on
     * detailLayout and each rebind only swaps its viewModel field.
     */
    public CoursewareClickListener clickListener;


    /**
     * Bit map of pending work. Bit 1 means the whole model changed, bits 2 through 0x200 each
     * stand for one observed property, and 1024 (0x400) is the full refresh set by invalidateAll.
     * The constructor calls invalidateAll, which replaces the initial -1.
     */
    public long mDirtyFlags = -1L;

    public CoursewareDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns 21 views or included bindings,
        // indexed by the slot numbers used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private CoursewareDetailBinding(DataBindingComponent bindingComponent, View root, Object[] elements) {
        // The 1 declares one observable local field, the view model. Slots 20, 19 and 18 and the
        // TextViews in slots 16 and 14 go to the base class.
        super(bindingComponent, root, 1,
                (FrameLayout) elements[20],
                (LinearLayout) elements[19],
                (TabLayout) elements[18],
                (TextView) elements[16],
                (TextView) elements[14]);
        this.commonTitle = (CommonTitleBinding) elements[17];
        // Registering the included binding routes rebind requests from commonTitle through this
        // binding.
        this.setContainedBinding(this.commonTitle);
        
        headerLayout = (LinearLayout) elements[0];
        // Each setTag(null) clears the tag that mapBindings read to find the view; the same is
        // done for every bound view below.
        headerLayout.setTag(null);
        
        coverImage = (RectImageView) elements[1];
        coverImage.setTag(null);
        
        teacherText = (TextView) elements[10];
        teacherText.setTag(null);
        
        llTeacher = (LinearLayout) elements[11];
        llTeacher.setTag(null);
        
        countText = (TextView) elements[12];
        countText.setTag(null);
        
        llCount = (LinearLayout) elements[13];
        llCount.setTag(null);
        
        llEmpty = (LinearLayout) elements[15];
        llEmpty.setTag(null);
        
        thumbImage = (RectImageView) elements[2];
        thumbImage.setTag(null);
        
        titleText = (TextView) elements[3];
        titleText.setTag(null);
        
        detailLayout = (LinearLayout) elements[4];
        detailLayout.setTag(null);
        
        subtitleText = (TextView) elements[5];
        subtitleText.setTag(null);
        
        coursewareList = (RecyclerView) elements[6];
        coursewareList.setTag(null);
        
        statusText = (TextView) elements[7];
        statusText.setTag(null);
        
        hintText = (TextView) elements[8];
        hintText.setTag(null);
        
        timeText = (TextView) elements[9];
        timeText.setTag(null);
        
        firstText.setTag(null);
        
        secondText.setTag(null);
        
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CourseDetailViewModel viewModel) {
        // Registers the model as observable local field 0 in place of any earlier model, so its
        // property changes reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every mask tested in executeBindings, so a new model refreshes all
            // views.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes with the same lifecycle as this binding.
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no work of its own, the answer depends on whether the included
        // title bar still has bindings to run.
        return commonTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 1024 is part of every mask in
            // executeBindings and any narrower pending bits add nothing.
            mDirtyFlags = 1024L;
        }
        // The included binding is invalidated too, so the whole screen redraws.
        commonTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Maps a property id of the observed model to its dirty bit and returns true so the framework
     * schedules a rebind; an id not listed returns false and triggers nothing. For example, a
     * BR.time change sets 0x20, which matches only the 0x7FF and 0x421 masks in executeBindings,
     * so timeText is the only view rewritten.
     */
    public final boolean onChangeViewModel(int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        }
        else if (fieldId == BR.teacherLogo) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;

                return true;
            }
        }
        else if (fieldId == BR.fileSize) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;

                return true;
            }
        }
        else if (fieldId == BR.files) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;

                return true;
            }
        }
        else if (fieldId == BR.num) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;

                return true;
            }
        }
        else if (fieldId == BR.time) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;

                return true;
            }
        }
        else if (fieldId == BR.closeTime) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;

                return true;
            }
        }
        else if (fieldId == BR.productSuitStudent) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;

                return true;
            }
        }
        else if (fieldId == BR.productTarget) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;

                return true;
            }
        }
        else if (fieldId == BR.productPlan) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Only slot 0, the view model, is observed, so changes reported for any other slot are
        // ignored.
        return localFieldId == 0 && this.onChangeViewModel(fieldId);
    }

    /**
     * Generic entry point for setting variables by id. Only BR.detail is accepted, and the result
     * tells whether the id was recognised.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            this.setViewModel((CourseDetailViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed under the same lock the setters use. A change that
        // arrives during this pass therefore sets fresh bits for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CourseDetailViewModel viewModel = this.mViewModel;
        String planString;
        String dateString;
        int emptyVisibility;
        String hoursString;
        String timeString;
        String teacherString;
        CoursewareClickListener itemClickListener;
        String coverUrl;
        String targetString;
        int expiryVisibility;
        String subtitleString;
        String metaString;
        String suitText;
        int suitVisibility;
        ArrayList items;
        String photoUrl;

        // 0x7FF covers every flag bit, so when nothing is pending all values stay null or 0 and
        // every write below is skipped.
        if ((dirtyFlags & 0x7FFL) != 0L) {
            // Cover, status text, teacher name and the click listener depend only on which model
            // is bound. They are read only when the model changed or a full refresh is pending.
            if ((dirtyFlags & 0x401L) != 0L) {
                CourseItem courseInfo;
                if (viewModel != null) {
                    coverUrl = viewModel.getCoverUrl();
                    itemClickListener = this.clickListener;
                    if (itemClickListener == null) {
                        itemClickListener = new CoursewareClickListener();
                        this.clickListener = itemClickListener;
                    }

                    itemClickListener.viewModel = viewModel;
                    timeString = viewModel.getClassCodeText();
                    courseInfo = viewModel.getInfo();
                } else {
                    coverUrl = null;
                    itemClickListener = null;
                    courseInfo = null;
                    timeString = null;
                }
                // The teacher name comes from the nested CourseItem, which is checked for null
                // separately from the model.
                teacherString = courseInfo != null ? courseInfo.getTeacherName() : null;
            } else {
                coverUrl = null;
                itemClickListener = null;
                teacherString = null;
                timeString = null;
            }

            // Each single-property value is read only when its own bit, the model bit or the
            // refresh bit is set. For instance, 0x405 combines fileSize (4), the model (1) and
            // refresh (0x400).
            subtitleString = (dirtyFlags & 0x405L) != 0L && viewModel != null ? viewModel.getCoursewareCount() : null;
            dateString = (dirtyFlags & 0x421L) != 0L && viewModel != null ? viewModel.getDateRange() : null;
            hoursString = (dirtyFlags & 0x411L) != 0L && viewModel != null ? viewModel.getClassHours() : null;

            long suitFlag = dirtyFlags & 0x481L;
            if (suitFlag != 0L) {
                suitText = viewModel != null ? viewModel.getSuitStudents() : null;
                // Visibility follows the text: an empty suit-students string such as "" (or null)
                // gives GONE, and any non-empty string gives VISIBLE.
                boolean isEmpty = TextUtils.isEmpty(suitText);
                if (suitFlag != 0L) {
                    dirtyFlags |= isEmpty ? 4096L : 2048L;
                }
                suitVisibility = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                suitText = null;
                suitVisibility = 0;
            }

            photoUrl = (dirtyFlags & 0x403L) != 0L && viewModel != null ? viewModel.getTeacherLogo() : null;
            metaString = (dirtyFlags & 0x441L) != 0L && viewModel != null ? viewModel.getExpiryText() : null;
            items = (dirtyFlags & 0x409L) != 0L && viewModel != null ? viewModel.getItems() : null;

            // The product target and the product plan below follow the same empty-means-GONE rule
            // for the llCount and llEmpty rows.
            long expiryFlag = dirtyFlags & 0x501L;
            if (expiryFlag != 0L) {
                targetString = viewModel != null ? viewModel.getProductTarget() : null;
                boolean isEmptyExpiry = TextUtils.isEmpty(targetString);
                if (expiryFlag != 0L) {
                    dirtyFlags |= isEmptyExpiry ? 65536L : 32768L;
                }
                expiryVisibility = isEmptyExpiry ? View.GONE : View.VISIBLE;
            } else {
                targetString = null;
                expiryVisibility = 0;
            }

            long emptyFlag = dirtyFlags & 0x601L;
            if (emptyFlag != 0L) {
                planString = viewModel != null ? viewModel.getProductPlan() : null;
                boolean isEmptyPlan = TextUtils.isEmpty(planString);
                if (emptyFlag != 0L) {
                    dirtyFlags |= isEmptyPlan ? 16384L : 8192L;
                }
                emptyVisibility = isEmptyPlan ? View.GONE : View.VISIBLE;
            } else {
                planString = null;
                emptyVisibility = 0;
            }
        } else {
            planString = null;
            expiryVisibility = 0;
            targetString = null;
            coverUrl = null;
            itemClickListener = null;
            teacherString = null;
            timeString = null;
            suitVisibility = 0;
            suitText = null;
            photoUrl = null;
            metaString = null;
            emptyVisibility = 0;
            hoursString = null;
            items = null;
            subtitleString = null;
            dateString = null;
        }

        // batch bindings
        if ((dirtyFlags & 0x401L) != 0L) {
            // These writes share the 0x401 mask because all their values come from the model
            // reference and its info.
            app.dialog.ViewUtils.loadImage(this.coverImage, coverUrl);

            // The title bar receives the same model, so both layouts read one source.
            this.commonTitle.setViewModel(viewModel);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, teacherString);

            ViewUtils.setDebouncedClickListener(this.detailLayout, itemClickListener);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, timeString);
        }

        if ((dirtyFlags & 0x441L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, metaString);
        }

        if ((dirtyFlags & 0x481L) != 0L) {
            // Row visibility and row text are written together under one mask, so the text always
            // matches the state that decided the visibility.
            this.llTeacher.setVisibility(suitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, suitText);
        }

        if ((dirtyFlags & 0x501L) != 0L) {
            this.llCount.setVisibility(expiryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, targetString);
        }

        if ((dirtyFlags & 0x601L) != 0L) {
            this.llEmpty.setVisibility(emptyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, planString);
        }

        if ((dirtyFlags & 0x403L) != 0L) {
            // The teacher logo is reloaded only for the teacherLogo, model or refresh bits. For
            // example, a teacherLogo change alone gives flags 2, and 2 & 0x403 is non-zero.
            AvatarLoader.loadAvatar(this.thumbImage, photoUrl, true, null);
        }

        if ((dirtyFlags & 0x405L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }

        if ((dirtyFlags & 0x409L) != 0L) {
            // The model's item list reaches the RecyclerView through a helper, only when the files
            // (8), model or refresh bit is set.
            app.dialog.ViewUtils.setItems(this.coursewareList, items);
        }

        if ((dirtyFlags & 0x411L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hoursString);
        }

        if ((dirtyFlags & 0x421L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dateString);
        }

        // Runs after this binding's own writes, so the title bar picks up the model passed to it
        // earlier in the same pass.
        ViewDataBinding.executeBindingsOn(this.commonTitle);

    }

    /**
     * Click handler for detailLayout. executeBindings sets its viewModel before attaching it, so
     * onClick reads whichever model was bound last.
     */
    public static class CoursewareClickListener implements View.OnClickListener {
        public CourseDetailViewModel viewModel;

        @Override
        public void onClick(@NonNull View v) {

            CourseDetailViewModel model = this.viewModel;

            // Needs a bound model whose info is non-null. The class code from that info becomes
            // the only request parameter.
            final String classCode = model.getInfo().getClassCode();
            HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("classCode", classCode)});

            /**
             * 加载课件列表
             */
            RequestBuilder request = new HttpCacheRequest("/studentApp/openapi/client/base/classDetailsCtrl/getClassCoursewares.do");
            // The request is joined to the model, given a FileListOpener interceptor and no body,
            // and then sent with FileListCallback2 handling the reply; all three helpers receive
            // the same model.
            request.join(model);
            request.interceptor = new FileListOpener(model);
            request.body = null;
            request.setParams(params);
            request.executeWithListener(new FileListCallback2(model));
        }
    }

}
