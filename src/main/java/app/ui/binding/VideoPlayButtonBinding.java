/*
 * Binds one VideoItem to a single TextView play button. The item's selected flag chooses the left
 * drawable, the text colour and whether the button is enabled, and its video name becomes the
 * text. Bind requests set bits in mDirtyFlags, and executeBindings applies the item to the button.
 * executeBindings also points a reused PlayClickListener at the current item. That listener starts
 * playback through RequestUtils.playVideo with the activity, the course item and three video
 * strings read from the VideoItem.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.app.student.R;

import app.base.RequestUtils;
import app.course.detail.CourseItem;
import app.coupon.vm.VideoItem;

import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class VideoPlayButtonBinding extends CourseBinding {

    /**
     * Created on the first bind with a non-null item and kept afterwards; each such bind repoints
     * its value at the current item.
     */
    public PlayClickListener playClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;
    public final TextView playButton;

    public VideoPlayButtonBinding(
            DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The single mapped slot is the root TextView, which serves as the play button.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.playButton = (TextView) mapBindings[0];
        this.playButton.setTag(null);
        setRootTag(root);
        // Runs after playButton is assigned because it schedules the first bind, which writes to
        // it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the bound item
            case 89:
                // Ids other than 89 return false; a value that is not a VideoItem makes the cast
                // throw ClassCastException.
                setVideo((VideoItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVideo(VideoItem beans) {
        // Registers the item in observed slot 0 so its whole-object changes reach onChangeVideo
        // and mark bit 1.
        updateRegistration(0, beans);
        this.viewModel = beans;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVideo(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeVideo(int fieldId) {
        // Property-level notifications return false and request no rebind; only a whole-object
        // change does.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step lets a change that arrives mid-bind
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beansVideoName = null;
        boolean beansSelected = false;
        int beansSelectedTextColor = 0;
        PlayClickListener beansClickListener = null;
        VideoItem beans = this.viewModel;
        Drawable beansSelectedDrawable = null;
        if ((dirtyFlags & 3) != 0) {

                // With a null item the listener stays null and is passed as such to
                // setDebouncedClickListener. The button then gets null text, the study_icon_play
                // drawable and text_gray, and is disabled.
                if (beans != null) {
                    // read beans.selected
                    beansSelected = beans.getSelected();
                    // read beans.videoName
                    beansVideoName = beans.getVideoName();
                    beansClickListener = this.playClickListener;
                    if (beansClickListener == null) {
                        beansClickListener = new PlayClickListener();
                        this.playClickListener = beansClickListener;
                    }
                    // Because the one listener is reused, a click always plays the item bound most
                    // recently, not the item that was bound when the listener was created.
                    beansClickListener.value = beans;
                }
            if ((dirtyFlags & 3) != 0) {
                if(beansSelected) {
                        dirtyFlags |= 32;
                } else {
                        dirtyFlags |= 16;
                }
            }

                // read beans.selected ? @drawable/ic_video_16 : @drawable/study_icon_play
                beansSelectedDrawable = beansSelected ? getDrawableFromResource(this.playButton, R.drawable.ic_video_16) : getDrawableFromResource(this.playButton, R.drawable.study_icon_play);
            if ((dirtyFlags & 3) != 0) {
                if(!beansSelected) {
                        dirtyFlags |= 8;
                } else {
                        dirtyFlags |= 4;
                }
            }

                // read beans.selected ? @color/text_content : @color/text_gray
                beansSelectedTextColor = beansSelected ? getColorFromResource(this.playButton, R.color.text_content) : getColorFromResource(this.playButton, R.color.text_gray);
        }
        // Example: selected true gives ic_video_16, text_content and an enabled button; selected
        // false gives study_icon_play, text_gray and a disabled one.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.playButton, beansSelectedDrawable);
            ViewUtils.setDebouncedClickListener(this.playButton, beansClickListener);
            this.playButton.setEnabled(beansSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, beansVideoName);
            this.playButton.setTextColor(beansSelectedTextColor);
        }
    }

    /**
     * Click handler reused across binds; executeBindings sets value right after creating it, so
     * value is non-null whenever the listener is attached.
     */
    public static class PlayClickListener implements android.view.View.OnClickListener{
        public VideoItem value;

        @Override
        public void onClick(View arg0) {
            final VideoItem beans = this.value;
            BaseActivity activity = beans.activity;
            // An item without an activity makes Intrinsics.throwNpe throw NullPointerException
            // before any video data is read.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            CourseItem ui = beans.getUi();
            String videoErpName = beans.getVideoInfo().getVideoErpName();
            // Each of the three video strings is checked with checkExpressionValueIsNotNull, which
            // throws if it is null, so playVideo is reached only with non-null strings.
            Intrinsics.checkExpressionValueIsNotNull(videoErpName, "beans.videoErpName");
            String videoId = beans.getVideoInfo().getVideoId();
            Intrinsics.checkExpressionValueIsNotNull(videoId, "beans.videoId");
            String videoPlayUrl = beans.getVideoInfo().getVideoPlayUrl();
            Intrinsics.checkExpressionValueIsNotNull(videoPlayUrl, "beans.videoPlayUrl");
            // Passes the activity, the course item and the three strings in the order erp name,
            // id, play url.
            RequestUtils.playVideo(activity, ui, videoErpName, videoId, videoPlayUrl);
        }
    }
}
