/*
 * Binds a MessageItemModel to a message row and routes a tap on that row by message type.
 * setMessage stores the model in the inherited data field, registers it in slot 0 and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. executeBindings rebinds every view when either bit is
 * set. The model's read flag picks the content color and hides or shows the divider. The row's
 * click listener sends a read request for most types and then starts the matching screen through
 * the model's activity.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.comment.net.ResultStyle;
import app.coupon.choose.MessageItemModel;
import app.home2.ErrorMessageHandler;

import com.talmedor.activity.me.CouponActivity;
import com.talmedor.activity.me.HelpFeedbackActivity;
import com.talmedor.activity.me.MyScoresActivity;
import com.talmedor.activity.study.ClassScheduleActivity;
import com.talmedor.activity.study.clock.TaskDetailsActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.homework.activity.HomeworkActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.flow.NonNullStringNoop;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class MessageItemBinding extends TitleBinding2  {

    // views
    public final TextView contentText;
    public final RectContainer container;
    public final ImageView icon;
    public final TextView dateText;
    public final View divider;
    public final TextView titleText;
    public MessageClickListener clickListener;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six views are mapped, and the index of each view in the array is fixed by the layout, so
        // the casts below depend on that order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null);
        this.container = (RectContainer) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the full-rebind bit, which
                // executeBindings handles the same as a new model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is handled; other ids return false and leave the bound model unchanged.
        if (BR.item == variableId) {
            setMessage((MessageItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(MessageItemModel Message) {
        // Slot 0 routes later change events from this model to onFieldChange with localFieldId 0.
        updateRegistration(0, Message);
        this.data = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage(fieldId);
        }
        return false;
    }
    public final boolean onChangeMessage(int fieldId) {
        // Only a whole-object notification marks the row dirty; single-property ids return false,
        // so a change to one field of the model does not refresh the row until BR._all is
        // notified.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public static class MessageClickListener implements View.OnClickListener {
        public MessageClickListener() {
        }

        public MessageItemModel model;

        @Override
        public void onClick(View arg0) {
            // model is not null here, because executeBindings attaches this listener only after
            // assigning it a non-null model.
            MessageItemModel model = this.model;
            int model_type = model.getType();

            // Types 1 to 8 send a read request and then open a screen, except type 3, which opens
            // nothing. Each read request sends only params, with no body, and ignores the reply (the
            // list reloads when the screen shows again).
            switch(model_type){
                case 1:  {
                int messageId = model.getMessage().getId();
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("messageId", String.valueOf(messageId)));
                HttpCacheRequest request = new HttpCacheRequest("/px-uci/message/read");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                HelpFeedbackActivity.Companion.start(model.activity, true);
                break;
            }
                case 2:  {
                // A missing task id falls back to 0, which is then sent as taskId and also passed
                // to the task details screen along with an empty string.
                Integer taskIdValue = model.getMessage().getTaskId();
                int taskId = taskIdValue != null ? taskIdValue : 0;
                String newsType = model.getNewsType();
                // A null news type throws before any request is sent or any screen is opened.
                if (newsType == null) {
                    throw new NullPointerException();
                }
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("taskId", String.valueOf(taskId)), new Pair<>("newsType", newsType));
                HttpCacheRequest request = new HttpCacheRequest("/activityi/api/teacher/readMessage");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                TaskDetailsActivity.Companion.start(model.activity, taskId, "");
                break;
            }
                case 3:  {
                int messageId = model.getMessage().getId();
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("messageId", String.valueOf(messageId)));
                HttpCacheRequest request = new HttpCacheRequest("/px-uci/message/read");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                break;
            }
                // Below API 21 this shows a notice and stops without making a request. On newer
                // devices the target URL request carries client fields, and ErrorMessageHandler
                // receives the model.
                case 4:  {
                if (Build.VERSION.SDK_INT < 21) {
                    ToastUtils.showToast("暂不支持，请升级您的手机！");
                    break;
                }
                // The params hold type 1, terminal android, tv set to the OS release, and the
                // fixed av, ab and from values; unlike the read requests, no result style is set.
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("type", String.valueOf(1)));
                params.put("terminal", "android");
                params.put("tv", Build.VERSION.RELEASE);
                params.put("av", "4.1.0");
                params.put("ab", String.valueOf(40100));
                params.put("from", "pxss");
                RequestBuilder request = new HttpCacheRequest("/uk-h5-pxss/api/h5/getTargetUrl");
                request.join(model);
                request.body = null;
                request.setParams(params);
                request.execute(new ErrorMessageHandler(model));
                break;
            }
                case 5:  {
                int messageId = model.getMessage().getId();
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("messageId", String.valueOf(messageId)));
                HttpCacheRequest request = new HttpCacheRequest("/px-uci/message/read");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                // When the message has no create time, the value from AppUtils.currentDate() is used instead.
                // Adding 7 hours can roll the date over: 20:00 on the 3rd becomes 03:00 on the
                // 4th.
                Date createTime = model.getMessage().getCreateTime();
                Date date = createTime == null ? AppUtils.currentDate() : createTime;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.HOUR_OF_DAY, 7);
                ClassScheduleActivity.Companion.launch(model.activity, calendar.getTime());
                break;
            }
                case 6:  {
                int messageId = model.getMessage().getId();
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("messageId", String.valueOf(messageId)));
                HttpCacheRequest request = new HttpCacheRequest("/px-uci/message/read");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                // Type 6 starts the coupon screen directly through the model's activity, with no
                // extra arguments.
                model.activity.startActivity(CouponActivity.class);
                break;
            }
                case 7:  {
                int messageId = model.getMessage().getId();
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("messageId", String.valueOf(messageId)));
                HttpCacheRequest request = new HttpCacheRequest("/px-uci/message/read");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                String extend = model.getMessage().getExtend();
                // A null extend value reaches the scores screen as an empty string.
                MyScoresActivity.Companion.openScores(model.activity, extend != null ? extend : "");
                break;
            }
                case 8:  {
                int messageId = model.getMessage().getId();
                HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("messageId", String.valueOf(messageId)));
                HttpCacheRequest request = new HttpCacheRequest("/px-uci/message/read");
                request.setResultStyle(ResultStyle.full);
                request.body = null;
                request.setParams(params);
                request.execute(NonNullStringNoop.INSTANCE);
                String extend = model.getMessage().getExtend();
                // As with type 7, a null extend value is passed on as an empty string.
                HomeworkActivity.Companion.openHomeworkDetail(model.activity, extend != null ? extend : "");
                break;
            }
                // Any other type, including 0 or a negative value, only shows a notice, and no
                // read request is sent.
                default: {
                ToastUtils.showToast("不支持的消息类型，请升级！");
                break;
            }
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The dirty bits are read and cleared in one locked step, so a change flagged while
        // binding runs stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageTextColor = 0;
        boolean messageIsRead = false;
        String messageCreateDate = null;
        Drawable messageImage = null;
        String messageTitle = null;
        String messageContent = null;
        MessageClickListener clickListener = null;
        int contentTextandroidColorTextGrandroidColorTextContenttextItemModelIsRead = 0;
        int dividerAndroidVisibilityVISIBLEAndroidVisibilityGONEitemModelIsRead = 0;
        MessageItemModel model = this.data;
            // Either a new model (0x1) or a full invalidate (0x2) rebinds every view; no view is
            // refreshed on its own.
            if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.isRead
                    messageIsRead = model.getRead();
                    // read model.createDate
                    messageCreateDate = model.getCreateTime();
                    clickListener = this.clickListener;
                    // One listener is kept per row, and only its model is replaced on each rebind.
                    if (clickListener == null) {
                        clickListener = new MessageClickListener();
                        this.clickListener = clickListener;
                    }
                    clickListener.model = model;
                    // read model.image
                    messageImage = model.getBackground();
                    // read model.content
                    messageContent = model.getContent();
                    // read model.textColor
                    messageTextColor = model.getTextColor();
                    // read model.title
                    messageTitle = model.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageIsRead) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read messageIsRead ? @color/text_gray : @color/text_content
                contentTextandroidColorTextGrandroidColorTextContenttextItemModelIsRead = (messageIsRead) ? (getColorFromResource(contentText, R.color.text_gray)) : (getColorFromResource(contentText, R.color.text_content));
                // read messageIsRead ? View.GONE : View.VISIBLE
                dividerAndroidVisibilityVISIBLEAndroidVisibilityGONEitemModelIsRead = (messageIsRead) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The debounced listener goes on the container; with a null model it receives null.
            ViewUtils.setDebouncedClickListener(this.container, clickListener);
            this.icon.setImageDrawable(messageImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageTitle);
            // The title color is taken straight from the model as a color int, while the content
            // color is resolved from resources by read state.
            this.titleText.setTextColor(messageTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, messageCreateDate);
            this.contentText.setTextColor(contentTextandroidColorTextGrandroidColorTextContenttextItemModelIsRead);
            this.divider.setVisibility(dividerAndroidVisibilityVISIBLEAndroidVisibilityGONEitemModelIsRead);
            // The content goes through the HTML helper, not through TextViewBindingAdapter.setText
            // as the other texts do.
            ViewUtils.setHtmlText(this.contentText, messageContent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
