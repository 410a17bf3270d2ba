/*
 * Static helpers for the student app, in three kinds: Android utilities (main-thread posting,
 * Base64, network and context lookup, string joins), request wrappers, and RxJava-style drain and
 * subscribe helpers. Each request wrapper null-checks its arguments, reads the logged-in user from
 * UserSession, fills a parameter map, and sends it through an HttpCacheRequest whose result goes
 * to the given callback. The cart helpers share UserSession.cacheVersion: addToCart and cartDelete
 * set it to -1, so the next getCartCount asks the server instead of returning the stored number.
 * The selection helpers walk SelectableClassItem lists and treat an item with detail infos only
 * through its child items. The Rx helpers coordinate through shared atomic counters, so only the
 * caller that raises a work-in-progress counter from zero delivers the terminal event.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.sdk.app.PayTask;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.google.gson.Gson;
import com.selrevan.mylibrary.BaseActivity;
import com.selrevan.mylibrary.PermissionsActivity;
import com.talmedor.activity.user.LoginActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.FileInfo;
import com.talmedor.bean.MyTaskModel;
import com.talmedor.bean.SpecialOfferListMode;
import com.talmedor.bean.order.ClassDetailBase;
import com.talmedor.bean.order.Order;
import com.talmedor.bean.order.OrderList;
import com.talmedor.comment.activity.AdvancedWebViewActivity;
import com.talmedor.comment.activity.WebActivity;
import com.talmedor.comment.bean.Student;
import com.talmedor.comment.bean.User;
import com.talmedor.homework.bean.AnswerHomework;
import com.talmedor.homework.bean.JobDetail;
import com.talmedor.homework.bean.Question;

import homework.callback.TokenZoneHandler;
import homework.callback.UploadStarter;
import homework.fragment.MultipleQuestionFragment;
import homework.fragment.SingleQuestionFragment;
import app.comment.net.HttpCacheRequest;
import app.comment.net.SessionHolder;
import app.util.FileIconKt;
import app.util.SignUtils;
import app.course.ClassDetailChildItem;
import app.course.SelectableClassItem;
import app.course.detail.CourseItem;
import app.ui.dialog.OptionDialogModel;
import app.order.cart.OrderDetailActions;
import app.order.cart.TipDialogLauncher;
import app.coupon.vm.VideoOpenAction;
import app.dial.CallPermissionCheck;
import app.dial.PreviewOpener;
import app.dial.ToggleListener;
import app.flow.AcceptAllResultFilter;
import app.flow.BjyPlayerEnterAction;
import app.flow.CartClassListExtractor;
import app.flow.ClassSelectResultHandler;
import app.flow.ConfirmCourseItemAction;
import app.flow.LoginRetryPredicate;
import app.flow.Non401BooleanCallback;
import app.flow.OrderInfoLogger;
import app.flow.RoomTypeCallback;
import app.flow.UserProfileGuard;
import app.flow.ZeroIntPairCallback;
import app.session.UserSession;

import app.util.AppUtils;
import app.data.json.JsonUtil;
import com.selrevan.mylibrary.ToastUtils;

import app.dialog.ActivityNavigator;
import app.dialog.MessageCallback;
import app.dialog.binding2.BindingDialogFragment;
import app.net.request.RequestBuilder;
import com.lib.core.util.CacheStore;
import com.lib.core.util.MessageUtils;

import io.agora.rtc.internal.RtcEngineImpl;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

import org.json.JSONObject;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.internal.util.QueueDrain;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public class RequestUtils {

    /*
     - 把 Runnable.run() 切换到主线程运行
    */
    public static void runOnMainThread(Runnable runnable) {
        // A Handler bound to the main looper always queues the runnable, so even when called on
        // the main thread the runnable runs later rather than inline.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /*
     - Base64 编码
    */
    public static String base64Encode(String text) {
        try {
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP keeps the output on
            // one line; base64Decode uses the same flags, so the two round-trip. UTF-8 is always
            // available on the platform, so the null return is not reached in practice.
            return Base64.encodeToString(text.getBytes("utf-8"), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     - 获取IP地址
    */
    public static String getLocalIpAddress() {
        String localIp = null;
        try {
            // 遍历网络
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface interfaces = en.nextElement();
                for (Enumeration<InetAddress> addresses = interfaces.getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress ip = addresses.nextElement();
                    // Link-local and loopback addresses are passed over; the first other address
                    // on an interface is taken, whether IPv4 or IPv6.
                    if (ip.isLinkLocalAddress()||ip.isLoopbackAddress()){
                        continue;
                    }
                    localIp = ip.getHostAddress();
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return localIp;
    }

    /*
     - 获取学生code
    */
    public static final String getStudentCode() {
        // The in-memory user wins; the disk cache is read only when no user is held yet.
        User user = SessionHolder.userData.getValue();
        if (user == null) {
            user = CacheStore.load(User.class);
        }
        // The resolved user is written back even when it is null, so later readers of userData see
        // the cached user without loading it again.
        SessionHolder.userData.setValue(user);
        return user != null ? user.getStudentCode() : null;
    }

    /*
     - 检查网络是否可用
    */
    public static boolean isNetworkAvailable() {
        Context context = getAppContext();
        // When no application context can be resolved, the method reports the network as
        // available, so callers go ahead with their request.
        if (context == null) return true;
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            // The network counts as available only if an active network exists and reports itself
            // connected. Any exception from the lookup also reports available.
            return !(networkinfo == null || !networkinfo.isConnected());
        } catch (Exception e) {
            return true;
        }
    }

    /*
     - 获取学生电话
    */
    public static final String getStudentPhone(Student $this$phone) {
        if ($this$phone == null) {
            Intrinsics.throwJavaNpe("$this$phone");
            throw null;
        }
        // The session user's mobile is used only when the student's own mobile is null or empty;
        // with no session user, the student's empty value is returned as is.
        if (TextUtils.isEmpty($this$phone.getMobile())) {
            User user = UserSession.instance.getUser();
            if (user != null) {
                return user.getMobile();
            }
        }
        return $this$phone.getMobile();
    }

    /*
     - 获取特惠订单详情
    */
    public static final void getSpecialOfferDetail(@NonNull MessageCallback $this$specialDetail,
                                                   @NonNull String orderId,@NonNull Function1<? super SpecialOfferListMode, Unit> success) {
        if ($this$specialDetail == null) {
            Intrinsics.throwJavaNpe("$this$specialDetail");
            throw null;
        }

        if (orderId == null) {
            Intrinsics.throwJavaNpe("orderId");
            throw null;
        }

        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // orderId is always sent; schoolCode and studentCode are added only when a user is logged
        // in, so a logged-out call sends just the order id.
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("orderId", orderId)});
        User user = UserSession.instance.getUser();
        if (user != null) {
            params.put("schoolCode", user.getSchoolCode());
            params.put("studentCode", user.getStudentCode());
        }

        RequestBuilder request = new HttpCacheRequest("/px-orderi/bargain/order/info");
        request.join($this$specialDetail);
        request.body = null;
        request.setParams(params);
        request.execute(success);
    }

    /*
     - 首字母大写
    */
    public static String capitalizeFirst(String src) {
        // Only a lowercase ASCII first letter changes, so "abc" gives "Abc" while "1ab" and "Äb"
        // come back unchanged. An empty string returns "", and a null argument throws.
        if (src.length() > 0) {
            char[] cs = src.toCharArray();
            // a~z 的acsii 码是 97~122, A~Z 是 65~90，区别是32
            if (cs[0] >= 'a' && cs[0] <= 'z'){
                cs[0] -= 32;
            }
            return String.valueOf(cs);
        } else {
            return "";
        }
    }

    /*
     - 多类题状态恢复
    */
    public static void restoreMultipleQuestion(MultipleQuestionFragment fragment, Bundle savedInstanceState) {
        // The keys must match the ones the fragment wrote when it saved its state; an absent
        // "question" or "jobStatus" leaves null in the casted value.
        fragment.question = (Question)savedInstanceState.getSerializable("question");
        fragment.jobStatus = (Integer)savedInstanceState.getSerializable("jobStatus");
        fragment.setSubAnswerResult(savedInstanceState.getString("subAnswerResult"));
    }

    /*
     - 去除控制字符及非ASCII字符
    */
    public static String stripControlChars(String introduction) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i < introduction.length(); i++) {
            // Only printable ASCII from 0x20 (space) to 0x7E ('~') is kept, so "a\tb中c" becomes
            // "abc". A null argument throws.
            if (introduction.charAt(i) > 0x1F && introduction.charAt(i) < 0x7F) {
                sb.append(introduction.charAt(i));
            }
        }
        return sb.toString();
    }

    /*
     - 解析签名范围
    */
    public static String parseSignScope(String joined) {
        // The input is split on ':'. Part 0 is kept as the prefix and part 2 must be URL-safe
        // Base64 of a JSON object with a "scope" field; part 1 is not read.
        String[] parts = joined.split(":");
        String traceId = parts[0];
        try {
            String base64 = parts[2];
            String json = new String(base64Decode(base64), "utf-8");
            JSONObject jsonObject = new JSONObject(json);
            String scope = jsonObject.getString("scope");
            String[] split2 = scope.split(":");
            scope = split2[0];
            // For example, "t1:x:" followed by the encoding of {"scope":"box:file"} returns
            // "t1box". Fewer than three parts, bad Base64, bad JSON or a missing "scope" all land
            // in the catch and return null.
            return traceId + scope;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     - 单类题状态恢复
    */
    public static void restoreSingleQuestion(SingleQuestionFragment fragment, Bundle savedInstanceState) {
        fragment.question = (Question)savedInstanceState.getSerializable("question");
        fragment.jobStatus = (Integer)savedInstanceState.getSerializable("jobStatus");
        fragment.setSubAnswerResult(savedInstanceState.getString("subAnswerResult"));
        fragment.isChildren = savedInstanceState.getBoolean("isChildren");
    }

    /*
     - 抛异常判断是否是主线程
    */
    public static void checkMainThread() {
        // Thread identity is compared against the main looper's thread, so any worker thread,
        // including one with its own Looper, throws.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /*
     - 弹框
    */
    public static final BindingDialogFragment createAlertDialog(@NonNull Function1<? super OptionDialogModel, Unit> alert) {
        if (alert == null) {
            Intrinsics.throwJavaNpe("alert");
            throw null;
        }

        BindingDialogFragment dialog = new BindingDialogFragment();
        Bundle args = new Bundle();
        // The layout and binding variable id travel in the fragment arguments, so they survive the
        // fragment being recreated from its arguments.
        args.putInt("layoutId", R.layout.dialog_alert_list_tip);
        args.putInt("variableId", 53);
        dialog.setArguments(args);
        OptionDialogModel model = new OptionDialogModel(dialog);
        // The caller's block configures the model before it is attached, so the options it sets
        // are in place when the binding first reads them.
        alert.invoke(model);
        dialog.setViewModel(model);
        // The binding exists only once the dialog view has been inflated; before that the model is
        // kept only through setViewModel.
        ViewDataBinding binding = dialog.getBinding();
        if (binding != null) {
            binding.setVariable(dialog.getVariableId(), model);
        }

        return dialog;
    }

    /*
     - 遍历数据判断当前所有数据是否都被选中
    */
    public static final boolean isCheckAll(ArrayList<SelectableClassItem> $this$isCheckAll) {
        if ($this$isCheckAll == null) {
            Intrinsics.throwJavaNpe("$this$isCheckAll");
            throw null;
        }
        // An empty list counts as all checked. Only selectable items and selectable children
        // must be checked, so an item with nothing selectable never makes this false.
        for (SelectableClassItem item : $this$isCheckAll) {
            if (item.getHasDetailInfos()) {
                for (ClassDetailChildItem detail : item.getChildItems()) {
                    if (detail.getSelectable() && !detail.isChecked()) {
                        return false;
                    }
                }
                continue;
            }
            if (item.getSelectable() && !item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /*
     - 启动支付宝支付
    */
    public static void payAlipay(Activity activity,String orderStr , ToggleListener toggleListener) {
        // The ONLINE environment is selected on every call, before the PayTask is built.
        com.alipay.sdk.app.EnvUtils.setEnv(com.alipay.sdk.app.EnvUtils.EnvEnum.ONLINE);
        PayTask alipay = new PayTask(activity);
        // The call returns only when the payment flow finishes, and the status is read from the
        // "resultStatus" entry of the returned map.
        Map<String, String> result = alipay.payV2(orderStr, true);
        Map<String,String> map = result;
        String resultStatus = map.get("resultStatus");
        ToastUtils.post(new Runnable() {
            @Override
            public void run() {
                // Only the exact status "9000" reports true; any other value, including a missing
                // status, reports false.
                toggleListener.onToggle("9000".equals(resultStatus));
            }
        });
    }

    /*
     - 获取Application
    */
    public static Context getAppContext() {
        try {
            // ActivityThread.currentApplication is reached by reflection, so no Context has to be
            // passed in; any failure (missing class, method or access) is logged and yields null.
            Application application = (Application)Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke((Object)null, new Object[0]);
            return application.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     - 查询任务详情
    */
    public static final void getTaskDetail(@NonNull MessageCallback taskGet, int taskId,
                                           @NonNull Function1<? super MyTaskModel, Unit> success) {
        if (taskGet == null) {
            Intrinsics.throwJavaNpe("$this$taskGet");
            throw null;
        }

        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // The numeric task id is sent as its decimal string, for example 42 becomes "42".
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("id", String.valueOf(taskId))});
        RequestBuilder request = new HttpCacheRequest("/activityi/api/student/task/get");
        request.join(taskGet);
        request.body = null;
        request.setParams(params);
        request.execute(success);
    }

    /*
     - Crc32校验
    */
    public static long crc32Checksum(byte[] bytes, int offset, int length) {
        CRC32 crc = new CRC32();
        // Only bytes from offset up to offset + length are checksummed; a range that runs past the
        // array throws. The result is the unsigned 32-bit CRC held in a long.
        crc.update(bytes, offset, length);
        return crc.getValue();
    }

    /*
     - native日志
    */
    public static void nativeLog(int level, String tag, String message) {
        // The tag is wrapped in brackets before the message, so tag "Net" and message "ok" log
        // "[Net] ok" at the given level.
        RtcEngineImpl.nativeLog(level, "[" + tag + "] " +message);
    }

    /*
     - 扣减已发射数量
    */
    public static long produceRequested(AtomicLong requested, long n) {
        // The counter is updated by compare-and-set and retried until no other thread has changed
        // it between the read and the write.
        long r;
        long u;
        do {
            r = requested.get();
            // Long.MAX_VALUE marks an unbounded request and is never decreased.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // For example, r = 5 and n = 2 stores and returns 3. If n exceeds r, the overflow is
            // reported to RxJavaPlugins and the counter is clamped to 0 rather than going
            // negative.
            u = r - n;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
        } while (!requested.compareAndSet(r, u));
        return u;
    }

    /*
     - 解析对象为Json字符串
    */
    public static String toJsonString(Object object) {
        String json = "";
        try {
            // Any Throwable from Gson, including Errors, is swallowed, so callers get "" instead
            // of an exception.
            json = (new Gson()).toJson(object);
        } catch (Throwable e) {
        }

        return json;
    }

    /*
     - 返回不小于 v 的最小2的幂
    */
    public static int nextPowerOfTwo(int v) {
        // Subtraction binds tighter than the shift. For v = 5: v - 1 = 4 has 29 leading zeros, 32
        // - 29 = 3, and 1 << 3 = 8. For v = 8: 7 has 29 leading zeros, giving 8 itself. v = 1
        // gives 1 << 0 = 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(v - 1);
    }

    /*
     - 记录错误，无并发时发出onError
    */
    public static void onErrorAppend(Observer<?> observer, Throwable error, AtomicInteger wip, AtomicThrowable errors){
        // The error is recorded in the shared AtomicThrowable. It is delivered now only if no
        // emission is running; otherwise emitSerialized delivers it when it finishes.
        if (errors == null) {
            throw null;
        }
        // addThrowable fails once the container has already been terminated; such a late error
        // goes to the global RxJavaPlugins handler instead of the observer.
        if (ExceptionHelper.addThrowable(errors, error)) {
            // Raising wip from 0 claims delivery. If emitSerialized holds wip at 1, this raises it
            // to 2, and that caller's decrement then leaves 1 and makes it emit the terminal
            // error.
            if (wip.getAndIncrement() == 0) {
                observer.onError(ExceptionHelper.terminate(errors));
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    /*
     - 标量源映射为SingleSource并订阅
    */
    public static <T, R> boolean tryScalarMapSingle(Object source, Function<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer){
        // Returns true when the source was a Callable and the observer has been fully handled
        // here; false tells the caller to subscribe to the source the normal way.
        if (source instanceof Callable) {
            SingleSource<? extends R> so = null;
            try {
                T t = (T) ((Callable<?>) source).call();

                if (t != null) {
                    // A null value from the Callable skips the mapper and leads to plain
                    // completion below.
                    so = mapper.apply(t);
                    ObjectHelper.requireNonNull(so, "The mapper returned a null SingleSource");
                }
            } catch (Throwable ex) {
                // VM, thread-death and linkage errors escape; any other failure from the Callable
                // or the mapper becomes onError after an empty disposable is handed over.
                rethrowFatal(ex);
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }
            if (so == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onComplete();
            } else {
                // The mapped SingleSource's single success value reaches the observer through an
                // adapter as one onNext followed by onComplete.
                so.subscribe(SingleToObservable.create(observer));
            }
            return true;
        }
        return false;
    }

    /*
     - 添至购物车
    */
    public static final void addToCart(MessageCallback $this$addToCart, int source,
                                       @NonNull String schoolCode,@NonNull String[] classCodes,
                                       @NonNull Function1<? super Boolean, Unit> success) {
        if (schoolCode == null) {
            Intrinsics.throwJavaNpe("schoolCode");
            throw null;
        }

        if (classCodes == null) {
            Intrinsics.throwJavaNpe("classCodes");
            throw null;
        }

        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // With no logged-in user, the login screen is started and the method returns without
        // sending anything or calling success.
        if (UserSession.instance.getUser() == null) {
            LoginActivity.Companion launcher = LoginActivity.Companion;
            Application context = ToastUtils.getContext();
            java.util.Objects.requireNonNull(context, "UIUtils.getContext()");
            launcher.start(context, false, true);
            return;
        }

        User user = UserSession.instance.getUser();
        if (user == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        CharSequence userSchoolCode = user.getSchoolCode();
        // The school check runs only when the user has a non-empty school code; a user with no
        // school code may add classes from any school.
        if (userSchoolCode != null && userSchoolCode.length() != 0) {
            User current = UserSession.instance.getUser();
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (!java.util.Objects.equals(current.getSchoolCode(), schoolCode)) {
                ToastUtils.showToast("该班级不是您学校的班级");
                return;
            }
        }

        // Setting cacheVersion to -1 makes the next getCartCount fetch the count from the server
        // instead of returning the stored value.
        UserSession.cacheVersion = -1;

        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("source", String.valueOf(source)), new Pair("schoolCode", schoolCode)});
        // Class codes are joined with commas and no length limit, so {"C1","C2"} is sent as
        // "C1,C2".
        params.put("classCodes", ArraysKt.joinToString(classCodes, ",", "", "", -1, "...", null));
        User student = UserSession.instance.getUser();
        if (student != null) {
            params.put("studentCode", student.getStudentCode());
            params.put("studentSn", student.getStudentSn());
        }

        RequestBuilder request = new HttpCacheRequest("/px-carti/cart/add");
        request.join($this$addToCart);
        request.body = null;
        request.setParams(params);
        // The interceptor is set before execute so that it is in place for the response that
        // success receives.
        request.interceptor = new Non401BooleanCallback(success);
        request.execute(success);
    }

    /*
     - 判断选中项中是否有未续班的
    */
    public static final boolean haveRenew(ArrayList<SelectableClassItem> $this$haveRenew) {
        if ($this$haveRenew == null) {
            Intrinsics.throwJavaNpe("$this$haveRenew");
            throw null;
        }
        // Only items with something checked (per haveCheck) are examined; the first renew state
        // that is null or other than 1 returns true, and false means every examined state equals
        // 1.
        for (SelectableClassItem item : $this$haveRenew) {
            if (haveCheck(item)) {
                if (item.getHasDetailInfos()) {
                    // For an item with detail infos, every entry of the class detail's info list
                    // is tested, and a null list contributes nothing.
                    Iterable detailInfos = item.getClassDetail().getDetailInfos();
                    if (detailInfos != null) {
                        for (ClassDetailBase detailInfo : (Iterable<ClassDetailBase>) detailInfos) {
                            Integer renewClassState = detailInfo.getRenewClassState();
                            if (renewClassState == null || renewClassState.intValue() != 1) {
                                return true;
                            }
                        }
                    }
                    continue;
                }
                // A plain item is judged by the renew state of its own class detail.
                Integer renewClassState = item.getClassDetail().getRenewClassState();
                if (renewClassState == null || renewClassState.intValue() != 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     - 字符串join
    */
    public static String joinWithSeparator(String[] strings, String delimiter) {
        if (strings == null)
            return null;
        // An empty or null delimiter counts as zero length in the capacity estimate below.
        int delimiterLength;
        int valueCount = strings.length;
        if(delimiter == null || delimiter.equals("")) {
            delimiterLength = 0;
        } else {
            delimiterLength = delimiter.length();
        }
        // The capacity assumes every element is as long as the first: ["ab","c"] with "," reserves
        // (2 + 1) * 2 = 6 chars, and a null first element counts as 16. It is only a starting
        // size; the builder grows as needed.
        int length = valueCount == 0 ? 0
                : ((strings[0] == null ? 16 : strings[0].length()) + delimiterLength) * valueCount;
        StringBuilder joiner = new StringBuilder(length);
        for (int i = 0; i < valueCount; i++) {
            // A separator goes before every element after the first, even a null one, so ["a",
            // null, "b"] with "-" gives "a--b". A null array returns null and an empty array
            // returns "".
            if(i > 0){
                joiner.append(delimiter);
            }
            if(strings[i] != null)
                joiner.append(strings[i]);
        }
        return joiner.toString();
    }

    /*
     - 进入直播间
    */
    public static final void enterLiveRoom(@NonNull BaseActivity $this$enterLiveRoom, @NonNull String classCode,
                                           @NonNull String itemCode, @Nullable Integer source) {
        if ($this$enterLiveRoom == null) {
            Intrinsics.throwJavaNpe("$this$enterLiveRoom");
            throw null;
        }
        if (classCode == null) {
            Intrinsics.throwJavaNpe("classCode");
            throw null;
        }
        if (itemCode == null) {
            Intrinsics.throwJavaNpe("itemCode");
            throw null;
        }
        // The room is entered as an Android app client, and userRole is always sent as "0".
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("classCode", classCode), new Pair("itemCode", itemCode), new Pair("terminal", "android"), new Pair("terminalType", "app")});
        params.put("userRole", "0");

        // A mutable holder carries the live user model into the response action, which receives it
        // as a constructor argument.
        Ref.ObjectRef liveUser = new Ref.ObjectRef<>();
        liveUser.element = null;

        // A null source is put into the map as a null value rather than being left out.
        params.put("source", source != null ? String.valueOf(source.intValue()) : null);
        User sud = UserSession.instance.getUser();
        if (sud != null) {
            String avatar = sud.getLogoUrl();
            if (avatar == null)
                avatar = "";
            params.put("userAvatar", avatar);
            String mobile = sud.getMobile();
            // The nickname prefers the student name, with the mobile passed as the fallback, or
            // "未设置" when there is no mobile either.
            String nickname = AppUtils.orDefault(sud.getStudentName(), mobile == null ? "未设置" : mobile);
            params.put("nickName", nickname);
            liveUser.element = new LiveSDKWithUI.LiveRoomUserModel(nickname, avatar, String.valueOf(sud.getUserId()), LPConstants.LPUserType.Student);
        }
        // The user model is built only when a session user exists, so without one the method shows
        // a toast and sends no request.
        if (((LiveSDKWithUI.LiveRoomUserModel)liveUser.element) == null){
            ToastUtils.showToast("app异常");
            return;
        }

        RequestBuilder request = new HttpCacheRequest("/tas-live/liveRoom/enter");
        request.body = null;
        request.setParams(params);
        request.join($this$enterLiveRoom);
        // ConfirmCourseItemAction gets the activity, item code, source and user holder, so the
        // response can be acted on with the same user data sent here.
        request.execute(new ConfirmCourseItemAction($this$enterLiveRoom, itemCode, source, liveUser));
    }

    /*
     - 进入回放
    */
    public static final void enterPBRoom(@NonNull BaseActivity $this$enterPBRoom, @NonNull String classCode,
                                         @NonNull String itemCode) {
        if ($this$enterPBRoom == null) {
            Intrinsics.throwJavaNpe("$this$enterPBRoom");
            throw null;
        }
        if (classCode == null) {
            Intrinsics.throwJavaNpe("classCode");
            throw null;
        }
        if (itemCode == null) {
            Intrinsics.throwJavaNpe("itemCode");
            throw null;
        }
        // Replay requests carry terminalType "pad" while live entry sends "app"; the response goes
        // to BjyPlayerEnterAction with the activity.
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("classCode", classCode), new Pair("itemCode", itemCode), new Pair("terminal", "android"), new Pair("terminalType", "pad")});

        RequestBuilder request = new HttpCacheRequest("/tas-live/replay/play");
        request.body = null;
        request.setParams(params);
        request.join($this$enterPBRoom);
        request.execute(new BjyPlayerEnterAction($this$enterPBRoom));
    }

    /*
     - 获取视频下载地址
    */
    public static final void getDownLoadUrl(@NonNull MessageCallback $this$getDownLoadUrl,
                                            @NonNull String videoKey,
                                            @NonNull Function1<? super String, Unit> success) {
        if ($this$getDownLoadUrl == null) {
            Intrinsics.throwJavaNpe("$this$getDownLoadUrl");
            throw null;
        }
        if (videoKey == null) {
            Intrinsics.throwJavaNpe("videoKey");
            throw null;
        }
        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // Only the video key is sent; the callback receives the download address as a String.
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("videoKey", videoKey)});

        RequestBuilder request = new HttpCacheRequest("/uki/api/ukClassVideo/getDownLoadUrl");
        request.join($this$getDownLoadUrl);
        request.body = null;
        request.setParams(params);
        request.execute(success);
    }

    /*
     - 获取JYY视频下载地址
    */
    public static final void getDownloadUrlJyy(@NonNull MessageCallback $this$getDownloadURLJYY, @NonNull String videoKey, @NonNull String duration,
                                               @NonNull String relationClassId, @NonNull String classCode,
                                               @NonNull Function1<? super String, Unit> success) {
        if ($this$getDownloadURLJYY == null) {
            Intrinsics.throwJavaNpe("$this$getDownloadURLJYY");
            throw null;
        }

        if (videoKey == null) {
            Intrinsics.throwJavaNpe("videoKey");
            throw null;
        }

        if (duration == null) {
            Intrinsics.throwJavaNpe("duration");
            throw null;
        }

        if (relationClassId == null) {
            Intrinsics.throwJavaNpe("relationClassId");
            throw null;
        }

        if (classCode == null) {
            Intrinsics.throwJavaNpe("classCode");
            throw null;
        }

        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // All four arguments are required; the student code is sent under the key "code", and
        // school code is added only when a user is logged in.
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("videoKey", videoKey), new Pair("duration", duration), new Pair("relationClassId", relationClassId), new Pair("classCode", classCode)});
        User user = UserSession.instance.getUser();
        if (user != null) {
            params.put("code", user.getStudentCode());
            params.put("schoolCode", user.getSchoolCode());
        }

        RequestBuilder request = new HttpCacheRequest("/educi/api/educ/file/getDownloadURL.do");
        request.join($this$getDownloadURLJYY);
        request.body = null;
        request.setParams(params);
        request.execute(success);
    }

    /*
     - 查询班级列表
    */
    public static void queryClassList(MessageCallback $this$queryClassList, @NonNull String cityCode,
                                      String gradeCode, String schoolCode, String areaCode,
                                      String subjectCode,  String classCode, int pageNum,
                                      int pageSize,  @NonNull Function1 success,
                                      int defaultMask) {
        // Each set bit in defaultMask replaces one argument with its default: bits 2 to 32 null
        // out grade, school, area, subject and class codes, 64 sets pageNum to 1 and 128 sets
        // pageSize to 20. For example, a mask of 66 (2 | 64) clears gradeCode and requests page 1,
        // keeping the rest.
        gradeCode = (((defaultMask & 2) != 0 ? null : gradeCode));
        schoolCode = (((defaultMask & 4) != 0 ? null : schoolCode));
        areaCode = (((defaultMask & 8) != 0 ? null : areaCode));
        subjectCode = (((defaultMask & 16) != 0 ? null : subjectCode));
        classCode = (((defaultMask & 32) != 0 ? null : classCode));
        pageNum = (((defaultMask & 64) != 0 ? 1 : pageNum));
        pageSize = (((defaultMask & 128) != 0 ? 20 : pageSize));
        if (cityCode == null) {
            Intrinsics.throwJavaNpe("cityCode");
            throw null;
        }
        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // Null filter values are put into the map as null entries. Page number and size are sent
        // as decimal strings.
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("cityCode", cityCode), new Pair("pageNum", String.valueOf(pageNum)), new Pair("pageSize", String.valueOf(pageSize)), new Pair("gradeCode", gradeCode), new Pair("schoolCode", schoolCode), new Pair("areaCode", areaCode), new Pair("subjectCode", subjectCode), new Pair("classCode", classCode)});
        User user = UserSession.instance.getUser();
        if (user != null) {
            params.put("studentCode", user.getStudentCode());
            // A logged-in user's school code fills in only when no schoolCode is passed.
            params.put("schoolCode", schoolCode != null ? schoolCode : user.getSchoolCode());
        }
        RequestBuilder request = new HttpCacheRequest("/studentApp/openapi/student/class/queryClassList");
        request.join($this$queryClassList);
        request.body = null;
        request.setParams(params);
        // The interceptor gets the caller and the success callback, and the response itself goes
        // through CartClassListExtractor before it reaches success.
        request.interceptor = new ClassSelectResultHandler($this$queryClassList, success);
        request.execute(new CartClassListExtractor(success));
    }

    /*
     - 阻塞式订阅
    */
    public static <T> void subscribeBlocking(ObservableSource<? extends T> source, Observer<? super T> observer) {
        // The calling thread blocks here until the source terminates, the observer disposes, or
        // the thread is interrupted.
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
        BlockingObserver<T> blockingObserver = new BlockingObserver<T>(queue);
        // The observer receives the blocking observer as its disposable before the source is
        // subscribed, so it can cancel while the loop waits.
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        while (!blockingObserver.isDisposed()) {
            // poll is tried first so a ready notification is handled without blocking; take waits
            // only when the queue is empty.
            Object v = queue.poll();
            if (v == null) {
                try {
                    v = queue.take();
                } catch (InterruptedException ex) {
                    // On interrupt, the upstream is disposed and the interruption is passed to the
                    // observer as its error.
                    blockingObserver.dispose();
                    observer.onError(ex);
                    return;
                }
            }
            // TERMINATED is the marker the blocking observer queues when it is disposed; seeing
            // it, or a disposed state, ends the loop silently.
            if (blockingObserver.isDisposed() || v == BlockingObserver.TERMINATED) {
                return;
            }
            // acceptFull returns true for onError or onComplete, which ends the loop after the
            // terminal event has been delivered.
            if (NotificationLite.acceptFull(v, observer)) {
                return;
            }
        }
    }

    /*
     - 检查是否结束
    */
    public static <T, U> boolean checkTerminated(boolean d, boolean empty, Observer<?> observer, boolean delayError,
                                                 SimpleQueue<?> queue, Disposable disposable, ObservableQueueDrain<T, U> sa) {
        // Cancellation wins over everything: queued items are dropped and the upstream is
        // disposed, with no terminal event sent.
        if (sa.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        }

        if (d) {
            // With delayError, termination waits until the queue is drained, and then the stored
            // error, if any, is sent instead of completion.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable err = sa.error();
                    if (err != null) {
                        observer.onError(err);
                    } else {
                        observer.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, a stored error ends the stream at once and discards queued
                // items; completion still waits for an empty queue.
                Throwable err = sa.error();
                if (err != null) {
                    queue.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onError(err);
                    return true;
                } else
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    /*
     - base 64解码
    */
    public static byte[] base64Decode(String encoded) {
        // Uses the same URL-safe, no-wrap flags as base64Encode; input that is not valid Base64
        // throws IllegalArgumentException.
        return Base64.decode(encoded, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /*
     - 标量源映射为ObservableSource并订阅
    */
    public static <T, R> boolean tryScalarMapObservable(ObservableSource<T> source, Observer<? super R> observer,
                                                        Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        // Returns true when the source was a Callable and has been handled here, false when the
        // caller must subscribe to the source itself.
        if (source instanceof Callable) {
            ObservableSource<? extends R> r;
            Object v;
            try {
                // A null value from the Callable means an empty source and completes the observer
                // without calling the mapper.
                v = ((Callable<?>) source).call();
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }
            if (v == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onComplete();
                return true;
            }
            try {
                r = mapper.apply((T)v);
                ObjectHelper.requireNonNull(r, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }
            // If the mapped source is itself a Callable, its value is taken directly and emitted
            // through a ScalarDisposable, which skips a full subscription.
            if (r instanceof Callable) {
                Object u;

                try {
                    u = ((Callable)r).call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(ex);
                    return true;
                }

                if (u == null) {
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onComplete();
                    return true;
                }

                ObservableScalarXMap.ScalarDisposable scalar = new ObservableScalarXMap.ScalarDisposable(observer, u);
                observer.onSubscribe(scalar);
                // run delivers the single value and onComplete unless the observer has already
                // disposed.
                scalar.run();
            } else {
                // Any other mapped source is subscribed to directly, so the observer receives its
                // onSubscribe from that source.
                r.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /*
     - 队列排空
    */
    public static <T, U> void drainFused(SimplePlainQueue<T> queue, Observer<? super U> observer, boolean delayError,
                                         Disposable disposable, ObservableQueueDrain<T, U> sa) {
        // missed counts signals that came in while this drain was running. For example, if one
        // more signal arrives during the pass, leave(-1) returns 1 and the outer loop runs again;
        // the next leave(-1) returns 0 and the drain exits.
        int missed = 1;

        for (;;) {
            // Terminal state is checked before polling so that a cancelled or errored stream stops
            // without touching the queue.
            if (checkTerminated(sa.done(), queue.isEmpty(), observer, delayError, queue, disposable, sa)) {
                return;
            }

            for (;;) {
                // done is read before polling: if done was already true and the poll then finds
                // nothing, no further item can arrive, so completion is safe.
                boolean d = sa.done();
                T v = queue.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, observer, delayError, queue, disposable, sa)) {
                    return;
                }

                if (empty) {
                    break;
                }

                // Each item goes to the drain's accept method, which decides how it reaches the
                // observer.
                sa.accept(observer, v);
            }

            // leave subtracts the signals handled in this pass and returns what remains; zero
            // means no one signalled meanwhile.
            missed = sa.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /*
     - 打开文件详情
    */
    public static final void openFileDetail(BaseActivity $this$fileDetail, FileInfo fileInfo) {
        String duration = null;
        if ($this$fileDetail == null) {
            Intrinsics.throwJavaNpe("$this$fileDetail");
            throw null;
        }
        if (fileInfo == null) {
            Intrinsics.throwJavaNpe("fileInfo");
            throw null;
        }
        HashMap param = new HashMap<>();
        String fileFullPath = fileInfo.getFileFullPath();
        String appId = "";
        param.put("fileFullPath", fileFullPath == null ? "" : fileFullPath);
        String oldName = fileInfo.getOldName();
        param.put("fileName", oldName == null ? "" : oldName);
        String ext = fileInfo.getExt();
        // The icon resource derived from the file extension picks the route: video, music, a
        // UK-flagged file, or any other file.
        int iconRes = FileIconKt.getIconResByExtension(ext == null ? "" : ext);
        boolean isMusic = iconRes == R.mipmap.ic_music;
        if (iconRes == R.mipmap.ic_video) {
            List<FileInfo.QiNiuVideoInfosBean> videoInfos = fileInfo.getQiNiuVideoInfos();
            FileInfo.QiNiuVideoInfosBean videoInfo;
            String videoKey;
            // The first video entry's key is used, falling back to "" when the list is missing or
            // empty or the entry or its key is null.
            if (videoInfos == null || videoInfos.isEmpty() || (videoInfo = videoInfos.get(0)) == null
                    || (videoKey = videoInfo.getVideoKey()) == null) {
                videoKey = "";
            }
            List<FileInfo.QiNiuVideoInfosBean> durationInfos = fileInfo.getQiNiuVideoInfos();
            if (durationInfos != null && !durationInfos.isEmpty()) {
                FileInfo.QiNiuVideoInfosBean durationInfo = durationInfos.get(0);
                if (durationInfo != null) {
                    duration = String.valueOf(durationInfo.getDuration());
                }
            }
            // Without a duration, the download address is requested through getDownLoadUrl with
            // callback mode 0; with a duration, through getDownloadUrlJyy with mode 1.
            if (duration == null || duration.length() == 0) {
                getDownLoadUrl($this$fileDetail, videoKey, new FileDetailCallback(0, $this$fileDetail, fileInfo));
            } else {
                String id = fileInfo.getId();
                String relationClassId = id != null ? id : "";
                String classCode = fileInfo.getClassCode();
                getDownloadUrlJyy($this$fileDetail, videoKey, duration, relationClassId, classCode != null ? classCode : "",
                        new FileDetailCallback(1, $this$fileDetail, fileInfo));
            }
        } else if (isMusic) {
            // Music files are opened through ActivityNavigator, with PreviewOpener handed the
            // activity and file.
            ActivityNavigator.openFile($this$fileDetail, fileInfo, false, new PreviewOpener($this$fileDetail, fileInfo));
        } else if (fileInfo.isUKFlag()) {
            String id = fileInfo.getId();
            param.put("ukClassFileId", id == null ? "" : id);
            User user = UserSession.instance.getUser();
            if (user != null) {
                param.put("studentId", String.valueOf(user.getUserId()));
            }
            // The "uki" entry supplies the app id as the pair's first value and the signing key as
            // its second; an absent or null id leaves appId as "".
            Pair pair = (Pair) AppUtils.getSignKeys().get("uki");
            if (pair != null) {
                String first = (String) pair.getFirst();
                if (first != null) {
                    appId = first;
                }
            }
            // appid is added before signing so that it is covered by the signature.
            param.put("appid", appId);
            String sign = SignUtils.sign(pair != null ? (String) pair.getSecond() : duration, param);
            java.util.Objects.requireNonNull(sign, "SignUtil.getSign(pair?.second, param)");
            // sign is added only after it has been computed, so it is not part of its own input;
            // the whole map is then joined into the preview URL's query string.
            param.put("sign", sign);
            AdvancedWebViewActivity.start($this$fileDetail,
                    HttpCacheRequest.getBaseUrl() + "/uki/api/ukClassFile/gotoPreview?" + SignUtils.joinParams(param));
        } else {
            // Other files get the class file id, class code and, when logged in, school code, user
            // id and student code, and are signed with the "educi" entry.
            String id = fileInfo.getId();
            param.put("relationClassFileId", id == null ? "" : id);
            String classCode = fileInfo.getClassCode();
            param.put("classCode", classCode == null ? "" : classCode);
            User user = UserSession.instance.getUser();
            if (user != null) {
                String schoolCode = user.getSchoolCode();
                param.put("schoolCode", schoolCode == null ? "" : schoolCode);
                param.put("studentId", String.valueOf(user.getUserId()));
                String studentCode = user.getStudentCode();
                param.put("code", studentCode == null ? "" : studentCode);
            }
            Pair pair = (Pair) AppUtils.getSignKeys().get("educi");
            if (pair != null) {
                String first = (String) pair.getFirst();
                if (first != null) {
                    appId = first;
                }
            }
            param.put("appid", appId);
            String sign = SignUtils.sign(pair != null ? (String) pair.getSecond() : duration, param);
            java.util.Objects.requireNonNull(sign, "SignUtil.getSign(pair?.second, param)");
            param.put("sign", sign);
            // This branch also passes the file's original name and full path to the web view.
            AdvancedWebViewActivity.start($this$fileDetail,
                    HttpCacheRequest.getBaseUrl() + "/educi/api/educ/gotoPreView.do?" + SignUtils.joinParams(param),
                    fileInfo.getOldName(), fileInfo.getFileFullPath());
        }
    }

    /*
     - 标量源映射为CompletableSource并订阅
    */
    public static <T> boolean tryScalarMapCompletable(Object source, Function<? super T, ? extends CompletableSource> mapper, CompletableObserver observer) {
        // Same shortcut as tryScalarMapSingle, but the mapped CompletableSource is subscribed with
        // the observer directly, since a completable carries no value.
        if (source instanceof Callable) {
            CompletableSource co = null;
            try {
                T t = (T) ((Callable<?>) source).call();

                if (t != null) {
                    co = mapper.apply(t);
                    ObjectHelper.requireNonNull(co, "The mapper returned a null CompletableSource");
                }
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }
            if (co == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onComplete();
            } else {
                co.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /*
     - 带背压的队列排空
    */
    public static <T, U> void drainBackpressured(SimplePlainQueue<T> queue, Subscriber<? super U> subscriber, boolean delayError,
                                                 Disposable disposable, QueueDrain<T, U> sa) {
        // Like drainFused, but each item may be emitted only while the subscriber's requested
        // count is above zero.
        int missed = 1;

        for (;;) {
            // done is read before polling, so done plus an empty poll means the stream really is
            // finished.
            boolean d = sa.done();
            T v = queue.poll();
            boolean empty = v == null;
            boolean terminated = false;

            if (sa.cancelled()) {
                queue.clear();
                terminated = true;
            } else if (d) {
                if (delayError) {
                    if (empty) {
                        Throwable err = sa.error();
                        if (err != null) {
                            subscriber.onError(err);
                        } else {
                            subscriber.onComplete();
                        }
                        terminated = true;
                    }
                } else {
                    Throwable err = sa.error();
                    if (err != null) {
                        queue.clear();
                        subscriber.onError(err);
                        terminated = true;
                    } else if (empty) {
                        subscriber.onComplete();
                        terminated = true;
                    }
                }
            }

            // Every terminal path, including cancellation, disposes the upstream when one is given
            // and then leaves.
            if (terminated) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }

            // With nothing queued, the handled signals are subtracted from the work counter; the
            // loop continues only if new signals came in meanwhile.
            if (empty) {
                missed = sa.leave(-missed);
                if (missed == 0) {
                    return;
                }
                continue;
            }

            long requested = sa.requested();
            // An item is ready but the subscriber has requested nothing, so the loop breaks: the
            // queue is cleared, the upstream disposed and MissingBackpressureException is sent.
            if (requested == 0L) {
                break;
            }
            // produced is counted only when accept reports an emission and demand is bounded;
            // Long.MAX_VALUE demand is never decreased.
            if (sa.accept(subscriber, v) && requested != Long.MAX_VALUE) {
                sa.produced(1L);
            }
        }
        queue.clear();
        if (disposable != null) {
            disposable.dispose();
        }
        subscriber.onError(new MissingBackpressureException("Could not emit value due to lack of requests."));
    }

    /*
     - 提交答案
    */
    public static final void answerHomework(@NonNull MessageCallback $this$answerHomework, @NonNull AnswerHomework answer,
                                            @NonNull Function1<? super JobDetail, Unit> success) {
        if ($this$answerHomework == null) {
            Intrinsics.throwJavaNpe("$this$answerHomework");
            throw null;
        }
        if (answer == null) {
            Intrinsics.throwJavaNpe("answer");
            throw null;
        }
        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // The student code rides in the query string and the answer is sent as the JSON body, with
        // no parameter map.
        RequestBuilder request = new HttpCacheRequest("/hws/hw-answer/answer-homework?studentCode=" + RequestUtils.getStudentCode());
        request.join($this$answerHomework);
        request.setParams(null);
        request.body = JsonUtil.toJson(answer);
        request.execute(success);
    }

    /**
     * - 获取购物车数量
     */
    public static final void getCartCount(@NonNull Function1<? super Integer, Unit> success) {
        HashMap param = null;
        if (success  == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // A logged-out state always reports 0 without a request.
        if (java.util.Objects.equals(UserSession.loginState.getValue(), Boolean.TRUE)) {
            // A negative cacheVersion means the stored count is stale (as addToCart and cartDelete
            // set it), so the count is requested; with no user the request carries no parameters.
            if (UserSession.cacheVersion < 0) {
                User user = UserSession.instance.getUser();
                if (user != null) {
                    param = MapsKt.hashMapOf(new Pair[]{
                            new Pair("studentCode", user.getStudentCode()),
                    });
                }
                RequestBuilder request = new HttpCacheRequest("/px-carti/cart/getCartCount");
                request.setParams(param);
                request.interceptor = new ZeroIntPairCallback(success);
                request.execute(new RoomTypeCallback(success));
            } else {
                // A non-negative cacheVersion is returned as the count itself, without a network
                // call.
                success.invoke(UserSession.cacheVersion);
            }
        } else {
            success.invoke(Integer.valueOf(0));
        }
    }

    /*
     - 扩展限额
    */
    public static long addRequested(AtomicLong requested, long n) {
        // Returns the value before the addition. For example, r = 3 and n = 4 stores 7 and returns
        // 3; an unbounded Long.MAX_VALUE is left as is and returned.
        long r;
        long u;
        do {
            r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            u = saturatedAdd(r, n);
        } while (!requested.compareAndSet(r, u));

        return r;
    }

    /*
     - 重新抛出致命错误
    */
    public static void rethrowFatal(Throwable e) {
        // Only VM errors such as OutOfMemoryError, ThreadDeath and linkage errors are rethrown;
        // every other throwable returns normally so the caller can route it to onError.
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError)e;
        }
        if (e instanceof ThreadDeath) {
            throw (ThreadDeath)e;
        }
        if (e instanceof LinkageError) {
            throw (LinkageError)e;
        }
    }

    /*
     - 加引号后用逗号连接
    */
    public static String joinQuoted(String[] tokens) {
        // At least one element is required. A null first element is replaced by "" in the caller's
        // own array.
        if (tokens[0] == null)
            tokens[0] = "";
        int valueCount = tokens.length;
        int length2 = tokens[0].length();

        // Three chars per token cover the two quotes and the comma, and every token is assumed as
        // long as the first: ["ab","c"] reserves 3 * 2 + 2 * 2 = 10 and yields "\"ab\",\"c\"".
        int bufferSize = 3 * valueCount + length2 * valueCount;
        StringBuilder joiner = new StringBuilder(bufferSize);
        for (int i = 0; i < valueCount; i++) {
            if(i > 0)
                joiner.append(',');
            joiner.append('"');
            joiner.append(tokens[i]);
            joiner.append('"');
        }
        return joiner.toString();
    }

    /*
     - 标量源映射为MaybeSource并订阅
    */
    public static <T, R> boolean tryScalarMapMaybe(Object source, Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        // Same shortcut as tryScalarMapSingle; the mapped MaybeSource's success becomes onNext
        // plus onComplete, and its empty completion becomes onComplete.
        if (source instanceof Callable) {
            MaybeSource<? extends R> ml = null;
            try {
                T t = (T) ((Callable<?>) source).call();

                if (t != null) {
                    ml = mapper.apply(t);
                    ObjectHelper.requireNonNull(ml, "The mapper returned a null MaybeSource");
                }
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }
            if (ml == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onComplete();
            } else {
                ml.subscribe(MaybeToObservable.create(observer));
            }
            return true;
        }
        return false;
    }

    /*
     - 购物车删除
    */
    public static final void cartDelete(@NonNull MessageCallback $this$cartDelete, @NonNull String[] classCodes,
                                        @NonNull Function1<? super Boolean, Unit> success) {
        if ($this$cartDelete == null) {
            Intrinsics.throwJavaNpe("$this$cartDelete");
            throw null;
        }

        if (classCodes == null) {
            Intrinsics.throwJavaNpe("classCodes");
            throw null;
        }

        if (success  == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        // Deleting changes the cart, so the stored count is marked stale before the request is
        // sent.
        UserSession.cacheVersion = -1;

        User user = UserSession.instance.getUser();
        String studentCode = user != null ? user.getStudentCode() : null;
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("studentCode", studentCode)});
        // Class codes go as one comma-joined string, for example "C1,C2"; studentCode is sent as
        // null when no one is logged in.
        params.put("classCodes", ArraysKt.joinToString(classCodes, ",", "", "", -1, "...", null));

        RequestBuilder request = new HttpCacheRequest("/px-carti/cart/delete");
        // This overload of join also passes the text shown while the deletion runs.
        request.join($this$cartDelete, "删除中...");
        request.body = null;
        request.setParams(params);
        request.execute(success);

    }

    /*
     - 订阅回调
    */
    public static <T> void subscribeCallbacks(ObservableSource<? extends T> source, Consumer<? super T> onNext,
                                              Consumer<? super Throwable> onError, Action onComplete) {
        // All three callbacks are checked up front, so a null one throws before anything is
        // subscribed.
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        // The subscription blocks the calling thread until the source terminates; onSubscribe is
        // given an empty consumer.
        subscribeBlocking(source, new LambdaObserver<T>(onNext, onError, onComplete, Functions.emptyConsumer()));
    }

    /*
     - 序列化添加事件
    */
    public static <T> void emitSerialized(Observer<? super T> observer, T value, AtomicInteger wip, AtomicThrowable errors){
        // Only a caller that moves wip from 0 to 1 emits; if a terminal event already holds the
        // counter, the value is dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            // A non-zero result after the decrement means onErrorAppend or onCompleteAppend ran
            // during onNext, so the terminal event is delivered here and wip never drops back to
            // 0.
            if (wip.decrementAndGet() != 0) {
                if (errors == null) {
                    throw null;
                }
                Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /*
     - 拨打电话
    */
    public static final void callPhone(PermissionsActivity $this$call, String phone) {
        if ($this$call == null) {
            Intrinsics.throwJavaNpe("$this$call");
            throw null;
        }
        // A null or empty number does nothing. Otherwise the CALL_PHONE permission is checked or
        // requested, and CallPermissionCheck receives the result with the number.
        if (!(phone == null || phone.length() == 0)) {
            CallPermissionCheck permission = new CallPermissionCheck($this$call, phone);
            $this$call.checkAndRequestPermissions(new String[]{"android.permission.CALL_PHONE"}, permission);
        }
    }

    /**
     - 上传作业文件到Qn服务器
     @param $this$uploadQn 上下文
     @param images 本地url集合
     @param key qn服务器 key
     @param success 上传成功回调
     */
    public static final void uploadQn(@NonNull MessageCallback $this$uploadQn,
                                      @NonNull ArrayList<String> images,
                                      @NonNull String key,@NonNull Function1<? super ArrayList<String>, Unit> success) {
        if ($this$uploadQn == null) {
            Intrinsics.throwJavaNpe("$this$uploadQn");
            throw null;
        }
        if (images == null) {
            Intrinsics.throwJavaNpe("images");
            throw null;
        }
        if (key == null) {
            Intrinsics.throwJavaNpe("key");
            throw null;
        }
        if (success  == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }
        // An empty list goes straight back to success with no request.
        if (images.isEmpty())
            success.invoke(images);
        else {
            UploadStarter fileUpload = new UploadStarter($this$uploadQn,images,key,success);
            RequestBuilder refreshImg = new HttpCacheRequest("/hws/hw-answer/qn/setting");
            refreshImg.join($this$uploadQn);
            // The settings response is handled by TokenZoneHandler, which holds the UploadStarter
            // built with the images, key and callback.
            refreshImg.executeSilently(new TokenZoneHandler(fileUpload));
        }
    }

    /*
     - 设置单项（含子项）的选中状态
    */
    public static final void checkAllItem(SelectableClassItem $this$checkAll, boolean selected) {
        if ($this$checkAll == null) {
            Intrinsics.throwJavaNpe("$this$checkAll");
            throw null;
        }
        // A non-selectable target is always unchecked, even when selected is true. For an item
        // with detail infos only the children change, never the item's own flag.
        if (!$this$checkAll.getHasDetailInfos()) {
            $this$checkAll.setChecked($this$checkAll.getSelectable() && selected);
        } else {
            Iterator<ClassDetailChildItem> iterator = $this$checkAll.getChildItems().iterator();

            while(iterator.hasNext()) {
                ClassDetailChildItem child = iterator.next();
                child.setChecked(child.getSelectable() && selected);
            }

        }
    }

    /*
     - 判断是否有被选中的
    */
    public static final boolean haveCheck(SelectableClassItem $this$haveCheck) {
        if ($this$haveCheck == null) {
            Intrinsics.throwJavaNpe("$this$haveCheck");
            throw null;
        } else {
            // For an item with detail infos only the children count, and the item's own flag is
            // ignored; selectability is not considered.
            if (!$this$haveCheck.getHasDetailInfos()) {
                if ($this$haveCheck.isChecked()) {
                    return true;
                }
            } else {
                Iterator<ClassDetailChildItem> iterator = $this$haveCheck.getChildItems().iterator();

                while(iterator.hasNext()) {
                    ClassDetailChildItem child = iterator.next();
                    if (child.isChecked()) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /*
     - 订单详情
    */
    public static final void orderDetail(@NonNull MessageCallback $this$orderDetail,@NonNull String orderId,@NonNull Function1<? super Integer, Unit> fail,@NonNull Function1<? super Order, Unit> success) {
        if ($this$orderDetail == null) {
            Intrinsics.throwJavaNpe("$this$orderDetail");
            throw null;
        }
        if (orderId == null) {
            Intrinsics.throwJavaNpe("orderId");
            throw null;
        }
        if (fail == null) {
            Intrinsics.throwJavaNpe("fail");
            throw null;
        }

        if (success == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }
        // An empty order id calls fail with 1 and sends nothing.
        if (orderId.length() == 0) {
            fail.invoke(1);
            return;
        }
        User user = UserSession.instance.getUser();
        CharSequence studentCode = user != null ? user.getStudentCode() : null;
        User schoolUser = UserSession.instance.getUser();
        CharSequence schoolCode = schoolUser != null ? schoolUser.getSchoolCode() : null;
        // With both student and school codes present, the order is fetched directly. Otherwise the
        // user profile is fetched first, and UserProfileGuard gets the order id and both callbacks
        // to carry on from there.
        if (studentCode != null && studentCode.length() != 0
                && schoolCode != null && schoolCode.length() != 0) {
            HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("orderId", orderId), new Pair("studentCode", studentCode), new Pair("schoolCode", schoolCode)});
            RequestBuilder request = new HttpCacheRequest("/px-orderi/order/info");
            request.join($this$orderDetail);
            request.body = null;
            request.setParams(params);
            request.interceptor = new OrderInfoLogger(params, fail);
            request.execute(success);
            return;
        }
        RequestBuilder request = new HttpCacheRequest("/px-uci/user/findByMobileOrId");
        request.join($this$orderDetail);
        request.interceptor = AcceptAllResultFilter.INSTANCE;
        request.execute(new UserProfileGuard($this$orderDetail, fail, orderId, success));
    }

    /*
     - 获取报名须知
    */
    public static void showSignUpNotice(OrderDetailActions $this$showSignUpNotice) {
        if (BaseActivity.Companion == null) {
            throw null;
        }
        // The most recently added activity is used; if it is not a BaseActivity, the request is
        // joined with null, while the tip dialog launcher still gets the raw activity, which is
        // null for an empty list.
        Activity activity = CollectionsKt.lastOrNull(BaseActivity.activities);
        BaseActivity baseActivity = (BaseActivity) (!(activity instanceof BaseActivity) ? null : activity);
        String schoolCode = $this$showSignUpNotice.getSchoolCode();
        HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("schoolCode", schoolCode)});

        RequestBuilder request = new HttpCacheRequest("/px-orderi/appOrder/getSignUpNotice");
        request.join(baseActivity);
        request.body = null;
        request.setParams(params);
        request.executeWithListener(new TipDialogLauncher(activity));
    }

    /*
     * 订阅完成附加
     */
    public static void onCompleteAppend(Observer<?> s, AtomicInteger wip, AtomicThrowable errors){
        // Only a caller that raises wip from 0 delivers the terminal event: the stored error if
        // there is one, otherwise completion. If an emission is running, emitSerialized delivers
        // it instead.
        if (wip.getAndIncrement() == 0) {
            if (errors == null) {
                throw null;
            }
            Throwable ex = ExceptionHelper.terminate(errors);
            if (ex != null) {
                s.onError(ex);
            } else {
                s.onComplete();
            }
        }
    }

    /**
     * 检测多次订阅抛出异常信息
     * @param clazz 传入要检测的Class
     */
    public static void reportMultipleSubscribe(Class<?> clazz) {
        // The violation is reported to the global RxJavaPlugins handler and does not throw into
        // the caller.
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + clazz.getName() + " multiple times. Please create a fresh instance of " + clazz.getName() + " and subscribe that to the target source instead."));
    }

    /*
     - 打开UK网页
    */
    public static final void startUkWebPage(Activity activity, String url) {
        if (activity == null) {
            Intrinsics.throwJavaNpe("$this$startUK");
            throw null;
        }

        if (url == null) {
            Intrinsics.throwJavaNpe("url");
            throw null;
        }

        Map<String, String> param = new HashMap<>();
        User user = UserSession.instance.getUser();
        // A logged-out user is sent as ucId "0". The map is signed with the "uk-h5-pxss" key pair.
        param.put("ucId", String.valueOf(user != null ? user.getUserId() : 0));
        Map<String, String> signed = SignUtils.buildParams((Pair) AppUtils.getSignKeys().get("uk-h5-pxss"), param);
        java.util.Objects.requireNonNull(signed, "SignUtil.signUKH5(sign[\"uk-h5-pxss\"], map)");
        StringBuilder builder = new StringBuilder(url);
        // The first parameter gets '?' only when the URL has none yet, so "/page" becomes
        // "/page?ucId=5&..." while "/page?a=1" continues with '&'.
        boolean first = !url.contains("?");
        // The signed result must be a HashMap, otherwise this cast throws; the order of parameters
        // follows the map's iteration order.
        HashMap<String, String> signedParams = (HashMap) signed;
        for (String key : signedParams.keySet()) {
            // Entries with null values are left out of the URL.
            if (signedParams.get(key) != null) {
                if (first) {
                    builder.append("?");
                    first = false;
                } else {
                    builder.append("&");
                }
                builder.append(key);
                builder.append("=");
                builder.append(signedParams.get(key));
            }
        }
        String fullUrl = builder.toString();
        java.util.Objects.requireNonNull(fullUrl, "builder.toString()");
        MessageUtils.log(fullUrl);
        WebActivity.Companion.start(activity, fullUrl, false);
    }

    /*
     - 获取订单列表
    */
    public static final void getOrderList(MessageCallback $this$getOrderList, int pageNumber, Function1<? super OrderList, Unit> success) {
        if (success  == null) {
            Intrinsics.throwJavaNpe("success");
            throw null;
        }

        User user = UserSession.instance.getUser();

        String studentCode = (user != null) ? user.getStudentCode() : null;
        // Without a student code, success receives null and no request is made.
        if (studentCode == null || studentCode.length() == 0) {
            success.invoke(null);
            return;
        }
        HashMap map = MapsKt.hashMapOf(new Pair[]{new Pair("studentCode", studentCode),
                                  new Pair("pageNumber", String.valueOf(pageNumber))});

        user = UserSession.instance.getUser();
        if (user != null) {
            map.put("schoolCode",user.getSchoolCode());
        }

        CharSequence params = (CharSequence) map.get("studentCode");
        if (params == null || params.length() == 0) {
            success.invoke(null);
        } else {
            HttpCacheRequest request = new HttpCacheRequest("/px-orderi/appOrder/list");
            // Only the first page (pageNumber 0 or 1) may be answered from the cache; later pages
            // always go to the server.
            request.useCache = pageNumber < 2;
            request.join($this$getOrderList);
            request.body = null;
            request.setParams(map);
            // LoginRetryPredicate wraps the same success callback that receives the order list.
            request.interceptor = new LoginRetryPredicate((Function1) success);
            request.execute(success);
        }
    }

    /*
     - 播放视频
    */
    public static final void playVideo(@NonNull BaseActivity $this$playVideo, @NonNull CourseItem ui, @NonNull String videoName, @NonNull String videoId, @NonNull String videoKey) {
        if ($this$playVideo == null) {
            Intrinsics.throwJavaNpe("$this$playVideo");
            throw null;
        }
        if (ui == null) {
            Intrinsics.throwJavaNpe("ui");
            throw null;
        }
        if (videoName == null) {
            Intrinsics.throwJavaNpe("videoName");
            throw null;
        }

        if (videoId == null) {
            Intrinsics.throwJavaNpe("videoId");
            throw null;
        }

        if (videoKey == null) {
            Intrinsics.throwJavaNpe("videoKey");
            throw null;
        }

        // The download address is fetched first, and VideoOpenAction receives it along with the
        // key, item, name and id to start playback.
        getDownLoadUrl($this$playVideo, videoKey, new VideoOpenAction($this$playVideo, videoKey, ui, videoName, videoId));
    }

    /*
     - 统计选中数量及学校、班级、视频编码
    */
    public static final Pair<Integer, Triple<String, ArrayList<String>, ArrayList<String>>> getCheckTriple(ArrayList<SelectableClassItem> $this$getCheckTriple) {
        if ($this$getCheckTriple == null) {
            Intrinsics.throwJavaNpe("$this$getCheckTriple");
            throw null;
        }

        // Returns a Pair of the checked count with a Triple of school code, class codes and bound
        // video codes.
        ArrayList classCodes = new ArrayList<>();
        ArrayList bindVideoCodes = new ArrayList<>();
        CharSequence schoolCode = "";
        int i = 0;

        for (SelectableClassItem item : $this$getCheckTriple) {
            if (item.getHasDetailInfos()) {
                for (ClassDetailChildItem child : item.getChildItems()) {
                    // Children count only when selectable and checked; for plain items below, only
                    // the checked flag is tested.
                    if (child.getSelectable() && child.isChecked()) {
                        // The school code comes from the first counted item and is not compared
                        // with later items.
                        if (schoolCode.length() == 0) {
                            schoolCode = item.getClassDetail().getSchoolCode();
                            if (schoolCode == null) {
                                schoolCode = "";
                            }
                        }
                        ++i;
                        CharSequence classCode = child.getDetail().getClassCode();
                        // Null or empty codes are counted in the total but not added to the lists,
                        // so a list can be shorter than the count.
                        if (classCode != null && classCode.length() != 0) {
                            classCodes.add(classCode);
                        }
                        CharSequence bindVideoCode = child.getDetail().getBindVideoCode();
                        if (bindVideoCode != null && bindVideoCode.length() != 0) {
                            bindVideoCodes.add(bindVideoCode);
                        }
                    }
                }
                continue;
            }
            if (item.isChecked()) {
                if (schoolCode.length() == 0) {
                    schoolCode = item.getClassDetail().getSchoolCode();
                    if (schoolCode == null) {
                        schoolCode = "";
                    }
                }
                ++i;
                CharSequence classCode = item.getClassDetail().getClassCode();
                if (classCode != null && classCode.length() != 0) {
                    classCodes.add(classCode);
                }
                CharSequence bindVideoCode = item.getClassDetail().getBindVideoCode();
                if (bindVideoCode != null && bindVideoCode.length() != 0) {
                    bindVideoCodes.add(bindVideoCode);
                }
            }
        }

        // For example, one item with two checked selectable children and one checked plain item
        // gives a count of 3, with the school code taken from the first item.
        Integer count = i;
        Triple triple = new Triple<>(schoolCode, classCodes, bindVideoCodes);
        return new Pair<>(count, triple);
    }

    /*
     - 设置全选checkBox
    */
    public static final void checkAllItems(ArrayList<SelectableClassItem> $this$checkAll, boolean selected) {
        if ($this$checkAll == null) {
            Intrinsics.throwJavaNpe("$this$checkAll");
            throw null;
        } else {
            // 循环item
            Iterator<SelectableClassItem> iterator = $this$checkAll.iterator();

            while(iterator.hasNext()) {
                SelectableClassItem item = iterator.next();
                // Each item is updated through checkAllItem, so non-selectable entries end up
                // unchecked whatever selected is.
                checkAllItem(item, selected);
            }

        }
    }

    /*
     - 限额加
    */
    public static long saturatedAdd(long a, long b) {
        // Meant for non-negative inputs: a sum that overflows wraps negative and is clamped to
        // Long.MAX_VALUE, so Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE.
        long sum = a + b;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }
}
