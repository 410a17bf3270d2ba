package com.talmedor.activity.study.clock;

import com.talmedor.activity.user.AccountScreenTest;

import java.util.List;
import java.util.Map;

import org.junit.Before;

/**
 * What the clock-in screen tests share: the test base's server stand-in, with student ST0001
 * (13800000001) signed in.
 */
public abstract class ClockScreenTest extends AccountScreenTest {
    @Before
    public void signInStudent() throws Exception {
        signIn("13800000001");
    }

    /** The student's clock-in of a task as the server stand-in keeps it, or null. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> clockOf(int taskId, String studentCode) {
        for (Map<String, Object> k : (List<Map<String, Object>>) server.state().read("clocks")) {
            if (String.valueOf(taskId).equals(String.valueOf(k.get("taskId"))) && studentCode.equals(k.get("studentCode"))) {
                return k;
            }
        }
        return null;
    }
}
