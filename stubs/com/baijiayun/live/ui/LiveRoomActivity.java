// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.live.ui): the room screen, in place of the classroom.
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.live.ui.base.RouterViewModel;
import com.baijiayun.live.ui.speakpanel.Broadcast;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPUserModel;

import kotlin.Unit;

/**
 * One plain screen where the classroom would be: it shows the kind of room, the room, the role
 * and the user it was entered with. In a live or interactive room it joins the room's broadcast
 * channel as the live UI does (Broadcast, which tells the speak panel when the teacher opens
 * speaking or stops patrolling) and shows those events; leaving closes the room.
 */
public class LiveRoomActivity extends Activity {
    public static final String KIND_LIVE = "live";
    public static final String KIND_INTERACTIVE = "interactive";
    public static final String KIND_PLAYBACK = "playback";

    private static final String EXTRA_KIND = "room_kind";
    private static final String EXTRA_ROOM = "room_id";
    private static final String EXTRA_NAME = "user_name";
    private static final String EXTRA_NUMBER = "user_number";
    private static final String EXTRA_ROLE = "user_role";
    private static final String EXTRA_DOMAIN = "domain";

    private LiveRoom room;
    private RouterViewModel router;
    private Broadcast broadcast;
    private TextView events;
    private final Observer<Unit> onPatrol = unit -> addEvent("老师邀请你发言");
    private final Observer<Unit> onPatrolEnd = unit -> addEvent("巡课结束");

    /** Opens the room screen. */
    public static void open(Context context, String kind, String roomId, String userName, String userNumber,
                            LPConstants.LPUserType role) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_ROOM, roomId);
        intent.putExtra(EXTRA_NAME, userName);
        intent.putExtra(EXTRA_NUMBER, userNumber);
        intent.putExtra(EXTRA_ROLE, role == null ? null : role.name());
        intent.putExtra(EXTRA_DOMAIN, KIND_PLAYBACK.equals(kind) ? BJYPlayerSDK.CUSTOM_DOMAIN : LiveSDK.customEnvironmentPrefix);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String kind = intent.getStringExtra(EXTRA_KIND);
        String roleName = intent.getStringExtra(EXTRA_ROLE);
        LPConstants.LPUserType role = LPConstants.LPUserType.Student;
        if (roleName != null) {
            try {
                role = LPConstants.LPUserType.valueOf(roleName);
            } catch (IllegalArgumentException ignored) {
                // keeps Student
            }
        }
        String name = intent.getStringExtra(EXTRA_NAME);
        String number = intent.getStringExtra(EXTRA_NUMBER);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xFF1E2530);
        int pad = dp(24);
        column.setPadding(pad, pad, pad, pad);
        column.addView(line(KIND_PLAYBACK.equals(kind) ? "课程回放" : KIND_INTERACTIVE.equals(kind) ? "互动课堂" : "直播课堂", 22));
        column.addView(line("房间：" + intent.getStringExtra(EXTRA_ROOM), 16));
        column.addView(line("身份：" + roleText(role), 16));
        column.addView(line("用户：" + (TextUtils.isEmpty(name) ? "—" : name)
                + (TextUtils.isEmpty(number) ? "" : "（" + number + "）"), 16));
        String domain = intent.getStringExtra(EXTRA_DOMAIN);
        if (!TextUtils.isEmpty(domain)) {
            column.addView(line("机构：" + domain, 14));
        }
        column.addView(line("课堂画面在此显示", 14));
        events = line("", 14);
        column.addView(events);
        Button leave = new Button(this);
        leave.setText("退出教室");
        leave.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(24);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        column.addView(leave, lp);
        setContentView(column);

        if (!KIND_PLAYBACK.equals(kind)) {
            room = new LiveRoom(new LPUserModel(number, role));
            router = new RouterViewModel(room);
            router.actionPatrol.observeForever(onPatrol);
            Broadcast.Companion.getDownPatrolling().observeForever(onPatrolEnd);
            broadcast = new Broadcast(router);
        }
    }

    @Override
    protected void onDestroy() {
        if (broadcast != null) {
            broadcast.clear();
            router.actionPatrol.removeObserver(onPatrol);
            Broadcast.Companion.getDownPatrolling().removeObserver(onPatrolEnd);
        }
        super.onDestroy();
    }

    private void addEvent(String text) {
        CharSequence old = events.getText();
        events.setText(old.length() == 0 ? text : old + "\n" + text);
    }

    private static String roleText(LPConstants.LPUserType role) {
        switch (role) {
            case Teacher:
                return "老师";
            case Assistant:
                return "助教";
            case Visitor:
                return "旁听";
            default:
                return "学生";
        }
    }

    private TextView line(String text, int sp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(0, dp(6), 0, dp(6));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
