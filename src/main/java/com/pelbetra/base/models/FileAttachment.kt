/*
 * Holds one attached file's metadata for Gson mapping; fileName reads the "file_file_name" key,
 * and the companion constants name two status values.
 */
package com.pelbetra.base.models

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class FileAttachment : Model() {
    var position: Int = 0
    @SerializedName("file_file_name")
    var fileName: String = ""
    var contentType: String = ""
    var downloadUrl: String = ""
    var status: String = ""
    var createdAt: DateTime = DateTime.now()
    var updatedAt: DateTime = DateTime.now()

    companion object {
        const val COMPLETE = "complete"
        const val QUARANTINE = "quarantine"
    }
}
