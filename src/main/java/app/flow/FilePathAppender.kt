/*
 * Per-file completion callback for a multi-file download: appends the file's path to the handler's
 * record with commas, so paths a then b give "a,b", and saves the record with an update.
 */
package app.flow

import java.io.File

class FilePathAppender(task: DownloadListHandler) : (File) -> (Unit) {
    private val task: DownloadListHandler

    init {
        this.task = task
    }

    override operator fun invoke(f: File) {
        task.db.filePath = if (task.db.filePath.isNullOrEmpty()) f.path else task.db.filePath + "," + f.path
        task.dao?.update(task.db)
    }
}
