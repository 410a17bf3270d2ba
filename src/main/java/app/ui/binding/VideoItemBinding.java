/*
 * Binds one video row to a VideoListItem. It fills name and operate-time texts, a status view
 * whose background, text colour and tap action depend on the item's state, and side padding that
 * depends on whether progress is shown. The image view in slot 4 is handed to the superclass.
 * setVideoBean or an all-fields notice sets bit 0x1 and a full invalidation sets 0x2.
 * executeBindings takes and clears them and rewrites every bound view when either is present. A
 * tap on the status view plays the video if the state is 1 at that moment, and otherwise shows a
 * toast.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.base.RequestUtils;
import app.course.detail.CourseItem;
import app.coupon.vm.VideoListItem;
import com.selrevan.mylibrary.ToastUtils;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;
import app.common.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.talmedor.app.student.BR;

/**
 * Generated DataBinding.
 */
public class VideoItemBinding extends AvatarBinding3 {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    
    static {
        // R.id.iv goes to slot 4, which the constructor passes to the superclass as an ImageView.
        VIEW_ID_MAP.put(R.id.iv, 4);
    }

    public VideoClickListener clickListener;
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[4]);
        dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.statusView = (TextView) bindings[3];
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is enough for a full refresh because every mask tested in executeBindings is
            // 0x3, which contains it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoFieldChanged(fieldId);
        }
        return false;
    }

    /**
     * Only an all-fields notice marks work. A change to any single property returns false and
     * leaves the views as they were.
     */
    public final boolean onVideoFieldChanged(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVideoBean(@Nullable VideoListItem videoBean) {
        // Registering under id 0 routes this item's notices to onFieldChange and drops the earlier
        // item's registration.
        updateRegistration(0, videoBean);
        this.model = videoBean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setVideoBean((VideoListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during this pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoListItem videoBean = this.model;
        long beanDirty = dirtyFlags & 0x3L;
        int statusColor = 0;
        String videoBeanVideoName = null;
        String videoBeanOperateTime;
        VideoClickListener videoBeanStateOnClick;
        Drawable statusBackground;
        float statusViewGetResourcesGetDime;

        if (beanDirty != 0) {
            boolean videoBeanShowProgress;
            int videoBeanState;
            // A null item gives null texts, no listener, no progress and state 0, so the row is
            // drawn as not playable with zero padding.
            if (videoBean != null) {
                videoBeanShowProgress = videoBean.getShowProgress();
                videoBeanOperateTime = videoBean.getOperateTime();
                videoBeanVideoName = videoBean.getVideoName();
                videoBeanState = videoBean.getState();
                videoBeanStateOnClick = this.clickListener;
                if (videoBeanStateOnClick == null) {
                    videoBeanStateOnClick = new VideoClickListener();
                    this.clickListener = videoBeanStateOnClick;
                }
                videoBeanStateOnClick.value = videoBean;
            } else {
                videoBeanStateOnClick = null;
                videoBeanOperateTime = null;
                videoBeanVideoName = null;
                videoBeanShowProgress = false;
                videoBeanState = 0;
            }
            if (beanDirty != 0) {
                if (videoBeanShowProgress) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // When progress is shown, start and end padding both become the activity_margin
            // dimension in pixels; otherwise both are 0.
            statusViewGetResourcesGetDime = videoBeanShowProgress ? this.rootLayout.getResources().getDimension(R.dimen.activity_margin) : 0.0F;
            // State 1 selects the bordered background and the them colour. Any other state,
            // including 0 for a null item, selects the plain background and grey text.
            boolean playable = videoBeanState == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if (playable) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            statusBackground = getDrawableFromResource(statusView, playable ? R.drawable.shape_radius_4_line_them : R.drawable.shape_radius_4_space);
            statusColor = getColorFromResource(statusView, playable ? R.color.them : R.color.text_gray);
        } else {
            statusBackground = null;
            videoBeanStateOnClick = null;
            videoBeanOperateTime = null;
            statusViewGetResourcesGetDime = 0.0F;
        }
        // The defaults from the skipped branch never reach the views, because this block tests the
        // same 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, statusViewGetResourcesGetDime);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, statusViewGetResourcesGetDime);

            TextViewBindingAdapter.setText(this.titleView, videoBeanVideoName);
            TextViewBindingAdapter.setText(this.subtitleView, videoBeanOperateTime);
            this.statusView.setBackground(statusBackground);
            // The listener is attached whatever the state, so a row that cannot play still answers
            // a tap with the toast.
            ViewUtils.setDebouncedClickListener(this.statusView, videoBeanStateOnClick);
            this.statusView.setTextColor(statusColor);
        }
    }

    /**
     * Reused across passes, with value reassigned to the current item on each rebind.
     */
    public static class VideoClickListener implements android.view.View.OnClickListener{
        public VideoListItem value;

        @Override
        public void onClick(android.view.View arg0) {
            VideoListItem value = this.value;
            // The state is read again at tap time, so it can differ from the state used when the
            // row was bound.
            if (value.getState() == 1) {
                BaseActivity activity = value.activity;
                // A null activity on a playable item throws NullPointerException before anything
                // is played.
                if (activity == null) {
                    throw new NullPointerException();
                }
                CourseItem playState = value.getPlayState();
                // Name, id and key come from the item's getVideoBean() object, and the play state
                // from getPlayState().
                String videoName = value.getVideoBean().getVideoName();
                String videoId = value.getVideoBean().getVideoId();
                String videoKey = value.getVideoBean().getVideoKey();
                RequestUtils.playVideo(activity, playState, videoName, videoId, videoKey);
            } else {
                // Every non-playable state shows the same fixed toast message.
                ToastUtils.showToast("视频已过期");
            }
        }
    }

}
