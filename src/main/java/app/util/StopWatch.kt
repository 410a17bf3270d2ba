/*
 * Adds up running time over start and pause segments. elapsedTime holds finished segments and
 * startTime marks the current one. getElapsedTime pauses a running watch, so timing stops until
 * start() is called again.
 */
package app.util

import android.util.Log

/**
 * 简单计时器
 */
class StopWatch {
    private var startTime = 0L
    private var elapsedTime = 0L
    private var isRunning = false

    /**
     * 开始计时
     */
    fun start() {
        if (!isRunning) {
            isRunning = true
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * 暂停计时
     */
    fun pause() {
        if (isRunning) {
            isRunning = false
            elapsedTime += System.currentTimeMillis() - startTime
        }
    }

    fun reset() {
        Log.e("TimerUtils", "totaltime-------> (reSet)--> ${elapsedTime / 1000}秒")
        isRunning = false
        elapsedTime = 0L
    }

    /**
     * 获取从开始计时到目前为止的总运行时间
     *
     * @return 总运行时间（毫秒）
     */
    fun getElapsedTime(): Long {
        // Start at 0, pause at 2000, start at 5000 and call this at 6000: it returns 3000 and
        // leaves the watch paused.
        if (isRunning) pause()
        return elapsedTime
    }

}
