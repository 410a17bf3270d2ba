/*
 * Task image callback that ignores every item it receives.
 */
package app.clock.tasks

import app.coupon.vm.TaskImageItem

/**
 * 不做任何处理的任务图片回调
 */
object NoOpTaskCallback : (TaskImageItem) -> Unit {
    override fun invoke(it: TaskImageItem) {}
}
